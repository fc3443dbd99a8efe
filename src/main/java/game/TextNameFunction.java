package game;

import com.google.common.base.Function;

class TextNameFunction implements Function {
    public String nameOf(ItemStack stack) {
        return ItemNames.forItem(stack.getItem()).getName();
    }

    @Override
    public Object apply(Object input) {
        return nameOf((ItemStack) input);
    }
}
