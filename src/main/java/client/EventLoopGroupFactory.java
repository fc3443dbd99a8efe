/*
 * Supplies Netty event loop groups whose threads are daemon threads named by a format string
 * decoded once when the class loads. create satisfies the EventLoopGroupProvider contract by
 * delegating to createGroup, which builds a NioEventLoopGroup through Guava's
 * ThreadFactoryBuilder.
 */
package client;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;
import game.EventLoopGroupProvider;

class EventLoopGroupFactory extends EventLoopGroupProvider {
    private static final String THREAD_NAME_FORMAT;

    static {
        // Decodes the thread name format with a repeating five-value XOR key
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // The key for each character depends on its position modulo 5, so the same character
            // can map differently at different positions.
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        THREAD_NAME_FORMAT = new String(chars).intern();
    }

    /**
     * Returns the group as an Object so callers using the base type receive it through the
     * provider contract.
     */
    @Override
    protected Object create() {
        return createGroup();
    }

    protected NioEventLoopGroup createGroup() {
        // A thread count of 0 asks Netty for its default count, and daemon threads do not keep the
        // JVM running on shutdown.
        return new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(THREAD_NAME_FORMAT).setDaemon(true).build());
    }
}
