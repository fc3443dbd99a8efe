/*
 * Predicate that accepts only entities that are Sentry instances and are not tame. apply casts its
 * argument to Entity, so a non-null value of another type throws ClassCastException, while null
 * gives false through the instanceof check.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.base.Predicate;
import client.Entity;
import game.Sentry;

class TamedHorsePredicate implements Predicate {
    public boolean test(Entity entity) {
        return entity instanceof Sentry && !((Sentry)entity).isTame();
    }

    @Override
    public boolean apply(Object o) {
        return test((Entity) o);
    }
}
