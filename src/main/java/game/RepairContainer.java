/*
 * Anvil container that rebuilds its output whenever the input slots change or a name is typed.
 * updateRepairOutput copies the left stack, then applies material repair or item combining, merges
 * enchantments and applies the rename. It stores the level price in maximumCost and the number of
 * right-hand items to consume in materialCost. The output slot reads both fields when the output
 * is taken, so they must describe the stack currently shown. maximumCost is also sent to listeners
 * as property 0 and read back through updateProgressBar.
 */
package game;

import client.Container2;
import client.ContainerListener2;
import client.EnchantmentHelper;
import client.ItemHandler;
import java.util.Iterator;
import java.util.Map;
import mod.Items;
import org.apache.commons.lang3.StringUtils;

/**
 * The window of an anvil: two input slots and the output slot above the player's inventory and hotbar. The output
 * is the left item repaired with the right one (material of its kind, or a second item of the same kind), with the
 * right one's enchantments merged in (or an enchanted book's), and renamed to the name typed. It costs levels
 * (property 0): taking the output is allowed when the player has them (always in creative), and below 40.
 */
public class RepairContainer extends Container {
    /**
     * onCraftMatrixChanged compares the changed inventory against this exact instance to decide
     * whether to recompute.
     */
    private final PlainInventory inputs = new ItemHandler(this, "", true, 2);
    private final PlainInventory output = new PlainInventory(1);
    private final World world;
    private final Player2 player;
    /** The levels the output costs. */
    public int maximumCost;
    /** How many items of the right stack the repair uses (0: all of it). */
    private int materialCost;
    /**
     * Null until a name is typed. Null or blank means any custom name is removed.
     */
    private String repairedItemName;

    public RepairContainer(PlayerInventory playerInventory, World world, Player2 player) {
        this.world = world;
        this.player = player;
        this.addSlotToContainer(new Slot2(this.inputs, 0, 27, 47));
        this.addSlotToContainer(new Slot2(this.inputs, 1, 76, 47));
        this.addSlotToContainer(new OutputSlot(this, 0, 134, 47));
        // transferStackInSlot assumes the player slots occupy indices 3 up to 39, after the two
        // inputs and the output.
        DispenserContainer.addPlayerSlots(this, playerInventory, 84);
    }

    @Override
    public void onCraftMatrixChanged(Container2 inventory) {
        super.onCraftMatrixChanged(inventory);

        // Only changes to the input slots trigger a recompute.
        if (inventory == this.inputs) {
            this.updateRepairOutput();
        }
    }

