package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import client.Config;
import client.Container2;
import client.ContainerListener2;

/**
 * A menu over one or more inventories: its slots, the players watching it, and the rules for clicking, moving and
 * merging stacks between the slots.
 */
public abstract class Container {
    /** The last stacks sent to the listeners, one per slot. */
    public List inventoryItemStacks = Lists.newArrayList();
    public List inventorySlots = Lists.newArrayList();
    /** = inventorySlots (the same list). */
    public final List slots = this.inventorySlots;
    public int windowId;
    private short transactionID;
    protected List crafters = Lists.newArrayList();
    private Set playerList = Sets.newHashSet();

    public Slot2 addSlotToContainer(Slot2 slot) {
        // The slot's id is its index. The null added to inventoryItemStacks keeps both lists the
        // same length for detectAndSendChanges.
        slot.id = this.inventorySlots.size();
        slot.slotNumber = slot.id;
        this.inventorySlots.add(slot);
        this.inventoryItemStacks.add((Object) null);
        return slot;
    }

    public Slot2 addSlot(Slot2 slot) {
        return this.addSlotToContainer(slot);
    }

    public void onCraftGuiOpened(ContainerListener2 listener) {
        // A listener may be added only once; a second add throws.
        if (this.crafters.contains(listener)) {
            throw new IllegalArgumentException("");
        }
        this.crafters.add(listener);
        // Sends the full contents first. detectAndSendChanges then records what was sent, passing
        // any slot that differs from inventoryItemStacks to every listener.
        listener.sendContents(this, this.getInventory());
        this.detectAndSendChanges();
    }

    public void removeCraftingFromCrafters(ContainerListener2 listener) {
        this.crafters.remove(listener);
    }

    public List getInventory() {
        List list = Lists.newArrayList();
        for (int i = 0; i < this.inventorySlots.size(); ++i) {
            list.add(((Slot2) this.inventorySlots.get(i)).getStack());
        }
        return list;
    }

    /**
     * Sends each slot whose stack changed since the last call to the listeners.
     */
    public void detectAndSendChanges() {
        for (int i = 0; i < this.inventorySlots.size(); ++i) {
            ItemStack current = ((Slot2) this.inventorySlots.get(i)).getStack();
            ItemStack last = (ItemStack) this.inventoryItemStacks.get(i);
            if (!ItemStack.areItemStacksEqual(last, current)) {
                // A copy is stored, so later in-place changes to the slot's stack still count as
                // changes.
                last = current == null ? null : current.copy();
                this.inventoryItemStacks.set(i, last);
                for (int j = 0; j < this.crafters.size(); ++j) {
                    ((ContainerListener2) this.crafters.get(j)).setSlot(this, i, last);
                }
            }
        }
    }

    public boolean enchantItem(Player2 player, int id) {
        return false;
    }

    /** = {@link #getSlotFromInventory(Container2, int)}. */
    public Slot2 getSlotFor(Container2 inventory, int slotIn) {
        return this.getSlotFromInventory(inventory, slotIn);
    }

    public Slot2 getSlotFromInventory(Container2 inventory, int slotIn) {
        for (int i = 0; i < this.inventorySlots.size(); ++i) {
            Slot2 slot = (Slot2) this.inventorySlots.get(i);
            if (slot.isSameSlot(inventory, slotIn)) {
                return slot;
            }
        }
        return null;
    }

    public Slot2 getSlot(int slotId) {
        return (Slot2) this.inventorySlots.get(slotId);
    }

    /**
     * Moves the stack of a slot to the other part of the menu (shift-click); null when nothing moved.
     */
    public ItemStack transferStackInSlot(Player2 player, int index) {
        return this.transferSlot(player, index);
    }

    /** Shift-click on a slot (what {@link #transferStackInSlot} does): by default only reports the slot's stack. */
    public ItemStack transferSlot(Player2 player, int index) {
        return this.moveStackFromSlot(player, index);
    }

    /** = {@link #transferStackInSlot}: by default only reports the slot's stack. */
    public ItemStack moveStackFromSlot(Player2 player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        return slot != null ? slot.getStack() : null;
    }

