/*
 * Guava predicate that accepts an Achievement only when the held entity's achievements contain it
 * and it is not the excluded item given at construction.
 */
package client;

import com.google.common.base.Predicate;
import game.Achievement;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ActionHandler32;
import game.Entity6;
import game.BaseItem;

public class BlockSelectionPredicate implements Predicate {
    final ActionHandler32 handler;
    private final Entity6 entity;
    private final BaseItem item;


    public BlockSelectionPredicate(ActionHandler32 extendedEntity, Entity6 itemPickup3, BaseItem base) {
        this.handler = extendedEntity;
        this.entity = itemPickup3;
        this.item = base;
    }

    public boolean isSelectable(Achievement theItem) {

        // The != comparison excludes only that exact instance, so an equal but distinct object
        // still passes.
        return this.entity.getAchievements().contains(theItem) && theItem != this.item;
    }

    @Override
    public boolean apply(Object o) {
        // A non-null input that isn't an Achievement makes the cast throw ClassCastException.
        return isSelectable((Achievement) o);
    }
}