    /** Works out the output and its cost from the two inputs and the typed name. */
    public void updateRepairOutput() {
        ItemStack left = this.inputs.getStack(0);
        // Both fields are reset before any early return. Each early return below sets maximumCost
        // to 0, which makes the output slot refuse to be taken.
        this.maximumCost = 1;
        this.materialCost = 0;
        int cost = 0;
        int renameCost = 0;

        if (left == null) {
            this.output.setStack(0, (ItemStack) null);
            this.maximumCost = 0;
            return;
        }

        ItemStack result = left.copy();
        ItemStack right = this.inputs.getStack(1);
        Map enchantments = EnchantmentHelper.getEnchantments(result);
        // The prior-work penalties of both inputs add to the price even when the rest of the work
        // is cheap.
        int repairCost = left.getRepairCost() + (right == null ? 0 : right.getRepairCost());

        if (right != null) {
            boolean book = right.getItem() == Items.enchantedBook && Items.enchantedBook.getStoredEnchantments(right).tagCount() > 0;

            if (result.isItemStackDamageable() && result.getItem().getIsRepairable(left, right)) {
                // Each item of material repairs at most a quarter of the maximum durability.
                // Example: max 100 and damage 60 give repairs of 25, 25 and 10, using 3 items at
                // cost 3.
                int repair = Math.min(result.getItemDamage(), result.getMaxDamage() / 4);

                // An undamaged item gets no output at all, so no enchantments are merged on this
                // path.
                if (repair <= 0) {
                    this.output.setStack(0, (ItemStack) null);
                    this.maximumCost = 0;
                    return;
                }

                int used;
                // The loop stops when the item is fully repaired or the right stack runs out.
                // materialCost then tells onTake how many items to remove.
                for (used = 0; repair > 0 && used < right.stackSize; ++used) {
                    result.setItemDamage(result.getItemDamage() - repair);
                    ++cost;
                    repair = Math.min(result.getItemDamage(), result.getMaxDamage() / 4);
                }

                this.materialCost = used;
            } else {
                // Combining needs the same item and a damageable one, unless the right side is a
                // book with stored enchantments.
                if (!book && (result.getItem() != right.getItem() || !result.isItemStackDamageable())) {
                    this.output.setStack(0, (ItemStack) null);
                    this.maximumCost = 0;
                    return;
                }

                if (result.isItemStackDamageable() && !book) {
                    int leftDurability = left.getMaxDamage() - left.getItemDamage();
                    int rightDurability = right.getMaxDamage() - right.getItemDamage();
                    // The new durability is the sum of both durabilities plus a 12 percent bonus.
                    // Example: max 100, with 30 and 40 left: damage becomes 100 - (30 + 40 + 12) =
                    // 18, down from 70, and the cost rises by 2.
                    int damage = result.getMaxDamage() - (leftDurability + rightDurability + result.getMaxDamage() * 12 / 100);

                    if (damage < 0) {
                        damage = 0;
                    }

                    if (damage < result.getItemDamage()) {
                        result.setItemDamage(damage);
                        cost += 2;
                    }
                }

                Map added = EnchantmentHelper.getEnchantments(right);
                Iterator ids = added.keySet().iterator();

                while (ids.hasNext()) {
                    int id = ((Integer) ids.next()).intValue();
                    Enchantment enchantment = Enchantment.getEnchantmentById(id);

                    if (enchantment == null) {
                        continue;
                    }

                    int current = enchantments.containsKey(id) ? ((Integer) enchantments.get(id)).intValue() : 0;
                    int level = ((Integer) added.get(id)).intValue();
                    // Equal levels step up by one; otherwise the higher level wins. Example: 2 and
                    // 2 give 3, while 1 and 3 give 3.
                    level = current == level ? level + 1 : Math.max(level, current);
                    // Creative players and enchanted books as the left item skip the
                    // item-compatibility test.
                    boolean applies = enchantment.canApply(left) || this.player.capabilities.isCreativeMode || left.getItem() == Items.enchantedBook;
                    Iterator others = enchantments.keySet().iterator();

                    while (others.hasNext()) {
                        int other = ((Integer) others.next()).intValue();

                        // Every incompatible enchantment already on the result blocks this one and
                        // still adds 1 to the cost.
                        if (other != id && !enchantment.canApplyTogether(Enchantment.getEnchantmentById(other))) {
                            applies = false;
                            ++cost;
                        }
                    }

                    if (applies) {
                        // The level is capped before pricing. Books cost 1 per level, items 2 per
                        // level.
                        level = Math.min(level, enchantment.getMaxLevel());
                        enchantments.put(id, level);
                        cost += level * (book ? 1 : 2);
                    }
                }
            }
        }

        // With a blank name, removing an existing custom name counts as a 1-level rename.
        if (StringUtils.isBlank(this.repairedItemName)) {
            if (left.hasDisplayName()) {
                renameCost = 1;
                cost += renameCost;
                result.clearCustomName();
            }
        } else if (!this.repairedItemName.equals(left.getDisplayName())) {
            renameCost = 1;
            cost += renameCost;
            result.setStackDisplayName(this.repairedItemName);
        }

        this.maximumCost = repairCost + cost;

        // No work means no output, though maximumCost can stay above 0 from the prior-work penalty
        // alone.
        if (cost <= 0) {
            result = null;
        }

        // A rename with nothing else is capped at 39, so it stays below the 40 limit applied next.
        if (renameCost == cost && renameCost > 0 && this.maximumCost >= 40) {
            this.maximumCost = 39;
        }

        // At 40 levels or more, only creative players get an output.
        if (this.maximumCost >= 40 && !this.player.capabilities.isCreativeMode) {
            result = null;
        }

        if (result != null) {
            int nextRepairCost = result.getRepairCost();

            if (right != null && nextRepairCost < right.getRepairCost()) {
                nextRepairCost = right.getRepairCost();
            }

            // The larger of the two inputs' penalties is doubled and 1 is added, giving the
            // sequence 0, 1, 3, 7, 15 over repeated work.
            result.setRepairCost(nextRepairCost * 2 + 1);
            EnchantmentHelper.setEnchantments(enchantments, result);
        }

        this.output.setStack(0, result);
        // Called at the end of every non-early-return path, so listeners see the new output.
        this.detectAndSendChanges();
    }

