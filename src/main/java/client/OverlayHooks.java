package client;

/**
 * The point where the first-person renderer starts drawing its overlays (in a block, on fire, under water), before it
 * asks the mod whether to draw them (ClientState.overlaySetting). No task of the mod acts here: the call does nothing.
 */
public class OverlayHooks
{
    /**
     * The body is empty, so a call has no effect and returns at once.
     */
    public static void onRenderOverlays()
    {
    }
}
