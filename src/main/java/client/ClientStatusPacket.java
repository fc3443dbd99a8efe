package client;

public class ClientStatusPacket implements Packet {

   @Override
   public void read(PacketBuffer buffer) {}

   @Override
   public void write(PacketBuffer buffer) {}

   public void handle(PlayHandler handler) {
      handler.handleClientStatus(this);
   }

   @Override
   public void handle(NetworkHandler handler) {
      // Has no payload. Any handler other than a PlayHandler fails this cast.
      this.handle((PlayHandler)handler);
   }
}
