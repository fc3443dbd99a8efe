/*
 * Implements a slot-based item mover that, on each server-side tick, counts down a cooldown and,
 * once it expires and the block metadata reads as powered, pushes one item into the inventory it
 * faces and pulls one item from the inventory or loose item entity directly above. Slot contents,
 * the cooldown counter and an optional name persist through save and load, with each stack tagged
 * by its slot index. The static helpers locate an inventory at a position and move single items
 * through insertItems and transferSlot, restoring the source slot from a copy when a move fails. A
 * successful move sets the counter to 8, so tick waits that many calls before the next attempt.
 */
package game;

import java.util.List;
import client.CompoundTag;
import client.ContainerHopper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Locatable;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.NbtList;
import client.PoweredBlock;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SidedInventory;
import client.Entity;
import client.Config;
import client.Container2;
import Lanbelia.ItemEntity3;

public class HopperTileEntity extends StatefulTileEntity implements Ticker, Locatable {
    /**
     * Holds one stack or null per slot; five slots until load replaces the array with one of
     * size().
     */
    private ItemStack[] items = new ItemStack[5];
    private String customName;
    /**
     * Cooldown counter shared by tick, tryActivate and transferSlot; the initial -1 counts as not
     * cooling down, so the first tick may act at once.
     */
    private int level = -1;
    @Override
    public void load(final CompoundTag nbt) {
        super.load(nbt);
        // Storage keys come from the strings table built in the static block at the bottom;
        // indices 0 to 3 name the counter, slot index, custom name and item list.
        final NbtList listtag = nbt.getList(strings[3], 10);
        // The fresh array drops whatever the slots held before, so only stacks present in the list
        // survive a load.
        this.items = new ItemStack[this.size()];
        // The name is read only when that key holds the expected entry type, otherwise customName
        // keeps its previous value.
        if (nbt.contains(strings[2], 8)) {
            this.customName = nbt.getString(strings[2]);
        }
        this.level = nbt.getInt(strings[0]);
        for (int i = 0; i < listtag.size(); ++i) {
            final CompoundTag compoundtag = listtag.get(i);
            final int j = compoundtag.getByte(strings[1]);
            // Slot bytes outside the array are skipped rather than throwing, so a bad entry loses
            // only that stack.
            if (j >= 0 && j < this.items.length) {
                this.items[j] = ItemStack.fromTag(compoundtag);
            }
        }
    }
    @Override
    public void save(final CompoundTag root) {
        super.save(root);
        final NbtList listtag = new NbtList();
        for (int i = 0; i < this.items.length; ++i) {
            if (this.items[i] != null) {
                final CompoundTag compoundtag = new CompoundTag();
                // Empty slots are not written, so the stored slot byte is what lets load put each
                // stack back in its original position with the gaps intact.
                compoundtag.putByte(strings[1], (byte)i);
                this.items[i].writeNbt(compoundtag);
                listtag.add(compoundtag);
            }
        }
        root.put(strings[3], listtag);
        root.putInt(strings[0], this.level);
        // A null or empty name is not written, matching hasCustomName.
        if (this.hasCustomName()) {
            root.putString(strings[2], this.customName);
        }
    }
    @Override
    public void markDirty() {
        super.markDirty();
    }

    @Override
    public int getSize() {
        return this.items.length;
    }

    @Override
    public ItemStack getStack(final int slot) {
        return this.items[slot];
    }

    @Override
    public ItemStack removeStack(final int slot, final int amount) {
        final ItemStack itemStack = this.items[slot];
        if (itemStack == null) {
            return null;
        }
        ItemStack itemStack2;
        // Taking at least the whole stack empties the slot and hands over the same object; for
        // example a stack of 10 with amount 3 instead splits off 3 and leaves 7 in place.
        if (itemStack.stackSize <= amount) {
            itemStack2 = this.items[slot];
            this.items[slot] = null;
        }
        else {
            itemStack2 = this.items[slot].split(amount);
            if (this.items[slot].stackSize == 0) {
                this.items[slot] = null;
            }
        }
        return itemStack2;
    }

