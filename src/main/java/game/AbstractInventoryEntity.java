/*
 * Keeps a 36-slot item inventory on a moving item entity and offers it through the InventoryHolder
 * container operations. Slots are filled and emptied by the slot methods, saved to NBT as a list
 * of per-slot compounds and read back into a fresh array. When the entity dies or is set dead,
 * InventoryDropper spills the contents into the world, unless a dimension change has cleared
 * shouldDrop first. A block of forwarding methods near the end maps the container's other method
 * names onto these. How full the inventory is also slows the entity's horizontal motion.
 */
package game;

import client.CompoundTag;
import client.Container2;
import client.InventoryDropper;
import client.InventoryHolder;
import core.Item;
import client.NbtList;
import client.Config;
import client.DamageSource;
import client.ItemEntity;

public abstract class AbstractInventoryEntity extends ItemEntity implements InventoryHolder {
    /**
     * A null entry means an empty slot. The array starts at 36 entries, but readEntityFromNBT
     * replaces it with one sized by getSizeInventory(), so every loop goes by inventory.length
     * rather than a fixed count.
     */
    private ItemStack[] inventory = new ItemStack[36];
    /**
     * Only changeDimension clears this, and nothing shown sets it back, so the entity keeps its
     * items instead of dropping them when it is removed for a dimension change.
     */
    private boolean shouldDrop = true;
    /**
     * Entry 0 is the fallback name from getName, entry 1 is the slot key inside each saved
     * compound, and entry 2 is the key of the saved slot list.
     */
    private static final String[] STRINGS;

