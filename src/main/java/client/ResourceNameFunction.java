package client;

import com.google.common.base.Function;
import game.ItemStack;

public class ResourceNameFunction implements Function<ItemStack, String> {
    public String getName(final ItemStack itemStack) {
        return ItemNames.of(itemStack.getItem()).getName();
    }

    @Override
    public String apply(final ItemStack itemStack) {
        return getName(itemStack);
    }
}
