package game;

import com.google.common.base.Predicate;
import client.Entity;

/**
 * The selector's pitch arguments (rx=, rxm=): entities whose pitch, in whole degrees, lies in the range;
 * when min exceeds max the range wraps around.
 */
public class IntRangeFilter implements Predicate {
    private final int min;
    private final int max;

    public IntRangeFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean apply(Object object) {
        // The pitch is floored before wrapAngle: 45.9 becomes 45 and -0.5 becomes -1.
        int pitch = EntitySelectors.wrapAngle((int) Math.floor(((Entity) object).rotationPitch));
        // For a wrapped range, min 80 and max -80 accept 85 and -85 but not 0.
        return this.min > this.max ? pitch >= this.min || pitch <= this.max : pitch >= this.min && pitch <= this.max;
    }
}
