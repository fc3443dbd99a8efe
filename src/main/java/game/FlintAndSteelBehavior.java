/*
 * Dispenser behaviour that lights the block in front of the dispenser. An air block becomes fire
 * and costs the stack one point of damage, and a TNT block is set off and cleared. Anything else
 * clears the success field, which playDispenseSound reads afterwards to choose between its two
 * world events.
 */
package game;

import client.BlockSource;
import client.BlockState;
import Lorvilix.Blocks;
import client.Config;

public class FlintAndSteelBehavior extends AbstractDispenseBehavior {
    private boolean success = true;

    @Override
    protected ItemStack dispenseStack(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        // The target is the block one step from the dispenser, in the direction DispenserUtil
        // reads from the dispenser's data.
        BlockPos3 blockPos = source.getPos().offset(DispenserUtil.getFacing(source.getData()));

        if (world.isAirBlock(blockPos)) {
            world.setBlockState(blockPos, Blocks.FIRE.getDefaultState());
            if (stack.attemptDamage(1, world.rand)) {
                // When the damage call reports that the item broke, the stack is emptied by
                // setting its size to zero.
                stack.stackSize = 0;
            }
        } else {
            BlockState state = world.getBlockState(blockPos);
            Config block = state.getBlock();

            if (block == Blocks.TNT) {
                // The TNT is triggered with a block49 default state whose EXPLODE property is
                // true, and its position is then cleared to air.
                block.onBlockDestroyed(world, blockPos, Blocks.block49.getDefaultState().withProperty(TntBlock.EXPLODE, true));
                world.setBlockToAir(blockPos);
            } else {
                this.success = false;
            }
        }

        return stack;
    }

    @Override
    protected void playDispenseSound(BlockSource source) {
        if (this.success) {
            source.getWorld().playEvent(1000, source.getPos(), 0);
        } else {
            source.getWorld().playEvent(1001, source.getPos(), 0);
        }
    }
}
