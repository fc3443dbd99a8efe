package client;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.ServerListener;

/**
 * Pings the servers of the server list: asks each for its status over a connection of its own, times the
 * answer, and falls back to the old ping for servers that do not answer the status request.
 */
public class Delimiters {
    /** Splits the fields of an answer to the old ping. */
    public static final Splitter SPLITTER = Splitter.on('\0').limit(6);
    static final Logger LOGGER = LogManager.getLogger();
    /**
     * Iterating a synchronizedList needs its lock held, hence the synchronized blocks in update
     * and stop.
     */
    private final List<Connection2> pending = Collections.synchronizedList(Lists.<Connection2>newArrayList());

    public void ping(ServerListener server) throws UnknownHostException {
        ServerConfig address = ServerConfig.parse(server.address);
        Connection2 connection = Connection2.createAndConnect(InetAddress.getByName(address.getAddress()), address.getPort());
        // Kept in pending so update ticks it and drops it once its channel closes.
        this.pending.add(connection);
        // Cleared so a value from an earlier ping is not shown with this one.
        server.extraInfo = null;
        connection.setHandler(new ServerPingListener(this, server, connection));
        connection.sendPacket(new ChannelPacket(47, address.getAddress(), address.getPort(), ConnectionState.STATUS));
        connection.sendPacket(new VisitorHandler());
    }

    /** Pings the server the old way, for servers too old to answer a status request. */
    void fallbackPing(ServerListener server) {
        ServerConfig address = ServerConfig.parse(server.address);
        // This connection is not added to pending, so update never ticks it and stop does not end
        // it.
        new Bootstrap().group((EventLoopGroup)Connection2.CLIENT_GROUPS.get()).handler(new Client3(this, address, server))
            .channel(NioSocketChannel.class).connect(address.getAddress(), address.getPort());
    }

    /** Moves the pings on; a finished one tells its listener and is dropped. */
    public void update() {
        synchronized (this.pending) {
            Iterator<Connection2> iterator = this.pending.iterator();
            while (iterator.hasNext()) {
                Connection2 connection = iterator.next();
                if (connection.isChannelOpen()) {
                    connection.update();
                } else {
                    // Removed before handleDisconnection, so the listener is told once per
                    // connection.
                    iterator.remove();
                    connection.handleDisconnection();
                }
            }
        }
    }

    /** Ends the pings that still run. */
    public void stop() {
        synchronized (this.pending) {
            Iterator<Connection2> iterator = this.pending.iterator();
            while (iterator.hasNext()) {
                Connection2 connection = iterator.next();
                // Only open connections are closed and removed; closed ones stay until the next
                // update.
                if (connection.isChannelOpen()) {
                    iterator.remove();
                    connection.close(new ChatComponentText("Cancelled"));
                }
            }
        }
    }
}
