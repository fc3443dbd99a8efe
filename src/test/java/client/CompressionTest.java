/*
 * Runs frames through the compressing encoder and the matching decoder, each in a Netty
 * EmbeddedChannel, and reads the frame's leading varint. A frame of at least the threshold starts
 * with its uncompressed size and carries deflated bytes; a smaller one starts with zero and
 * carries its bytes unchanged; a decoder refuses a compressed frame whose declared size is under
 * its own threshold.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Frames from the compression threshold on travel deflated behind their size; smaller ones behind a zero.
 */
class CompressionTest {

    private static byte[] bytes(ByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    private static ByteBuf compress(int threshold, byte[] data) {
        EmbeddedChannel encoder = new EmbeddedChannel(new CompressionEncoder(threshold));
        encoder.writeOutbound(Unpooled.wrappedBuffer(data));
        return encoder.readOutbound();
    }

    /**
     * The decoder's threshold must match the encoder's for the round trip to succeed; the last
     * test relies on a mismatch.
     */
    private static byte[] decompress(int threshold, ByteBuf frame) {
        EmbeddedChannel decoder = new EmbeddedChannel(new CompressedPacketDecoder(threshold));
        decoder.writeInbound(frame);
        return bytes(decoder.<ByteBuf>readInbound());
    }

    @Test
    void largeFrameIsDeflatedBehindItsSizeAndInflatedBack() {
        byte[] data = new byte[4000];
        Arrays.fill(data, (byte)7);
        ByteBuf frame = compress(256, data);

        // The duplicate shares the bytes but has its own reader index, so reading the size from it
        // leaves the frame whole for decompress.
        ByteBuf copy = frame.duplicate();
        assertEquals(4000, new PacketBuffer(copy).readVarInt());
        assertTrue(copy.readableBytes() < 4000);
        assertArrayEquals(data, decompress(256, frame));
    }

    @Test
    void smallFrameTravelsAsItIsBehindAZero() {
        byte[] data = {1, 2, 3, 4, 5};
        ByteBuf frame = compress(256, data);

        ByteBuf copy = frame.duplicate();
        assertEquals(0, new PacketBuffer(copy).readVarInt());
        assertArrayEquals(data, bytes(copy));
        assertArrayEquals(data, decompress(256, frame));
    }

    @Test
    void compressedFrameBelowTheThresholdIsRefused() {
        byte[] data = new byte[300];
        // 300 bytes reach the encoder's threshold of 256, so the frame is compressed with a
        // declared size of 300, below the decoder's 512.
        ByteBuf frame = compress(256, data);
        EmbeddedChannel decoder = new EmbeddedChannel(new CompressedPacketDecoder(512));
        assertThrows(Exception.class, () -> decoder.writeInbound(frame));
    }
}