    /**
     * Handles a click on a slot (slotId -999: outside the window). Modes: 0 pick up or put down (button 0 the whole
     * stack, 1 one item or half), 1 move the slot's stack to the other part of the menu, 2 swap with hotbar slot
     * button, 3 copy the stack to the cursor (creative), 4 drop from the slot. Returns the slot's stack before the click.
     */
    public ItemStack slotClick(int slotId, int clickedButton, int mode, Player2 player) {
        PlayerInventory inventory = player.inventory;
        // -999 is outside the window: modes 0 and 1 drop from the cursor, button 0 the whole
        // stack, any other button one item.
        if (slotId == -999) {
            if ((mode == 0 || mode == 1) && inventory.getItemStack() != null) {
                this.dropFromCursor(player, clickedButton == 0 ? inventory.getItemStack().stackSize : 1);
            }
            return null;
        }
        // Any other out-of-range id does nothing.
        if (slotId < 0 || slotId >= this.inventorySlots.size()) {
            return null;
        }
        Slot2 slot = (Slot2) this.inventorySlots.get(slotId);
        // A copy, so the returned stack shows the slot as it was before the click.
        ItemStack before = slot.getStack() == null ? null : slot.getStack().copy();
        if (mode == 0) {
            this.pickUpOrPlace(slot, clickedButton, player);
        } else if (mode == 1) {
            if (slot.canTakeStack(player)) {
                ItemStack moved = this.transferStackInSlot(player, slotId);
                // While the slot still holds the moved item, the shift-move repeats through
                // handleClick until the transfer moves nothing.
                if (moved != null && slot.getStack() != null && slot.getStack().getItem() == moved.getItem()) {
                    this.handleClick(slotId, clickedButton, true, player);
                }
            }
        } else if (mode == 2) {
            this.swapWithHotbar(slot, clickedButton, player);
        } else if (mode == 3) {
            // Only in creative with an empty cursor. The copy is filled to the item's maximum
            // stack size.
            if (player.capabilities.isCreativeMode && inventory.getItemStack() == null && slot.hasStack()) {
                ItemStack copy = slot.getStack().copy();
                copy.stackSize = copy.getMaxStackSize();
                inventory.setItemStack(copy);
            }
        } else if (mode == 4) {
            if (inventory.getItemStack() == null && slot.hasStack() && slot.canTakeStack(player)) {
                // Button 0 drops one item and any other button the whole stack, the reverse of the
                // -999 case.
                ItemStack dropped = slot.takeStack(clickedButton == 0 ? 1 : slot.getStack().stackSize);
                slot.onTake(player, dropped);
                player.dropPlayerItemWithRandomChoice(dropped, true);
            }
        }
        return before;
    }

    private void dropFromCursor(Player2 player, int amount) {
        PlayerInventory inventory = player.inventory;
        ItemStack cursor = inventory.getItemStack();
        player.dropPlayerItemWithRandomChoice(cursor.splitStack(amount), true);
        // The cursor is cleared once the split leaves it empty.
        if (cursor.stackSize <= 0) {
            inventory.setItemStack((ItemStack) null);
        }
    }

    /**
     * Mode 0: an empty cursor takes from the slot, a full cursor puts into it, merges with it or swaps with it.
     */
    private void pickUpOrPlace(Slot2 slot, int button, Player2 player) {
        PlayerInventory inventory = player.inventory;
        ItemStack cursor = inventory.getItemStack();
        ItemStack inSlot = slot.getStack();
        if (cursor == null) {
            if (inSlot != null && slot.canTakeStack(player)) {
                // Any button but 0 takes the larger half: 5 items gives 3, 1 gives 1.
                int amount = button == 0 ? inSlot.stackSize : (inSlot.stackSize + 1) / 2;
                inventory.setItemStack(slot.takeStack(amount));
                // inSlot is the slot's own stack. When the take left it empty, the slot is set to
                // null.
                if (inSlot.stackSize <= 0) {
                    slot.putStack((ItemStack) null);
                }
                slot.onTake(player, inventory.getItemStack());
            }
        } else if (slot.isItemValid(cursor)) {
            int limit = slot.getItemStackLimit(cursor);
            if (inSlot == null) {
                // Button 0 places the whole cursor and any other button one item, capped by the
                // slot's limit.
                int amount = Math.min(button == 0 ? cursor.stackSize : 1, limit);
                slot.putStack(cursor.splitStack(amount));
            } else if (cursor.isItemEqual(inSlot) && ItemStack.areItemStackTagsEqual(cursor, inSlot)) {
                // Room is the smaller of the slot's and the item's limits less what is there:
                // limit 64 with 60 present leaves 4. Negative room moves nothing.
                int room = Math.min(limit, cursor.getMaxStackSize()) - inSlot.stackSize;
                int amount = Math.max(0, Math.min(button == 0 ? cursor.stackSize : 1, room));
                cursor.stackSize -= amount;
                inSlot.stackSize += amount;
            } else if (cursor.stackSize <= limit && slot.canTakeStack(player)) {
                slot.putStack(cursor);
                inventory.setItemStack(inSlot);
                cursor = inSlot;
            }
            // Clears a cursor left empty by a placement or a merge.
            if (inventory.getItemStack() != null && inventory.getItemStack().stackSize <= 0) {
                inventory.setItemStack((ItemStack) null);
            }
        }
        slot.onSlotChanged();
    }

