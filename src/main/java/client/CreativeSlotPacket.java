/*
 * Carries a creative-mode slot change, the slot index and the stack, written and read in that same
 * order; the no-argument constructor leaves both unset for read to fill.
 */
package client;

import game.ItemStack;
import game.PacketVisitor2;

/**
 * A stack a player in creative mode puts into a slot of its inventory.
 */
public class CreativeSlotPacket implements Packet<PacketVisitor2> {
    private int slot;
    private ItemStack stack;

    public CreativeSlotPacket() {
    }

    public CreativeSlotPacket(int slot, ItemStack stack) {
        this.slot = slot;
        // A copy, so later changes to the caller's stack do not reach the packet; null stays null.
        this.stack = stack == null ? null : stack.copy();
    }

    @Override
    public void read(PacketBuffer buf) {
        this.slot = buf.readShort();
        this.stack = buf.readItemStack();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeShort(this.slot);
        buf.writeItemStack(this.stack);
    }

    @Override
    public void handle(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public int getSlot() {
        return this.slot;
    }

    public ItemStack getStack() {
        return this.stack;
    }
}
