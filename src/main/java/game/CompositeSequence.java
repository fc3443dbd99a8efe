/*
 * Presents two inventory holders as one, with slots numbered through the first and then on through
 * the second. Each slot call subtracts the first holder's size to reach the second holder's own
 * index. Lock state is kept in step across both halves from construction on. Naming, open, close,
 * dirty, use checks and clearing are forwarded to both holders or chosen between them. The second
 * group of methods forwards to the first group under alternate names.
 */
package game;

import client.ChatComponentText;
import client.Container2;
import client.InventoryHolder;
import client.ChatMessage2;
import client.ChestContainer;
import core.Item;

public class CompositeSequence implements InventoryHolder
{
    private String name;
    private InventoryHolder first;
    private InventoryHolder second;
    
    /**
     * A null argument is replaced by the other one, so with one null both halves are the same
     * holder. With both null the isLocked call below throws NullPointerException.
     */
    public CompositeSequence(String title, InventoryHolder firstInv, InventoryHolder secondInv) {
        name = title;
        InventoryHolder firstInventory = firstInv;
        if (firstInventory == null) {
            firstInv = secondInv;
        }
        firstInventory = secondInv;
        if (firstInventory == null) {
            secondInv = firstInv;
        }
        first = firstInv;
        second = secondInv;
        // If the first holder is locked, its code is copied to the second. Otherwise a locked
        // second holder's code is copied to the first, so the first wins when both are locked.
        if (firstInv.isLocked()) {
            second.setLockCode(firstInv.getLockCode());
        }
        else if (secondInv.isLocked()) {
            first.setLockCode(secondInv.getLockCode());
        }
    }
    
    @Override
    public int getSizeInventory() {
        // The total is the sum of both sizes: 27 + 27 gives 54.
        return first.getSizeInventory() + second.getSizeInventory();
    }
    
    /**
     * Compares references, not equality, so only the exact wrapped instances match.
     */
    public boolean contains(final Container2 inv) {
        return first == inv || second == inv;
    }
    
    @Override
    public String getName() {
        // A custom name on the first holder wins, then one on the second, then the title given to
        // the constructor.
        if (first.hasCustomName()) {
            return first.getName();
        }
        return second.hasCustomName() ? second.getName() : name;
    }
    
    @Override
    public boolean hasCustomName() {
        return first.hasCustomName() || second.hasCustomName();
    }
    
    @Override
    public BaseComponent getDisplayName() {
        return this.hasCustomName() ? new ChatComponentText(this.getName()) : new ChatMessage2(this.getName(), new Object[0]);
    }
    
    @Override
    public ItemStack getStackInSlot(final int slot) {
        // With a first holder of 27 slots, slot 26 reads first slot 26 and slot 30 reads second
        // slot 3. There is no upper bound check here.
        return (slot >= first.getSizeInventory()) ? second.getStackInSlot(slot - first.getSizeInventory()) : first.getStackInSlot(slot);
    }
    
    @Override
    public ItemStack decrStackSize(final int slot, final int amount) {
        return (slot >= first.getSizeInventory()) ? second.decrStackSize(slot - first.getSizeInventory(), amount) : first.decrStackSize(slot, amount);
    }
    
    @Override
    public ItemStack removeStackFromSlot(final int slot) {
        return (slot >= first.getSizeInventory()) ? second.removeStackFromSlot(slot - first.getSizeInventory()) : first.removeStackFromSlot(slot);
    }
    
    @Override
    public void setInventorySlotContents(final int slot, final ItemStack item) {
        if (slot >= first.getSizeInventory()) {
            second.setInventorySlotContents(slot - first.getSizeInventory(), item);
        }
        else {
            first.setInventorySlotContents(slot, item);
        }
    }
    
    @Override
    public int getInventoryStackLimit() {
        // Only the first holder's limit is used, even if the second differs.
        return first.getInventoryStackLimit();
    }
    
