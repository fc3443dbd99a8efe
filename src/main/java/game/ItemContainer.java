package game;

import client.Container2;
import client.ContainerSlot;
import client.ContainerListener2;
import client.EnchantmentHelper;
import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import mod.Items;

/**
 * The window of an enchanting table: the item slot and the lapis slot above the player's inventory and hotbar. For
 * an enchantable item it works out three offers (their level costs from the bookshelves around the table, and one
 * enchantment of each as a clue), all from the window's seed; choosing offer n costs n + 1 levels and n + 1 lapis
 * and gives the item the enchantments that seed yields. Properties: 0-2 the costs, 3 the seed, 4-6 the clues.
 */
public class ItemContainer extends Container {
    /**
     * Slot 0 holds the item and slot 1 the lapis. The player's 36 slots follow as indices 2 to 37.
     */
    private final PlainInventory table = new ContainerSlot(this, "", true, 2);
    private final World world;
    private final BlockPos3 position;
    private final Random random = new Random();
    public int xpSeed;
    public int[] enchantLevels = new int[3];
    /**
     * -1 means the offer has no clue.
     */
    public int[] enchantClue = new int[] {-1, -1, -1};

    public ItemContainer(PlayerInventory playerInventory, World world) {
        this(playerInventory, world, BlockPos3.ORIGIN);
    }

    public ItemContainer(PlayerInventory playerInventory, World world, BlockPos3 position) {
        this.world = world;
        this.position = position;
        // A fresh seed per window. Offers stay the same until an enchantment rerolls it.
        this.xpSeed = this.random.nextInt();
        this.addSlotToContainer(new TableSlot(this.table, 0, 15, 47, 1));
        this.addSlotToContainer(new client.EntityFilter(this, this.table, 1, 35, 47));
        DispenserContainer.addPlayerSlots(this, playerInventory, 84);
    }

    @Override
    public void onCraftGuiOpened(ContainerListener2 listener) {
        super.onCraftGuiOpened(listener);
        this.sendProperties(listener);
    }

    private void sendProperties(ContainerListener2 listener) {
        for (int i = 0; i < 3; ++i) {
            listener.setProperty(this, i, this.enchantLevels[i]);
            listener.setProperty(this, 4 + i, this.enchantClue[i]);
        }
        // The low four bits are cleared before sending, so the client gets only part of the seed.
        listener.setProperty(this, 3, this.xpSeed & -16);
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();
        for (int i = 0; i < this.crafters.size(); ++i) {
            this.sendProperties((ContainerListener2) this.crafters.get(i));
        }
    }

    @Override
    public void updateProgressBar(int id, int data) {
        if (id >= 0 && id <= 2) {
            this.enchantLevels[id] = data;
        } else if (id == 3) {
            this.xpSeed = data;
        } else if (id >= 4 && id <= 6) {
            this.enchantClue[id - 4] = data;
        } else {
            super.updateProgressBar(id, data);
        }
    }

    /** Works the three offers out again when the item or the lapis changed (on the server; the client is told). */
    @Override
    public void onCraftMatrixChanged(Container2 inventory) {
        if (inventory == this.table) {
            ItemStack stack = this.table.getStack(0);

            if (stack != null && stack.isItemEnchantable()) {
                if (!this.world.isRemote) {
                    int shelves = this.countBookshelves();
                    // Reseeded every time, so the same item and shelves give the same costs.
                    this.random.setSeed((long) this.xpSeed);

                    for (int i = 0; i < 3; ++i) {
                        this.enchantLevels[i] = EnchantmentHelper.calculateCost(this.random, i, shelves, stack);
                        this.enchantClue[i] = -1;

                        // Offer n needs level n + 1 at least. Lower costs become 0, which means
                        // the offer is unavailable.
                        if (this.enchantLevels[i] < i + 1) {
                            this.enchantLevels[i] = 0;
                        }
                    }

                    for (int i = 0; i < 3; ++i) {
                        if (this.enchantLevels[i] > 0) {
                            List list = this.enchantmentsFor(stack, i, this.enchantLevels[i]);

                            if (list != null && !list.isEmpty()) {
                                EnchantmentInstance clue = (EnchantmentInstance) list.get(this.random.nextInt(list.size()));
                                // The id goes in the low 8 bits and the level above them: id 5 at
                                // level 3 gives 5 | 3 << 8 = 773.
                                this.enchantClue[i] = clue.enchantment.effectId | clue.level << 8;
                            }
                        }
                    }

                    // Pushes the new offers to the client at once.
                    this.detectAndSendChanges();
                }
            } else {
                // An empty or unenchantable item clears all offers, on both sides.
                for (int i = 0; i < 3; ++i) {
                    this.enchantLevels[i] = 0;
                    this.enchantClue[i] = -1;
                }
            }
        }
    }

    /** The bookshelves one block apart around the table (with air between), at most fifteen. */
    private int countBookshelves() {
        int count = 0;

        for (int dz = -1; dz <= 1; ++dz) {
            for (int dx = -1; dx <= 1; ++dx) {
                // A shelf counts only when the blocks between it and the table, at both heights,
                // are air.
                if ((dz != 0 || dx != 0) && this.world.isAirBlock(this.position.add(dx, 0, dz)) && this.world.isAirBlock(this.position.add(dx, 1, dz))) {
                    // Shelves two blocks out are counted at both heights, and corners also add
                    // their two side neighbours. That is 24 places at most, capped to 15.
                    count += this.shelfAt(dx * 2, 0, dz * 2) + this.shelfAt(dx * 2, 1, dz * 2);

                    if (dx != 0 && dz != 0) {
                        count += this.shelfAt(dx * 2, 0, dz) + this.shelfAt(dx * 2, 1, dz) + this.shelfAt(dx, 0, dz * 2) + this.shelfAt(dx, 1, dz * 2);
                    }
                }
            }
        }

        return Math.min(count, 15);
    }

