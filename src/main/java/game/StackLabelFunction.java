/*
 * A Guava `Function` that maps an `ItemStack` to the string form of its item's text through
 * `getLabel`.
 */
package game;

import com.google.common.base.Function;

class StackLabelFunction implements Function
{
    public String getLabel(final ItemStack itemStack) {
        return ItemText.of(itemStack.getItem()).asString();
    }
    
    @Override
    public Object apply(final Object o) {
        return this.getLabel((ItemStack)o);
    }
}
