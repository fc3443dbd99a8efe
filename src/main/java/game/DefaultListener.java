/*
 * Implements Container2 as a single-slot inventory in which every slot index maps to one array
 * cell, so reads, writes and removals all act on the same stack. Each Container2-named method at
 * the bottom forwards to the matching method above it, so behaviour is changed there. There are no
 * properties, no dirty tracking and no open or close handling. The display name comes from a
 * static string built once when the class loads.
 */
package game;

import client.ChatComponentText;
import client.Container2;
import client.Config;
import client.Component;
import client.ChatMessage2;

public class DefaultListener
    implements Container2
{

    public DefaultListener()
    {
        // The array has length 1, and index 0 is the only cell that any method here reads or
        // writes.
        itemStacks = new ItemStack[1];
    }

    @Override
	public int getSizeInventory()
    {
        return 1;
    }

    @Override
	public ItemStack getStackInSlot(int i)
    {
        // The slot index is ignored, so any i, even one out of range, returns the one stored
        // stack, which may be null.
        return itemStacks[0];
    }

    @Override
	public ItemStack decrStackSize(int i, int j)
    {
    	// Removes the whole stack whatever i and the amount j are: the slot is emptied and its
    	// previous content returned. The early return for mode 0 with an empty slot yields the
    	// same null the fall-through would, so the slot ends up null either way.
    	int conf = Config.mode;
        ItemStack itemstack = itemStacks[0];
        if(conf == 0 && itemstack == null)
            return null;
        itemstack = itemStacks[0];
        itemStacks[0] = null;
        return itemstack;
    }

    @Override
	public ItemStack removeStackFromSlot(int i)
    {
    	// Follows the same steps as decrStackSize: take the stack, empty the slot and return what
    	// was there, or null if it was empty.
    	int conf = Config.mode;
        ItemStack itemstack = itemStacks[0];
        if(conf == 0 && itemstack == null)
            return null;
        itemstack = itemStacks[0];
        itemStacks[0] = null;
        return itemstack;
    }

    @Override
	public void setInventorySlotContents(int i, ItemStack itemstack)
    {
        // Overwrites the one cell whatever i is, and passing null empties it. No size check
        // against getInventoryStackLimit happens here.
        itemStacks[0] = itemstack;
    }

    @Override
	public String getName()
    {
        return s;
    }

    @Override
	public boolean hasCustomName()
    {
        return false;
    }

    @Override
	public Component getDisplayName()
    {
        // hasCustomName returns false in this class, so the name is wrapped as a ChatMessage2 with
        // an empty argument array rather than as literal ChatComponentText.
        return hasCustomName() ? new ChatComponentText(getName()) : new ChatMessage2(getName(), new Object[0]);
    }

    @Override
	public int getInventoryStackLimit()
    {
        return 64;
    }

    @Override
	public void markDirty()
    {
    }

    @Override
	public boolean isUseableByPlayer(Player2 entityhuman)
    {
        // Accepts every player with no distance or state check, and isItemValidForSlot likewise
        // accepts every stack.
        return true;
    }

    @Override
	public void openInventory(Player2 entityhuman)
    {
    }

    @Override
	public void closeInventory(Player2 entityhuman)
    {
    }

    @Override
	public boolean isItemValidForSlot(int i, ItemStack itemstack)
    {
        return true;
    }

    @Override
	public int getField(int i)
    {
        // No properties exist: getFieldCount is 0, getField returns 0 for any id and setField
        // discards its input.
        return 0;
    }

    @Override
	public void setField(int i, int j)
    {
    }

    @Override
	public int getFieldCount()
    {
        return 0;
    }

    @Override
	public void clear()
    {
        // Nulls every cell of the array, which for the single cell matches removeStackFromSlot
        // without returning the stack.
        for(int i = 0; i < itemStacks.length; i++)
            itemStacks[i] = null;

    }

    private ItemStack itemStacks[];
    /**
     * Set once by the static initializer below; because it is static final, every instance shares
     * the same name.
     */
    private static final String s;

    /* The declared names of Container2, given to the members above. */

    @Override
    public int getSize()
    {
        return this.getSizeInventory();
    }

    @Override
    public ItemStack getStack(int slot)
    {
        return this.getStackInSlot(slot);
    }

    @Override
    public ItemStack removeStack(int slot, int amount)
    {
        return this.decrStackSize(slot, amount);
    }

    @Override
    public ItemStack removeStack(int slot)
    {
        return this.removeStackFromSlot(slot);
    }

    @Override
    public void setStack(int slot, ItemStack stack)
    {
        this.setInventorySlotContents(slot, stack);
    }

    @Override
    public int getMaxCount()
    {
        return this.getInventoryStackLimit();
    }

    @Override
    public boolean canPlayerUse(Player2 player)
    {
        return this.isUseableByPlayer(player);
    }

    @Override
    public void onOpen(Player2 player)
    {
        this.openInventory(player);
    }

    @Override
    public void onClose(Player2 player)
    {
        this.closeInventory(player);
    }

    @Override
    public boolean isValid(int slot, ItemStack stack)
    {
        return this.isItemValidForSlot(slot, stack);
    }

    @Override
    public int getMaxCountFor(int id)
    {
        // getMaxCountFor forwards to getField, so it returns 0 for any id rather than a stack
        // limit.
        return this.getField(id);
    }

    @Override
    public void setProperty(int id, int value)
    {
        this.setField(id, value);
    }

    @Override
    public int getPropertyCount()
    {
        return this.getFieldCount();
    }

    static {
    	// decodes the inventory name with a repeating five-value XOR key
    	char[] values = "".toCharArray();
    	// Each character is XORed with the key picked by its position modulo 5; for example, index
    	// 7 gives 7 % 5 = 2, so key 24.
    	for (int x = 0; x < values.length; x++) {
    		int k;
    		switch (x % 5) {
    			case 0:
    				k = 45;
    				break;
    			case 1:
    				k = 27;
    				break;
    			case 2:
    				k = 24;
    				break;
    			case 3:
    				k = 7;
    				break;
    			default:
    				k = 14;
    				break;
    		}
    		values[x] ^= k;
    	}
    	// Interning makes s the pooled instance, so reference comparisons with equal interned
    	// strings hold.
    	s = new String(values).intern();
    }
}
