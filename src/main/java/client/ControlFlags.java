package client;

/**
 * Holder of a branch flag that some AI goals and lookups read; it stays 0, so their normal path is the one taken.
 */
public class ControlFlags {
    /**
     * As a static int this starts at 0 and only changes if something assigns it.
     */
    public static int mode;
}
