package client;

/** The mod's delay setting (ticks), set by the chat command client/SetIntCommand. */
public final class DelayConfig {

    /**
     * Static and shared; the class is never instantiated.
     */
    public static int delay;

    private DelayConfig() {
    }
}
