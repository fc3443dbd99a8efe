/*
 * A Guava predicate over players' experience levels, where a bound of -1 or less means no limit on
 * that side. In mode 0 non-players are rejected and the level must lie in the inclusive range from
 * min to max.
 */
package client;

import com.google.common.base.Predicate;
import game.Player2;

public class LevelRange implements Predicate {
    private final int min;
    private final int max;

    public LevelRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public boolean matches(Entity e) {
        int mode = Config.mode;
        if (mode == 0 && !(e instanceof Player2)) {
            return false;
        } else {
            Player2 f = (Player2) e;
            // Outside mode 0, a min of -1 or less accepts every entity, and otherwise only odd
            // levels pass.
            if (mode != 0) {
                if (this.min <= -1) {
                    return true;
                }
                return (f.experienceLevel & 1) != 0;
            }

            // With min 5 and max 10, level 3 fails here, level 12 fails the max check, and level 7
            // passes.
            if (this.min > -1 && f.experienceLevel < this.min) {
                return false;
            }

            if (this.max <= -1) {
                return true;
            }

            return f.experienceLevel <= this.max;
        }
    }

    @Override
    public boolean apply(Object e) {
        return this.matches((Entity) e);
    }
}
