/*
 * Netty inbound handler that answers an old-style status probe on a new connection and then closes
 * it, or else removes itself and passes the bytes on unchanged. The static block fills STRINGS
 * once at class load. channelRead uses those entries as log messages, format templates and an
 * expected identifier, and reads live figures from the server held by the ChannelOwner. Replies
 * are framed by createPingPacket and written by sendAndClose.
 */
package client;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.ChannelOwner;
import game.Server;

public class LegacyPingHandler extends ChannelInboundHandlerAdapter {
    private static final Logger LOGGER = LogManager.getLogger();
    private ChannelOwner owner;
    private static final String[] STRINGS;

    // Decodes the string table.
    static {
        // Each pass of the outer loop takes one encoded string, XORs every character with a key
        // chosen by its position modulo 5, interns the result and stores it. Because nextCase
        // starts at -1, the default branch fills slot 0, then cases 0 to 5 fill slots 1 to 6 in
        // turn, and only case 5 publishes the table into STRINGS.
        String[] table = new String[7];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int nextCase = -1;
        outer: while (true) {
            int current = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            // State 1 stops once pos reaches the end; otherwise state 0 XORs the single character
            // at pos and advances it, so each character is flipped exactly once. A one-character
            // string starts directly in state 0.
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int index = pos;
                    while (true) {
                        char ch = work[index];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 90;
                                break;
                            case 1:
                                key = 30;
                                break;
                            case 2:
                                key = 5;
                                break;
                            case 3:
                                key = 14;
                                break;
                            default:
                                key = 20;
                                break;
                        }
                        work[index] = (char) (ch ^ key);
                        pos++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    state = 1;
                    continue;
                }
                if (end <= pos) {
                    String decoded = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            nextCase = 1;
                            continue outer;
                        case 1:
                            target[slot] = decoded;
                            target = table;
                            slot = 3;
                            encoded = "";
                            nextCase = 2;
                            continue outer;
                        case 2:
                            target[slot] = decoded;
                            target = table;
                            slot = 4;
                            encoded = "";
                            nextCase = 3;
                            continue outer;
                        case 3:
                            target[slot] = decoded;
                            target = table;
                            slot = 5;
                            encoded = "";
                            nextCase = 4;
                            continue outer;
                        case 4:
                            target[slot] = decoded;
                            target = table;
                            slot = 6;
                            encoded = "";
                            nextCase = 5;
                            continue outer;
                        case 5:
                            target[slot] = decoded;
                            STRINGS = table;
                            break outer;
                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            nextCase = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    public LegacyPingHandler(ChannelOwner owner) {
        this.owner = owner;
    }

    public void channelRead(ChannelHandlerContext context, Object message) {
        ByteBuf buf = (ByteBuf) message;
        // The mark lets the finally block rewind to the first byte, so the next handler sees the
        // message exactly as it arrived.
        buf.markReaderIndex();
        // forward stays true on every early return and on any RuntimeException, such as reading
        // past the end of a short buffer; only a fully answered probe clears it.
        boolean forward = true;

        try {
            if (buf.readUnsignedByte() != 254) {
                return;
            }

            InetSocketAddress address = (InetSocketAddress) context.channel().remoteAddress();
            Server server = this.owner.getServer();
            int declaredLength;
            ByteBuf response;
            // The count of bytes left after the leading 254 selects the probe form: none, a single
            // byte that must be 1, or a longer payload that must pass every check below.
            switch (buf.readableBytes()) {
                case 0:
                    LOGGER.debug(STRINGS[2], address.getAddress(), address.getPort());
                    String legacyResponse = String.format(STRINGS[3], server.getMotd(), server.getPlayerCount(), server.getMaxPlayers());
                    this.sendAndClose(context, this.createPingPacket(legacyResponse));
                    break;
                case 1:
                    if (buf.readUnsignedByte() != 1) {
                        return;
                    }

                    LOGGER.debug(STRINGS[4], address.getAddress(), address.getPort());
                    response = this.createPingPacket(String.format(STRINGS[5], 127, server.getVersion(), server.getMotd(), server.getPlayerCount(), server.getMaxPlayers()));
                    this.sendAndClose(context, response);
                    break;
                default:
                    // The checks use & rather than && so every field is still read in order after
                    // one fails; a payload that is too short throws instead, and the catch turns
                    // that into forwarding. The expected order is byte 1, byte 250, a UTF-16BE
                    // string equal to STRINGS[0], an unsigned short length, a byte of at least 73,
                    // a UTF-16BE string, an int of at most 65535, and nothing after it.
                    boolean valid = buf.readUnsignedByte() == 1;
                    valid = valid & buf.readUnsignedByte() == 250;
                    valid = valid & STRINGS[0].equals(new String(buf.readBytes(buf.readShort() * 2).array(), Charsets.UTF_16BE));
                    declaredLength = buf.readUnsignedShort();
                    valid = valid & buf.readUnsignedByte() >= 73;
                    // The declared length must equal the byte read above, plus the two-byte char
                    // count, the string bytes and the four-byte int; for a 9-character string that
                    // is 3 + 18 + 4 = 25.
                    valid = valid & 3 + buf.readBytes(buf.readShort() * 2).array().length + 4 == declaredLength;
                    valid = valid & buf.readInt() <= '\uffff';
                    valid = valid & buf.readableBytes() == 0;
                    if (!valid) {
                        return;
                    }

                    LOGGER.debug(STRINGS[6], address.getAddress(), address.getPort());
                    ByteBuf packet = this.createPingPacket(String.format(STRINGS[5], 127, server.getVersion(), server.getMotd(), server.getPlayerCount(), server.getMaxPlayers()));

                    try {
                        this.sendAndClose(context, packet);
                    } finally {
                        packet.release();
                    }
            }

            // Reached only after a reply was sent, so the incoming buffer is released here and is
            // not passed on.
            buf.release();
            forward = false;
        } catch (RuntimeException e) {
            ;
        } finally {
            // Rewinding, removing this handler and re-firing the message lets the rest of the
            // pipeline process a connection that is not a probe; with the handler gone, later
            // reads on the channel no longer reach it.
            if (forward) {
                buf.resetReaderIndex();
                context.channel().pipeline().remove(this);
                context.fireChannelRead(message);
            }

        }

    }

    /**
     * Writing from the pipeline's first context sends the bytes toward the socket without going
     * through the pipeline's outbound handlers. The CLOSE listener shuts the channel once the
     * write completes.
     */
    private void sendAndClose(ChannelHandlerContext context, ByteBuf buf) {
        context.pipeline().firstContext().writeAndFlush(buf).addListener(ChannelFutureListener.CLOSE);
    }

    /**
     * Frames the text as a 255 marker byte, a short count of chars, then each char as two
     * big-endian bytes; "ab" becomes 1 + 2 + 2 × 2 = 7 bytes.
     */
    private ByteBuf createPingPacket(String text) {
        ByteBuf creativeTabs = Unpooled.buffer();
        creativeTabs.writeByte(255);
        char[] chars = text.toCharArray();
        creativeTabs.writeShort(chars.length);
        char[] source = chars;
        int length = chars.length;

        for (int index = 0; index < length; ++index) {
            char ch = source[index];
            creativeTabs.writeChar(ch);
        }

        return creativeTabs;
    }
}
