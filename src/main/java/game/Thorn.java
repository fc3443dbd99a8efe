/*
 * Defines an enchantment for torso armour with a single level and a fixed minimum enchantability
 * of 15. It will not combine with enchantments whose type equals PacketHandler2.type. The
 * enchanting table accepts chestplates as well as whatever the parent accepts.
 */
package game;

import mod.Items;
import client.PacketHandler2;
import client.ResourceLocation;

public class Thorn extends Enchantment {

	private static final String NAME = decode("", new int[]{87, 34, 95, 36, 46});

	protected Thorn(final int id, final ResourceLocation location, final int weight) {
		super(id, location, weight, EnchantmentType.ARMOR_TORSO);
		this.setName(NAME);
	}

	// Strings are stored XOR-encoded with a repeating key.
	private static String decode(final String encoded, final int[] key) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		return new String(chars).intern();
	}

	@Override
	public int getMinEnchantability(int level) {
		return 15;
	}

	@Override
	public int getMaxEnchantability(int level) {
		// This adds 50 to the parent's minimum for the level, not to the fixed 15 above.
		return super.getMinEnchantability(level) + 50;
	}

	@Override
	public int getMaxLevel() {
		return 1;
	}

	@Override
	public boolean canApplyTogether(final Enchantment other) {
		return super.canApplyTogether(other) && other.type != PacketHandler2.type;
	}

	@Override
	public boolean canApplyAtEnchantingTable(final ItemStack stack) {
		return stack.getItem() == Items.CHESTPLATE || super.canApplyAtEnchantingTable(stack);
	}
}
