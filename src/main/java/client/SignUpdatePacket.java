/*
 * Network packet carrying a block position and exactly four sign text lines. Both read and write
 * use the same order, the position and then four components, and handle passes the packet on to a
 * PacketVisitor2.
 */
package client;

import game.BlockPos3;
import game.PacketVisitor2;

public class SignUpdatePacket implements Packet {

   private BlockPos3 pos;
   private Component[] lines;

   public SignUpdatePacket() {
   }

   public SignUpdatePacket(BlockPos3 pos, Component[] lines) {
      this.pos = pos;
      // Copies the first four entries into a new array, so later changes to the caller's array
      // leave the packet unchanged; an array shorter than four throws
      // ArrayIndexOutOfBoundsException.
      this.lines = new Component[]{lines[0], lines[1], lines[2], lines[3]};
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.pos = buffer.readBlockPos();
      this.lines = new Component[4];

      for(int index = 0; index < 4; ++index) {
         this.lines[index] = buffer.readComponent();
      }

   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeBlockPos(this.pos);

      for(int index = 0; index < 4; ++index) {
         buffer.writeComponent(this.lines[index]);
      }

   }

   public void handle(PacketVisitor2 visitor) {
      visitor.handleSignUpdate(this);
   }

   public BlockPos3 getPos() {
      return this.pos;
   }

   public Component[] getLines() {
      return this.lines;
   }

   @Override
   public void handle(Visitable visitor) {
      // The cast throws ClassCastException when the visitor is not a PacketVisitor2.
      this.handle((PacketVisitor2)visitor);
   }

    public BlockPos3 getPosition() {
        return this.getPos();
    }
}