    @Override
    public ItemStack removeStack(final int slot) {
        final ItemStack itemStack = this.items[slot];
        if (itemStack == null) {
            return null;
        }
        this.items[slot] = null;
        return itemStack;
    }

    @Override
    public void setStack(final int slot, final ItemStack itemStack) {
        this.items[slot] = itemStack;
        if (itemStack == null) {
            return;
        }
        // The stored object is clamped in place, so a stack of 100 is cut to 64 and the caller's
        // reference sees the change too.
        if (itemStack.stackSize > this.getMaxCountPerStack()) {
            itemStack.stackSize = this.getMaxCountPerStack();
        }
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : strings[4];
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(final String name) {
        this.customName = name;
    }

    @Override
    public int getMaxCountPerStack() {
        return 64;
    }

    @Override
    public boolean canPlayerUse(final Player2 player) {
        // The entity at this position must still be this one, and the squared distance limit of 64
        // keeps the player within 8 blocks of the block centre.
        return this.world.getBlockEntity(this.pos) == this && player.squaredDistanceTo(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void onOpen(final Player2 player) {
    }

    @Override
    public void onClose(final Player2 player) {
    }

    @Override
    public boolean isValid(final int slot, final ItemStack stack) {
        // Every item is accepted in every slot, so canInsertSlot never rejects an insert into this
        // inventory through this check.
        return true;
    }
    @Override
    public void tick() {
        if (this.world == null || this.world.isRemote) {
            return;
        }
        // The counter drops on every server tick; after tryActivate sets it to 8, eight ticks
        // bring it back to 0, and only then does the next attempt run.
        --this.level;
        if (this.isCoolingDown()) {
            return;
        }
        // Resetting to 0 stops the counter from going further negative while nothing moves, so a
        // failed attempt is simply retried on the next tick.
        this.setLevel(0);
        this.tryActivate();
    }
    public boolean tryActivate() {
        if (this.world == null || this.world.isRemote) {
            return false;
        }
        if (!this.isCoolingDown()) {
            if (PoweredBlock.isPowered(this.getBlockMetadata())) {
                // The push runs before the pull and both are tried in the same call; either one
                // succeeding counts as activity.
                boolean flag = false;
                if (!this.isInventoryEmpty()) {
                    flag = (this.pushToAdjacent() || flag);
                }
                if (!this.isInventoryFull()) {
                    flag = (pullItems(this) || flag);
                }
                if (flag) {
                    // Only a successful move starts the cooldown and marks the entity dirty; a
                    // call that moves nothing leaves the counter unchanged.
                    this.setLevel(8);
                    this.markDirty();
                    return true;
                }
            }
        }
        return false;
    }
    private boolean isInventoryEmpty() {
        final ItemStack[] stacks = this.items;
        for (int i = 0, stacksLength = stacks.length; i < stacksLength; ++i) {
            final ItemStack stackInSlot = stacks[i];
            if (stackInSlot != null) {
                return false;
            }
        }
        return true;
    }

    private boolean isInventoryFull() {
        final ItemStack[] stacks = this.items;
        for (int i = 0, stacksLength = stacks.length; i < stacksLength; ++i) {
            final ItemStack stackInSlot = stacks[i];
            // A slot counts as full only when it holds a stack at its own max size, so one empty
            // or partial slot makes the inventory not full.
            if (stackInSlot == null || stackInSlot.stackSize != stackInSlot.getMaxStackSize()) {
                return false;
            }
        }
        return true;
    }
    private boolean pushToAdjacent() {
        final Container2 target = this.getAdjacentInventory();
        if (target == null) {
            return false;
        }
        // The side passed to the target is the reverse of the facing, i.e. the face of the target
        // that touches this block.
        final Direction3 facing = PoweredBlock.getFacing(this.getBlockMetadata()).getOpposite();
        if (isFullFor(target, facing)) {
            return false;
        }
        // Moves at most one item per call: it removes a single item, tries to insert it, and on
        // failure writes the saved copy back so the slot is restored exactly.
        for (int i = 0; i < this.size(); ++i) {
            if (this.getStack(i) != null) {
                final ItemStack copy = this.getStack(i).copy();
                final ItemStack stack2 = insertItems(target, this.removeStack(i, 1), facing);
                if (stack2 == null || stack2.stackSize == 0) {
                    target.markDirty();
                    return true;
                }
                this.setStack(i, copy);
            }
        }
        return false;
    }
    /**
     * A sided inventory is judged only by the slots it exposes on that side; any other inventory
     * by all of its slots.
     */
    private boolean isFullFor(final Container2 inventory, final Direction3 side) {
        if (inventory instanceof SidedInventory) {
            final SidedInventory sided = (SidedInventory)inventory;
            final int[] slots = sided.getAvailableSlots(side);
            for (int i = 0; i < slots.length; ++i) {
                final ItemStack stack = sided.getStack(slots[i]);
                if (stack == null || stack.stackSize != stack.getMaxStackSize()) {
                    return false;
                }
            }
            return true;
        }
        for (int size = inventory.size(), slot = 0; slot < size; ++slot) {
            final ItemStack stack2 = inventory.getStack(slot);
            if (stack2 == null || stack2.stackSize != stack2.getMaxStackSize()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mirrors isFullFor, but an inventory is empty for a side only when every slot considered
     * holds null.
     */
    private static boolean isEmptyFor(final Container2 inventory, final Direction3 side) {
        if (inventory instanceof SidedInventory) {
            final SidedInventory sided = (SidedInventory)inventory;
            final int[] slots = sided.getAvailableSlots(side);
            for (int i = 0; i < slots.length; ++i) {
                final ItemStack stack = sided.getStack(slots[i]);
                if (stack != null) {
                    return false;
                }
            }
            return true;
        }
        for (int size = inventory.size(), slot = 0; slot < size; ++slot) {
            final ItemStack stack2 = inventory.getStack(slot);
            if (stack2 != null) {
                return false;
            }
        }
        return true;
    }
    public static boolean pullItems(final Locatable hopper) {
        final Container2 container = getInventory(hopper);
        if (container != null) {
            // The source is above, so its bottom face is the side used for slot availability and
            // extraction checks.
            final Direction3 direction = Direction3.DOWN;
            if (isEmptyFor(container, direction)) {
                return false;
            }
            if (container instanceof SidedInventory) {
                final SidedInventory sided = (SidedInventory)container;
                final int[] slots = sided.getAvailableSlots(direction);
                for (int i = 0; i < slots.length; ++i) {
                    if (pullSlot(hopper, container, slots[i], direction)) {
                        return true;
                    }
                }
            }
            else {
                for (int size = container.size(), slot = 0; slot < size; ++slot) {
                    if (pullSlot(hopper, container, slot, direction)) {
                        return true;
                    }
                }
            }
        }
        else {
            // With no inventory above, falls back to the first item entity in the one-block box
            // above this position.
            final ItemEntity3 entityItem = getItemEntityAt(hopper.getWorld(), hopper.getX(), hopper.getY() + 1.0, hopper.getZ());
            if (entityItem != null) {
                return pickUp(hopper, entityItem);
            }
        }
        return false;
    }
    private static boolean pullSlot(final Locatable hopper, final Container2 inventory, final int slot, final Direction3 side) {
        final ItemStack stack = inventory.getStack(slot);
        if (stack != null && canExtractStack(inventory, stack, slot, side)) {
            final ItemStack copy = stack.copy();
            // A null side makes insertItems fall back to scanning every hopper slot in order, even
            // if the receiving inventory is sided.
            final ItemStack result = insertItems(hopper, inventory.removeStack(slot, 1), null);
            if (result == null || result.stackSize == 0) {
                inventory.markDirty();
                return true;
            }
            inventory.setStack(slot, copy);
        }
        return false;
    }
    public static boolean pickUp(final Container2 inventory, final ItemEntity3 itemEntity) {
        if (itemEntity == null) {
            return false;
        }
        // Works on a copy, so the entity's own stack is only replaced or the entity removed
        // depending on how much fit.
        final ItemStack stack = itemEntity.getStack().copy();
        final ItemStack result = insertItems(inventory, stack, null);
        if (result != null && result.stackSize != 0) {
            // only part of the stack fit, the entity keeps the rest
            itemEntity.setStack(result);
            return false;
        }
        itemEntity.remove();
        return true;
    }
    public static ItemStack insertItems(final Container2 inventory, ItemStack stack, final Direction3 side) {
        // Sided inventories are walked through the slots they expose for the side; with a null
        // side or a plain inventory every slot is tried in index order.
        if (inventory instanceof SidedInventory && side != null) {
            final SidedInventory sided = (SidedInventory)inventory;
            final int[] slots = sided.getAvailableSlots(side);
            for (int i = 0; i < slots.length && stack != null && stack.stackSize > 0; ++i) {
                stack = transferSlot(inventory, stack, slots[i], side);
            }
        }
        else {
            for (int size = inventory.size(), slot = 0; slot < size && stack != null && stack.stackSize > 0; ++slot) {
                stack = transferSlot(inventory, stack, slot, side);
            }
        }
        // A fully consumed stack is reported as null, so callers test for null or size 0 to detect
        // a complete transfer.
        if (stack == null || stack.stackSize == 0) {
            stack = null;
        }
        return stack;
    }
    private static boolean canInsertSlot(final Container2 inventory, final ItemStack stack, final int slot, final Direction3 side) {
        // Both the inventory's own slot rule and, for sided inventories, the side-specific insert
        // rule must allow the item.
        return inventory.isValid(slot, stack) && (!(inventory instanceof SidedInventory) || ((SidedInventory)inventory).canInsert(slot, stack, side));
    }
    private static boolean canExtractStack(final Container2 inventory, final ItemStack stack, final int slot, final Direction3 side) {
        // Plain inventories allow extraction from any slot; sided ones decide per slot, stack and
        // side.
        return !(inventory instanceof SidedInventory) || ((SidedInventory)inventory).canExtract(slot, stack, side);
    }
    private static ItemStack transferSlot(final Container2 inventory, ItemStack stack, final int slot, final Direction3 side) {
        final ItemStack existing = inventory.getStack(slot);
        if (!canInsertSlot(inventory, stack, slot, side)) {
            return stack;
        }
        boolean inserted = false;
        // An empty slot takes the whole incoming stack object, so nothing is left to carry on to
        // later slots.
        if (existing == null) {
            inventory.setStack(slot, stack);
            stack = null;
            inserted = true;
        }
        else if (canMerge(existing, stack)) {
            // Fills a matching stack up to its max, for example existing 60 and incoming 10 with
            // max 64 gives space 4, leaving 6 to go on and 64 in the slot.
            final int space = stack.getMaxStackSize() - existing.stackSize;
            final int transfer = Math.min(stack.stackSize, space);
            final ItemStack itemStack = stack;
            itemStack.stackSize -= transfer;
            final ItemStack itemStack2 = existing;
            itemStack2.stackSize += transfer;
            inserted = (transfer > 0);
        }
        if (inserted) {
            // A receiving hopper whose counter is at most 1 is put on an 8-tick cooldown, so it
            // will not act on the next few ticks.
            if (inventory instanceof HopperTileEntity) {
                final HopperTileEntity tileEntityHopper = (HopperTileEntity)inventory;
                if (tileEntityHopper.isAtMaxLevel()) {
                    tileEntityHopper.setLevel(8);
                }
                inventory.markDirty();
            }
            inventory.markDirty();
        }
        return stack;
    }
    private Container2 getAdjacentInventory() {
        final Direction3 direction = PoweredBlock.getFacing(this.getBlockMetadata());
        // Looks one block away along the facing read from the block metadata.
        return getInventory(this.getWorld(), this.pos.getX() + direction.getOffsetX(), this.pos.getY() + direction.getOffsetY(), this.pos.getZ() + direction.getOffsetZ());
    }
    public static Container2 getInventory(final Locatable hopper) {
        return getInventory(hopper.getWorld(), hopper.getX(), hopper.getY() + 1.0, hopper.getZ());
    }
    public static ItemEntity3 getItemEntityAt(final World world, final double x, final double y, final double z) {
        final List<ItemEntity3> entities = world.getEntities(ItemEntity3.class, new BoundingBox(x, y, z, x + 1.0, y + 1.0, z + 1.0), EntityPredicate2.ITEM_FILTER);
        return (entities.size() > 0) ? entities.get(0) : null;
    }

    public static Container2 getInventory(final World world, final double x, final double y, final double z) {
        Container2 inventory = null;
        final int floor = MathHelper.floor(x);
        final int floor2 = MathHelper.floor(y);
        final int floor3 = MathHelper.floor(z);
        // Coordinates are floored, so any point inside a block maps to that block's position.
        final BlockPos3 pos = new BlockPos3(floor, floor2, floor3);
        final TileEntity tileEntity = world.getBlockEntity(new BlockPos3(floor, floor2, floor3));
        if (tileEntity instanceof Container2) {
            inventory = (Container2)tileEntity;
            // For a chest entity, the chest block may supply the inventory instead, and that
            // replaces the entity's own.
            if (inventory instanceof ChestTileEntity) {
                final Config block = world.getBlockState(new BlockPos3(floor, floor2, floor3)).getBlock();
                if (block instanceof BlockChest) {
                    inventory = ((BlockChest)block).getInventory(world, pos);
                }
            }
        }
        if (inventory == null) {
            // With no block inventory, picks a random entity from the one-block box using the
            // world's random source, so the choice can differ between calls.
            final List<Entity> entities = world.getEntities((Entity)null, new BoundingBox(x, y, z, x + 1.0, y + 1.0, z + 1.0), EntityPredicate2.ENTITY_FILTER);
            if (entities.size() > 0) {
                inventory = (Container2)entities.get(world.rand.nextInt(entities.size()));
            }
        }
        return inventory;
    }
    private static boolean canMerge(final ItemStack stack1, final ItemStack stack2) {
        // Stacks merge only with the same item, metadata and tags, and only while the existing
        // stack is not already over its max size.
        return stack1.getItem() == stack2.getItem() && (stack1.getMetadata() == stack2.getMetadata() && stack1.stackSize <= stack1.getMaxStackSize() && ItemStack.areItemStackTagsEqual(stack1, stack2));
    }

    @Override
    public double getX() {
        return this.pos.getX();
    }

    @Override
    public double getY() {
        return this.pos.getY();
    }

    @Override
    public double getZ() {
        return this.pos.getZ();
    }


    public void setLevel(final int level) {
        this.level = level;
    }

    public boolean isCoolingDown() {
        return this.level > 0;
    }

    public boolean isAtMaxLevel() {
        // True when the counter is at 1 or below, including the negative values tick produces
        // before it resets to 0.
        return this.level <= 1;
    }

    @Override
    public String getContainerName() {
        return strings[5];
    }

    @Override
    public Container createMenu(final PlayerInventory container, final Player2 player) {
        return new ContainerHopper(container, this, player);
    }

    @Override
    public int getProperty(final int id) {
        // Exposes no synced properties: getPropertyCount is 0, this returns 0 and setProperty
        // ignores writes.
        return 0;
    }

    @Override
    public void setProperty(final int id, final int value) {
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void clear() {
        // Nulls every slot but leaves the array length, custom name and counter as they are.
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = null;
        }
    }
    /**
     * Filled once at class load by the static block; indices 0 to 5 serve as the storage keys and
     * display names used above.
     */
    private static final String[] strings;
    static {
        // each character is XORed with a key that repeats every five positions
        final String[] encoded = { "", "", "", "", "", "" };
        final String[] tmp = new String[encoded.length];
        for (int n = 0; n < encoded.length; ++n) {
            final char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                final int key;
                switch (i % 5) {
                    case 0:
                        key = 27;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 89;
                        break;
                    case 3:
                        key = 59;
                        break;
                    default:
                        key = 67;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                ++i;
            }
            // Each decoded string is interned, so equal strings share one instance.
            tmp[n] = new String(chars).intern();
        }
        strings = tmp;
    }
}
