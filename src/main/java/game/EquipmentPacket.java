/*
 * A network packet carrying an entity id, an equipment slot and an item stack. read and write use
 * the same field order: var-int id, short slot, then item stack. handle passes the packet to the
 * visitor's equipment handler.
 */
package game;

import client.Packet;
import client.Visitable;
import client.PacketVisitor;
import client.PacketBuffer;

public class EquipmentPacket implements Packet {
	private int entityId;
  
	private int slot;
  
	private ItemStack item;
  
	public EquipmentPacket() {}
  
	public EquipmentPacket(int entityId, int slot, ItemStack item) {
		this.entityId = entityId;
		this.slot = slot;
		// Stores item.copy() rather than the argument itself; a null item stays null.
		this.item = (item == null) ? null : item.copy();
	}

	@Override
	public void read(PacketBuffer buffer) {
		this.entityId = buffer.readVarInt();
		// The slot travels as a short, so only values in short range come back unchanged.
		this.slot = buffer.readShort();
		this.item = buffer.readItemStack();
	}
  
	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeVarInt(this.entityId);
		buffer.writeShort(this.slot);
		buffer.writeItemStack(this.item);
	}
  
	public void handle(PacketVisitor visitor) {
		visitor.handleEquipment(this);
	}
  
	public ItemStack getItem() {
		return this.item;
	}
  
	public int getEntityId() {
		return this.entityId;
	}
  
	public int getSlot() {
		return this.slot;
	}

	@Override
	public void handle(Visitable visitable) {
		// Throws ClassCastException when the argument is not a PacketVisitor.
		handle((PacketVisitor)visitable);
	}

    public ItemStack getStack() {
        return this.getItem();
    }
}
