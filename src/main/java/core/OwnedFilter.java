/*
 * Restricts a container slot: in config state 0 it accepts only a saddle, and only while the slot
 * is empty; in any other state it defers to the base slot check.
 */
package core;

import client.Container2;
import game.RideableContainer;
import mod.Items;
import game.Slot2;
import client.Config;
import game.ItemStack;

/**
 * Slot that accepts the filter item only while {@link #hasItem()} is false.
 */
public class OwnedFilter extends Slot2 {
    final RideableContainer inventory;

    public OwnedFilter(RideableContainer inventory, Container2 slots, int id, int x, int y) {
        super(slots, id, x, y);
        this.inventory = inventory;
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        int state = Config.state;
        boolean flag = super.isItemValid(stack);
        // Any nonzero Config.state skips this block and returns the base slot's answer unchanged.
        if (state == 0) {
            if (flag && stack.getItem() == Items.SADDLE) {
                flag = hasItem();
                if (state != 0) {
                    return flag;
                }
                if (!flag) {
                    return true;
                }
            }
            // Reached for a non-saddle stack, a stack the base check rejected, or a saddle while
            // the slot is occupied, so all of these are refused.
            flag = false;
        }
        return flag;
    }
}
