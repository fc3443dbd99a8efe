/*
 * Netty decoder that turns each incoming frame into its uncompressed bytes. A frame starts with a
 * VarInt length, and a length of zero passes the rest through as is. Otherwise, when Config.flag
 * is zero, the length must lie between threshold and 2097152 (2 MiB), and the remaining bytes are
 * inflated into a buffer of exactly that length. One Inflater is kept across frames and is reset
 * after each one.
 */
package client;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

import java.util.List;
import java.util.zip.Inflater;

public class CompressedPacketDecoder
  extends ByteToMessageDecoder
{
  private final Inflater inflater;
  /**
   * Smallest uncompressed length accepted for a compressed frame; it can be changed at run time
   * through setThreshold.
   */
  private int threshold;
  private static final String[] MESSAGES;
  
  public CompressedPacketDecoder(int threshold)
  {
    this.threshold = threshold;
    this.inflater = new Inflater();
  }
  
  protected void decode(ChannelHandlerContext context, ByteBuf buf, List out) throws Exception
  {
    int j = Config.flag;
    if (buf.readableBytes() == 0) {
      return;
    }
    PacketBuffer packetBuffer = new PacketBuffer(buf);
    // Example: with threshold 256, a declared size of 100 is rejected, while a size of 300 is
    // inflated into a 300-byte array.
    int size = packetBuffer.readVarInt();
    // A size of zero marks a packet that was sent uncompressed
    if (j == 0 && size == 0)
    {
      out.add(packetBuffer.readBytes(packetBuffer.readableBytes()));
      return;
    }
    int limit = this.threshold;
    if (j == 0)
    {
      if (size < this.threshold) {
        throw new DecoderException(new StringBuilder(MESSAGES[0]).append(size).append(MESSAGES[2]).append(this.threshold).toString());
      }
      limit = 2097152;
    }
    if (size > limit) {
      throw new DecoderException(new StringBuilder(MESSAGES[0]).append(size).append(MESSAGES[1]).append(2097152).toString());
    }
    byte[] compressed = new byte[packetBuffer.readableBytes()];
    packetBuffer.readBytes(compressed);
    this.inflater.setInput(compressed);
    byte[] inflated = new byte[size];
    this.inflater.inflate(inflated);
    out.add(Unpooled.wrappedBuffer(inflated));
    // Without this reset the shared Inflater would still be at the end of the previous stream and
    // would inflate nothing for the next frame.
    this.inflater.reset();
  }
  
  public void setThreshold(int threshold)
  {
    this.threshold = threshold;
  }
  
  // The messages are stored XOR-masked with a five-value key
  static
  {
    String[] encoded = { "", "", "" };
    int[] slots = { 0, 2, 1 };
    String[] strings = new String[3];
    // The result is stored at slots[index], so encoded entries 1 and 2 land in MESSAGES[2] and
    // MESSAGES[1].
    for (int index = 0; index < encoded.length; index++)
    {
      char[] chars = encoded[index].toCharArray();
      int position = 0;
      while (position < chars.length) {
        int key;
        switch (position % 5)
        {
        case 0: 
          key = 101;
          break;
        case 1: 
          key = 54;
          break;
        case 2: 
          key = 68;
          break;
        case 3: 
          key = 16;
          break;
        default: 
          key = 15;
        }
        chars[position] = (char)(chars[position] ^ key);
        position++;
      }
      strings[slots[index]] = new String(chars).intern();
    }
    MESSAGES = strings;
  }
}
