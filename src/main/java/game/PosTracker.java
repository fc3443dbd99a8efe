/*
 * Holds a block position and a fixed id, plus a mutable count capped at 10 on write and an
 * uncapped value.
 */
package game;

public class PosTracker {
    private final int id;
    private final BlockPos3 pos;
    private int count;
    private int value;

    public PosTracker(int id, BlockPos3 pos) {
        this.id = id;
        this.pos = pos;
    }

    public BlockPos3 getPos() {
        return pos;
    }

    public void setCount(int count) {
        // Example: setCount(14) stores 10. Values of 10 or less, negatives included, are stored
        // unchanged.
        this.count = (count > 10) ? 10 : count;
    }

    public int getCount() {
        return count;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