    private int shelfAt(int dx, int dy, int dz) {
        return this.world.getBlockState(this.position.add(dx, dy, dz)).getBlock() == Blocks.bookshelf ? 1 : 0;
    }

    /** The enchantments offer `slot` gives this stack (the same for the same seed). */
    private List enchantmentsFor(ItemStack stack, int slot, int level) {
        // Seeded with xpSeed + slot, so each offer gets its own list and enchanting rebuilds the
        // same one.
        this.random.setSeed((long) (this.xpSeed + slot));
        List list = EnchantmentHelper.buildEnchantmentList(this.random, stack, level);

        // A book given more than one enchantment loses one of them at random.
        if (list != null && !list.isEmpty() && stack.getItem() == Items.book && list.size() > 1) {
            list.remove(this.random.nextInt(list.size()));
        }

        return list;
    }

    /** Takes offer `id` for the player; false when the player cannot pay for it. */
    @Override
    public boolean enchantItem(Player2 player, int id) {
        ItemStack stack = this.table.getStack(0);
        ItemStack lapis = this.table.getStack(1);
        int cost = id + 1;
        boolean creative = player.capabilities.isCreativeMode;

        if ((lapis == null || lapis.stackSize < cost) && !creative) {
            return false;
        }

        // The player must have both the cost and the offer's level, though only the cost is taken.
        if (this.enchantLevels[id] <= 0 || stack == null || (!creative && (player.experienceLevel < cost || player.experienceLevel < this.enchantLevels[id]))) {
            return false;
        }

        if (!this.world.isRemote) {
            List list = this.enchantmentsFor(stack, id, this.enchantLevels[id]);
            boolean book = stack.getItem() == Items.book;

            if (list != null) {
                player.removeExperienceLevel(cost);

                if (book) {
                    stack.setItem(Items.enchantedBook);
                }

                for (Object entry : list) {
                    EnchantmentInstance enchantment = (EnchantmentInstance) entry;

                    if (book) {
                        Items.enchantedBook.addStoredEnchantment(stack, enchantment);
                    } else {
                        stack.addEnchantment(enchantment.enchantment, enchantment.level);
                    }
                }

                if (!creative) {
                    // lapis is not null here: a non-creative player without enough lapis already
                    // returned false.
                    lapis.stackSize -= cost;

                    if (lapis.stackSize <= 0) {
                        this.table.setStack(1, (ItemStack) null);
                    }
                }

                this.table.markDirty();
                // A new seed makes the next offers differ, and they are worked out again at once.
                this.xpSeed = this.random.nextInt();
                this.onCraftMatrixChanged(this.table);
            }
        }

        // Returns true on the client too, where nothing is changed locally.
        return true;
    }

    /** How much lapis lies in the lapis slot. */
    public int getLapisAmount() {
        ItemStack lapis = this.table.getStack(1);
        return lapis == null ? 0 : lapis.stackSize;
    }

    /** The item and the lapis go back to the player when the window closes (on the server). */
    @Override
    public void onContainerClosed(Player2 player) {
        super.onContainerClosed(player);

        if (!this.world.isRemote) {
            this.table.giveBack(player, 2);
        }
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        // A window made at BlockPos3.ORIGIN skips the distance check; this compares references.
        // Otherwise the player must be within 8 blocks of the centre (64 is 8 squared).
        return this.position == BlockPos3.ORIGIN || player.getDistanceSq((double) this.position.getX() + 0.5D, (double) this.position.getY() + 0.5D, (double) this.position.getZ() + 0.5D) <= 64.0D;
    }

    /**
     * Moves a stack: the table's stacks go to the player's inventory; from the inventory lapis goes to the lapis slot
     * and one item of anything else to the empty item slot.
     */
    @Override
    public ItemStack transferStackInSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot == null || !slot.hasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        ItemStack before = stack.copy();
        // The table's stacks go to the player's slots 2 to 37, filled from the end.
        if (index < 2) {
            if (!this.mergeItemStack(stack, 2, 38, true)) {
                return null;
            }
        } else if (isLapis(stack)) {
            if (!this.mergeItemStack(stack, 1, 2, true)) {
                return null;
            }
        } else {
            Slot2 itemSlot = (Slot2) this.inventorySlots.get(0);
            if (itemSlot.hasStack() || !itemSlot.isItemValid(stack)) {
                return null;
            }
            // Only one item goes in, matching the item slot's limit of 1.
            ItemStack one = stack.copy();
            one.stackSize = 1;
            itemSlot.putStack(one);
            --stack.stackSize;
        }
        return DispenserContainer.finishTransfer(player, slot, stack, before);
    }

    /** Whether the stack is lapis (the blue dye). */
    static boolean isLapis(ItemStack stack) {
        return stack != null && stack.getItem() == Items.dye && stack.getMetadata() == DyeColor.BLUE.getDyeDamage();
    }

    /** The item slot of the table: takes one item (the lapis slot is client/EntityFilter). */
    static class TableSlot extends Slot2 {
        private final int limit;

        TableSlot(Container2 inventory, int index, int x, int y, int limit) {
            super(inventory, index, x, y);
            this.limit = limit;
        }

        @Override
        public boolean isItemValid(ItemStack stack) {
            // Index 0 takes any item; every other index takes only lapis.
            return this.index == 0 || isLapis(stack);
        }

        @Override
        public int getSlotLimit() {
            return this.limit;
        }
    }
}
