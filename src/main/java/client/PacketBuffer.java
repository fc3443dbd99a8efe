/*
 * Each coding below is built from the primitive reads and writes further down, which forward to
 * the wrapped buffer, so the only state is that buffer's bytes and its reader and writer indices.
 * Values sit one after another with nothing to mark them, so a reader must call the read methods
 * in the same order the matching write methods were called. Var-ints prefix byte arrays, strings
 * and enum ordinals, big-endian longs carry positions and UUIDs, and compounds and item stacks
 * mark absence with a leading 0 or -1.
 */
package client;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NbtIO;
import game.BlockPos3;
import game.Item4;
import game.ItemStack;
import game.LongCounter;

/**
 * A netty buffer with the value codings of the wire: var-ints, strings, block positions, enums,
 * UUIDs, NBT compounds, item stacks and chat text. Everything else goes to the wrapped buffer, so
 * reading and writing move the wrapped buffer's indices.
 */
public class PacketBuffer extends ByteBuf {
	/**
	 * Holds every byte and both indices; whoever passed it in shares it, so reads and writes here
	 * move the indices that owner sees.
	 */
	private final ByteBuf buf;

	public PacketBuffer(ByteBuf buf) {
		this.buf = buf;
	}

	/** The number of bytes the var-int coding of the value takes (1 to 5). */
	public static int getVarIntSize(int value) {
		// Tries masks that clear the low 7, 14, 21 and 28 bits; e.g. 300 survives the 7-bit mask
		// (300 & -128 = 256) but not the 14-bit one, giving 2.
		for (int size = 1; size < 5; ++size) {
			if ((value & -1 << size * 7) == 0) {
				return size;
			}
		}
		// Negative values keep their sign bit under every mask, so they, like values of 2^28 or
		// more, take five bytes.
		return 5;
	}

	/** Seven bits a byte, lowest first; the high bit of a byte says that another follows. */
	public int readVarInt() {
		// Example: bytes 0xAC 0x02 give 44, then 2 << 7 = 256, together 300; a sixth byte read
		// throws.
		int value = 0;
		int size = 0;
		byte b;
		do {
			b = this.readByte();
			// The byte is signed, so & 127 both drops the continuation bit and undoes sign
			// extension before the shift.
			value |= (b & 127) << size++ * 7;
			if (size > 5) {
				throw new RuntimeException("var-int longer than 5 bytes");
			}
		} while ((b & 128) == 128);
		return value;
	}

	public PacketBuffer writeVarInt(int value) {
		// -128 masks every bit above the lowest seven; the unsigned shift brings a negative value
		// down to zero after five bytes instead of refilling it with sign bits.
		while ((value & -128) != 0) {
			// Example: 300 writes 300 & 127 = 44 with the high bit set (0xAC), leaving 2 for the
			// last byte.
			this.writeByte(value & 127 | 128);
			value >>>= 7;
		}
		// The final byte has its high bit clear, which is what stops readVarInt.
		this.writeByte(value);
		return this;
	}

	/**
	 * The same coding as readVarInt over up to ten bytes, enough for 64 bits.
	 */
	public long readVarLong() {
		long value = 0L;
		int size = 0;
		byte b;
		do {
			b = this.readByte();
			// The cast to long comes before the shift so groups beyond bit 31 are not lost.
			value |= (long) (b & 127) << size++ * 7;
			if (size > 10) {
				throw new RuntimeException("var-long longer than 10 bytes");
			}
		} while ((b & 128) == 128);
		return value;
	}

	/**
	 * Negative longs take all ten bytes, for the same reason as in writeVarInt.
	 */
	public void writeVarLong(long value) {
		while ((value & -128L) != 0L) {
			this.writeByte((int) (value & 127L) | 128);
			value >>>= 7;
		}
		this.writeByte((int) value);
	}

	/**
	 * readBytes fills the whole array, so that many bytes must already be readable or netty throws
	 * IndexOutOfBoundsException.
	 */
	public byte[] readByteArray() {
		byte[] bytes = new byte[this.readVarInt()];
		this.readBytes(bytes);
		return bytes;
	}

	/**
	 * The counterpart of readByteArray: a var-int count, then the raw bytes.
	 */
	public void writeByteArray(byte[] bytes) {
		this.writeVarInt(bytes.length);
		this.writeBytes(bytes);
	}

