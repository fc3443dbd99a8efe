/*
 * Enchantment for foot armour with at most three levels. Its enchantability window starts at 10
 * per level and spans 15 points. The name comes from a decoded constant, which is set at
 * construction.
 */
package client;

import game.EnchantmentType;
import game.Enchantment;

public class LevelScaledEnchantment extends Enchantment {
	private static final String NAME = decode("");

	public LevelScaledEnchantment(int weight, ResourceLocation boost, int slot) {
		// Weight, boost and slot pass through unchanged, and ARMOR_FEET fixes the applicable type.
		super(weight, boost, slot, EnchantmentType.ARMOR_FEET);
		setName(NAME);
	}

	// XOR-decodes an obfuscated literal with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 12;
				break;
			case 1:
				key = 79;
				break;
			case 2:
				key = 72;
				break;
			case 3:
				key = 35;
				break;
			default:
				key = 119;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}

	@Override
	public int getMinEnchantability(int enchantmentLevel) {
		return enchantmentLevel * 10;
	}

	@Override
	public int getMaxEnchantability(int enchantmentLevel) {
		// For level 2 the minimum is 20 and the maximum is 35, so the window is always 15 wide.
		return getMinEnchantability(enchantmentLevel) + 15;
	}

	@Override
	public int getMaxLevel() {
		return 3;
	}
}
