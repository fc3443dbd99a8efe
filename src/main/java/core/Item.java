/*
 * Holds an item name and stores it in, or reads it back from, an NBT compound under one fixed key.
 */
package core;

import client.CompoundTag;

public class Item {
	public static final Item EMPTY = new Item("");
	private final String name;
	private static final String NBT_KEY = decode(""); //$NON-NLS-1$

	public Item(final String name) {
		this.name = name;
	}

	public boolean isEmpty() {
		// Null and empty names both count as empty, so an empty name read back by fromNbt is empty
		// without being EMPTY.
		return this.name == null || this.name.isEmpty();
	}

	public String getName() {
		return this.name;
	}

	public void writeToNbt(final CompoundTag nbt) {
		nbt.putString(NBT_KEY, this.name);
	}

	public static Item fromNbt(final CompoundTag nbt) {
		// The key is read only when present with type id 8; otherwise the shared EMPTY is
		// returned.
		return nbt.hasKey(NBT_KEY, 8) ? new Item(nbt.getString(NBT_KEY)) : EMPTY;
	}

	// XOR-decodes an encoded string constant.
	private static String decode(final String text) {
		final char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
				case 0:
					key = 8;
					break;
				case 1:
					key = 91;
					break;
				case 2:
					key = 107;
					break;
				case 3:
					key = 28;
					break;
				default:
					key = 51;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
