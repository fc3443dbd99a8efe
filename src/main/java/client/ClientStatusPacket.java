package client;

import game.PacketVisitor2;

public class ClientStatusPacket implements Packet {

   @Override
   public void read(PacketBuffer buffer) {}

   @Override
   public void write(PacketBuffer buffer) {}

   public void handle(PacketVisitor2 handler) {
      handler.handleClientStatus(this);
   }

   @Override
   public void handle(Visitable handler) {
      // Has no payload. Any handler other than a PacketVisitor2 fails this cast.
      this.handle((PacketVisitor2)handler);
   }
}
