package client;

/**
 * A flow flag read by a few classes, like the int flags of {@link Config}: it stays 0, so the usual path of each
 * test on it is the one taken.
 */
public class FlowControl
{
    public static int state;
    public static int mode;
    public static int flag;
}
