/*
 * Maps an item stack to the lower-cased name of the item type its metadata selects, as a Guava
 * Function.
 */
package game;

import client.BlockProperties4;

import com.google.common.base.Function;

class TextNameFunction implements Function {
    public String nameOf(ItemStack stack) {
        return BlockProperties4.ItemType2.fromMeta(stack.getMetadata()).name().toLowerCase();
    }

    @Override
    public Object apply(Object input) {
        return nameOf((ItemStack) input);
    }
}
