/*
 * Persistent data holding one compound tag of entries keyed by coordinates. load and save store
 * that whole tag under the fixed KEY inside the compound they are given.
 */
package client;

import game.PersistentData;

public class SavedStructureData extends PersistentData {
	private CompoundTag tag = new CompoundTag();
	private static final String KEY = decode("");

	public SavedStructureData(String name) {
		super(name);
	}

	// XOR-decodes an obfuscated literal with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 77;
				break;
			case 1:
				key = 57;
				break;
			case 2:
				key = 26;
				break;
			case 3:
				key = 57;
				break;
			default:
				key = 5;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}
	public void readData(CompoundTag compound) {
		// Replaces the in-memory tag completely, so any entries put before loading are lost.
		tag = compound.getCompound(KEY);
	}
	public void writeData(CompoundTag compound) {
		compound.setTag(KEY, tag);
	}

	public void put(CompoundTag tag, int x, int y) {
		// Entries go into the inner tag, not into the compound handed to save.
		this.tag.setTag(coordKey(x, y), tag);
	}

	public static String coordKey(int x, int y) {
		return "" + x + "" + y + "";
	}

	public CompoundTag getTag() {
		// Returns the live tag rather than a copy, so a caller's changes reach the next save.
		return tag;
	}

	@Override
	public void load(CompoundTag compound) {
		// load and save only forward to readData and writeData.
		this.readData(compound);
	}

	@Override
	public void save(CompoundTag compound) {
		this.writeData(compound);
	}
}
