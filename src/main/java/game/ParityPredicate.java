/*
 * ParityPredicate is a Guava predicate over WoodType that tests the type's metadata, with a
 * special rule when Config.mode is zero.
 */
package game;

import com.google.common.base.Predicate;
import client.Config;

class ParityPredicate implements Predicate {

    @Override
    public boolean apply(final Object item) {
        return this.matches((WoodType) item);
    }

    public boolean matches(final WoodType t) {
        int flags = t.getMetadata();

        // In mode 0, metadata 4 or more matches and anything lower fails; in other modes only odd
        // metadata matches, so 3 passes there but fails in mode 0.
        if (Config.mode == 0) {
            if (flags >= 4) {
                return true;
            }
            flags = 0;
        }

        return (flags & 1) != 0;
    }
}
