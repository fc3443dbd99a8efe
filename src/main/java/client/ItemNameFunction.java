/*
 * Adapts a Guava Function so that an ItemStack maps to its item's name through ItemInfo.
 */
package client;

import com.google.common.base.Function;
import game.ItemStack;

class ItemNameFunction implements Function {
    public String toName(ItemStack itemStack) {
        return ItemInfo.of(itemStack.getItem()).getName();
    }

    @Override
    public Object apply(Object o) {
        return this.toName((ItemStack) o);
    }
}
