/*
 * Maps an item stack to the unlocalized name of the wood type chosen by its metadata.
 */
package client;

import game.WoodType;

import com.google.common.base.Function;
import game.ItemStack;

public class ResourceNameFunction implements Function<ItemStack, String> {
    public String getName(final ItemStack itemStack) {
        // Only the low three bits pick the type, so metadata 9 (binary 1001) selects the same type
        // as 1.
        return WoodType.byMetadata(itemStack.getMetadata() & 7).getUnlocalizedName();
    }

    @Override
    public String apply(final ItemStack itemStack) {
        return getName(itemStack);
    }
}
