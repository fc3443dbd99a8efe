/*
 * Prepares each new Netty channel for a connection: it sets two socket options and skips any the
 * transport rejects. It then builds the handler pipeline, which ends in the Connection2 handler.
 * Handler names come from the strings array filled by the static block, passed through nameOf.
 */
package game;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;
import client.FrameDecoder;
import client.PacketHandler2;
import client.Connection2;
import client.PacketDirection;

public class NetworkChannelInitializer extends ChannelInitializer {


    private final Connection2 connection;

    public NetworkChannelInitializer(Connection2 connection) {
        this.connection = connection;
    }

    @Override
    protected void initChannel(Channel channel) {
        try {
            // Some transports reject this option with a ChannelException; swallowing it lets the
            // pipeline still be built.
            channel.config().setOption(ChannelOption.IP_TOS, 24);
        } catch (ChannelException e) {
            // Ignore
        }
        try {
            // Setting TCP_NODELAY to false leaves Nagle's algorithm on, so small writes may be
            // coalesced before sending.
            channel.config().setOption(ChannelOption.TCP_NODELAY, false);
        } catch (ChannelException e) {
            // Ignore
        }
        // Inbound reads pass from top to bottom, ending at the connection, while outbound writes
        // pass back up through FrameEncoder; ReadTimeoutHandler raises a timeout and closes the
        // channel after 20 seconds without a read.
        channel.pipeline()
                .addLast(nameOf(strings[2]), new ReadTimeoutHandler(20))
                .addLast(nameOf(strings[3]), new FrameDecoder())
                .addLast(nameOf(strings[5]), new FrameEncoder(PacketDirection.CLIENTBOUND))
                .addLast(nameOf(strings[4]), new IdleHandler())
                .addLast(nameOf(strings[1]), new PacketHandler2(PacketDirection.SERVERBOUND))
                .addLast(nameOf(strings[0]), this.connection);
    }

    private static final String[] strings;

    // netty takes one handler per name and makes up a name for a null one; the hidden names come out empty
    private static String nameOf(String name) {
        return name.isEmpty() ? null : name;
    }

    // Decodes the handler names used in the pipeline
    static {
        String[] cipherTexts = new String[] { "", "", "", "", "", "" };
        for (int i = 0; i < cipherTexts.length; i++) {
            char[] ciphers = cipherTexts[i].toCharArray();
            for (int j = 0; j < ciphers.length; j++) {
                int key;
                // The key cycles with the character position: for j = 7 the remainder 7 % 5 is 2,
                // giving key 76, the same key as for j = 2.
                switch (j % 5) {
                    case 0:
                        key = 32;
                        break;
                    case 1:
                        key = 107;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 38;
                        break;
                    default:
                        key = 47;
                        break;
                }
                ciphers[j] = (char) (ciphers[j] ^ key);
            }
            cipherTexts[i] = new String(ciphers).intern();
        }
        strings = cipherTexts;
    }
}
