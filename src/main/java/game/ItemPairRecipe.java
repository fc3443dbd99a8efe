/*
 * A crafting recipe that merges two copies of the same damageable item into one. It matches when
 * the grid holds exactly two non-null stacks of the same damageable item, each of size one. The
 * result is one stack of that item whose remaining durability is the sum of both plus 5% of the
 * maximum. matches and getCraftingResult repeat the same scan, so they agree on which grids are
 * valid.
 */
package game;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public class ItemPairRecipe implements IRecipe {
    @Override
    public boolean matches(CraftingInventory inventory, World worldIn) {
        // Collects the non-null stacks. From the second stack on, each is checked against the
        // first, so the damageable check only runs once a pair exists. A grid with one stack
        // passes the loop but fails the final size test.
        ArrayList list = Lists.newArrayList();
        for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (stack == null) continue;
            list.add(stack);
            if (list.size() <= 1) continue;
            ItemStack first = (ItemStack)list.get(0);
            if (stack.getItem() != first.getItem() || first.stackSize != 1 || stack.stackSize != 1 || !first.getItem().isDamageable()) {
                return false;
            }
        }
        return list.size() == 2;
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inventory) {
        ArrayList list = Lists.newArrayList();
        for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (stack == null) continue;
            list.add(stack);
            if (list.size() <= 1) continue;
            ItemStack first = (ItemStack)list.get(0);
            if (stack.getItem() != first.getItem() || first.stackSize != 1 || stack.stackSize != 1 || !first.getItem().isDamageable()) {
                return null;
            }
        }
        // A third stack also fails the in-loop check when it matches, so only this count rules out
        // grids with three or more identical stacks.
        if (list.size() != 2) {
            return null;
        }
        ItemStack first = (ItemStack)list.get(0);
        ItemStack second = (ItemStack)list.get(1);
        if (first.getItem() != second.getItem() || first.stackSize != 1 || second.stackSize != 1 || !first.getItem().isDamageable()) {
            return null;
        }
        Item4 item = first.getItem();
        // Remaining durability of both stacks plus a 5% bonus
        int durability = item.getMaxDamage() - first.getItemDamage() + (item.getMaxDamage() - second.getItemDamage()) + item.getMaxDamage() * 5 / 100;
        int damage = item.getMaxDamage() - durability;
        // The sum can exceed the maximum. With max 100 and damages 30 and 50, durability is 70 +
        // 50 + 5 = 125, giving -25, which is clamped to 0 (undamaged).
        if (damage < 0) {
            damage = 0;
        }
        return new ItemStack(first.getItem(), 1, damage);
    }

    @Override
    public int getRecipeSize() {
        return 4;
    }

    @Override
    public ItemStack getRecipeOutput() {
        // The output depends on the inputs, so there is no fixed output to report.
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingInventory inventory) {
        // The array has one entry per grid slot. Slots whose item has no container item stay null.
        ItemStack[] stacks = new ItemStack[inventory.getSizeInventory()];
        for (int i = 0; i < stacks.length; ++i) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (stack != null && stack.getItem().hasContainerItem()) {
                stacks[i] = new ItemStack(stack.getItem().getContainerItem());
            }
        }
        return stacks;
    }
}
