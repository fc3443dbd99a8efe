package game;

import com.google.common.base.Function;

import client.BlockState;
import client.Config;
import client.Property2;
import client.PropertyKey;

/**
 * The name of the variant a block item stack stands for: the value its metadata gives to the block's variant
 * property. Block items with subtypes use it to name each subtype.
 */
public class VariantNameFunction implements Function {
    public String nameOf(ItemStack stack) {
        Config block = Config.getBlockFromItem(stack.getItem());
        BlockState state = block.getStateFromMeta(stack.getMetadata());
        for (Object o : state.getPropertyKeys()) {
            Property2 property = (Property2) o;
            // Only the first property that is a PropertyKey, in the order the state lists its
            // keys, names the variant; a block with none gives "".
            if (property instanceof PropertyKey) {
                return property.getName(state.getValue(property));
            }
        }
        return "";
    }

    @Override
    public Object apply(Object stack) {
        // Anything but an ItemStack fails the cast with a ClassCastException.
        return this.nameOf((ItemStack) stack);
    }
}
