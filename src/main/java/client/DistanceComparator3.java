/*
 * Orders entities by their distance from a fixed center entity, nearest first.
 */
package client;

import java.util.Comparator;

public class DistanceComparator3 implements Comparator
{
    private final Entity center;
    
    public DistanceComparator3(final Entity entityIn) {
        this.center = entityIn;
    }
    
    /**
     * The result is -1, 0 or 1 in either mode: distances 2.0 and 5.0 give -1 through the early
     * return, equal distances give 0, and 5.0 and 2.0 give 1.
     */
    public int compareDistance(final Entity first, final Entity second) {
        final double d0 = this.center.distanceTo(first);
        final double d2 = this.center.distanceTo(second);
        int n;
        if (d0 < d2) {
            n = -1;
        }
        else if (d0 == d2) {
            n = 0;
        }
        else {
            n = 1;
        }
        if (Config.mode == 0) {
            if (n < 0) {
                return -1;
            }
            if (d0 > d2) {
                n = 1;
            }
            else if (d0 == d2) {
                n = 0;
            }
            else {
                n = -1;
            }
        }
        if (Config.mode == 0) {
            n = (n > 0) ? 1 : 0;
        }
        return n;
    }
    
    @Override
    public int compare(final Object first, final Object second) {
        // Both arguments must be Entity instances, or the casts throw ClassCastException.
        return this.compareDistance((Entity)first, (Entity)second);
    }
}
