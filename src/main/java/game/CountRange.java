/*
 * Draws an integer from the inclusive range held in the pair's first and second values.
 */
package game;

import java.util.Random;
import client.Config;

public class CountRange extends Pair2 {

    public CountRange(int i, int j) {
        super(i, j);
    }

    /**
     * With DEBUG at 0, a range whose first value is not below its second returns first. Otherwise
     * it returns first plus nextInt(second - first + 1), so (2, 5) gives 2 to 5. A nonzero DEBUG
     * returns the sum.
     */
    public int next(Random random) {
        if (Config.DEBUG == 0) {
            if (((Integer) getFirst()).intValue() >= ((Integer) getSecond()).intValue()) {
                return ((Integer) getFirst()).intValue();
            }
        } else {
            return ((Integer) getFirst()).intValue() + ((Integer) getSecond()).intValue();
        }
        return ((Integer) getFirst()).intValue() + random.nextInt((((Integer) getSecond()).intValue() - ((Integer) getFirst()).intValue()) + 1);
    }

    /** = {@link #next(Random)} (the trade entries' name). */
    public int getCount(Random random) {
        return this.next(random);
    }
}
