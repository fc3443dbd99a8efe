/*
 * An item feature that runs the base use and then hands back a new bowl stack.
 */
package game;

import mod.Items;

public class UseFeature extends BaseFeature {
    public UseFeature(int maxCount) {
        super(maxCount, false);
        setMaxCount(1);
    }

    @Override
    public ItemStack useItem(ItemStack stack, World world, Player2 player) {
        super.useItem(stack, world, player);
        return new ItemStack(Items.BOWL);
    }
}
