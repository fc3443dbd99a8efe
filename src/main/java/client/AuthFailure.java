package client;

/** Why the broadcast's sign-in failed: an error, a token the service refused, or no service to ask. */
public enum AuthFailure
{
    /**
     * Each constant names one cause; no constant stands for success.
     */
    ERROR,
    INVALID,
    UNAVAILABLE
}
