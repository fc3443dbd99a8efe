/*
 * Adds one stored Item to a tile entity, saved and loaded with the entity's NBT, along with
 * container, sided-container and menu methods that have do-nothing defaults. Most container
 * methods forward to a second name, some through a third, and only the last method in each chain
 * holds the default. A subclass therefore overrides that last method, and every name in front of
 * it follows. With the defaults the container has zero slots and no stacks, a stack limit of 64,
 * accepts any item through any face, and opens no menu.
 */
package game;

import client.ChatComponentText;
import client.CompoundTag;
import core.EntityFactory2;
import client.InventoryHolder;
import core.Item;
import client.Component;
import client.ChatMessage2;

public abstract class StatefulTileEntity extends TileEntity implements EntityFactory2, InventoryHolder
{
    private Item item = Item.EMPTY;
    
    @Override
    public void load(CompoundTag compound)
    {
        super.load(compound);
        // Item.fromNbt is given the entity's whole compound, matching save, which writes the item
        // into that same compound.
        item = Item.fromNbt(compound);
    }
    
    @Override
    public void save(CompoundTag compound)
    {
        super.save(compound);
        // A null item writes nothing.
        if (item != null)
        {
            item.writeToNbt(compound);
        }
    }
    
    @Override
    public boolean hasItem()
    {
        // False for a null item as well as for an empty one.
        return item != null && !item.isEmpty();
    }
    
    @Override
    public Item getItem()
    {
        return item;
    }
    
    @Override
    public void setItem(Item item)
    {
        this.item = item;
    }
    
    @Override
    public Component getDisplayName()
    {
        // A custom name is shown as literal text; otherwise the name goes into a ChatMessage2 with
        // no arguments.
        return hasCustomName() ? new ChatComponentText(getName()) : new ChatMessage2(getName(), new Object[0]);
    }

    // The container's names (client/Container2, SidedInventory, EntityFactory2) call the names the furnace is
    // written with; a container that implements the container's names itself overrides these first ones.

    public int getSize()
    {
        return this.getContainerSize();
    }

    public int getContainerSize()
    {
        // Zero slots by default, so getSize also reports 0 until a subclass overrides this.
        return 0;
    }

    public ItemStack getStack(int slot)
    {
        return this.getItem(slot);
    }

    public ItemStack getItem(int slot)
    {
        // No stack in any slot by default, and getStack returns the same null.
        return null;
    }

    public ItemStack removeStack(int slot, int amount)
    {
        return this.removeItem(slot, amount);
    }

    public ItemStack removeItem(int slot, int amount)
    {
        return null;
    }

    public ItemStack removeStack(int slot)
    {
        // The one-argument removeStack forwards to removeItemNoUpdate, not to removeItem.
        return this.removeItemNoUpdate(slot);
    }

    public ItemStack removeItemNoUpdate(int slot)
    {
        return null;
    }

    public void setStack(int slot, ItemStack stack)
    {
        this.setItem(slot, stack);
    }

    public void setItem(int slot, ItemStack stack)
    {
    }

    public int getMaxCount()
    {
        // Two hops lead from getMaxCount through getMaxStackSize to getMaxCountPerStack, so
        // overriding the last one changes all three from their default of 64.
        return this.getMaxStackSize();
    }

    public int getMaxStackSize()
    {
        return this.getMaxCountPerStack();
    }

    public int getMaxCountPerStack()
    {
        return 64;
    }

    public boolean canPlayerUse(Player2 player)
    {
        return this.stillValid(player);
    }

    /** Whether the player is still near enough to use it. */
    public boolean stillValid(Player2 player)
    {
        // Usable only while the world still holds this very object at pos and the player is within
        // squared distance 64 of the block's centre. A player 8 blocks straight out gives 64 <= 64
        // and passes, while 8.1 blocks gives 65.61 and fails.
        return this.world.getTileEntity(this.pos) == this && player.getDistanceSq(this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D) <= 64.0D;
    }

    public void onOpen(Player2 player)
    {
        this.startOpen(player);
    }

    public void startOpen(Player2 player)
    {
    }

    public void onClose(Player2 player)
    {
        this.stopOpen(player);
    }

    public void stopOpen(Player2 player)
    {
    }

    public boolean isValid(int slot, ItemStack stack)
    {
        return this.canPlaceItem(slot, stack);
    }

    public boolean canPlaceItem(int slot, ItemStack stack)
    {
        // By default any item fits any slot; canPlaceItemThroughFace defaults to this method, so
        // it also decides sided insertion and isValid.
        return true;
    }

    public int getMaxCountFor(int id)
    {
        // getMaxCountFor reads the same value by id as getData and getProperty, which is 0 by
        // default.
        return this.getData(id);
    }

    public int getData(int id)
    {
        return this.getProperty(id);
    }

    public int getProperty(int id)
    {
        return 0;
    }

    public void setProperty(int id, int value)
    {
        this.setData(id, value);
    }

    public void setData(int id, int value)
    {
    }

    public int getPropertyCount()
    {
        return this.getDataCount();
    }

    public int getDataCount()
    {
        // No data values by default, so getPropertyCount is 0.
        return 0;
    }

    public void clear()
    {
        this.clearContent();
    }

    public void clearContent()
    {
    }

    public boolean canInsertItem(int slot, ItemStack stack, Direction3 side)
    {
        return this.canPlaceItemThroughFace(slot, stack, side);
    }

    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction3 side)
    {
        return this.canPlaceItem(slot, stack);
    }

    public boolean canExtractItem(int slot, ItemStack stack, Direction3 side)
    {
        return this.canTakeItemThroughFace(slot, stack, side);
    }

    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction3 side)
    {
        // Extraction is allowed from any slot and face by default.
        return true;
    }

    /** The id of its window (sent to the client with the open-window packet). */
    public String getGuiId()
    {
        // Falls through getDefaultName and getContainerName to getName.
        return this.getDefaultName();
    }

    public String getDefaultName()
    {
        return this.getContainerName();
    }

    public String getContainerName()
    {
        return this.getName();
    }

    public Container create(PlayerInventory inventory, Player2 player)
    {
        return this.createMenu(inventory, player);
    }

    /** The container (the slots on both sides) of its window. */
    public Container createMenu(PlayerInventory inventory, Player2 player)
    {
        // No menu by default, so create also returns null.
        return null;
    }

    public Component getComponent()
    {
        return this.getDisplayName();
    }

    public boolean isVisible()
    {
        // Visible exactly when a custom name is set.
        return this.hasCustomName();
    }
}
