package client;

import game.Item4;

public class StackSizeOneCheck extends Item4 {
    
    @Override
    public boolean isValid(ItemStack stack) {
        return stack.count == 1;
    }
    
    @Override
    public int getMaxStackSize() {
        return 1;
    }
}
