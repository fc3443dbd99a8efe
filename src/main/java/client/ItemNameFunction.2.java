/*
 * A Guava function that maps an ItemStack to its display name after passing it through
 * TextWrapper.wrap and getText. apply casts its argument, so anything other than an ItemStack
 * throws ClassCastException.
 */
package client;

import com.google.common.base.Function;
import game.ItemStack;

class ItemNameFunction implements Function {

    public String format(ItemStack item) {
        return TextWrapper.wrap(item.getDisplayName()).getText();
    }

    @Override
    public Object apply(Object itemnamefunction) {
        return format((ItemStack) itemnamefunction);
    }
}
