/*
 * Wraps the GL info lookup in a Callable, so code that expects a Callable can get the string: call
 * just returns getGlInfo, which asks GlStateManager2.
 */
package client;

import java.util.concurrent.Callable;

class GlInfoCallable implements Callable {

    final Minecraft2 minecraft;

    GlInfoCallable(Minecraft2 minecraft)
    {
        this.minecraft = minecraft;
    }

    public String getGlInfo()
    {
        return GlStateManager2.getInfo();
    }

    @Override
    public Object call()
    {
        return this.getGlInfo();
    }
}
