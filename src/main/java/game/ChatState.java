package game;

/** The state of the connection to the broadcast channel's chat. */
public enum ChatState
{
    /**
     * The state before the chat connection has been set up.
     */
    STATE_UNINITIALIZED,
    STATE_READY,
    STATE_FAILED
}
