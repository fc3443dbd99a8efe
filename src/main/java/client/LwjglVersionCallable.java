/*
 * Supplies the LWJGL version string through the Callable interface; call asks LWJGL's Sys for it
 * on every invocation.
 */
package client;

import java.util.concurrent.Callable;

import org.lwjgl.Sys;

class LwjglVersionCallable implements Callable
{
    final Minecraft2 minecraft;

    LwjglVersionCallable(Minecraft2 mc)
    {
        minecraft = mc;
    }

    public String lwjglVersion()
    {
        return Sys.getVersion();
    }

    @Override
    public Object call()
    {
        return lwjglVersion();
    }
}