	/** A UTF-8 string after its var-int byte length; it may hold at most maxLength characters. */
	public String readString(int maxLength) {
		// The byte count is checked before any array is made; example: maxLength 16 allows up to
		// 64 bytes here.
		int length = this.readVarInt();
		if (length > maxLength * 4) {
			throw new DecoderException("string of " + length + " bytes, at most " + maxLength * 4 + " allowed");
		}
		// A five-byte var-int can decode to a negative int, which would fail in the array
		// allocation below.
		if (length < 0) {
			throw new DecoderException("string of negative length " + length);
		}
		byte[] bytes = new byte[length];
		this.readBytes(bytes);
		// Java's String constructor replaces malformed UTF-8 with replacement characters rather
		// than throwing.
		String string = new String(bytes, StandardCharsets.UTF_8);
		// The limit counts UTF-16 chars, so 64 ASCII bytes would pass the byte check above yet
		// fail here with maxLength 16.
		if (string.length() > maxLength) {
			throw new DecoderException("string of " + string.length() + " characters, at most " + maxLength + " allowed");
		}
		return string;
	}

	/**
	 * Only the 32767-byte bound is checked on this side; a reader calling readString with a
	 * smaller maxLength may still reject the result.
	 */
	public PacketBuffer writeString(String string) {
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		if (bytes.length > 32767) {
			throw new EncoderException("string of " + bytes.length + " bytes, at most 32767 allowed");
		}
		this.writeVarInt(bytes.length);
		this.writeBytes(bytes);
		return this;
	}

	/**
	 * Eight bytes; how the position packs into them is up to BlockPos3.
	 */
	public BlockPos3 readBlockPos() {
		return BlockPos3.fromLong(this.readLong());
	}

	public void writeBlockPos(BlockPos3 pos) {
		this.writeLong(pos.toLong());
	}

	/**
	 * The ordinal travels as a var-int, so reordering or inserting constants changes what earlier
	 * data means; an ordinal outside the constants throws ArrayIndexOutOfBoundsException.
	 */
	public <T extends Enum<T>> T readEnum(Class<T> type) {
		return type.getEnumConstants()[this.readVarInt()];
	}

	public void writeEnum(Enum<?> value) {
		this.writeVarInt(value.ordinal());
	}

	/**
	 * Java evaluates arguments left to right, so the first long becomes the most significant bits,
	 * matching writeUuid.
	 */
	public UUID readUuid() {
		return new UUID(this.readLong(), this.readLong());
	}

	public void writeUuid(UUID uuid) {
		this.writeLong(uuid.getMostSignificantBits());
		this.writeLong(uuid.getLeastSignificantBits());
	}

	public Component readComponent() {
		// Up to 32767 characters of JSON.
		String json = this.readString(32767);
		try {
			return ComponentAdapter.fromJson(json);
		} catch (RuntimeException exception) {
			// The component's JSON keys are hidden strings, all empty here: the fields of a styled or translated component
			// overwrite each other and cannot be read back. The line is kept as its text rather than the connection lost.
			return new ChatComponentText(json);
		}
	}

	/**
	 * The JSON is subject to writeString's 32767-byte limit.
	 */
	public void writeComponent(Component component) {
		this.writeString(ComponentAdapter.toJson(component));
	}

	/** A compound written as by NbtIO, or the single byte 0 for none; at most 2 MiB are read. */
	public CompoundTag readCompoundTag() {
		// The first byte is peeked: 0 stands for no compound.
		int start = this.readerIndex();
		if (this.readByte() == 0) {
			return null;
		}
		// Rewinds so NbtIO reads the compound from its first byte, which the check above consumed.
		this.readerIndex(start);
		return NbtIO.read(new ByteBufInputStream(this), new LongCounter(2097152L));
	}

	/**
	 * A null tag becomes the single 0 byte that readCompoundTag turns back into null.
	 */
	public void writeCompoundTag(CompoundTag tag) {
		if (tag == null) {
			this.writeByte(0);
			return;
		}
		try {
			// The stream writes into this buffer, and through it into the wrapped one.
			NbtIO.write(tag, (DataOutput) new ByteBufOutputStream(this));
		} catch (IOException exception) {
			// Wrapped in netty's unchecked EncoderException, so callers need no throws clause.
			throw new EncoderException(exception);
		}
	}

