/*
 * A packet that holds one int, sent as a variable-length int, whose value is exposed through both
 * getValue and getId.
 */
package client;


public class IntPacket implements Packet {
   private int value;

   public IntPacket() {
   }

   public IntPacket(int value) {
      this.value = value;
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.value = buffer.readVarInt();
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeVarInt(this.value);
   }

   public void accept(PacketVisitor visitor) {
      visitor.visit(this);
   }

   public int getValue() {
      return this.value;
   }

   @Override
   public void handle(Visitable v) {
      this.accept((PacketVisitor) v);
   }

    public int getId() {
        // Returns the carried value itself, so getId and getValue always agree.
        return this.getValue();
    }
}
