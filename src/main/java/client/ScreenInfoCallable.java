/*
 * Callable that formats screen dimensions as text. call hands back format's result, which passes
 * five values into String.format: the scaled width and height, the game's display width and
 * height, and the stored resolution's scale factor.
 */
package client;

import java.util.concurrent.Callable;
import game.ScaledResolution;

class ScreenInfoCallable implements Callable
{
    final GameRenderer callback;
    private final ScaledResolution resolution;
    
    ScreenInfoCallable(final GameRenderer callback, final ScaledResolution resolution) {
        this.callback = callback;
        this.resolution = resolution;
    }
    
    public String format() {
        return String.format("", ScaledResolution.getScaledWidth(), ScaledResolution.getScaledHeight(), this.callback.mc.displayWidth, this.callback.mc.displayHeight, this.resolution.getScaleFactor());
    }
    
    @Override
    public Object call() {
        return this.format();
    }
}
