/*
 * Defers turning an item stack's metadata into text until call runs; String.valueOf gives its
 * decimal form, so metadata 3 yields "3".
 */
package client;

import java.util.concurrent.Callable;
import game.ItemStack;

class LazyStringTask implements Callable {

    private final ItemStack stack;
    final ItemRenderer2 renderer;

    LazyStringTask(ItemRenderer2 renderer2, ItemStack stack) {
        renderer = renderer2;
        this.stack = stack;
    }

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return String.valueOf(stack.getMetadata());
    }

}
