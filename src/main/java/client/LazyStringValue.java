package client;

import java.util.concurrent.Callable;
import game.ItemStack;

class LazyStringValue implements Callable
{
    final ItemRenderer2 renderer;
    private final ItemStack stack;
    
    public String value() {
        return String.valueOf(this.stack.getItemDamage());
    }
    
    public Object call() {
        return this.value();
    }
    
    LazyStringValue(final ItemRenderer2 renderer, final ItemStack stack) {
        this.renderer = renderer;
        this.stack = stack;
    }
}
