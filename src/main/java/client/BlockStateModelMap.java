/*
 * Picks the model location for a block from its mode property, using a fixed table of strings that
 * are XOR-decoded once when the class loads. getModelLocation maps the mode through a lookup table
 * to one of five string pairs.
 */
package client;

import game.AbstractEntryMap;
import game.StateBlock;
import game.StateBlock.Mode;

class BlockStateModelMap extends AbstractEntryMap
{
	final Helper helper;
	private static final String[] strings;

	static
	{
		String[] decoded = new String[7];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		decoded[4] = decode("");
		decoded[5] = decode("");
		decoded[6] = decode("");
		strings = decoded;
	}

	BlockStateModelMap(Helper helper)
	{
		this.helper = helper;
	}

	// Strings are stored XOR-encoded and decoded once when the class loads.
	private static String decode(String value)
	{
		char[] chars = value.toCharArray();
		int index = 0;

		while (index < chars.length) {
			int key;

			// The key cycles every five characters, so index 7 gets key 98 (7 % 5 = 2); applying
			// the same XOR again restores the input.
			switch(index % 5)
			{
				case 0:
					key = 97;
					break;
				case 1:
					key = 122;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 59;
					break;
			}

			chars[index] = (char)(chars[index] ^ key);
			++index;
		}

		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	@Override
	protected ModelResourceLocation getModelLocation(BlockState state)
	{
		Mode mode = (Mode)state.getValue(StateBlock.MODE);

		// The lookup table turns the mode's ordinal into a case number. Any result other than 2 to
		// 5 falls to default, which pairs strings[0] with the same strings[3] as case 2.
		switch(ModeSwitchMap.ordinals[mode.ordinal()])
		{
			case 2:
				return new ModelResourceLocation(strings[1], strings[3]);
			case 3:
				return new ModelResourceLocation(strings[6], strings[5]);
			case 4:
				return new ModelResourceLocation(strings[6], strings[4]);
			case 5:
				return new ModelResourceLocation(strings[6], strings[2]);
			default:
				return new ModelResourceLocation(strings[0], strings[3]);
		}
	}
}
