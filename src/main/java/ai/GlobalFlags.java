package ai;

/** A flag the AI goals of this package read; it stays 0 (the normal path), like client/Config's flags. */
public final class GlobalFlags {
    public static int mode;

    private GlobalFlags() {
    }
}