    /**
     * Mode 2: exchanges the slot's stack with the stack in hotbar slot hotbar of the player's inventory.
     */
    private void swapWithHotbar(Slot2 slot, int hotbar, Player2 player) {
        // hotbar is the clicked button, 0..8. Anything else, or a slot that may not be taken from,
        // does nothing.
        if (hotbar < 0 || hotbar >= 9 || !slot.canTakeStack(player)) {
            return;
        }
        PlayerInventory inventory = player.inventory;
        ItemStack fromHotbar = inventory.getStack(hotbar);
        ItemStack fromSlot = slot.getStack();
        // The hotbar stack must be allowed in the slot. An empty hotbar slot is always allowed,
        // and the slot then empties.
        if (fromHotbar != null && !slot.isItemValid(fromHotbar)) {
            return;
        }
        inventory.setStack(hotbar, fromSlot);
        slot.putStack(fromHotbar);
        if (fromSlot != null) {
            slot.onTake(player, fromSlot);
        }
    }

    /**
     * Whether a double-click gathering stacks may take from this slot.
     */
    public boolean canMergeSlot(ItemStack stack, Slot2 slot) {
        return this.isItemValid(stack, slot);
    }

    /** Whether a double-click may gather the stack from this slot (what {@link #canMergeSlot} asks): yes by default. */
    public boolean isItemValid(ItemStack stack, Slot2 slot) {
        return true;
    }

    /** Whether a drag may spread items into the slot: yes by default. */
    public boolean isSlotEnabled(Slot2 slot) {
        return true;
    }

    /**
     * shift is not used; this always runs mode 1 again.
     */
    protected void handleClick(int slotId, int clickedButton, boolean shift, Player2 player) {
        this.slotClick(slotId, clickedButton, 1, player);
    }

    /**
     * Called when the player closes the menu: the stack held on the cursor drops.
     */
    /** = {@link #onContainerClosed(Player2)}. */
    public void onClose(Player2 player) {
        this.onContainerClosed(player);
    }

    public void onContainerClosed(Player2 player) {
        PlayerInventory inventory = player.inventory;
        if (inventory.getItemStack() != null) {
            // The cursor stack drops into the world so it is not lost when the window closes.
            player.dropPlayerItemWithRandomChoice(inventory.getItemStack(), false);
            inventory.setItemStack((ItemStack) null);
        }
    }

    /**
     * Called when one of the menu's inventories changed.
     */
    public void onCraftMatrixChanged(Container2 inventory) {
        // Any inventory change resends the slots that changed.
        this.detectAndSendChanges();
    }

    public void putStackInSlot(int slotId, ItemStack stack) {
        this.getSlot(slotId).putStack(stack);
    }

    public void putStacksInSlots(ItemStack[] stacks) {
        // Fills slots 0..stacks.length-1. Later slots are left alone, and an array longer than the
        // slot list fails in getSlot.
        for (int i = 0; i < stacks.length; ++i) {
            this.getSlot(i).putStack(stacks[i]);
        }
    }

    /** = {@link #updateProgressBar(int, int)} (the window-property packet's name). */
    public void setProperty(int id, int data) {
        this.updateProgressBar(id, data);
    }

    public void updateProgressBar(int id, int data) {
    }

    public short getNextTransactionID(PlayerInventory inventory) {
        // Pre-increment, so the first ID is 1. A short wraps from 32767 to -32768.
        ++this.transactionID;
        return this.transactionID;
    }

    public boolean getCanCraft(Player2 player) {
        // playerList holds the players barred from crafting. It starts empty, so everybody may
        // craft.
        return !this.playerList.contains(player);
    }

