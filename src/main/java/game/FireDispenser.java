package game;

import client.BlockSource;
import client.LivingEntity2;
import client.PrimedTnt;

/**
 * Dispenses TNT: a lit TNT block appears in front of the dispenser and one item is used up.
 */
public class FireDispenser extends AbstractDispenseBehavior {
    @Override
    protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        BlockPos3 target = source.getBlockPos().offset(DispenserUtil.getFacing(source.getBlockMetadata()));
        // The TNT is centred on the target block in X and Z but rests on its bottom face; no
        // igniter is passed.
        PrimedTnt primed = new PrimedTnt(world, (double) target.getX() + 0.5D, (double) target.getY(), (double) target.getZ() + 0.5D, (LivingEntity2) null);
        world.spawnEntity(primed);
        // The same stack is handed back, one smaller, even when this leaves it at zero.
        --stack.stackSize;
        return stack;
    }
}
