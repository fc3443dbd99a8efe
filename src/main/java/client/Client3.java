/*
 * Prepares each new Netty channel by setting two socket options and then installing a handshake
 * handler that receives this initializer together with the stored config and listener.
 */
package client;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import core.HandshakeHandler;
import server.ServerListener;

public class Client3 extends ChannelInitializer {

    final Delimiters delimiters;
    private final ServerConfig config;
    private final ServerListener listener;

    Client3(Delimiters delimiters, ServerConfig configuration, ServerListener eventHandler) {
        this.delimiters = delimiters;
        this.config = configuration;
        this.listener = eventHandler;
    }

    protected void initChannel(Channel ch) {
        // A ChannelException from either option is ignored, so the handshake handler is still
        // added and a rejected option only leaves the socket's default.
        try {
            ch.config().setOption(ChannelOption.IP_TOS, 24);
        } catch (ChannelException offline) {
        }
        try {
            // False keeps Nagle's algorithm on, so small writes may be batched.
            ch.config().setOption(ChannelOption.TCP_NODELAY, false);
        } catch (ChannelException offline) {
        }
        ch.pipeline().addLast(new ChannelHandler[]{new HandshakeHandler(this, this.config, this.listener)});
    }
}