    public void setCanCraft(Player2 player, boolean canCraft) {
        if (canCraft) {
            this.playerList.remove(player);
        } else {
            this.playerList.add(player);
        }
    }

    /**
     * Whether the player may still use this window. Subclasses say so under one of its names: canInteractWith,
     * canUse or canInteract (the others ask it); a window that names none is always usable.
     */
    public boolean canInteractWith(Player2 player) {
        return this.canUse(player);
    }

    /** = {@link #canInteractWith(Player2)}. */
    public boolean canUse(Player2 player) {
        return this.canInteract(player);
    }

    /** = {@link #canInteractWith(Player2)}. */
    public boolean canInteract(Player2 player) {
        return true;
    }

    /**
     * Puts stack into the slots startIndex..endIndex-1 (from the end when reverse): first onto matching stacks,
     * then into empty slots; true when any of it moved.
     */
    /** = {@link #mergeItemStack}. */
    protected boolean mergeStack(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
        return this.mergeItemStack(stack, startIndex, endIndex, reverse);
    }

    protected boolean mergeItemStack(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
        // Two passes: for stackable items, first top up equal stacks with equal tags, then put the
        // rest into the first empty slot.
        int count = endIndex - startIndex;
        int before = stack.stackSize;
        if (stack.isStackable()) {
            for (int n = 0; n < count && stack.stackSize > 0; ++n) {
                // reverse walks from endIndex-1 down to startIndex, so range 9..36 reversed starts
                // at 35.
                Slot2 slot = (Slot2) this.inventorySlots.get(reverse ? endIndex - 1 - n : startIndex + n);
                ItemStack inSlot = slot.getStack();
                if (inSlot != null && stack.isItemEqual(inSlot) && ItemStack.areItemStackTagsEqual(stack, inSlot)) {
                    // Only up to the item's maximum: 60 in the slot with a maximum of 64 takes 4.
                    int moved = Math.min(stack.stackSize, stack.getMaxStackSize() - inSlot.stackSize);
                    if (moved > 0) {
                        inSlot.stackSize += moved;
                        stack.stackSize -= moved;
                        slot.onSlotChanged();
                    }
                }
            }
        }
        for (int n = 0; n < count && stack.stackSize > 0; ++n) {
            Slot2 slot = (Slot2) this.inventorySlots.get(reverse ? endIndex - 1 - n : startIndex + n);
            if (slot.getStack() == null) {
                // The whole rest goes in as a copy. stackSize 0 then ends the loop.
                slot.putStack(stack.copy());
                stack.stackSize = 0;
            }
        }
        // True when any part moved. The stack passed in is reduced in place.
        return stack.stackSize != before;
    }

    /** = {@link #calcRedstoneFromInventory} for the tile entity at a block: 0 when it holds no inventory. */
    public static int calcRedstone(TileEntity tileEntity) {
        return tileEntity instanceof Container2 ? calcRedstoneFromInventory((Container2) tileEntity) : 0;
    }

    /**
     * A comparator signal 0..15 for how full the inventory is; 0 when there is none.
     */
    public static int calcRedstoneFromInventory(Container2 inventory) {
        if (inventory == null) {
            return 0;
        }
        int filled = 0;
        float fullness = 0.0F;
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            if (stack != null) {
                // Each stack counts as its share of the smaller of the inventory's and the item's
                // limit: 16 of 64 is 0.25.
                fullness += (float) stack.stackSize / (float) Math.min(inventory.getMaxCount(), stack.getMaxStackSize());
                ++filled;
            }
        }
        // A size of 0 divides 0 by 0; the NaN casts to 0, so the signal is 0.
        fullness = fullness / (float) inventory.getSize();
        // Averaged over all slots, scaled to 0..14, plus 1 when anything is there: 27 slots with
        // one full stack give floor(14/27) = 0, plus 1 = 1. All full gives 15.
        return (int) Math.floor(fullness * 14.0F) + (filled > 0 ? 1 : 0);
    }

    public boolean canCraft(Player2 player) {
        return this.getCanCraft(player);
    }

    public void sync() {
        this.detectAndSendChanges();
    }

    public void sendChanges() {
        this.detectAndSendChanges();
    }

    public void setStack(int slotId, ItemStack stack) {
        this.putStackInSlot(slotId, stack);
    }

    public void setStacks(ItemStack[] stacks) {
        this.putStacksInSlots(stacks);
    }
}
