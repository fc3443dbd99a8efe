/*
 * Carries one chat string of at most 100 characters: the constructor truncates longer text, read
 * passes a limit of 100 to readString, and handle routes the packet to a PacketVisitor2.
 */
package game;

import client.Packet;
import client.Visitable;
import client.PacketBuffer;

public class ChatMessagePacket implements Packet {
   private String text;

   public ChatMessagePacket() {
   }

   /**
    * A null text throws NullPointerException at length().
    */
   public ChatMessagePacket(String text) {
      if (text.length() > 100) {
         text = text.substring(0, 100);
      }

      this.text = text;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.text = buf.readString(100);
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeString(this.text);
   }

   public void process(PacketVisitor2 visitor) {
      visitor.processChatMessage(this);
   }

   public String getText() {
      return this.text;
   }

   @Override
   public void handle(Visitable visitor) {
      // A visitor that is not a PacketVisitor2 throws ClassCastException here.
      this.process((PacketVisitor2)visitor);
   }

    public String getMessage() {
        return this.getText();
    }
}
