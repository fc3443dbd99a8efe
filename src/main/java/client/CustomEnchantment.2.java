/*
 * Defines a single-level enchantment registered with EnchantmentType.ALL, named from a stored
 * constant. Its enchantability window is fixed at 20 to 50 whatever the level.
 */
package client;

import game.EnchantmentType;
import game.Enchantment;

public class CustomEnchantment  extends Enchantment{

	private static final String NAME = decode("");
	
	public CustomEnchantment(final int rarity, final ResourceLocation slot, final int priority) {
		super(rarity, slot, priority, EnchantmentType.ALL);
		setName(NAME);
	}
	
	@Override
	public int getMaxLevel() {
		return 1;
    }

	@Override
	public int getMinEnchantability(int level) {
		return 20;
	}

	@Override
	public int getMaxEnchantability(int level) {
		return 50;
	}
	
	// undoes the XOR masking of the stored string constant
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; ++index) {
			final int mask;
			// The mask cycles with period five, picked by the character's position modulo 5. XOR
			// is its own inverse, so masking twice with the same table restores the input.
			switch (index % 5) {
				case 0:
					mask = 119;
					break;
				case 1:
					mask = 82;
					break;
				case 2:
					mask = 16;
					break;
				case 3:
					mask = 123;
					break;
				default:
					mask = 79;
					break;
			}
			chars[index] ^= mask;
		}
		// Interning lets equal names share one instance.
		return new String(chars).intern();
	}
}
