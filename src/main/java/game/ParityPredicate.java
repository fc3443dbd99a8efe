package game;

import com.google.common.base.Predicate;

class ParityPredicate implements Predicate {

    @Override
    public boolean apply(final Object item) {
        return this.matches((Constants5) item);
    }

    public boolean matches(final Constants5 t) {
        int flags = t.getFlags();

        // In mode 0, flags of 4 or more match and lower values never do; other modes test bit 0.
        if (Config.mode == 0) {
            if (flags >= 4) {
                return true;
            }
            flags = 0;
        }

        return (flags & 1) != 0;
    }
}
