/*
 * Sends one long value as a packet: read and write move it through the buffer, and handle passes
 * the packet to a visitor.
 */
package game;

import client.Packet;
import client.Visitable;
import client.PacketBuffer;

public class Chunk implements Packet {
   private long value;

   public Chunk() {
   }

   public Chunk(long chunk) {
      this.value = chunk;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.value = buf.readLong();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeLong(this.value);
   }

   public void accept(Visitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(Visitable visitable) {
      // The cast means a visitable that is not a Visitor throws ClassCastException.
      this.accept((Visitor)visitable);
   }
}