	/** The item id as a short (-1 for no stack), then the count, the damage and the stack's compound. */
	public ItemStack readItemStack() {
		// The id is a signed short; a negative one means no stack, and nothing more is read.
		int id = this.readShort();
		if (id < 0) {
			return null;
		}
		// One signed byte: counts from -128 to 127 come back unchanged, while 200 would be read as
		// -56.
		int count = this.readByte();
		int meta = this.readShort();
		ItemStack stack = new ItemStack(Item4.getItemById(id), count, meta);
		// The compound follows at once; a stack without one carries the 0 byte.
		stack.setTagCompound(this.readCompoundTag());
		return stack;
	}

	public void writeItemStack(ItemStack stack) {
		if (stack == null) {
			this.writeShort(-1);
			return;
		}
		// The order here (id, count, damage, compound) must match readItemStack.
		this.writeShort(Item4.getIdFromItem(stack.getItem()));
		this.writeByte(stack.stackSize);
		this.writeShort(stack.getMetadata());
		this.writeCompoundTag(stack.getTagCompound());
	}

	// Other names its callers use for the members above.

	public BlockPos3 readPos() {
		// Same eight bytes as readBlockPos.
		return this.readBlockPos();
	}

	public BlockPos3 readPosition() {
		return this.readBlockPos();
	}

	public void writePos(BlockPos3 pos) {
		this.writeBlockPos(pos);
	}

	public void writePosition(BlockPos3 pos) {
		this.writeBlockPos(pos);
	}

	public CompoundTag readTag() {
		// Same coding as readCompoundTag, null included.
		return this.readCompoundTag();
	}

	public void writeTag(CompoundTag tag) {
		this.writeCompoundTag(tag);
	}

	public int readIntValue() {
		// Four fixed bytes, not a var-int, so the two cannot be mixed for the same field.
		return this.readInt();
	}

	public void writeIntValue(int value) {
		this.writeInt(value);
	}

	/**
	 * Only enum types: an ordinal read through readEnum.
	 */
	public <T extends Enum<T>> T readObject(Class<T> type) {
		return this.readEnum(type);
	}

	public void writeObject(Enum<?> value) {
		this.writeEnum(value);
	}

	/**
	 * From here on each override forwards to the wrapped buffer; those returning ByteBuf return
	 * what the wrapped buffer returns, so a chained call continues on it without the codings
	 * above.
	 */
	@Override
	public io.netty.buffer.ByteBufAllocator alloc() {
		return this.buf.alloc();
	}

	@Override
	public byte[] array() {
		return this.buf.array();
	}

	@Override
	public int arrayOffset() {
		return this.buf.arrayOffset();
	}

	@Override
	public ByteBuf asReadOnly() {
		return this.buf.asReadOnly();
	}

	@Override
	public int bytesBefore(byte arg0) {
		return this.buf.bytesBefore(arg0);
	}

	@Override
	public int bytesBefore(int arg0, byte arg1) {
		return this.buf.bytesBefore(arg0, arg1);
	}

	@Override
	public int bytesBefore(int arg0, int arg1, byte arg2) {
		return this.buf.bytesBefore(arg0, arg1, arg2);
	}

	@Override
	public int capacity() {
		return this.buf.capacity();
	}

	@Override
	public ByteBuf capacity(int arg0) {
		return this.buf.capacity(arg0);
	}

	@Override
	public ByteBuf clear() {
		return this.buf.clear();
	}

	@Override
	public int compareTo(ByteBuf arg0) {
		return this.buf.compareTo(arg0);
	}

	@Override
	public ByteBuf copy() {
		// The copy is a plain ByteBuf; wrap it again to use the codings.
		return this.buf.copy();
	}

	@Override
	public ByteBuf copy(int arg0, int arg1) {
		return this.buf.copy(arg0, arg1);
	}

	@Override
	public ByteBuf discardReadBytes() {
		return this.buf.discardReadBytes();
	}

	@Override
	public ByteBuf discardSomeReadBytes() {
		return this.buf.discardSomeReadBytes();
	}

