package client;

/**
 * What the world border is doing: growing, shrinking or standing still; each shows in its own colour.
 */
public enum BorderState {
    /**
     * All three colours fit in 24 bits, so they carry no alpha byte.
     */
    GROWING(4259712),
    SHRINKING(16724016),
    STATIONARY(2138367);

    private final int color;

    BorderState(int color) {
        this.color = color;
    }

    /** The RGB colour the border is drawn in while in this state. */
    public int getColor() {
        return this.color;
    }
}
