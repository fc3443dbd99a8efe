package game;

import client.BlockSource;

/**
 * Dispenses dye: bone meal is used on the block in front of the dispenser (making plants grow); other dye drops.
 */
public class ItemUseAction extends AbstractDispenseBehavior {
    @Override
    protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        // Only white dye is applied to the block. Any other colour falls back to the default drop.
        if (DyeColor.WHITE != DyeColor.byDyeDamage(stack.getMetadata())) {
            return super.dispenseStack(source, stack);
        }
        World world = source.getWorld();
        BlockPos3 target = source.getBlockPos().offset(DispenserUtil.getFacing(source.getBlockMetadata()));
        // The event is played only on the server, and only when the bonemeal took effect.
        if (ColorItem.applyBonemeal(stack, world, target) && !world.isRemote) {
            world.playEvent(2005, target, 0);
        }
        return stack;
    }
}
