/*
 * Item capped at a stack size of one; isValid accepts only stacks holding exactly one item.
 */
package client;

import game.Item4;
import game.ItemStack;

public class StackSizeOneCheck extends Item4 {
    
    public boolean isValid(ItemStack stack) {
        return stack.stackSize == 1;
    }
    
    @Override
    public int getMaxStackSize() {
        return 1;
    }
}
