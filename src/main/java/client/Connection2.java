package client;

import com.google.common.collect.Queues;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

import game.CipherDecoder;
import game.CipherEncoder;
import game.EventLoopGroupProvider;
import game.FrameEncoder;
import game.IdleHandler;
import game.NetworkChannelInitializer;

import game.Ticker;
/**
 * One end of a connection: the last handler of its netty pipeline. It hands the packets it receives to its
 * handler, sends packets in the state they belong to (queueing them until the channel is open), and holds
 * the connection's compression and encryption.
 */
public class Connection2 extends SimpleChannelInboundHandler<Packet> {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final Marker PACKETS_MARKER = MarkerManager.getMarker("PACKETS");
    public static final AttributeKey<ConnectionState> PROTOCOL_KEY = AttributeKey.valueOf("protocol");
    static final EventLoopGroupProvider CLIENT_GROUPS = new EventLoopGroupFactory();
    private static final EventLoopGroupProvider LOCAL_GROUPS = new EventLoopGroupFactory2();
    private final PacketDirection direction;
    /**
     * Packets sent before the channel is open wait here, in order, until the next send or update
     * once it is open.
     */
    private final Queue<PendingWrite> outboundQueue = Queues.newConcurrentLinkedQueue();
    /**
     * Adding takes the write lock and draining takes the read lock, so nothing is queued while a
     * drain runs.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    Channel nettyChannel;
    /**
     * Kept so log lines can still name the peer after the channel is gone.
     */
    private SocketAddress remoteAddress;
    private Visitable handler;
    private Component exitMessage;
    private boolean encrypted;
    private boolean disconnected;

    /** @param direction the direction of the packets this end receives */
    public Connection2(PacketDirection direction) {
        this.direction = direction;
    }

    @Override
    public void channelActive(ChannelHandlerContext context) throws Exception {
        super.channelActive(context);
        this.nettyChannel = context.channel();
        this.remoteAddress = this.nettyChannel.remoteAddress();
        // Setting the handshake state also turns auto read on.
        this.setState(ConnectionState.HANDSHAKING);
    }

    /** Switches the state whose packet ids the codecs of this channel use. */
    public void setState(ConnectionState state) {
        this.nettyChannel.attr(PROTOCOL_KEY).set(state);
        // Turns back on the reads that dispatchPacket paused for a state switch.
        this.nettyChannel.config().setAutoRead(true);
        LOGGER.debug("Enabled auto read");
    }

    @Override
    public void channelInactive(ChannelHandlerContext context) {
        this.close(new ChatComponentText("End of stream"));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause) {
        LOGGER.debug("Closing connection " + this.remoteAddress, cause);
        // A failed write also ends up here, through the listener that dispatchPacket adds to every
        // write.
        this.close(new ChatComponentText("Internal Exception: " + cause));
    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, Packet packet) {
        // Packets still in the pipeline after the close are dropped.
        if (this.nettyChannel.isOpen()) {
            try {
                packet.handle(this.handler);
            } catch (PacketHelper.Deferred e) {
                // handled later on the thread that owns the game state
            }
        }
    }

    public void setHandler(Visitable handler) {
        Validate.notNull(handler, "packetListener");
        LOGGER.debug("Set listener of {} to {}", this, handler);
        this.handler = handler;
    }

    public Visitable getHandler() {
        return this.handler;
    }

    public void sendPacket(Packet packet) {
        this.queueOrSend(packet, null);
    }

    public void sendPacket(Packet packet, GenericFutureListener listener, GenericFutureListener... listeners) {
        // The single listener goes first, then the others in their order.
        this.queueOrSend(packet, ArrayUtils.add(listeners, 0, listener));
    }

    private void queueOrSend(Packet packet, GenericFutureListener[] listeners) {
        if (this.isChannelOpen()) {
            // Queued packets go out first, so packets leave in the order they were sent.
            this.flushOutboundQueue();
            this.dispatchPacket(packet, listeners);
        } else {
            this.lock.writeLock().lock();
            try {
                this.outboundQueue.add(new PendingWrite(packet, listeners));
            } finally {
                this.lock.writeLock().unlock();
            }
        }
    }

    /** Writes the packet, first switching the channel to the packet's state where it differs. */
    private void dispatchPacket(Packet packet, GenericFutureListener[] listeners) {
        ConnectionState target = ConnectionState.getFromPacket(packet);
        ConnectionState current = this.nettyChannel.attr(PROTOCOL_KEY).get();
        // Reads pause until the channel has switched, so no incoming bytes are decoded under the
        // old state's packet ids.
        if (current != target) {
            LOGGER.debug("Disabled auto read");
            this.nettyChannel.config().setAutoRead(false);
        }
        // On the channel's loop the switch and the write happen at once; from any other thread
        // both go to the loop as one task that carries the two states.
        if (this.nettyChannel.eventLoop().inEventLoop()) {
            if (target != current) {
                this.setState(target);
            }
            ChannelFuture future = this.nettyChannel.writeAndFlush(packet);
            if (listeners != null) {
                future.addListeners(listeners);
            }
            // A failed write raises an exception on the pipeline, and exceptionCaught then closes
            // the connection.
            future.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
        } else {
            this.nettyChannel.eventLoop().execute(new WriteFlushTask(this, target, current, packet, listeners));
        }
    }

    private void flushOutboundQueue() {
        if (this.nettyChannel != null && this.nettyChannel.isOpen()) {
            this.lock.readLock().lock();
            try {
                while (!this.outboundQueue.isEmpty()) {
                    PendingWrite pending = this.outboundQueue.poll();
                    this.dispatchPacket(pending.packet, pending.listeners);
                }
            } finally {
                this.lock.readLock().unlock();
            }
        }
    }

