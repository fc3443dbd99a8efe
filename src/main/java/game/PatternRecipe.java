/*
 * Crafting recipe that adds one pattern layer to a banner item. matches() accepts a grid with
 * exactly one banner whose getItemCount is below 6, plus a layout that findEntry resolves to an
 * allowed GameProfileEntry. getCraftingResult() copies the banner, resolves the entry again and
 * appends a tag with the entry's pattern name and a dye damage value to a list stored under the
 * banner's tag. The recipe holds no state between calls, so both methods recompute everything from
 * the grid.
 */
package game;

import client.CompoundTag;
import mod.Items;
import client.NbtList;
import client.Config;
import client.EntityTypeC1;

class PatternRecipe implements IRecipe {

    private PatternRecipe() {
    }

    /**
     * The Object argument is ignored; both constructors yield the same stateless recipe.
     */
    PatternRecipe(Object unused) {
        this();
    }

    @Override
    public boolean matches(CraftingInventory matrix, World world) {
        // Set by the first banner, so a second banner rejects the grid at once.
        boolean found = false;

        for (int i = 0; i < matrix.getSizeInventory(); ++i) {
            ItemStack stack = matrix.getStackInSlot(i);
            if (stack != null && stack.getItem() == Items.banner) {
                if (found)
                    return false;
                // Counts of 6 or more fail, so only banners reporting 0 to 5 pass.
                if (EntityTypeC1.getItemCount(stack) >= 6)
                    return false;
                found = true;
            }
        }

        // A grid with no banner returns false without trying any entry.
        return found && findEntry(matrix) != null;
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inv) {
        ItemStack stack = null;

        for (int i = 0; i < inv.getSizeInventory(); ++i) {
            ItemStack currentStack = inv.getStackInSlot(i);
            if (currentStack != null) {
                if (Config.CONFIG_FLAG != 0) {
                    stack = currentStack;
                    stack.stackSize = 1;
                    break;
                }
                if (currentStack.getItem() == Items.banner) {
                    // Copying keeps the size change and the tag writes below off the grid's own
                    // stack.
                    stack = currentStack.copy();
                    stack.stackSize = 1;
                    break;
                }
            }
        }

        GameProfileEntry gameProfileEntry = findEntry(inv);
        if (gameProfileEntry != null) {
            // Stays 0 when no dye is present, as in a key-item entry used without a pattern item;
            // otherwise the first dye in slot order decides.
            int damage = 0;

            for (int i = 0; i < inv.getSizeInventory(); ++i) {
                ItemStack currentStack = inv.getStackInSlot(i);
                if (currentStack != null && currentStack.getItem() == Items.dye) {
                    damage = currentStack.getDamage();
                    break;
                }
            }

            CompoundTag compoundTag = stack.getOrCreateTag(strings[2], true);
            NbtList listTag;
            // In the NBT type ids, 9 is a list and 10 a compound, so an existing value is reused
            // only when it is a list; otherwise a fresh list replaces it.
            if (compoundTag.hasKey(strings[1], 9)) {
                listTag = compoundTag.getList(strings[1], 10);
            } else {
                listTag = new NbtList();
                compoundTag.setTag(strings[1], listTag);
            }
            // Each craft appends one layer, leaving earlier layers in the list in their order.
            CompoundTag tag = new CompoundTag();
            tag.setString(strings[3], gameProfileEntry.getPatternName());
            tag.setInt(strings[0], damage);
            listTag.add(tag);
        }

        return stack;
    }

    @Override
    public int getRecipeSize() {
        return 10;
    }

    @Override
    public ItemStack getRecipeOutput() {
        // There is no fixed output, because the result depends on the banner and pattern in the
        // grid.
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingInventory craftingInventory) {
        // Slots whose item has no container item stay null, and the array has one entry per grid
        // slot.
        ItemStack[] stacks = new ItemStack[craftingInventory.getSizeInventory()];

        for (int i = 0; i < stacks.length; ++i) {
            ItemStack stack = craftingInventory.getStackInSlot(i);
            if (stack != null && stack.getItem().hasContainerItem())
                stacks[i] = new ItemStack(stack.getItem().getContainerItem());
        }

        return stacks;
    }

    /**
     * Returns the first allowed entry, in values() order, whose form fits the grid, or null if
     * none fits; banners are skipped in both forms and never affect the match.
     */
    private GameProfileEntry findEntry(CraftingInventory inv) {
        for (GameProfileEntry entry : GameProfileEntry.values()) {
            if (!entry.isAllowed())
                continue;

            boolean valid = true;

            if (entry.hasKeyItem()) {
                // Shapeless form: exactly one key item, at most one pattern item.
                boolean foundKey = false;
                boolean foundPattern = false;

                for (int i = 0; i < inv.getSizeInventory() && valid; ++i) {
                    ItemStack stack = inv.getStackInSlot(i);
                    if (stack == null || stack.getItem() == Items.banner)
                        continue;
                    if (stack.getItem() == Items.dye) {
                        if (foundPattern) {
                            valid = false;
                            break;
                        }
                        foundPattern = true;
                        continue;
                    }
                    // Any item that is neither banner nor dye must equal the entry's key item, and
                    // only one such item may appear.
                    if (foundKey || !stack.isItemEqual(entry.getKeyItem())) {
                        valid = false;
                        break;
                    }
                    foundKey = true;
                }

                // The key item is mandatory, so a grid holding only banners and dyes fails this
                // form.
                if (!foundKey)
                    valid = false;
            } else if (inv.getSizeInventory() == entry.getPatternRows().length * entry.getPatternRows()[0].length()) {
                // Shaped form: pattern items of one damage value where the rows have no space.
                int damage = -1;

                // Slot i maps to row i/3 and column i%3; for example, slot 5 is row 1, column 2 of
                // a 3x3 pattern covering slots 0 to 8.
                for (int i = 0; i < inv.getSizeInventory() && valid; ++i) {
                    int row = i / 3;
                    int column = i % 3;
                    ItemStack stack = inv.getStackInSlot(i);
                    if (stack != null && stack.getItem() != Items.banner) {
                        if (stack.getItem() != Items.dye) {
                            valid = false;
                            break;
                        }
                        // A damage of -1 means no dye has been seen yet; after the first dye,
                        // every later dye must share its damage value.
                        if (damage != -1 && damage != stack.getDamage()) {
                            valid = false;
                            break;
                        }
                        // A dye on a space cell fails, and the else branch fails an empty or
                        // banner cell under a non-space character, so dyes must fill the non-space
                        // cells exactly.
                        if (entry.getPatternRows()[row].charAt(column) == ' ') {
                            valid = false;
                            break;
                        }
                        damage = stack.getDamage();
                    } else if (entry.getPatternRows()[row].charAt(column) != ' ') {
                        valid = false;
                        break;
                    }
                }
            } else {
                // Entries without a key item never match a grid whose size differs from their rows
                // times the first row's length.
                valid = false;
            }

            if (valid)
                return entry;
        }
        return null;
    }

    private static final String[] strings = {
            decode(""), decode(""), decode(""), decode("")
    };

    // Each character is XOR-masked with a repeating five-value key.
    private static String decode(String masked) {
        // Applies the same cycling mask as the other decode, but with its own five key values.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 90;
                break;
            case 1:
                key = 78;
                break;
            case 2:
                key = 99;
                break;
            case 3:
                key = 8;
                break;
            default:
                key = 76;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
