package client;

/**
 * A control flag the base screen reads; it stays 0, so the usual path is the one taken.
 */
public class FlowFlag
{
    public static int value;
}