    /** Sends what waits, lets a handler that ticks do its work, and flushes the channel. */
    public void update() {
        // Needs a channel; ConnectScreen calls this only while the channel is open.
        this.flushOutboundQueue();
        if (this.handler instanceof Ticker) {
            ((Ticker)this.handler).tick();
        }
        this.nettyChannel.flush();
    }

    public SocketAddress getRemoteAddress() {
        return this.remoteAddress;
    }

    /** Closes the channel; the reason is what the handler hears once the connection notices it is gone. */
    public void close(Component reason) {
        if (this.nettyChannel.isOpen()) {
            // Waits for the close to finish. Only the call that closes the channel keeps its
            // reason; a later call leaves the first reason as it is.
            this.nettyChannel.close().awaitUninterruptibly();
            this.exitMessage = reason;
        }
    }

    public boolean isLocal() {
        return this.nettyChannel instanceof LocalChannel || this.nettyChannel instanceof LocalServerChannel;
    }

    /** Connects to a server over TCP; the returned connection is in the handshake state. */
    public static Connection2 createAndConnect(InetAddress address, int port) {
        Connection2 connection = new Connection2(PacketDirection.CLIENTBOUND);
        // syncUninterruptibly throws the connect failure instead of returning a dead channel.
        Channel channel = new Bootstrap().group((EventLoopGroup)CLIENT_GROUPS.get()).handler(new NetworkChannelInitializer(connection))
            .channel(NioSocketChannel.class).connect(address, port).syncUninterruptibly().channel();
        awaitActive(channel);
        return connection;
    }

    /**
     * The connect future completes before the channel's active event has run on its loop; one more turn of the loop
     * lets the connection take its channel and the handshake state before the caller sends or asks whether it is open.
     */
    private static void awaitActive(Channel channel) {
        channel.eventLoop().submit(() -> { }).syncUninterruptibly();
    }

    /** Connects to the built-in server through its in-memory channel; no framing, compression or encryption. */
    public static Connection2 connectLocal(SocketAddress address) {
        Connection2 connection = new Connection2(PacketDirection.CLIENTBOUND);
        // As for TCP, a failed connect throws here.
        Channel channel = new Bootstrap().group((EventLoopGroup)LOCAL_GROUPS.get()).handler(new client.NetworkChannelInitializer(connection))
            .channel(LocalChannel.class).connect(address).syncUninterruptibly().channel();
        awaitActive(channel);
        return connection;
    }

    public void enableEncryption(SecretKey key) {
        this.encrypted = true;
        ChannelPipeline pipeline = this.nettyChannel.pipeline();
        // The decryption goes in before the frame decoder, so frames are split from plain bytes;
        // each direction gets its own cipher.
        pipeline.addBefore(pipeline.context(FrameDecoder.class).name(), null, new CipherDecoder(CryptUtil.createCipher(Cipher.DECRYPT_MODE, key)));
        pipeline.addBefore(pipeline.context(IdleHandler.class).name(), null, new CipherEncoder(CryptUtil.createCipher(Cipher.ENCRYPT_MODE, key)));
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public boolean isChannelOpen() {
        return this.nettyChannel != null && this.nettyChannel.isOpen();
    }

    public boolean hasNoChannel() {
        // True until channelActive has run.
        return this.nettyChannel == null;
    }

    public Component getExitMessage() {
        return this.exitMessage;
    }

    public void disableAutoRead() {
        this.nettyChannel.config().setAutoRead(false);
    }

    /**
     * From this size on, packets travel compressed; a negative threshold turns compression off. The
     * compression handlers sit next to the packet codecs.
     */
    public void setCompressionThreshold(int threshold) {
        ChannelPipeline pipeline = this.nettyChannel.pipeline();
        if (threshold >= 0) {
            // An existing handler only takes the new threshold, so repeated calls never add a
            // second one.
            CompressedPacketDecoder decoder = pipeline.get(CompressedPacketDecoder.class);
            if (decoder != null) {
                decoder.setThreshold(threshold);
            } else {
                pipeline.addBefore(pipeline.context(FrameEncoder.class).name(), null, new CompressedPacketDecoder(threshold));
            }
            CompressionEncoder encoder = pipeline.get(CompressionEncoder.class);
            if (encoder != null) {
                encoder.setThreshold(threshold);
            } else {
                pipeline.addBefore(pipeline.context(PacketHandler2.class).name(), null, new CompressionEncoder(threshold));
            }
        } else {
            // Only handlers that are present are removed, because netty's remove by class throws
            // where none exists.
            if (pipeline.get(CompressedPacketDecoder.class) != null) {
                pipeline.remove(CompressedPacketDecoder.class);
            }
            if (pipeline.get(CompressionEncoder.class) != null) {
                pipeline.remove(CompressionEncoder.class);
            }
        }
    }

    /** Once the channel is closed, tells the handler why, a single time. */
    public void handleDisconnection() {
        // Does nothing while the channel is still open; the first call after the close tells the
        // handler, and later calls only warn.
        if (this.nettyChannel != null && !this.nettyChannel.isOpen()) {
            if (!this.disconnected) {
                this.disconnected = true;
                // The reason kept by close takes precedence over the generic one.
                if (this.exitMessage != null) {
                    this.handler.visit(this.exitMessage);
                } else if (this.handler != null) {
                    this.handler.visit(new ChatComponentText("Disconnected"));
                }
            } else {
                LOGGER.warn("handleDisconnection() called twice");
            }
        }
    }

    public void closeChannel(Component reason) {
        this.close(reason);
    }

    public void sendPacketWithListener(Packet packet, GenericFutureListener listener, GenericFutureListener... listeners) {
        this.sendPacket(packet, listener, listeners);
    }

    public boolean isLocalChannel() {
        return this.isLocal();
    }
}
