package game;

import client.Packet;
import client.Visitable;

public class ChatMessagePacket implements Packet {
   private String text;

   public ChatMessagePacket() {
   }

   public ChatMessagePacket(String text) {
      if (text.length() > 100) {
         text = text.substring(0, 100);
      }

      this.text = text;
   }

   @Override
   public void readPacketData(PacketBuffer buf) {
      this.text = buf.readString(100);
   }

   @Override
   public void writePacketData(PacketBuffer buf) {
      buf.writeString(this.text);
   }

   public void process(PacketVisitor2 visitor) {
      visitor.processChatMessage(this);
   }

   public String getText() {
      return this.text;
   }

   @Override
   public void processPacket(Visitable visitor) {
      this.process((PacketVisitor2)visitor);
   }
}
