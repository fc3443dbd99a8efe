/*
 * Guava function that maps an ItemStack to the name ItemNames gives its item; non-ItemStack input
 * fails the cast.
 */
package client;

import com.google.common.base.Function;
import game.ItemStack;

class ItemNameFunction implements Function
{
    public String toName(ItemStack stack)
    {
    return ItemNames.forItem(stack.getItem()).getName();
    }

    @Override
    public Object apply(Object input)
    {
            ItemStack itemstack = (ItemStack)input;
            return this.toName(itemstack);

    }
}
