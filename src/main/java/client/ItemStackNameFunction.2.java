/*
 * Adapts Guava's Function to turn an ItemStack into its name, decoded by TextCodec and rendered as
 * text.
 */
package client;

import com.google.common.base.Function;
import game.ItemStack;

class ItemStackNameFunction implements Function {
    public String describe(ItemStack stack) {
        return TextCodec.decode(stack.getName()).toText();
    }

    @Override
    public Object apply(Object o) {
        return this.describe((ItemStack) o);
    }
}
