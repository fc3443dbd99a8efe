/*
 * Carries two integers that are read and written as one byte each on a PacketBuffer, and
 * dispatches itself to a PacketVisitor2; getWindowId and getButton return x and y under other
 * names.
 */
package client;

import game.PacketVisitor2;

public class BytePairPacket implements Packet {
   private int x;
   private int y;

   public BytePairPacket() {
      super();
   }

   public BytePairPacket(final int byte1, final int byte2) {
      super();
      this.x = byte1;
      this.y = byte2;
   }

   public void handle(final PacketVisitor2 visitor) {
      visitor.handleBytePair(this);
   }

   @Override
   public void read(final PacketBuffer buffer) {
      // Read order must match write order, x then y, or the two values swap on the other side.
      this.x = buffer.readByte();
      this.y = buffer.readByte();
   }

   @Override
   public void write(final PacketBuffer buffer) {
      buffer.writeByte(this.x);
      buffer.writeByte(this.y);
   }

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   @Override
   public void handle(final Visitable visitable) {
      this.handle((PacketVisitor2)visitable);
   }

    public int getWindowId() {
        return this.getX();
    }

    public int getButton() {
        return this.getY();
    }
}
