package game;

import mod.Items;

public class UseFeature extends BaseFeature {
    public UseFeature(int maxCount) {
        super(maxCount, false);
        setMaxCount(1);
    }

    @Override
    public ItemStack use(ItemStack stack, World world, Player2 player) {
        super.use(stack, world, player);
        return new ItemStack(Items.BOWL);
    }
}