    @Override
    public void markDirty() {
        first.markDirty();
        second.markDirty();
    }
    
    @Override
    public boolean isUseableByPlayer(final Player2 player) {
        // Both halves must allow the player.
        return first.isUseableByPlayer(player) && second.isUseableByPlayer(player);
    }
    
    @Override
    public void openInventory(final Player2 player) {
        first.onOpen(player);
        second.onOpen(player);
    }
    
    @Override
    public void closeInventory(final Player2 player) {
        first.onClose(player);
        second.onClose(player);
    }
    
    @Override
    public boolean isItemValidForSlot(final int slot, final ItemStack item) {
        // Accepts any item for any slot without asking either holder.
        return true;
    }
    
    @Override
    public int getField(final int id) {
        // This composite exposes no fields, and the count below matches.
        return 0;
    }
    
    @Override
    public void setField(final int id, final int data) {
    }
    
    @Override
    public int getFieldCount() {
        return 0;
    }
    
    @Override
    public boolean isLocked() {
        // Counts as locked if either half is.
        return first.isLocked() || second.isLocked();
    }
    
    @Override
    public void setLockCode(final Item code) {
        first.setLockCode(code);
        second.setLockCode(code);
    }
    
    @Override
    public Item getLockCode() {
        // Reads only the first holder. The constructor and setLockCode keep the halves in step
        // whenever a code was set through them.
        return first.getLockCode();
    }
    
    @Override
    public String getGuiID() {
        return first.getGuiID();
    }
    
    @Override
    public Container createContainer(final PlayerInventory inv, final Player2 entityhuman) {
        // The chest container is built over this composite, so it sees the combined slot range.
        return new ChestContainer(inv, this, entityhuman);
    }
    
    @Override
    public void clear() {
        first.clear();
        second.clear();
    }

    /* The declared names of Container2, InventoryHolder and EntityFactory2, given to the members above. */

    @Override
    public int getSize() {
        return this.getSizeInventory();
    }

    @Override
    public ItemStack getStack(final int slot) {
        return this.getStackInSlot(slot);
    }

    @Override
    public ItemStack removeStack(final int slot, final int amount) {
        return this.decrStackSize(slot, amount);
    }

    @Override
    public ItemStack removeStack(final int slot) {
        return this.removeStackFromSlot(slot);
    }

    @Override
    public void setStack(final int slot, final ItemStack item) {
        this.setInventorySlotContents(slot, item);
    }

    @Override
    public int getMaxCount() {
        return this.getInventoryStackLimit();
    }

    @Override
    public boolean canPlayerUse(final Player2 player) {
        return this.isUseableByPlayer(player);
    }

    @Override
    public void onOpen(final Player2 player) {
        this.openInventory(player);
    }

    @Override
    public void onClose(final Player2 player) {
        this.closeInventory(player);
    }

    @Override
    public boolean isValid(final int slot, final ItemStack item) {
        return this.isItemValidForSlot(slot, item);
    }

    @Override
    public int getMaxCountFor(final int id) {
        // Always 0, because getField returns 0 for every id.
        return this.getField(id);
    }

    @Override
    public void setProperty(final int id, final int data) {
        this.setField(id, data);
    }

    @Override
    public int getPropertyCount() {
        return this.getFieldCount();
    }

    @Override
    public Item getItem() {
        return this.getLockCode();
    }

    @Override
    public void setItem(final Item code) {
        this.setLockCode(code);
    }

    @Override
    public boolean hasItem() {
        // Reports the lock state, not whether any stack is present.
        return this.isLocked();
    }

    @Override
    public String getGuiId() {
        return this.getGuiID();
    }

    @Override
    public Container create(final PlayerInventory inv, final Player2 player) {
        return this.createContainer(inv, player);
    }

    @Override
    public boolean isVisible() {
        // Visibility follows hasCustomName, so it is true when either half has a custom name.
        return this.hasCustomName();
    }
}