    @Override
    public void onCraftGuiOpened(ContainerListener2 listener) {
        super.onCraftGuiOpened(listener);
        // A newly opened view receives the current cost as property 0; updateProgressBar stores it
        // on the receiving side.
        listener.setProperty(this, 0, this.maximumCost);
    }

    @Override
    public void updateProgressBar(int id, int data) {
        if (id == 0) {
            this.maximumCost = data;
        }
    }

    /** The name typed into the window (an empty name takes the custom name off). */
    public void updateItemName(String name) {
        this.repairedItemName = name;
        Slot2 slot = this.getSlot(2);

        // The output stack is renamed in place first, then updateRepairOutput rebuilds it from the
        // inputs and the stored name.
        if (slot.hasStack()) {
            if (StringUtils.isBlank(name)) {
                slot.getStack().clearCustomName();
            } else {
                slot.getStack().setStackDisplayName(this.repairedItemName);
            }
        }

        this.updateRepairOutput();
    }

    /** = {@link #updateItemName(String)} (the server's item-name message). */
    public void setName(String name) {
        this.updateItemName(name);
    }

    @Override
    public void onContainerClosed(Player2 player) {
        super.onContainerClosed(player);

        // Inputs are handed back only on the server side.
        if (!this.world.isRemote) {
            this.inputs.giveBack(player, 2);
        }
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        return true;
    }

    /** Moves a stack: the output and the inputs go to the player's inventory, inventory stacks to the inputs. */
    @Override
    public ItemStack transferStackInSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot == null || !slot.hasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        ItemStack before = stack.copy();
        if (index == 2) {
            // The output goes to the player slots, filling from the end because reverse is true.
            if (!this.mergeItemStack(stack, 3, 39, true)) {
                return null;
            }
        } else if (index < 2) {
            if (!this.mergeItemStack(stack, 3, 39, false)) {
                return null;
            }
        } else if (!this.mergeItemStack(stack, 0, 2, false)) {
            return null;
        }
        return DispenserContainer.finishTransfer(player, slot, stack, before);
    }

    /** The output slot: nothing goes in; taking the output pays its levels and uses up the inputs. */
    static class OutputSlot extends Slot2 {
        private final RepairContainer window;

        OutputSlot(RepairContainer window, int index, int x, int y) {
            super(window.output, index, x, y);
            this.window = window;
        }

        @Override
        public boolean isItemValid(ItemStack stack) {
            return false;
        }

        @Override
        public boolean canTakeStack(Player2 player) {
            // Taking the output needs a positive price, a stack in the slot, and enough levels
            // unless the player is in creative.
            return (player.capabilities.isCreativeMode || player.experienceLevel >= this.window.maximumCost) && this.window.maximumCost > 0 && this.hasStack();
        }

        @Override
        public void onTake(Player2 player, ItemStack stack) {
            if (!player.capabilities.isCreativeMode) {
                player.removeExperienceLevel(this.window.maximumCost);
            }

            // The left input is always used up.
            this.window.inputs.stacks[0] = null;
            ItemStack right = this.window.inputs.stacks[1];

            // A materialCost of 0 (combining or a book), or a right stack no larger than
            // materialCost, clears the right slot. Otherwise only the used items are taken.
            // Example: 5 ingots with 3 used leaves 2.
            if (this.window.materialCost > 0 && right != null && right.stackSize > this.window.materialCost) {
                right.stackSize -= this.window.materialCost;
            } else {
                this.window.inputs.stacks[1] = null;
            }

            // The price is reset, so canTakeStack refuses until a recompute sets a new one.
            this.window.maximumCost = 0;
            this.window.inputs.markDirty();
            super.onTake(player, stack);
        }
    }
}
