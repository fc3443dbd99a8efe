/*
 * Adds one LootDrop to an OfferList per call, pairing a currency stack with the configured item.
 * The count comes from the optional CountRange, else 1, and its sign picks which stack carries the
 * quantity while the other holds one.
 */
package client;

import java.util.Random;
import game.CountRange;
import game.FeaturePlacer;
import game.Item4;
import mod.Items;
import game.LootDrop;
import game.ItemStack;

import game.OfferList;
class WeightedPairGenerator implements FeaturePlacer {
    public ItemStack stack;
    public CountRange count;

    public WeightedPairGenerator(Item4 item, CountRange count) {
        this.stack = new ItemStack(item);
        this.count = count;
    }

    public WeightedPairGenerator(ItemStack stack, CountRange count) {
        this.stack = stack;
        this.count = count;
    }

    @Override
    public void place(OfferList chunk, Random rand) {
        int count = 1;
        if (this.count != null) {
            count = this.count.next(rand);
        }

        ItemStack brokenStack;
        ItemStack unbrokenStack;
        // Example: -3 gives 1 currency with 3 items, 3 gives 3 currency with 1 item, and 0 gives
        // zero currency with 1 item.
        if (count<0) {
            brokenStack = new ItemStack(Items.currency,1,0);
            unbrokenStack = new ItemStack(stack.getItem(),-count,stack.getMetadata());
        } else {
            brokenStack = new ItemStack(Items.currency,count,0);
            unbrokenStack = new ItemStack(stack.getItem(),1,stack.getMetadata());
        }

        chunk.add(new LootDrop(brokenStack, unbrokenStack));
    }
}
