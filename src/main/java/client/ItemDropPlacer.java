/*
 * Adds one loot drop of a fixed item to an offer list, with a count drawn from an optional range,
 * and only when Config.mode is 0.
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
class ItemDropPlacer implements FeaturePlacer
{
    public Item4 item;
    public CountRange countRange;
    
    public ItemDropPlacer(final Item4 item, final CountRange countRange) {
        this.item = item;
        this.countRange = countRange;
    }
    
    @Override
    public void place(final OfferList target, final Random random) {
        // Without a count range the drop holds exactly one item.
        int count = 1;
        if (Config.mode == 0) {
            if (this.countRange != null) {
                count = this.countRange.getCount(random);
            }
            // Damage or meta value is fixed at 0.
            target.add(new LootDrop(new ItemStack(this.item, count, 0), Items.DEFAULT_ITEM));
        }
    }
}
