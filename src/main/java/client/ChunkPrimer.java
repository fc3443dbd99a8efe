/*
 * Holds a block grid as one short id per cell, turning block states into ids through
 * Config.blockStates on write and back into states on read, with air returned for ids that map to
 * nothing.
 */
package client;

import Lorvilix.Blocks;

public class ChunkPrimer {
	private final short[] blockStateIds = new short[65536];
	private final BlockState defaultState = Blocks.AIR.getDefaultState();

	public BlockState getBlockState(int x, int y, int z) {
		// Packs x into bits 12 and up, z into bits 8–11 and y into the low 8 bits, so x and z in
		// 0–15 and y in 0–255 cover 0–65535; e.g. x=1, y=64, z=2 gives 4096+512+64=4672.
		return getBlockState(x << 12 | z << 8 | y);
	}

	public BlockState getBlockState(int index) {
		if (index >= 0 && index < this.blockStateIds.length) {
			BlockState blockState = (BlockState) Config.blockStates.get(this.blockStateIds[index]);
			// Cells never written keep id 0, and whenever the lookup yields null the air state is
			// returned instead.
			return blockState != null ? blockState : this.defaultState;
		}

		throw new IndexOutOfBoundsException(errorMessage);
	}

	public void setBlockState(int x, int y, int z, BlockState state) {
		this.setBlockState(x << 12 | z << 8 | y, state);
	}

	public void setBlockState(int index, BlockState state) {
		if (index >= 0 && index < this.blockStateIds.length) {
			this.blockStateIds[index] = (short) Config.blockStates.getId(state);
		} else {
			throw new IndexOutOfBoundsException(errorMessage);
		}
	}
	private static final String errorMessage;
	static {
		char[] chars = "".toCharArray();
		int position = 0;
		// XOR with a five-value rolling key; the first character is always processed
		while (position < chars.length) {
			int key;
			switch (position % 5) {
				case 0:
					key = 67;
					break;
				case 1:
					key = 125;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 99;
					break;
				default:
					key = 43;
					break;
			}
			chars[position] = (char) (chars[position] ^ key);
			position++;
		}
		errorMessage = new String(chars).intern();
	}
}
