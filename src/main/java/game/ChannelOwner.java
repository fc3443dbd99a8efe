/*
 * Runs the server's network side: it opens listening channels and drives packet processing for the
 * connections it holds. bind opens a TCP listener on the NIO event loop group, and bindLocal opens
 * an in-process listener and returns its address. Each bind's ChannelFuture goes into listeners,
 * which shutdown later closes one by one. tick walks connections under the list's lock, drops
 * closed ones, updates the rest and handles update failures. The static initializer fills the
 * string table used by log, crash-report and disconnect messages, then creates the logger and the
 * event loop group providers.
 */
package game;

import com.google.common.collect.Lists;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.Config;
import client.ChatComponentText;
import client.Connection2;
import client.ReferenceHolder;
import client.ToStringCallable;
import core.EventLoopGroupProvider2;
import client.CrashReport;

public class ChannelOwner
{
    /** Reference to the logger */
    private static final Logger LOGGER;
    /**
     * Supplies the event loop group that both bind and bindLocal pass to the bootstrap.
     */
    public static final EventLoopGroupProvider NIO_GROUPS;
    public static final EventLoopGroupProvider LOCAL_GROUPS;
    final Server server;

    /** False once shutdown() has been called. */
    public volatile boolean running;
    /**
     * Holds one bound ChannelFuture per successful bind or bindLocal call; shutdown closes their
     * channels.
     */
    private final List listeners = Collections.synchronizedList(Lists.newArrayList());

    /** The connections whose received packets are processed on each tick */
    final List connections = Collections.synchronizedList(Lists.newArrayList());
    /**
     * Six entries, filled in index order by the static initializer: 0 is logged on an interrupted
     * close, 1 to 3 build the crash report, 4 is the message sent to a failing connection and 5
     * prefixes the warning.
     */
    private static final String[] STRINGS;

    public ChannelOwner(Server server)
    {
        this.server = server;
        this.running = true;
    }

    public void bind(InetAddress address, int port)
    {
        synchronized (this.listeners)
        {
            // syncUninterruptibly blocks until the bind finishes and rethrows its failure, so an
            // address already in use throws here and nothing is added to listeners.
            this.listeners.add((new ServerBootstrap()).channel(NioServerSocketChannel.class).childHandler(new ServerChannelInitializer(this)).group((EventLoopGroup)NIO_GROUPS.get()).localAddress(address, port).bind().syncUninterruptibly());
        }
    }

    public SocketAddress bindLocal()
    {
        synchronized (this.listeners)
        {
            // LocalAddress.ANY lets Netty assign a fresh local address; the bound address is
            // returned so an in-process client can connect to it.
            ChannelFuture future = (new ServerBootstrap()).channel(LocalServerChannel.class).childHandler(new FontRenderer2(this)).group((EventLoopGroup)NIO_GROUPS.get()).localAddress(LocalAddress.ANY).bind().syncUninterruptibly();
            this.listeners.add(future);
            return future.channel().localAddress();
        }
    }

    /**
     * Closes all listening channels.
     */
    public void shutdown()
    {
        int mode = Config.mode;
        this.running = false;
        Iterator iterator = this.listeners.iterator();
        // With mode 0 the first pass checks hasNext like every later pass; in other modes that
        // first check is skipped.
        boolean checkNext = mode == 0;

        while (true)
        {
            if (checkNext && !iterator.hasNext())
            {
                return;
            }

            checkNext = true;
            ChannelFuture future = (ChannelFuture)iterator.next();

            try
            {
                // sync waits until each channel is closed before moving to the next; an
                // interruption is logged and the loop continues with the remaining listeners.
                future.channel().close().sync();
            }
            catch (InterruptedException e)
            {
                LOGGER.error(STRINGS[0]);
            }
        }
    }

