/*
 * Carries a tab-completion request: the typed text and an optional block position. Callers build
 * it with both values, or use the no-arg constructor and fill it with read from a buffer. write
 * sends the same layout back, and handle routes the packet to a visitor's tab-complete handler.
 */
package client;

import org.apache.commons.lang3.StringUtils;
import game.BlockPos3;
import game.PacketVisitor2;

public class CPacketTabComplete implements Packet {
   private String text;
   private BlockPos3 pos;

   public CPacketTabComplete() {
   }

   public CPacketTabComplete(final String text, final BlockPos3 pos) {
      this.text = text;
      this.pos = pos;
   }

   @Override
   public void read(final PacketBuffer buffer) {
      // Strings longer than 32767 characters are rejected by the buffer's length limit.
      this.text = buffer.readString(32767);
      if (buffer.readBoolean()) {
         // When the flag is false, pos keeps its prior value, null on a freshly constructed
         // packet.
         this.pos = buffer.readBlockPos();
      }

   }

   @Override
   public void write(final PacketBuffer buffer) {
      boolean hasPos;
      label17: {
         // Truncating to 32767 keeps the written text within the limit that read accepts.
         buffer.writeString(StringUtils.substring(this.text, 0, 32767));
         hasPos = this.pos != null;
         // With flowState 0 a presence flag is written before the position, and the position is
         // omitted when null, matching read.
         if (Config.flowState == 0) {
            buffer.writeBoolean(hasPos);
            if (!hasPos) {
               break label17;
            }
         }

         buffer.writeBlockPos(this.pos);
      }

   }

   public void dispatch(final PacketVisitor2 visitor) {
      visitor.handleTabComplete(this);
   }

   public String getText() {
      return this.text;
   }

   public BlockPos3 getPos() {
      return this.pos;
   }

   @Override
   public void handle(Visitable visitable) {
      // Anything other than a PacketVisitor2 throws ClassCastException.
      this.dispatch((PacketVisitor2) visitable);
   }

    public String getMessage() {
        return this.getText();
    }

    public BlockPos3 getTargetBlock() {
        return this.getPos();
    }
}
