/*
 * Round-trips NBT compounds through NbtIO and checks CompoundTag's typed getters. sample builds a
 * compound with a tag of each scalar and array kind used here, a list of three compounds and a
 * nested compound. It is written to a temporary file and read back, or written to a byte stream
 * and read under two size limits, and compared whole with equals as well as value by value. The
 * other tests build small compounds by hand to show what the getters give for missing keys,
 * mismatched types and lists of another element type.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NbtIO;
import game.ByteTag;
import game.LongCounter;

/**
 * NBT files: a compound written through NbtIO reads back with every value and type it had.
 */
class NbtIOTest {

    /**
     * Builds a new compound on each call, so the size-limit test can compare a fresh sample with
     * what it read.
     */
    private static CompoundTag sample() {
        CompoundTag root = new CompoundTag();
        root.putByte("byte", (byte) -7);
        root.putShort("short", (short) 30000);
        root.putInt("int", -123456789);
        root.putLong("long", Long.MIN_VALUE + 5L);
        root.putFloat("float", 1.5F);
        root.putDouble("double", -0.125D);
        // Holds a character outside ASCII, so the string coding is tested beyond single-byte text.
        root.putString("string", "h\u00e9llo");
        root.putByteArray("bytes", new byte[] { 1, -2, 3 });
        root.putIntArray("ints", new int[] { 7, -8, 9 });
        root.putBoolean("flag", true);
        NbtList list = new NbtList();
        for (int i = 0; i < 3; ++i) {
            CompoundTag entry = new CompoundTag();
            entry.putInt("slot", i);
            list.add(entry);
        }
        root.put("list", list);
        CompoundTag nested = new CompoundTag();
        nested.putString("name", "inner");
        root.put("nested", nested);
        return root;
    }

    @Test
    void compoundWrittenToAFileReadsBackTheSame(@TempDir Path dir) throws IOException {
        CompoundTag written = sample();
        File file = dir.resolve("data.dat").toFile();
        try (OutputStream out = new FileOutputStream(file)) {
            NbtIO.write(written, out);
        }
        CompoundTag read;
        try (InputStream in = new FileInputStream(file)) {
            read = NbtIO.read(in);
        }

        // equals compares the whole tree; the reads below also check that each value comes back
        // through its own typed getter.
        assertEquals(written, read);
        assertEquals(-7, read.getByte("byte"));
        assertEquals(30000, read.getShort("short"));
        assertEquals(-123456789, read.getInt("int"));
        assertEquals(Long.MIN_VALUE + 5L, read.getLong("long"));
        assertEquals(1.5F, read.getFloat("float"));
        assertEquals(-0.125D, read.getDouble("double"));
        assertEquals("h\u00e9llo", read.getString("string"));
        assertArrayEquals(new byte[] { 1, -2, 3 }, read.getByteArray("bytes"));
        assertArrayEquals(new int[] { 7, -8, 9 }, read.getIntArray("ints"));
        assertTrue(read.getBoolean("flag"));
        // 10 is the element type asked for; it matches the stored compounds, so all three entries
        // come back.
        NbtList list = read.getList("list", 10);
        assertEquals(3, list.size());
        assertEquals(2, list.getCompound(2).getInt("slot"));
        assertEquals("inner", read.getCompound("nested").getString("name"));
    }

    @Test
    void typedGettersGiveDefaultsForMissingOrOtherTypes() {
        CompoundTag tag = new CompoundTag();
        tag.putString("text", "x");
        tag.put("small", new ByteTag((byte) 5));

        assertEquals(0, tag.getInt("missing"));
        assertEquals("", tag.getString("missing"));
        // A string under the key gives 0 rather than failing, while getInt reads the byte tag as
        // 5, and hasType with 99 accepts the byte tag but not the string.
        assertEquals(0, tag.getInt("text"));
        assertEquals(5, tag.getInt("small"));
        assertTrue(tag.hasType("small", 99));
        assertFalse(tag.hasType("text", 99));
        // A list asked for where a string stands comes back empty, and a missing compound comes
        // back as an empty compound, not null.
        assertEquals(0, tag.getList("text", 10).size());
        assertTrue(tag.getCompound("missing").isEmpty());
    }

    @Test
    void listOfTheWrongElementTypeReadsAsEmpty() {
        CompoundTag tag = new CompoundTag();
        NbtList strings = new NbtList();
        strings.add(new PacketBlockChange("a"));
        tag.put("list", strings);

        // The element type passed must match the one stored: the one-string list reads whole with
        // 8 and as empty with 10.
        assertEquals(1, tag.getList("list", 8).size());
        assertEquals(0, tag.getList("list", 10).size());
    }

    @Test
    void readingStopsWhenTheSizeLimitIsPassed() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        NbtIO.write(sample(), (DataOutput) new DataOutputStream(bytes));

        // A limit of 16 is far below the sample's encoded size, so the read throws; 2097152 leaves
        // room and gives back a tag equal to a fresh sample.
        assertThrows(RuntimeException.class,
                () -> NbtIO.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), new LongCounter(16L)));
        assertEquals(sample(),
                NbtIO.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), new LongCounter(2097152L)));
    }
}