    /**
     * Will try to process the packets received by each connection, gracefully manage processing failures and cleans
     * up dead connections.
     */
    public void tick()
    {
        int mode = Config.mode;

        // Iterators of a synchronized list are not synchronized themselves, so the lock is held
        // for the whole walk to keep other threads from changing the list mid-iteration.
        synchronized (this.connections)
        {
            Iterator iterator = this.connections.iterator();
            boolean checkNext = mode == 0;

            while (true)
            {
                if (checkNext && !iterator.hasNext())
                {
                    return;
                }

                checkNext = true;
                Connection2 connection = (Connection2)iterator.next();

                // Connections without a channel stay in the list but are neither updated nor
                // removed this tick.
                if (!connection.hasNoChannel())
                {
                    if (mode == 0 && !connection.isChannelOpen())
                    {
                        // Removal goes through the iterator because removing from the list
                        // directly during the walk would throw ConcurrentModificationException.
                        iterator.remove();
                        connection.handleDisconnection();
                        continue;
                    }

                    try
                    {
                        connection.update();
                    }
                    catch (Exception e)
                    {
                        if (mode == 0)
                        {
                            // A failure on a local connection is escalated as a ReportedException,
                            // which also ends this tick for all connections after it.
                            if (connection.isLocal())
                            {
                                CrashReport crashReport = CrashReport.create(e, STRINGS[3]);
                                crashReport.makeCategory(STRINGS[1]).addDetail(STRINGS[2], new ToStringCallable(this, connection));
                                throw new ReportedException(crashReport);
                            }

                            LOGGER.warn(new StringBuilder(STRINGS[5]).append(connection.getRemoteAddress()).toString(), e);
                        }

                        // The failing connection receives a text message, wrapped in
                        // ReferenceHolder, with a CompletionListener that holds this owner, the
                        // connection and the message. Auto-read is then switched off, and the
                        // connection stays in the list until the closed-channel check removes it.
                        ChatComponentText message = new ChatComponentText(STRINGS[4]);
                        connection.sendPacket(new ReferenceHolder(message), new CompletionListener(this, connection, message), new GenericFutureListener[0]);
                        connection.disableAutoRead();
                    }
                }
            }
        }
    }

    public Server getServer()
    {
        return this.server;
    }

    static
    {
        // Decodes the string table with a repeating five-value XOR key
        String[] strings = new String[6];
        int index = 0;
        String encoded = "";
        // -1 selects the default branch first, which stores index 0; cases 0 to 4 then store
        // indexes 1 to 5, and case 4 leaves the loop, so all six slots are filled in order.
        int next = -1;

        decode:
        while (true)
        {
            int current = next;
            char[] buffer = encoded.toCharArray();
            int length = buffer.length;
            int position = 0;
            // Each character is XORed exactly once, because the flag alternates between the end
            // check and the XOR step; the start value only decides which of the two runs first.
            boolean checkDone = length != 1;

            while (true)
            {
                if (!checkDone)
                {
                    int key;

                    // The key cycles with the position, so position 5 uses the same key as
                    // position 0.
                    switch (position % 5)
                    {
                        case 0:
                            key = 88;
                            break;
                        case 1:
                            key = 6;
                            break;
                        case 2:
                            key = 58;
                            break;
                        case 3:
                            key = 115;
                            break;
                        default:
                            key = 59;
                    }

                    buffer[position] = (char)(buffer[position] ^ key);
                    ++position;
                    checkDone = true;
                    continue;
                }

                if (length <= position)
                {
                    String decoded = (new String(buffer)).intern();

                    switch (current)
                    {
                        case 0:
                            strings[index] = decoded;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            strings[index] = decoded;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue decode;
                        case 2:
                            strings[index] = decoded;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue decode;
                        case 3:
                            strings[index] = decoded;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue decode;
                        case 4:
                            strings[index] = decoded;
                            break decode;
                        default:
                            strings[index] = decoded;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }

                checkDone = false;
            }
        }

        // The static finals are assigned only after the table is complete.
        STRINGS = strings;
        LOGGER = LogManager.getLogger();
        NIO_GROUPS = new EventLoopGroupProvider2();
        LOCAL_GROUPS = new LocalEventLoopGroupProvider();
    }
}
