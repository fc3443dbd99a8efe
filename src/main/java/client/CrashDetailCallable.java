/*
 * Builds a crash-report line describing the block under a tile entity. The block at the entity's
 * position is mapped to a numeric id through Config. That id, the block's name and its canonical
 * class name are formatted with the pattern in STRINGS[1]. If any of that throws, the result is
 * STRINGS[0] followed by just the id.
 */
package client;

import java.util.concurrent.Callable;
import game.TileEntity;

public class CrashDetailCallable implements Callable {
	final TileEntity tileEntity;
	/**
	 * Index 1 is the format pattern used by describe; index 0 is the fallback prefix.
	 */
	private static final String[] STRINGS = { decode(""), decode("") };

	public CrashDetailCallable(TileEntity tileEntityIn) {
		this.tileEntity = tileEntityIn;
	}

	// Strings are stored XOR-encoded and decoded on class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 33;
					break;
				case 1:
					key = 106;
					break;
				case 2:
					key = 7;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 11;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	public String describe() {
		// The id is computed outside the try, so the fallback can still report it when the name or
		// class lookup fails.
		int i = Config.getIdFromBlock(this.tileEntity.world.getBlockState(this.tileEntity.pos).getBlock());

		try {
			return String.format(STRINGS[1], Integer.valueOf(i), Config.getBlockById(i).getName(),
					Config.getBlockById(i).getClass().getCanonicalName());
		} catch (Throwable t) {
			return STRINGS[0] + i;
		}
	}

	@Override
	public Object call() {
		return this.describe();
	}
}
