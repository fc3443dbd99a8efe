/*
 * A network packet that carries one block position. It is read from and written to a PacketBuffer
 * and dispatched to the position overload of a PacketVisitor.
 */
package client;

import game.BlockPos3;

public class BlockPosPacket implements Packet {
   private BlockPos3 position;

   public BlockPosPacket() {
   }

   public BlockPosPacket(BlockPos3 position) {
      this.position = position;
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.position = buffer.readPosition();
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writePosition(this.position);
   }

   public void accept(PacketVisitor visitor) {
      visitor.visit(this);
   }

   public BlockPos3 getPosition() {
      return this.position;
   }

   @Override
   public void handle(Visitable v) {
      // The cast means handle works only when given a PacketVisitor; any other Visitable throws
      // ClassCastException.
      this.accept((PacketVisitor) v);
   }
}
