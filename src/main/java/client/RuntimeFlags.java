package client;

/**
 * A run-time flag read by a few classes, like the int flags of {@link Config}: it stays 0, so the usual path of each
 * test on it is the one taken.
 */
public class RuntimeFlags
{
    /**
     * Not final, and 0 by default. An assignment anywhere switches every test on it at once.
     */
    public static int mode;
}
