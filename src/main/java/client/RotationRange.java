/*
 * Tests whether an entity's wrapped, floored yaw lies in an inclusive angle range, as a Guava
 * Predicate.
 */
package client;

import com.google.common.base.Predicate;
import game.EntitySelectors;

public class RotationRange implements Predicate {
    private final int min;
    private final int max;

    public RotationRange(int _min, int _max) {
        this.min = _min;
        this.max = _max;
    }

    public boolean matches(Entity entity) {
        int flow = FlowControl.flag;
        final int i = EntitySelectors.wrapAngle((int) Math.floor(entity.rotationYaw));
        // a set flow flag skips the angle test
        if (flow != 0) {
            return this.min <= this.max;
        }
        // When min exceeds max the range wraps through the angle seam. With min 300 and max 60, a
        // wrapped yaw of 350 or 10 passes and 100 fails.
        if (this.min > this.max) {
            return i >= this.min || i <= this.max;
        } else {
            return i >= this.min && i <= this.max;
        }
    }

    @Override
    public boolean apply(Object o) {
        return this.matches((Entity) o);
    }
}