	@Override
	public ByteBuf duplicate() {
		// Shares bytes with the wrapped buffer but keeps its own indices.
		return this.buf.duplicate();
	}

	@Override
	public int ensureWritable(int arg0, boolean arg1) {
		return this.buf.ensureWritable(arg0, arg1);
	}

	@Override
	public ByteBuf ensureWritable(int arg0) {
		return this.buf.ensureWritable(arg0);
	}

	@Override
	public boolean equals(Object arg0) {
		// Equality and the hash below follow the wrapped buffer, which in netty compares readable
		// content, not this wrapper's identity.
		return this.buf.equals(arg0);
	}

	@Override
	public int forEachByte(int arg0, int arg1, io.netty.util.ByteProcessor arg2) {
		return this.buf.forEachByte(arg0, arg1, arg2);
	}

	@Override
	public int forEachByte(io.netty.util.ByteProcessor arg0) {
		return this.buf.forEachByte(arg0);
	}

	@Override
	public int forEachByteDesc(int arg0, int arg1, io.netty.util.ByteProcessor arg2) {
		return this.buf.forEachByteDesc(arg0, arg1, arg2);
	}

	@Override
	public int forEachByteDesc(io.netty.util.ByteProcessor arg0) {
		return this.buf.forEachByteDesc(arg0);
	}

	@Override
	public boolean getBoolean(int arg0) {
		return this.buf.getBoolean(arg0);
	}

	@Override
	public byte getByte(int arg0) {
		return this.buf.getByte(arg0);
	}

	@Override
	public ByteBuf getBytes(int arg0, byte[] arg1, int arg2, int arg3) {
		return this.buf.getBytes(arg0, arg1, arg2, arg3);
	}

	@Override
	public ByteBuf getBytes(int arg0, byte[] arg1) {
		return this.buf.getBytes(arg0, arg1);
	}

