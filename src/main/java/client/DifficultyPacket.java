/*
 * A packet that carries a game difficulty and a locked flag, encoded as an unsigned byte id
 * followed by a boolean, which handle routes to a PacketVisitor.
 */
package client;

import game.Difficulty;

public class DifficultyPacket implements Packet {
   private Difficulty difficulty;
   private boolean locked;

   public DifficultyPacket() {
   }

   public DifficultyPacket(Difficulty difficulty, boolean locked) {
      this.difficulty = difficulty;
      this.locked = locked;
   }

   public void accept(PacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void read(PacketBuffer buffer) {
      // Fields are read in the order write emits them, the byte id first and then the flag, so
      // changing either side alone misaligns the stream.
      this.difficulty = Difficulty.byId(buffer.readUnsignedByte());
      this.locked = buffer.readBoolean();
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeByte(this.difficulty.getId());
      buffer.writeBoolean(this.locked);
   }

   public boolean isLocked() {
      return locked;
   }

   public Difficulty getDifficulty() {
      return difficulty;
   }

   @Override
   public void handle(Visitable v) {
      accept((PacketVisitor) v);
   }
}
