/*
 * Carries one click in a container window from client to server. The constructor fills the fields,
 * write puts them on the wire, and read takes them off in the same order. handle passes the packet
 * to the visitor, whose handler then reads it back through the getters.
 */
package client;

import game.ItemStack;
import game.PacketVisitor2;

/**
 * A click in a window: the slot, the button, the kind of click, the action's number and the stack the
 * client saw in the slot.
 */
public class ClickWindowPacket implements Packet<PacketVisitor2> {
    private int windowId;
    private int slotId;
    private int button;
    private short actionNumber;
    private ItemStack clickedItem;
    private int mode;

    public ClickWindowPacket() {
    }

    public ClickWindowPacket(int windowId, int slotId, int button, int mode, ItemStack clickedItem, short actionNumber) {
        this.windowId = windowId;
        this.slotId = slotId;
        this.button = button;
        // A null stack stays null; otherwise the field holds what copy() returns, not the caller's
        // stack object.
        this.clickedItem = clickedItem == null ? null : clickedItem.copy();
        this.actionNumber = actionNumber;
        this.mode = mode;
    }

    @Override
    public void read(PacketBuffer buf) {
        // Fields are read in exactly the order write puts them: window id, slot, button, action
        // number, mode, then the stack. Changing one method's order without the other breaks
        // decoding.
        this.windowId = buf.readByte();
        this.slotId = buf.readShort();
        this.button = buf.readByte();
        this.actionNumber = buf.readShort();
        this.mode = buf.readByte();
        this.clickedItem = buf.readItemStack();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeByte(this.windowId);
        buf.writeShort(this.slotId);
        buf.writeByte(this.button);
        buf.writeShort(this.actionNumber);
        buf.writeByte(this.mode);
        buf.writeItemStack(this.clickedItem);
    }

    @Override
    public void handle(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public int getWindowId() {
        return this.windowId;
    }

    public int getSlotId() {
        return this.slotId;
    }

    public int getButton() {
        return this.button;
    }

    public short getActionNumber() {
        return this.actionNumber;
    }

    public ItemStack getClickedItem() {
        return this.clickedItem;
    }

    public int getMode() {
        return this.mode;
    }
}
