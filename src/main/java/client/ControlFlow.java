package client;

/** Flags some classes test on their normal path (like Config's); they stay 0. */
public class ControlFlow
{
    /**
     * All three start at 0, the default for static ints.
     */
    public static int mode;
    public static int state;
    public static int flag;
}
