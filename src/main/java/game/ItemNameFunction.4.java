/*
 * Maps an item stack to a name by looking up its metadata in MetaVariant, for Guava Function
 * callers.
 */
package game;

import com.google.common.base.Function;

class ItemNameFunction implements Function
{
    public String toName(final ItemStack stack) {
        return MetaVariant.byMeta(stack.getMetadata()).getName();
    }
    
    @Override
    public Object apply(final Object o) {
        return this.toName((ItemStack)o);
    }
}
