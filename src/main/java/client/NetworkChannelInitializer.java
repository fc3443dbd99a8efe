/*
 * Netty channel setup that installs the shared connection handler on each new channel. The
 * handler's name is decoded once at class load and reused for every pipeline.
 */
package client;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

class NetworkChannelInitializer extends ChannelInitializer {
    private final Connection2 connection;
    private static final String HANDLER_NAME;

    static {
        // The name is stored XOR-masked with a repeating five-value key.
        char[] chars = "".toCharArray();
        // Each character is XORed with the key entry chosen by its position modulo five, so
        // position 7 uses the same entry as position 2.
        for (int position = 0; position < chars.length; position++) {
            int mask;
            switch (position % 5) {
                case 0:
                    mask = 64;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 74;
                    break;
                case 3:
                    mask = 108;
                    break;
                default:
                    mask = 90;
                    break;
            }
            chars[position] = (char) (chars[position] ^ mask);
        }
        // Interning returns the pooled canonical instance of the decoded name.
        HANDLER_NAME = new String(chars).intern();
    }

    NetworkChannelInitializer(Connection2 networkManager) {
        this.connection = networkManager;
    }

    protected void initChannel(Channel channel) {
        // Appending last puts the connection after any handlers already in the pipeline.
        channel.pipeline().addLast(HANDLER_NAME, this.connection);
    }
}
