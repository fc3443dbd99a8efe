/*
 * Sets up each newly accepted Netty channel by building a serverbound Connection2 and giving it a
 * LoginPacketHandler bound to the owner's server. The connection is then recorded in the owner's
 * connections collection and appended to the channel's pipeline, so the owner can reach each
 * connection initialised here.
 */
package game;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import client.Connection2;
import client.LoginPacketHandler;
import client.PacketDirection;

public class FontRenderer2 extends ChannelInitializer {

  final ChannelOwner owner;
  private static final String HANDLER_NAME = decode("");

  FontRenderer2(ChannelOwner owner) {
    super();
    this.owner = owner;
  }

  @Override
  protected void initChannel(Channel channel) {
    Connection2 networkManager = new Connection2(PacketDirection.SERVERBOUND);
    networkManager.setHandler(new LoginPacketHandler(owner.server, networkManager));
    owner.connections.add(networkManager);
    channel.pipeline().addLast(HANDLER_NAME, networkManager);
  }

  // XOR-decodes an obfuscated string constant.
  private static String decode(String string) {
    // Each character is XORed with one of five keys, picked by its index mod 5; index 7, for
    // example, uses the case 2 key. intern() returns the pooled String instance.
    char[] chars = string.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      int key;
      switch (n % 5) {
        case 0:
          key = 60;
          break;
        case 1:
          key = 38;
          break;
        case 2:
          key = 72;
          break;
        case 3:
          key = 5;
          break;
        default:
          key = 103;
          break;
      }
      chars[n] = (char) (chars[n] ^ key);
    }
    return new String(chars).intern();
  }
}
