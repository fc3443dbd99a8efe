/*
 * Turns the bytes of each decode call into one packet object. It reads a varint packet id and asks
 * the protocol stored on the channel under Connection2.PROTOCOL_KEY to create a packet for that id
 * and the fixed direction. It then fills the packet from the rest of the buffer and passes it on.
 * An unknown id or leftover bytes raise an IOException, and every message text is built at runtime
 * through toMaskedChars and unmask.
 */
package game;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import client.Packet;
import client.Connection2;
import client.PacketBuffer;
import client.PacketDirection;

public class FrameEncoder extends ByteToMessageDecoder {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Created once when the class loads, with Connection2.PACKETS_MARKER as its parent, so log
     * filters on that marker also match this one.
     */
    private static final Marker marker = MarkerManager.getMarker(unmask(toMaskedChars("")), Connection2.PACKETS_MARKER);
    private final PacketDirection constants;

    public FrameEncoder(PacketDirection protocol) {
        constants = protocol;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf source, List<Object> sink) throws IOException {
        // An empty buffer produces no packet; returning without adding to sink leaves the decoder
        // waiting for more input.
        if (source.readableBytes() == 0) {
            return;
        }
        PacketBuffer packetbuffer = new PacketBuffer(source);
        int i = packetbuffer.readVarInt();
        // The protocol is read from the channel on every call, so a protocol changed on the
        // channel takes effect from the next buffer.
        Packet packet = ctx.channel().attr(Connection2.PROTOCOL_KEY).get().createPacket(constants, i);
        if (packet == null) {
            throw new IOException(unmask(toMaskedChars("")) + i);
        }

        packet.read(packetbuffer);
        // The buffer must hold exactly one packet. Any byte left unread by the packet's read fails
        // the whole buffer instead of being kept for a later packet.
        if (packetbuffer.readableBytes() > 0) {
            throw new IOException(
                unmask(toMaskedChars("")) + ctx.channel().attr(Connection2.PROTOCOL_KEY).get().getId() + ""
              + i
              + unmask(toMaskedChars("")) + packet.getClass().getSimpleName()
              + unmask(toMaskedChars("")) + packetbuffer.readableBytes()
              + unmask(toMaskedChars("")) + i);
        }
        sink.add(packet);

        // The guard skips building the log arguments, including the class name lookup, when debug
        // logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug(marker,
                    unmask(toMaskedChars("")),
                    ctx.channel().attr(Connection2.PROTOCOL_KEY).get(), i, packet.getClass().getName());
        }
    }

    // One-character texts get an extra mask on their only char before the cyclic key is applied.
    private static char[] toMaskedChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x57;
        }
        return chars;
    }

    // Removes the five-value cyclic xor key from the chars and interns the result.
    private static String unmask(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the index modulo 5, so index 7 uses the same key as index 2.
            // Because xor with the same key undoes itself, masking and unmasking use the same
            // step.
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
