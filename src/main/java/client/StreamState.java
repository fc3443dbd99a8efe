package client;

/** The state of the broadcast's sign-in that the error screen tells the player about. */
public enum StreamState
{
    ERROR_AUTHENTICATING
}