    // Decodes the string table.
    static {
        // The entries are filled in order by the state switch: state starts at -1, so the default
        // branch stores index 0, case 0 stores index 1, and case 1 stores index 2, then publishes
        // the array to STRINGS and leaves the loop.
        String[] result = new String[3];
        String[] target = result;
        int index = 0;
        String encoded = "";
        int state = -1;
        decode: while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        // Each character is XORed with one of five keys chosen by its position
                        // modulo 5.
                        switch (pos % 5) {
                        case 0:
                            key = 12;
                            break;
                        case 1:
                            key = 111;
                            break;
                        case 2:
                            key = 83;
                            break;
                        case 3:
                            key = 51;
                            break;
                        default:
                            key = 47;
                            break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if ((limit = limit) <= pos) {
                    String decoded = new String(buffer).intern();
                    int at = limit;
                    switch (current) {
                    case 0:
                        target[index] = decoded;
                        target = result;
                        index = 2;
                        encoded = "";
                        state = 1;
                        continue decode;
                    case 1:
                        target[index] = decoded;
                        STRINGS = result;
                        break decode;
                    default:
                        target[index] = decoded;
                        target = result;
                        index = 1;
                        encoded = "";
                        state = 0;
                        continue decode;
                    }
                }
                phase = 0;
            }
        }
    }

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public AbstractInventoryEntity(World world) {

        super(world);

    }


    public AbstractInventoryEntity(final World world, final double x, final double y, final double z) {
        super(world, x, y, z);
    }

    @Override
    public void onDeath(final DamageSource source) {
        // The superclass death handling runs first, and then the whole inventory is scattered at
        // this entity's position.
        super.onDeath(source);
        InventoryDropper.dropContents(this.world, this, this);
    }

    @Override
    public ItemStack getStackInSlot(final int slot) {
        // No range check is made, so a slot outside 0 to inventory.length - 1 throws
        // ArrayIndexOutOfBoundsException.
        return this.inventory[slot];
    }

    @Override
    public ItemStack decrStackSize(final int slot, final int amount) {
        // With the flag at 0, an empty slot gives null. A request at least as large as the stack
        // takes the whole stack out, and a smaller one splits off that many items. For example, 10
        // items with amount 4 returns 4 and leaves 6 in the slot, while amount 12 returns all 10
        // and empties the slot.
        int flag = Config.controlFlag;
        ItemStack stack = this.inventory[slot];
        if (flag == 0) {
            if (stack == null) {
                return null;
            }
            stack = this.inventory[slot];
        }
        ItemStack split;
        if (flag == 0) {
            if (stack.stackSize <= amount) {
                split = this.inventory[slot];
                this.inventory[slot] = null;
                return split;
            }
            stack = this.inventory[slot].splitStack(amount);
        }
        split = stack;
        // The slot is read again after the split so that a stack drained to zero is cleared rather
        // than left behind as an empty stack.
        stack = this.inventory[slot];
        if (flag == 0) {
            if (stack.stackSize == 0) {
                this.inventory[slot] = null;
            }
            stack = split;
        }
        return stack;
    }

    @Override
    public ItemStack removeStackFromSlot(final int slot) {
        // Returns whatever the slot held, or null when it was empty, and always leaves the slot
        // empty.
        ItemStack stack = this.inventory[slot];
        if (Config.controlFlag == 0) {
            if (stack == null) {
                return null;
            }
            stack = this.inventory[slot];
        }
        ItemStack removed = stack;
        this.inventory[slot] = null;
        return removed;
    }

    @Override
    public void setInventorySlotContents(final int slot, final ItemStack stack) {
        int flag = Config.controlFlag;
        // The stack is stored before it is clamped. The clamp then sets stackSize on that same
        // object, so the caller's stack shrinks too: 80 items are stored as 64.
        this.inventory[slot] = stack;
        ItemStack current = stack;
        if (flag == 0) {
            if (current == null) {
                return;
            }
            current = stack;
        }
        if (flag == 0) {
            if (current.stackSize <= this.getInventoryStackLimit()) {
                return;
            }
            current = stack;
        }
        current.stackSize = this.getInventoryStackLimit();
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean isUseableByPlayer(final Player2 player) {
        int flag = Config.controlFlag;
        // A dead entity is never usable. Otherwise the squared distance is compared with 64, which
        // is a distance of 8: 64 maps to 0 and passes, while 65 maps to 1 and becomes false.
        int result = (this.isDead ? 1 : 0);
        if (flag == 0) {
            if (result != 0) {
                return false;
            }
            double distance = player.getDistanceSq(this);
            result = ((distance < 64.0) ? -1 : ((distance == 64.0) ? 0 : 1));
        }
        if (flag == 0) {
            result = ((result > 0) ? 0 : 1);
        }
        return result != 0;
    }

    @Override
    public void openInventory(final Player2 player) {
    }

    @Override
    public void closeInventory(final Player2 player) {
    }

    @Override
    public boolean isItemValidForSlot(final int slot, final ItemStack stack) {
        return true;
    }

    @Override
    public String getName() {
        AbstractInventoryEntity self = this;
        if (Config.controlFlag == 0) {
            // Without a custom name, the fixed entry STRINGS[0] is returned.
            if (!self.hasCustomName()) {
                return STRINGS[0];
            }
            self = this;
        }
        return self.getCustomName();
    }

    @Override
    public int getInventoryStackLimit() {
        // This is the cap applied by setInventorySlotContents and reported by getMaxCount.
        return 64;
    }

    @Override
    public void changeDimension(final int n) {
        // This is set before super.changeDimension, so any later setDead on this entity skips
        // dropping the inventory.
        this.shouldDrop = false;
        super.changeDimension(n);
    }

    @Override
    public void setDead() {
        AbstractInventoryEntity self = this;
        if (Config.controlFlag == 0) {
            // The contents are dropped only while shouldDrop is still true, and the superclass
            // removal runs in either case.
            if (self.shouldDrop) {
                InventoryDropper.dropContents(this.world, this, this);
            }
            self = this;
        }
        super.setDead();
    }

    @Override
    protected void writeEntityToNBT(final CompoundTag tag) {
        int flag = Config.controlFlag;
        // Only non-empty slots are written. Each compound holds its slot index as a byte under
        // STRINGS[1] plus the stack's own fields, and the list is stored under STRINGS[2].
        super.writeEntityToNBT(tag);
        NbtList list = new NbtList();
        int slot = 0;
        if (flag == 0) {
            while (slot < this.inventory.length) {
                if (this.inventory[slot] != null) {
                    CompoundTag entry = new CompoundTag();
                    entry.setByte(STRINGS[1], (byte) slot);
                    this.inventory[slot].writeToNBT(entry);
                    list.appendTag(entry);
                }
                ++slot;
            }
            tag.setTag(STRINGS[2], list);
        }
    }

    @Override
    protected void readEntityFromNBT(final CompoundTag tag) {
        int flag = Config.controlFlag;
        super.readEntityFromNBT(tag);
        // Type id 10 asks for the list's compound entries.
        NbtList list = tag.getTagList(STRINGS[2], 10);
        // A fresh array is built, so any slot missing from the saved list comes back empty.
        this.inventory = new ItemStack[this.getSizeInventory()];
        int entryIndex = 0;
        if (flag == 0) {
            while (entryIndex < list.tagCount()) {
                CompoundTag entry = list.getCompoundTagAt(entryIndex);
                // Masking with 0xFF reads the saved byte as 0 to 255. A stored -1 therefore
                // becomes 255, fails the length check below and is skipped.
                int slot = (entry.getByte(STRINGS[1]) & 0xFF);
                int checked = slot;
                if (flag == 0) {
                    if (checked < 0) {
                        ++entryIndex;
                        continue;
                    }
                    checked = slot;
                }
                if (checked < this.inventory.length) {
                    this.inventory[slot] = ItemStack.loadFromNBT(entry);
                }
                ++entryIndex;
            }
        }
    }

    @Override
    public boolean interact(final Player2 player) {
        // Only the server side opens the window. With the flag at 0, the method returns true on
        // both sides, so the interaction counts as handled.
        boolean remote = this.world.isRemote;
        if (Config.controlFlag == 0) {
            if (!remote) {
                player.openContainer((Container2) this);
            }
            remote = true;
        }
        return remote;
    }

    @Override
    protected void applyDrag() {
        // The factor grows as the inventory empties. A redstone reading of 0 gives 0.98 + 15 ×
        // 0.001 = 0.995, and a reading of 15 gives 0.98. Vertical motion is zeroed on every call.
        float factor = 0.98f + (15 - Container.calcRedstoneFromInventory(this)) * 0.001f;
        this.motionX *= factor;
        this.motionY *= 0.0;
        this.motionZ *= factor;
    }

    @Override
    public int getField(final int id) {
        // No progress fields exist here: every id reads as 0, writes are ignored and the count is
        // 0.
        return 0;
    }

    @Override
    public void setField(final int id, final int value) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void setItem(final Item item) {
    }

    @Override
    public Item getItem() {
        // No item is held in the single-item sense, so Item.EMPTY is returned.
        return Item.EMPTY;
    }

    @Override
    public void clear() {
        // Empties every slot without dropping anything into the world.
        int slot = 0;
        while (slot < this.inventory.length) {
            this.inventory[slot] = null;
            ++slot;
        }
    }

    // The container's declared names (client/Container2) answer with the classic names this class is written with.

    public int getSize() {
        return this.getSizeInventory();
    }

    public ItemStack getStack(final int slot) {
        return this.getStackInSlot(slot);
    }

    public ItemStack removeStack(final int slot, final int amount) {
        return this.decrStackSize(slot, amount);
    }

    public ItemStack removeStack(final int slot) {
        return this.removeStackFromSlot(slot);
    }

    public void setStack(final int slot, final ItemStack stack) {
        this.setInventorySlotContents(slot, stack);
    }

    public int getMaxCount() {
        return this.getInventoryStackLimit();
    }

    public boolean canPlayerUse(final Player2 player) {
        return this.isUseableByPlayer(player);
    }

    public void onOpen(final Player2 player) {
        this.openInventory(player);
    }

    public void onClose(final Player2 player) {
        this.closeInventory(player);
    }

    public boolean isValid(final int slot, final ItemStack stack) {
        return this.isItemValidForSlot(slot, stack);
    }

    /**
     * Returns getField(id), so it is always 0 in this class.
     */
    public int getMaxCountFor(final int id) {
        return this.getField(id);
    }

    public void setProperty(final int id, final int value) {
        this.setField(id, value);
    }

    public int getPropertyCount() {
        return this.getFieldCount();
    }

    /**
     * Forwards to isLocked, so it is always false here.
     */
    public boolean hasItem() {
        return this.isLocked();
    }

    /**
     * Both paths end in createContainer, which returns null here, so a subclass that shows a
     * window must override it.
     */
    public Container create(final PlayerInventory inventory, final Player2 player) {
        return this.createContainer(inventory, player);
    }

    /** The window of its inventory (the chest minecart's chest window, the hopper minecart's). */
    public Container createContainer(final PlayerInventory inventory, final Player2 player) {
        return null;
    }

    /**
     * True only when a custom name has been set.
     */
    public boolean isVisible() {
        return this.hasCustomName();
    }

    public client.Component getComponent() {
        return this.getDisplayName();
    }
}
