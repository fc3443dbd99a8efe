package client;

/**
 * A screen that waits for the statistics the server sends on request.
 */
public interface GuiCallback
{
    void onStatsUpdated();

    /** The statistics have come (the play handler's name for it). */
    default void onStatsReceived()
    {
        // Forwards, so implementers need only onStatsUpdated.
        this.onStatsUpdated();
    }
}
