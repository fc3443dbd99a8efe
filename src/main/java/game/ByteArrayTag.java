/*
 * Wraps a byte array as a tag whose serial form is a four-byte big-endian length followed by the
 * raw bytes. read rebuilds the array from that form and charges the size tracker before
 * allocating. copy, equals and hashCode work on the array contents. The constructor and getData
 * share the array itself rather than a copy.
 */
package game;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import client.Tag;
import client.Config;

public class ByteArrayTag extends Tag {
	/**
	 * Null after the no-arg constructor until read fills it, and write, toString and copy all
	 * dereference it.
	 */
	private byte[] data;
	private static final String suffix;

	public ByteArrayTag() {
	}

	public ByteArrayTag(byte[] par1ArrayOfByte) {
		this.data = par1ArrayOfByte;
	}

	@Override
	public void write(DataOutput par1DataOutput) throws IOException {
		par1DataOutput.writeInt(this.data.length);
		par1DataOutput.write(this.data);
	}

	@Override
	public void read(DataInput par1DataInput, int par2, LongCounter par3NBTSizeTracker) throws IOException {
		int i = par1DataInput.readInt();
		// Bounds the length so that 8 * i below cannot overflow an int: Integer.MAX_VALUE / 8 is
		// 268,435,455, so a count of 300,000,000 is rejected here, as is any negative count.
		if (i < 0 || i > Integer.MAX_VALUE / 8) {
			throw new IOException("Invalid byte array length: " + i);
		}
		// Eight units are charged per byte before the array is allocated.
		par3NBTSizeTracker.account(8 * i);
		this.data = new byte[i];
		// readFully keeps reading until all i bytes arrive and throws EOFException if the input
		// ends first.
		par1DataInput.readFully(this.data);
	}

	@Override
	public byte getId() {
		return (byte) 7;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("").append(this.data.length).append(suffix).toString();
	}

	@Override
	public Tag copy() {
		// A fresh array, so later edits to the copy and to the original stay apart.
		byte[] abyte = new byte[this.data.length];
		System.arraycopy(this.data, 0, abyte, 0, this.data.length);
		return new ByteArrayTag(abyte);
	}

	@Override
	public boolean equals(Object par1Obj) {
		// The cast below is reached only after super.equals returns true; when Config.flowFlag is
		// not 0, the result is super.equals alone.
		boolean bool = super.equals(par1Obj);

		if (Config.flowFlag == 0) {
			if (bool) {
				bool = Arrays.equals(this.data, ((ByteArrayTag) par1Obj).data);
			}
		}

		return bool;
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Arrays.hashCode(this.data);
	}

	public byte[] getData() {
		return this.data;
	}

	static {
		// decode the obfuscated suffix string
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		int end = length;
		char[] source = chars;
		int step;
		if (length == 1) {
			step = 0;
		} else {
			step = 1;
		}
		while (true) {
			if (step == 0) {
				char[] target = source;
				int at = pos;
				while (true) {
					char c = target[at];
					int key;
					switch (pos % 5) {
					case 0:
						key = 26;
						break;
					case 1:
						key = 120;
						break;
					case 2:
						key = 114;
						break;
					case 3:
						key = 31;
						break;
					default:
						key = 47;
						break;
					}
					target[at] = (char) (c ^ key);
					pos++;
					if (end != 0) {
						break;
					}
					target = source;
					at = end;
				}
				step = 1;
				continue;
			}
			if (end <= pos) {
				suffix = new String(source).intern();
				break;
			}
			step = 0;
		}
	}

	/** The bytes, under the name some callers use. */
	public byte[] getAsByteArray() {
		return this.getData();
	}
}
