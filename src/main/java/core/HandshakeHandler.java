/*
 * Sends a binary status request when a connection opens, reads one status reply, copies the
 * reply's fields onto the shared ServerListener, then closes the channel. The request is written
 * in channelActive. channelRead0 passes each inbound ByteBuf to handle, which parses a reply whose
 * first byte is 0xff. Every other first byte is dropped. Both the reply path and the error path
 * end the connection, so each instance serves a single exchange.
 */
package core;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterables;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import client.Client3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import server.ServerListener;
import chat.ChatFormat;
import client.Delimiters;
import client.ServerConfig;

public class HandshakeHandler extends SimpleChannelInboundHandler {

  final Client3 client;
  private final ServerConfig serverConfig;
  private final ServerListener listener;
  /**
   * Both entries are built once, at class load. Entry 0 is written into the request and entry 1
   * must match the reply's first field.
   */
  private static final String[] strings = {decode(""), decode("")};

  public HandshakeHandler(Client3 client, ServerConfig serverConfig, ServerListener listener) {
    this.client = client;
    this.serverConfig = serverConfig;
    this.listener = listener;
  }

  /** Removes the XOR mask from an embedded string. */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key repeats every five characters by index, so index 7 takes the case 2 key.
      switch (i % 5) {
        case 0:
          key = 108;
          break;
        case 1:
          key = 14;
          break;
        case 2:
          key = 102;
          break;
        case 3:
          key = 53;
          break;
        default:
          key = 55;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  public void channelActive(ChannelHandlerContext ctx) throws Exception {
    super.channelActive(ctx);
    ByteBuf buf = Unpooled.buffer();
    try {
      buf.writeByte(0xfe);
      buf.writeByte(0x01);
      buf.writeByte(0xfa);
      char[] charArray = strings[0].toCharArray();
      buf.writeShort(charArray.length);
      for (char c1 : charArray)
        buf.writeChar(c1);
      // The count covers the 0x7f byte, the 2-byte length, two bytes per address character and the
      // 4-byte port, so a two-character address gives 7 + 4 = 11.
      buf.writeShort(7 + 2 * serverConfig.getAddress().length());
      buf.writeByte(0x7f);
      charArray = serverConfig.getAddress().toCharArray();
      buf.writeShort(charArray.length);
      for (char c1 : charArray)
        buf.writeChar(c1);
      buf.writeInt(serverConfig.getPort());
      // The retain balances the release in finally, so the buffer stays alive until the write
      // completes.
      ctx.channel().writeAndFlush(buf.retain()).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
    } finally {
      buf.release();
    }
  }

  protected void handle(ChannelHandlerContext ctx, ByteBuf msg) {
    int packetID = msg.readUnsignedByte();
    if (packetID == 0xff) {
      // The short counts UTF-16 characters, so twice that many bytes are read.
      String s = new String(msg.readBytes(msg.readShort() * 2).array(), Charsets.UTF_16BE);
      String[] as = Iterables.toArray(Delimiters.SPLITTER.split(s), String.class);
      if (strings[1].equals(as[0])) {
        MathHelper.parseIntOrDefault(as[1], 0);
        String motd = as[2];
        String version = as[3];
        // An unparsable count becomes -1 and shows as such in the label.
        int players = MathHelper.parseIntOrDefault(as[4], -1);
        int maxPlayers = MathHelper.parseIntOrDefault(as[5], -1);
        listener.ping = -1;
        listener.motd = motd;
        listener.versionName = version;
        listener.label = new StringBuilder()
            .append(ChatFormat.GRAY)
            .append(players)
            .append(ChatFormat.DARK_GRAY)
            .append("")
            .append(ChatFormat.GRAY)
            .append(maxPlayers).toString();
      }
    }
    // The channel closes after any reply, whether or not it matched.
    ctx.close();
  }

  @Override
  public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
    // Any error, including a reply with too few fields, ends the exchange without updating the
    // listener.
    ctx.close();
  }

  @Override
  protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
    handle(ctx, (ByteBuf) msg);
  }
}
