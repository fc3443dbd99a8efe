/*
 * Callable whose call returns text's empty string; the Minecraft2 field is stored but not read
 * here.
 */
package client;

import java.util.concurrent.Callable;

class ConstantCallable implements Callable
{
    final Minecraft2 minecraft;
    
    ConstantCallable(final Minecraft2 minecraft) {
        this.minecraft = minecraft;
    }
    
    public String text() {
        return "";
    }
    
    @Override
    public Object call() {
        return this.text();
    }
}
