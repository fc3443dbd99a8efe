/*
 * Sets up each accepted channel and joins it to the owner. The pipeline gets a 30-second read
 * timeout, a legacy-ping check, framing, idle handling and packet coding. A Connection2 is then
 * registered in the owner's connection list, placed last in the pipeline and given a
 * ChunkActionHandler that works on the owner's server.
 */
package game;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;
import client.Connection2;
import client.FrameDecoder;
import client.LegacyPingHandler;
import client.PacketDirection;
import client.PacketHandler2;

/**
 * Builds the pipeline of each connection a server accepts over TCP, and starts it at the handshake.
 */
class ServerChannelInitializer extends ChannelInitializer {
    /**
     * Supplies both the connection list every new Connection2 joins and the server its handler
     * works on.
     */
    final ChannelOwner owner;

    ServerChannelInitializer(ChannelOwner owner) {
        this.owner = owner;
    }

    @Override
    protected void initChannel(Channel channel) {
        try {
            // TCP_NODELAY turns off Nagle batching so small packets leave at once; a transport
            // that refuses the option throws ChannelException, which is swallowed.
            channel.config().setOption(ChannelOption.TCP_NODELAY, true);
        } catch (ChannelException e) {
            // the option is a wish, not a need
        }
        // Inbound bytes pass these in order, so the legacy ping check sees raw bytes before
        // FrameDecoder splits them into frames.
        channel.pipeline()
            .addLast(new ReadTimeoutHandler(30))
            .addLast(new LegacyPingHandler(this.owner))
            .addLast(new FrameDecoder())
            .addLast(new FrameEncoder(PacketDirection.SERVERBOUND))
            .addLast(new IdleHandler())
            .addLast(new PacketHandler2(PacketDirection.CLIENTBOUND));
        Connection2 connection = new Connection2(PacketDirection.SERVERBOUND);
        // The connection is listed with the owner before it enters the pipeline.
        this.owner.connections.add(connection);
        channel.pipeline().addLast(connection);
        // The handler is attached only after the connection sits in the pipeline.
        connection.setHandler(new ChunkActionHandler(this.owner.server, connection));
    }
}
