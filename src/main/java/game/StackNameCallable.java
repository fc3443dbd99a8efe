/*
 * Wraps an item stack so that its display name is produced only when call runs, rather than when
 * the wrapper is built.
 */
package game;

import java.util.concurrent.Callable;

class StackNameCallable
    implements Callable
{
    final PlayerInventory inv;
    private final ItemStack itemStack;

    StackNameCallable(PlayerInventory inventoryplayer, ItemStack itemstack1)
    {
        inv = inventoryplayer;
        itemStack = itemstack1;
    }

    public String name()
    {
        return itemStack.getDisplayName();
    }

    @Override
    public Object call()
    {
        return name();
    }
}
