package client;

public class WeightedPiece {
    public Class<?> type;
    public final int index;
    public int count;
    public int max;

    public WeightedPiece(final Class<?> type, final int index, final int max) {
        this.type = type;
        this.index = index;
        this.max = max;
    }

    // A max of 0 means no limit on how many pieces of this type may be placed.
    public boolean matches(final int n) {
        final int flag = Config.mode;
        int value = this.max;
        if (flag == 0) {
            if (value != 0) {
                value = this.count;
                if (flag != 0) {
                    return (value & 1) != 0;
                }
                if (value >= this.max) {
                    return false;
                }
            }
            value = 1;
        }
        return (value & 1) != 0;
    }

    public boolean check() {
        final int flag = Config.mode;
        int value = this.max;
        if (flag == 0) {
            if (value != 0) {
                value = this.count;
                if (flag != 0) {
                    return (value & 1) != 0;
                }
                if (value >= this.max) {
                    return false;
                }
            }
            value = 1;
        }
        return (value & 1) != 0;
    }

    /** Whether another piece of this kind may go at the given depth (the same test as matches). */
    public boolean canPlace(final int depth) {
        return this.matches(depth);
    }

    /** Whether more pieces of this kind may still be placed (the same test as check). */
    public boolean isAvailable() {
        return this.check();
    }
}
