/*
 * A Netty outbound encoder that passes each outgoing buffer through a CipherCodec wrapping the
 * supplied Cipher and writes the processed bytes into the encoder's output buffer.
 */
package game;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;

public class CipherEncoder extends MessageToByteEncoder {
   private final CipherCodec codec;

   public CipherEncoder(Cipher cipher) {
      this.codec = new CipherCodec(cipher);
   }

   protected void encodeBytes(ChannelHandlerContext context, ByteBuf in, ByteBuf out) {
      this.codec.process(in, out);
   }

   protected void encode(ChannelHandlerContext context, Object message, ByteBuf out) {
      // The unchecked cast expects every message reaching this handler to be a ByteBuf; any other
      // type throws ClassCastException.
      this.encodeBytes(context, (ByteBuf)message, out);
   }
}
