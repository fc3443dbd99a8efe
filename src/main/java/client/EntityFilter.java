/*
 * A container slot that accepts only one kind of stack: a dye item whose metadata maps to
 * DyeColor.BLUE. Every other item is refused.
 */
package client;

import game.ItemContainer;
import mod.Items;
import game.Slot2;
import game.ItemStack;
import game.DyeColor;

public class EntityFilter extends Slot2 {
    final ItemContainer container;

    public EntityFilter(ItemContainer container, Container2 inventories, int index, int x, int y) {
        super(inventories, index, x, y);
        this.container = container;
    }

    // Only dye items of the matching dye color fit into this slot
    @Override
    public boolean isItemValid(ItemStack stack) {
        // Non-dye items are refused whatever their metadata. A dye is checked by converting its
        // metadata with byDyeDamage.
        if (stack.getItem() == Items.DYE) {
            return ((DyeColor.byDyeDamage((stack.getMetadata()))) == (DyeColor.BLUE)) ? true : false;
        } else {
            return false;
        }
    }
}
