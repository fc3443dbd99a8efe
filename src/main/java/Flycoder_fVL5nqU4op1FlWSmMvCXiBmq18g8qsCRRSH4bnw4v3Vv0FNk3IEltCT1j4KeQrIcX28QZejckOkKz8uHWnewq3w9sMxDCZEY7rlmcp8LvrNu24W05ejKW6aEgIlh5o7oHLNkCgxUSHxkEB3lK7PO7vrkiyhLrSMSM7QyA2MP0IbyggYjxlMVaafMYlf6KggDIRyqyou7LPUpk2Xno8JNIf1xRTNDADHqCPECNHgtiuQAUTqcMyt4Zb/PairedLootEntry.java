/*
 * Builds a trade-style LootDrop from two stored items and adds it to the given OfferList: the
 * first item with a random count, one currency item, and the second item with its own random
 * count. With flow state 0, a null count range falls back to an amount of 1.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.ControlFlow;

import java.util.Random;
import game.CountRange;
import game.FeaturePlacer;
import game.Item4;
import mod.Items;
import game.LootDrop;
import game.ItemStack;

import game.OfferList;
class PairedLootEntry implements FeaturePlacer {
    public ItemStack item1;
    public CountRange count1;
    public ItemStack item2;
    public CountRange count2;

    public PairedLootEntry(Item4 item1, CountRange count1, Item4 item2, CountRange count2) {
        this.item1 = new ItemStack(item1);
        this.count1 = count1;
        this.item2 = new ItemStack(item2);
        this.count2 = count2;
    }

    @Override
    public void place(OfferList chunk, Random rand) {
        int flow = ControlFlow.state;
        int a1 = flow == 0 ? count1 != null ? count1.getCount(rand) : 1 : count1.getCount(rand);
        int a2 = 1;
        if (flow == 0) {
            if (count2 != null) {
                a2 = count2.getCount(rand);
            }
            // The stored stacks only serve as templates; new stacks are built from their item and
            // metadata so each drop carries freshly drawn counts.
            chunk.add(new LootDrop(new ItemStack(item1.getItem(), a1, item1.getMetadata()), new ItemStack(Items.CURRENCY),
                    new ItemStack(item2.getItem(), a2, item2.getMetadata())));
        }
    }
}