	@Override
	public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2, int arg3) {
		return this.buf.getBytes(arg0, arg1, arg2, arg3);
	}

	@Override
	public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2) {
		return this.buf.getBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf getBytes(int arg0, ByteBuf arg1) {
		return this.buf.getBytes(arg0, arg1);
	}

	@Override
	public ByteBuf getBytes(int arg0, java.io.OutputStream arg1, int arg2) throws java.io.IOException {
		return this.buf.getBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf getBytes(int arg0, java.nio.ByteBuffer arg1) {
		return this.buf.getBytes(arg0, arg1);
	}

	@Override
	public int getBytes(int arg0, java.nio.channels.FileChannel arg1, long arg2, int arg3) throws java.io.IOException {
		return this.buf.getBytes(arg0, arg1, arg2, arg3);
	}

	@Override
	public int getBytes(int arg0, java.nio.channels.GatheringByteChannel arg1, int arg2) throws java.io.IOException {
		return this.buf.getBytes(arg0, arg1, arg2);
	}

	@Override
	public char getChar(int arg0) {
		return this.buf.getChar(arg0);
	}

	@Override
	public CharSequence getCharSequence(int arg0, int arg1, java.nio.charset.Charset arg2) {
		return this.buf.getCharSequence(arg0, arg1, arg2);
	}

	@Override
	public double getDouble(int arg0) {
		return this.buf.getDouble(arg0);
	}

	@Override
	public float getFloat(int arg0) {
		return this.buf.getFloat(arg0);
	}

	@Override
	public int getInt(int arg0) {
		return this.buf.getInt(arg0);
	}

	@Override
	public int getIntLE(int arg0) {
		return this.buf.getIntLE(arg0);
	}

	@Override
	public long getLong(int arg0) {
		return this.buf.getLong(arg0);
	}

	@Override
	public long getLongLE(int arg0) {
		return this.buf.getLongLE(arg0);
	}

	@Override
	public int getMedium(int arg0) {
		return this.buf.getMedium(arg0);
	}

	@Override
	public int getMediumLE(int arg0) {
		return this.buf.getMediumLE(arg0);
	}

	@Override
	public short getShort(int arg0) {
		return this.buf.getShort(arg0);
	}

	@Override
	public short getShortLE(int arg0) {
		return this.buf.getShortLE(arg0);
	}

	@Override
	public short getUnsignedByte(int arg0) {
		return this.buf.getUnsignedByte(arg0);
	}

	@Override
	public long getUnsignedInt(int arg0) {
		return this.buf.getUnsignedInt(arg0);
	}

	@Override
	public long getUnsignedIntLE(int arg0) {
		return this.buf.getUnsignedIntLE(arg0);
	}

	@Override
	public int getUnsignedMedium(int arg0) {
		return this.buf.getUnsignedMedium(arg0);
	}

	@Override
	public int getUnsignedMediumLE(int arg0) {
		return this.buf.getUnsignedMediumLE(arg0);
	}

	@Override
	public int getUnsignedShort(int arg0) {
		return this.buf.getUnsignedShort(arg0);
	}

	@Override
	public int getUnsignedShortLE(int arg0) {
		return this.buf.getUnsignedShortLE(arg0);
	}

	@Override
	public boolean hasArray() {
		return this.buf.hasArray();
	}

	@Override
	public boolean hasMemoryAddress() {
		return this.buf.hasMemoryAddress();
	}

	@Override
	public int hashCode() {
		return this.buf.hashCode();
	}

	@Override
	public int indexOf(int arg0, int arg1, byte arg2) {
		return this.buf.indexOf(arg0, arg1, arg2);
	}

	@Override
	public java.nio.ByteBuffer internalNioBuffer(int arg0, int arg1) {
		return this.buf.internalNioBuffer(arg0, arg1);
	}

	@Override
	public boolean isDirect() {
		return this.buf.isDirect();
	}

	@Override
	public boolean isReadOnly() {
		return this.buf.isReadOnly();
	}

	@Override
	public boolean isReadable() {
		return this.buf.isReadable();
	}

	@Override
	public boolean isReadable(int arg0) {
		return this.buf.isReadable(arg0);
	}

	@Override
	public boolean isWritable() {
		return this.buf.isWritable();
	}

	@Override
	public boolean isWritable(int arg0) {
		return this.buf.isWritable(arg0);
	}

	@Override
	public ByteBuf markReaderIndex() {
		return this.buf.markReaderIndex();
	}

	@Override
	public ByteBuf markWriterIndex() {
		return this.buf.markWriterIndex();
	}

	@Override
	public int maxCapacity() {
		return this.buf.maxCapacity();
	}

	@Override
	public int maxWritableBytes() {
		return this.buf.maxWritableBytes();
	}

	@Override
	public long memoryAddress() {
		return this.buf.memoryAddress();
	}

	@Override
	public java.nio.ByteBuffer nioBuffer() {
		return this.buf.nioBuffer();
	}

	@Override
	public java.nio.ByteBuffer nioBuffer(int arg0, int arg1) {
		return this.buf.nioBuffer(arg0, arg1);
	}

	@Override
	public int nioBufferCount() {
		return this.buf.nioBufferCount();
	}

	@Override
	public java.nio.ByteBuffer[] nioBuffers() {
		return this.buf.nioBuffers();
	}

	@Override
	public java.nio.ByteBuffer[] nioBuffers(int arg0, int arg1) {
		return this.buf.nioBuffers(arg0, arg1);
	}

	/**
	 * The byte order is the wrapped buffer's; the fixed-size reads and writes follow it.
	 */
	@Override
	public java.nio.ByteOrder order() {
		return this.buf.order();
	}

	@Override
	public ByteBuf order(java.nio.ByteOrder arg0) {
		return this.buf.order(arg0);
	}

	@Override
	public boolean readBoolean() {
		return this.buf.readBoolean();
	}

	@Override
	public byte readByte() {
		// Every var-int byte and the compound peek pass through here.
		return this.buf.readByte();
	}

	@Override
	public ByteBuf readBytes(byte[] arg0, int arg1, int arg2) {
		return this.buf.readBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf readBytes(byte[] arg0) {
		return this.buf.readBytes(arg0);
	}

	@Override
	public ByteBuf readBytes(ByteBuf arg0, int arg1, int arg2) {
		return this.buf.readBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf readBytes(ByteBuf arg0, int arg1) {
		return this.buf.readBytes(arg0, arg1);
	}

	@Override
	public ByteBuf readBytes(ByteBuf arg0) {
		return this.buf.readBytes(arg0);
	}

	@Override
	public ByteBuf readBytes(java.io.OutputStream arg0, int arg1) throws java.io.IOException {
		return this.buf.readBytes(arg0, arg1);
	}

	@Override
	public ByteBuf readBytes(java.nio.ByteBuffer arg0) {
		return this.buf.readBytes(arg0);
	}

	@Override
	public int readBytes(java.nio.channels.FileChannel arg0, long arg1, int arg2) throws java.io.IOException {
		return this.buf.readBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf readBytes(int arg0) {
		return this.buf.readBytes(arg0);
	}

	@Override
	public int readBytes(java.nio.channels.GatheringByteChannel arg0, int arg1) throws java.io.IOException {
		return this.buf.readBytes(arg0, arg1);
	}

	@Override
	public char readChar() {
		return this.buf.readChar();
	}

	@Override
	public CharSequence readCharSequence(int arg0, java.nio.charset.Charset arg1) {
		return this.buf.readCharSequence(arg0, arg1);
	}

	@Override
	public double readDouble() {
		return this.buf.readDouble();
	}

	@Override
	public float readFloat() {
		return this.buf.readFloat();
	}

	@Override
	public int readInt() {
		return this.buf.readInt();
	}

	@Override
	public int readIntLE() {
		return this.buf.readIntLE();
	}

	@Override
	public long readLong() {
		// Both UUID halves and block positions are read here.
		return this.buf.readLong();
	}

	@Override
	public long readLongLE() {
		return this.buf.readLongLE();
	}

	@Override
	public int readMedium() {
		return this.buf.readMedium();
	}

	@Override
	public int readMediumLE() {
		return this.buf.readMediumLE();
	}

	@Override
	public ByteBuf readRetainedSlice(int arg0) {
		return this.buf.readRetainedSlice(arg0);
	}

	@Override
	public short readShort() {
		// Signed, which lets readItemStack see -1 as no stack.
		return this.buf.readShort();
	}

	@Override
	public short readShortLE() {
		return this.buf.readShortLE();
	}

	@Override
	public ByteBuf readSlice(int arg0) {
		return this.buf.readSlice(arg0);
	}

	@Override
	public short readUnsignedByte() {
		return this.buf.readUnsignedByte();
	}

	@Override
	public long readUnsignedInt() {
		return this.buf.readUnsignedInt();
	}

	@Override
	public long readUnsignedIntLE() {
		return this.buf.readUnsignedIntLE();
	}

	@Override
	public int readUnsignedMedium() {
		return this.buf.readUnsignedMedium();
	}

	@Override
	public int readUnsignedMediumLE() {
		return this.buf.readUnsignedMediumLE();
	}

	@Override
	public int readUnsignedShort() {
		return this.buf.readUnsignedShort();
	}

	@Override
	public int readUnsignedShortLE() {
		return this.buf.readUnsignedShortLE();
	}

	@Override
	public int readableBytes() {
		return this.buf.readableBytes();
	}

	@Override
	public int readerIndex() {
		// readCompoundTag saves and restores this index to peek a byte.
		return this.buf.readerIndex();
	}

	@Override
	public ByteBuf readerIndex(int arg0) {
		return this.buf.readerIndex(arg0);
	}

	@Override
	public int refCnt() {
		// The reference count is the wrapped buffer's; releasing this wrapper releases that
		// buffer.
		return this.buf.refCnt();
	}

	@Override
	public boolean release() {
		return this.buf.release();
	}

	@Override
	public boolean release(int arg0) {
		return this.buf.release(arg0);
	}

	@Override
	public ByteBuf resetReaderIndex() {
		return this.buf.resetReaderIndex();
	}

	@Override
	public ByteBuf resetWriterIndex() {
		return this.buf.resetWriterIndex();
	}

	@Override
	public ByteBuf retain() {
		// Returns the wrapped buffer, not this wrapper.
		return this.buf.retain();
	}

	@Override
	public ByteBuf retain(int arg0) {
		return this.buf.retain(arg0);
	}

	@Override
	public ByteBuf retainedDuplicate() {
		return this.buf.retainedDuplicate();
	}

	@Override
	public ByteBuf retainedSlice() {
		return this.buf.retainedSlice();
	}

	@Override
	public ByteBuf retainedSlice(int arg0, int arg1) {
		return this.buf.retainedSlice(arg0, arg1);
	}

	@Override
	public ByteBuf setBoolean(int arg0, boolean arg1) {
		return this.buf.setBoolean(arg0, arg1);
	}

	@Override
	public ByteBuf setByte(int arg0, int arg1) {
		return this.buf.setByte(arg0, arg1);
	}

	@Override
	public ByteBuf setBytes(int arg0, byte[] arg1, int arg2, int arg3) {
		return this.buf.setBytes(arg0, arg1, arg2, arg3);
	}

	@Override
	public ByteBuf setBytes(int arg0, byte[] arg1) {
		return this.buf.setBytes(arg0, arg1);
	}

	@Override
	public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2, int arg3) {
		return this.buf.setBytes(arg0, arg1, arg2, arg3);
	}

	@Override
	public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2) {
		return this.buf.setBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf setBytes(int arg0, ByteBuf arg1) {
		return this.buf.setBytes(arg0, arg1);
	}

	@Override
	public int setBytes(int arg0, java.io.InputStream arg1, int arg2) throws java.io.IOException {
		return this.buf.setBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf setBytes(int arg0, java.nio.ByteBuffer arg1) {
		return this.buf.setBytes(arg0, arg1);
	}

	@Override
	public int setBytes(int arg0, java.nio.channels.FileChannel arg1, long arg2, int arg3) throws java.io.IOException {
		return this.buf.setBytes(arg0, arg1, arg2, arg3);
	}

	@Override
	public int setBytes(int arg0, java.nio.channels.ScatteringByteChannel arg1, int arg2) throws java.io.IOException {
		return this.buf.setBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf setChar(int arg0, int arg1) {
		return this.buf.setChar(arg0, arg1);
	}

	@Override
	public int setCharSequence(int arg0, CharSequence arg1, java.nio.charset.Charset arg2) {
		return this.buf.setCharSequence(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf setDouble(int arg0, double arg1) {
		return this.buf.setDouble(arg0, arg1);
	}

	@Override
	public ByteBuf setFloat(int arg0, float arg1) {
		return this.buf.setFloat(arg0, arg1);
	}

	@Override
	public ByteBuf setIndex(int arg0, int arg1) {
		return this.buf.setIndex(arg0, arg1);
	}

	@Override
	public ByteBuf setInt(int arg0, int arg1) {
		return this.buf.setInt(arg0, arg1);
	}

	@Override
	public ByteBuf setIntLE(int arg0, int arg1) {
		return this.buf.setIntLE(arg0, arg1);
	}

	@Override
	public ByteBuf setLong(int arg0, long arg1) {
		return this.buf.setLong(arg0, arg1);
	}

	@Override
	public ByteBuf setLongLE(int arg0, long arg1) {
		return this.buf.setLongLE(arg0, arg1);
	}

	@Override
	public ByteBuf setMedium(int arg0, int arg1) {
		return this.buf.setMedium(arg0, arg1);
	}

	@Override
	public ByteBuf setMediumLE(int arg0, int arg1) {
		return this.buf.setMediumLE(arg0, arg1);
	}

	@Override
	public ByteBuf setShort(int arg0, int arg1) {
		return this.buf.setShort(arg0, arg1);
	}

	@Override
	public ByteBuf setShortLE(int arg0, int arg1) {
		return this.buf.setShortLE(arg0, arg1);
	}

	@Override
	public ByteBuf setZero(int arg0, int arg1) {
		return this.buf.setZero(arg0, arg1);
	}

	@Override
	public ByteBuf skipBytes(int arg0) {
		return this.buf.skipBytes(arg0);
	}

	@Override
	public ByteBuf slice() {
		// Slices come from the wrapped buffer and share its bytes.
		return this.buf.slice();
	}

	@Override
	public ByteBuf slice(int arg0, int arg1) {
		return this.buf.slice(arg0, arg1);
	}

	@Override
	public String toString() {
		// Describes the wrapped buffer.
		return this.buf.toString();
	}

	@Override
	public String toString(java.nio.charset.Charset arg0) {
		return this.buf.toString(arg0);
	}

	@Override
	public String toString(int arg0, int arg1, java.nio.charset.Charset arg2) {
		return this.buf.toString(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf touch() {
		return this.buf.touch();
	}

	@Override
	public ByteBuf touch(Object arg0) {
		return this.buf.touch(arg0);
	}

	@Override
	public ByteBuf unwrap() {
		// The wrapped buffer's own unwrap, not the wrapped buffer itself.
		return this.buf.unwrap();
	}

	@Override
	public int writableBytes() {
		return this.buf.writableBytes();
	}

	@Override
	public ByteBuf writeBoolean(boolean arg0) {
		return this.buf.writeBoolean(arg0);
	}

	@Override
	public ByteBuf writeByte(int arg0) {
		// Every var-int byte and the 0 marker for a missing compound are written here.
		return this.buf.writeByte(arg0);
	}

	@Override
	public ByteBuf writeBytes(byte[] arg0, int arg1, int arg2) {
		return this.buf.writeBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf writeBytes(byte[] arg0) {
		return this.buf.writeBytes(arg0);
	}

	@Override
	public ByteBuf writeBytes(ByteBuf arg0, int arg1, int arg2) {
		return this.buf.writeBytes(arg0, arg1, arg2);
	}

	@Override
	public ByteBuf writeBytes(ByteBuf arg0, int arg1) {
		return this.buf.writeBytes(arg0, arg1);
	}

	@Override
	public ByteBuf writeBytes(ByteBuf arg0) {
		return this.buf.writeBytes(arg0);
	}

	@Override
	public int writeBytes(java.io.InputStream arg0, int arg1) throws java.io.IOException {
		return this.buf.writeBytes(arg0, arg1);
	}

	@Override
	public ByteBuf writeBytes(java.nio.ByteBuffer arg0) {
		return this.buf.writeBytes(arg0);
	}

	@Override
	public int writeBytes(java.nio.channels.FileChannel arg0, long arg1, int arg2) throws java.io.IOException {
		return this.buf.writeBytes(arg0, arg1, arg2);
	}

	@Override
	public int writeBytes(java.nio.channels.ScatteringByteChannel arg0, int arg1) throws java.io.IOException {
		return this.buf.writeBytes(arg0, arg1);
	}

	@Override
	public ByteBuf writeChar(int arg0) {
		return this.buf.writeChar(arg0);
	}

	@Override
	public int writeCharSequence(CharSequence arg0, java.nio.charset.Charset arg1) {
		return this.buf.writeCharSequence(arg0, arg1);
	}

	@Override
	public ByteBuf writeDouble(double arg0) {
		return this.buf.writeDouble(arg0);
	}

	@Override
	public ByteBuf writeFloat(float arg0) {
		return this.buf.writeFloat(arg0);
	}

	@Override
	public ByteBuf writeInt(int arg0) {
		return this.buf.writeInt(arg0);
	}

	@Override
	public ByteBuf writeIntLE(int arg0) {
		return this.buf.writeIntLE(arg0);
	}

	@Override
	public ByteBuf writeLong(long arg0) {
		// Both UUID halves and block positions are written here.
		return this.buf.writeLong(arg0);
	}

	@Override
	public ByteBuf writeLongLE(long arg0) {
		return this.buf.writeLongLE(arg0);
	}

	@Override
	public ByteBuf writeMedium(int arg0) {
		return this.buf.writeMedium(arg0);
	}

	@Override
	public ByteBuf writeMediumLE(int arg0) {
		return this.buf.writeMediumLE(arg0);
	}

	@Override
	public ByteBuf writeShort(int arg0) {
		// Item ids, -1 for no stack and the damage value go out here.
		return this.buf.writeShort(arg0);
	}

	@Override
	public ByteBuf writeShortLE(int arg0) {
		return this.buf.writeShortLE(arg0);
	}

	@Override
	public ByteBuf writeZero(int arg0) {
		return this.buf.writeZero(arg0);
	}

	@Override
	public int writerIndex() {
		return this.buf.writerIndex();
	}

	@Override
	public ByteBuf writerIndex(int arg0) {
		// Moves the wrapped buffer's writer index, which decides how many bytes are readable.
		return this.buf.writerIndex(arg0);
	}

}
