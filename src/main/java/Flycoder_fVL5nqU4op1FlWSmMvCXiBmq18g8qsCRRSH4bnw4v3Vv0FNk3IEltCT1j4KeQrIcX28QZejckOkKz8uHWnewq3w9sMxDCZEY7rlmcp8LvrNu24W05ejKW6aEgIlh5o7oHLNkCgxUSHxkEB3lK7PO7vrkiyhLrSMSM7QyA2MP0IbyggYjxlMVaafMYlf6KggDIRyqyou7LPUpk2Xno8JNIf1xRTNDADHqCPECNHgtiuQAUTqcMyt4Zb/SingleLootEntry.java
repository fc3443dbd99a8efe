/*
 * Adds a LootDrop that asks for a random amount of currency and offers one enchanted copy of the
 * stored item. With flow state 0, a null count range gives an amount of 1.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.ControlFlow;

import java.util.Random;
import game.CountRange;
import client.EnchantmentHelper;
import game.FeaturePlacer;
import game.Item4;
import mod.Items;
import game.LootDrop;
import game.ItemStack;

import game.OfferList;
class SingleLootEntry implements FeaturePlacer {
    public ItemStack item;
    public CountRange count;

    public SingleLootEntry(Item4 item, CountRange count) {
        this.item = new ItemStack(item);
        this.count = count;
    }

    @Override
    public void place(OfferList chunk, Random rand) {
        int mainCount = ControlFlow.state == 0 ? count != null ? count.getCount(rand) : 1 : count.getCount(rand);
        ItemStack mainStack = new ItemStack(Items.CURRENCY, mainCount, 0);
        // The enchantment level is 5 + rand.nextInt(15), so 5 to 19, and the enchanted copy always
        // holds exactly one item.
        ItemStack modified = EnchantmentHelper.addRandomEnchantment(rand, new ItemStack(item.getItem(), 1, item.getMetadata()), 5 + rand.nextInt(15));
        chunk.add(new LootDrop(mainStack, modified));
    }
}
