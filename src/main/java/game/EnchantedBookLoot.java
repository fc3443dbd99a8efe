/*
 * Adds one trade offer to the list: a book plus emeralds in exchange for an enchanted book with a
 * random enchantment and a random level.
 */
package game;

import java.util.Random;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Config;

class EnchantedBookLoot implements FeaturePlacer {
	@Override
	public void place(OfferList chunk, Random random) {
		Enchantment enchantment = Enchantment.ALL[random.nextInt(Enchantment.ALL.length)];
		int level = MathHelper.randomBetween(random, enchantment.getMinLevel(), enchantment.getMaxLevel());
		ItemStack bookStack = Items.ENCHANTED_BOOK.createStack(new EnchantmentInstance(enchantment, level));
		
		// The price grows with the level. At level 1 it is 2 + [0,14] + 3, so 5 to 19 emeralds; at
		// level 5 it is 17 to 71, which is cut to 64 below.
		int emeraldCount = 2 + random.nextInt(5 + level * 10) + 3 * level;
		if (Config.FLAG == 0) {
			if (emeraldCount > 64)
				emeraldCount = 64;
			
			chunk.add(new LootDrop(new ItemStack(Items.BOOK), new ItemStack(Items.EMERALD, emeraldCount), bookStack));
		}
	}
}
