/*
 * Crafting rule that copies one written book onto blank writable books: the grid must hold exactly
 * one written book, at least one writable book and nothing else. matches and getCraftingResult run
 * the same scan, and the result also checks a counter read through CustomItemBase, producing
 * copies whose counter is one higher. getRemainingItems keeps at most one stack in the grid after
 * crafting.
 */
package client;

import game.CustomItemBase;
import mod.Items;
import game.ItemStack;
import game.World;
import game.CraftingInventory;
import game.IRecipe;

public class RedstoneWireRule implements IRecipe {
    /**
     * Used to check if a recipe matches current crafting inventory
     */
    @Override
    public boolean matches(CraftingInventory inventory, World world) {
        // flag marks that a written book was seen; count tallies the writable books.
        boolean flag = false;
        int count = 0;

        for(int i = 0; i < inventory.getSizeInventory(); ++i) {
            ItemStack itemstack = inventory.getStackInSlot(i);

            if(itemstack != null) {
                if(itemstack.getItem() == Items.WRITTEN_BOOK) {
                    // A second written book rejects the whole grid.
                    if(flag) {
                        return false;
                    }

                    flag = true;
                }
                else if(itemstack.getItem() != Items.WRITABLE_BOOK) {
                    return false;
                }
                else {
                    ++count;
                }
            }
        }

        // An empty grid, or writable books alone, fail here; one written book plus two writable
        // books gives true.
        return flag && count > 0;
    }

    /**
     * Returns an Item that is the result of this recipe
     */
    @Override
    public ItemStack getCraftingResult(CraftingInventory inventory) {
        // Repeats the scan from matches, returning null on any invalid grid; i counts the writable
        // books and becomes the output size.
        ItemStack itemstack = null;
        int i = 0;

        for(int j = 0; j < inventory.getSizeInventory(); ++j) {
            ItemStack stack = inventory.getStackInSlot(j);

            if(stack != null) {
                if(stack.getItem() == Items.WRITTEN_BOOK) {
                    if(itemstack != null) {
                        return null;
                    }

                    itemstack = stack;
                }
                else if(stack.getItem() != Items.WRITABLE_BOOK) {
                    return null;
                }
                else {
                    ++i;
                }
            }
        }

        // Copying is allowed only while the source counter is below 2: a counter of 0 with three
        // writable books yields three written books with counter 1, while a source at 2 yields
        // null.
        if(itemstack != null && i >= 1 && CustomItemBase.getCustomValue(itemstack) < 2) {
            ItemStack result = new ItemStack(Items.WRITTEN_BOOK, i);
            // The source tag is copied first so its other data carries over, and then the counter
            // in the result's tag is set to the source value plus one.
            result.setTagCompound((CompoundTag) itemstack.getTagCompound().copy());
            result.getTagCompound().setInteger(tagKey, CustomItemBase.getCustomValue(itemstack) + 1);

            // A custom name on the source is set on the result explicitly after the tag copy.
            if(itemstack.hasDisplayName()) {
                result.setStackDisplayName(itemstack.getDisplayName());
            }

            return result;
        }
        else {
            return null;
        }
    }

    /**
     * Returns the size of the recipe area
     */
    @Override
    public int getRecipeSize() {
        // Nine slots, the full 3x3 grid.
        return 9;
    }

    @Override
    public ItemStack getRecipeOutput() {
        // No fixed output, since the result depends on the grid contents and comes only from
        // getCraftingResult.
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingInventory inventory) {
        // Slots left null leave nothing behind; the loop stops at the first stack whose item is a
        // CustomItemBase, so at most one slot is kept, holding the same stack object taken from
        // the grid.
        ItemStack[] remaining = new ItemStack[inventory.getSizeInventory()];

        for(int i = 0; i < remaining.length; ++i) {
            ItemStack itemstack = inventory.getStackInSlot(i);

            if(itemstack != null && itemstack.getItem() instanceof CustomItemBase) {
                remaining[i] = itemstack;
                break;
            }
        }

        return remaining;
    }

    /**
     * Tag key under which getCraftingResult writes the incremented counter.
     */
    private static final String tagKey;

    // Decodes the tag key by XOR-ing each character with a repeating five-value key.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length, index = 0, end = length, state = 1;
        if(length == 1) state = 0;
        while(true) {
            if(state == 0) {
                char[] buffer = chars;
                int position = index;
                do {
                    char c = buffer[position];
                    int key;
                    switch(index % 5) {
                        case 0: key = 61; break;
                        case 1: key = 2; break;
                        case 2: key = 34; break;
                        case 3: key = 43; break;
                        default: key = 33;
                    }
                    buffer[position] = (char) (c ^ key);
                    ++index;
                } while((end = end) == 0);
                state = 1;
            }
            else if((end = end) > index) {
                state = 0;
            }
            else {
                tagKey = new String(chars).intern();
                break;
            }
        }
    }
}
