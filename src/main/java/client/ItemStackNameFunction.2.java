package client;

import com.google.common.base.Function;

class ItemStackNameFunction implements Function {
    public String describe(ItemStack stack) {
        return TextCodec.decode(stack.getName()).toText();
    }

    @Override
    public Object apply(Object o) {
        return this.describe((ItemStack) o);
    }
}
