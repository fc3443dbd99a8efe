/*
 * Frames each outgoing ByteBuf for the wire. Payloads shorter than the threshold get a zero varint
 * and their raw bytes; longer ones get their uncompressed length as a varint, then deflated data.
 * One Deflater and one 8192-byte scratch array are reused for every packet, so the Deflater must
 * be reset after each message.
 */
package client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.zip.Deflater;

public class CompressionEncoder extends MessageToByteEncoder {
   private final byte[] buffer = new byte[8192];
   private final Deflater deflater;
   private int threshold;

   public CompressionEncoder(int threshold) {
      this.threshold = threshold;
      this.deflater = new Deflater();
   }

   protected void compress(ChannelHandlerContext context, ByteBuf in, ByteBuf out) {
      int length = in.readableBytes();
      PacketBuffer packetBuffer = new PacketBuffer(out);
      if (length < this.threshold) {
         // packets below the threshold are written uncompressed behind a zero length
         packetBuffer.writeVarInt(0);
         packetBuffer.writeBytes(in);
         return;
      }

      byte[] data = new byte[length];
      in.readBytes(data);
      packetBuffer.writeVarInt(data.length);
      this.deflater.setInput(data, 0, length);
      this.deflater.finish();

      // Drains the deflater up to 8192 bytes at a time until all of the input has been flushed.
      while(!this.deflater.finished()) {
         int count = this.deflater.deflate(this.buffer);
         packetBuffer.writeBytes(this.buffer, 0, count);
      }

      // Reset clears the finished state. Without it, the next packet's loop would see finished()
      // already true and write no compressed bytes.
      this.deflater.reset();
   }

   public void setThreshold(int threshold) {
      this.threshold = threshold;
   }

   protected void encode(ChannelHandlerContext context, Object message, ByteBuf out) {
      this.compress(context, (ByteBuf)message, out);
   }
}
