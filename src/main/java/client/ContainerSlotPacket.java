/*
 * Carries a container id, block position, slot number and active flag. read and write handle the
 * fields in the same order, and handle passes the packet to the listener's handleContainerSlot.
 */
package client;

import game.BlockPos3;
import game.PacketListener;

public class ContainerSlotPacket implements Packet {
   private int containerId;
   private BlockPos3 position;
   private int slot;
   private boolean active;

   /**
    * Leaves every field unset until read fills them on the receiving side.
    */
   public ContainerSlotPacket() {
      super();
   }

   public ContainerSlotPacket(int containerId, BlockPos3 position, int slot, boolean active) {
      super();
      this.containerId = containerId;
      this.position = position;
      this.slot = slot;
      this.active = active;
   }

   /**
    * Must read int, position, int, boolean in exactly the order write emits them, so a change to
    * one side needs the same change to the other.
    */
   @Override
   public void read(PacketBuffer buffer) {
      this.containerId = buffer.readInt();
      this.position = buffer.readPos();
      this.slot = buffer.readInt();
      this.active = buffer.readBoolean();
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeInt(this.containerId);
      buffer.writePos(this.position);
      buffer.writeInt(this.slot);
      buffer.writeBoolean(this.active);
   }

   public void accept(PacketVisitor visitor) {
      visitor.handleContainerSlot(this);
   }

   public boolean isActive() {
      return this.active;
   }

   public int getContainerId() {
      return this.containerId;
   }

   public int getSlot() {
      return this.slot;
   }

   public BlockPos3 getPosition() {
      return this.position;
   }

   /**
    * The listener must be a PacketVisitor, or the cast throws ClassCastException.
    */
   @Override
   public void handle(Visitable listener) {
      this.accept((PacketVisitor)listener);
   }

    /**
     * getType, getData and isBroadcast return the container id, slot and active flag under other
     * names.
     */
    public int getType() {
        return this.getContainerId();
    }

    public int getData() {
        return this.getSlot();
    }

    public boolean isBroadcast() {
        return this.isActive();
    }
}
