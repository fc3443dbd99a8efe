/*
 * Tests PacketBuffer's codings on a Netty heap buffer. One test writes a run of values through one
 * wrapper and reads them in the same order through a second wrapper on the same ByteBuf, ending
 * with no bytes left; the others check varint sizes and byte layout, and that an over-long string
 * or varint is refused.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;

import org.junit.jupiter.api.Test;

import game.BlockPos3;
import game.Direction3;

/**
 * The wire codings of PacketBuffer: what is written reads back the same, from the wrapped buffer.
 */
class PacketBufferTest {

    @Test
    void valuesReadBackAsWritten() {
        ByteBuf wrapped = Unpooled.buffer();
        PacketBuffer out = new PacketBuffer(wrapped);
        UUID uuid = new UUID(0x0123456789abcdefL, -42L);
        CompoundTag tag = new CompoundTag();
        tag.putString("id", "value");
        tag.putInt("count", 3);

        out.writeVarInt(0);
        out.writeVarInt(300);
        out.writeVarInt(-1);
        out.writeVarLong(-2L);
        out.writeString("ab\u00e7");
        // Coordinates at the far ends, with a negative x, to check that the position keeps its
        // sign and its extremes.
        out.writeBlockPos(new BlockPos3(-30000000, 255, 29999999));
        out.writeEnum(Direction3.WEST);
        out.writeUuid(uuid);
        out.writeCompoundTag(tag);
        // A null compound is written as well and reads back as null further down.
        out.writeCompoundTag(null);
        out.writeByteArray(new byte[] { 9, 8, 7 });
        out.writeInt(77);

        // The second wrapper shares the written ByteBuf and its reader index, so reading starts at
        // the first byte written.
        PacketBuffer in = new PacketBuffer(wrapped);
        assertEquals(0, in.readVarInt());
        assertEquals(300, in.readVarInt());
        assertEquals(-1, in.readVarInt());
        assertEquals(-2L, in.readVarLong());
        assertEquals("ab\u00e7", in.readString(16));
        assertEquals(new BlockPos3(-30000000, 255, 29999999), in.readBlockPos());
        assertEquals(Direction3.WEST, in.readEnum(Direction3.class));
        assertEquals(uuid, in.readUuid());
        assertEquals(tag, in.readCompoundTag());
        assertNull(in.readCompoundTag());
        assertArrayEquals(new byte[] { 9, 8, 7 }, in.readByteArray());
        assertEquals(77, in.readInt());
        assertEquals(0, wrapped.readableBytes());
    }

    @Test
    void varIntTakesSevenBitsPerByte() {
        int[] values = { 0, 127, 128, 16383, 16384, Integer.MAX_VALUE, -1 };
        // Seven bits per byte: 127 fits one byte, 128 needs two, 16384 needs three, and both
        // Integer.MAX_VALUE and -1, whose top bits are set as a negative, need five.
        int[] sizes = { 1, 1, 2, 2, 3, 5, 5 };
        for (int i = 0; i < values.length; ++i) {
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeVarInt(values[i]);
            assertEquals(sizes[i], buffer.readableBytes(), "bytes for " + values[i]);
            assertEquals(sizes[i], PacketBuffer.getVarIntSize(values[i]), "size of " + values[i]);
        }
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeVarInt(300);
        // 300 is binary 100101100: its low seven bits 0101100 with the continuation bit set give
        // 0xAC, and the remaining bits 10 give 0x02.
        assertEquals(0xAC, buffer.readUnsignedByte());
        assertEquals(0x02, buffer.readUnsignedByte());
    }

    @Test
    void stringLongerThanItsLimitIsRefused() {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeString("seventeen letters");
        // The text is 17 characters against a limit of 16.
        assertThrows(DecoderException.class, () -> buffer.readString(16));
    }

    @Test
    void overlongVarIntIsRefused() {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        // Six bytes each carrying the continuation bit, more than the five an int can take.
        for (int i = 0; i < 6; ++i) {
            buffer.writeByte(0x80);
        }
        assertThrows(RuntimeException.class, buffer::readVarInt);
    }
}
