package game;

/** Conversions of the server's view distance. */
public final class ViewDistances {

    private ViewDistances() {
    }

    /** The furthest distance in blocks a player sees entities at, for a view distance in chunks (16 per chunk, less one chunk). */
    public static int compute(int viewDistanceChunks) {
        // Example: 10 chunks give 10 * 16 - 16 = 144 blocks; 1 chunk gives 0.
        return viewDistanceChunks * 16 - 16;
    }
}
