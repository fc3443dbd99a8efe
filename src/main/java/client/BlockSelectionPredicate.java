package client;

import com.google.common.base.Predicate;

class BlockSelectionPredicate implements Predicate {
    final ActionHandler32 handler;
    private final Entity6 entity;
    private final BaseItem item;


    BlockSelectionPredicate(ActionHandler32 extendedEntity, Entity6 itemPickup3, BaseItem base) {
        this.handler = extendedEntity;
        this.entity = itemPickup3;
        this.item = base;
    }

    public boolean isSelectable(Achievement theItem) {

        return this.entity.getSelector().matches(theItem) && theItem != this.item;
    }

    @Override
    public boolean apply(Object o) {
        return isSelectable((Achievement) o);
    }
}
