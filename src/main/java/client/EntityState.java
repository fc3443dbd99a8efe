/*
 * Packet carrying a window id, a slot index and an item stack. read and write use the same field
 * order: byte, short, then item stack. handle passes the packet to the visitor's
 * handleEntityState.
 */
package client;

import game.ItemStack;

public class EntityState implements Packet
{
    private int windowId;
    private int slot;
    private ItemStack stack;

    public EntityState()
    {
    }

    public EntityState(int windowId, int slot, ItemStack stack)
    {
        this.windowId = windowId;
        this.slot = slot;

        // Stores the result of stack.copy() rather than the caller's instance. A null stack stays
        // null.
        this.stack = stack == null ? null : stack.copy();
    }

    public void processPacket(PacketVisitor visitor)
    {
        visitor.handleEntityState(this);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        // Must match the order in write; changing one side without the other shifts every later
        // field.
        windowId = buffer.readByte();
        slot = buffer.readShort();
        stack = buffer.readItemStack();
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeByte(windowId);
        buffer.writeShort(slot);
        buffer.writeItemStack(stack);
    }

    public int getWindowId()
    {
        return windowId;
    }

    public int getSlot()
    {
        return slot;
    }

    public ItemStack getStack()
    {
        return stack;
    }

    @Override
    public void handle(Visitable handler)
    {
        // Throws ClassCastException if the handler is not a PacketVisitor.
        processPacket((PacketVisitor) handler);
    }
}
