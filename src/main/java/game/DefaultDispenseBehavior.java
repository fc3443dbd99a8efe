/*
 * Spawns a cart entity onto a rail in front of a dispenser, and hands the stack to a plain
 * AbstractDispenseBehavior when the front block is neither a rail nor air above a rail. The spawn
 * height depends on whether the rail is ascending; the cart takes its entity type from the item
 * and its name from the stack's display name.
 */
package game;

import client.BlockSource;
import client.BlockState;
import client.Block;
import client.BlockPowerable;
import client.ItemEntity;

public class DefaultDispenseBehavior extends AbstractDispenseBehavior {
    private final AbstractDispenseBehavior fallback;

    public DefaultDispenseBehavior() {
        this.fallback = new AbstractDispenseBehavior();
    }

    @Override
    protected ItemStack dispenseStack(final BlockSource source, final ItemStack stack) {
        final Direction3 facing = DispenserUtil.getFacing(source.getMetadata());
        final World world = source.getWorld();
        // The spawn point sits 1.125 blocks out along the facing horizontally; y is floored and
        // then shifted by the facing's vertical offset, so a source at 64.5 facing up gives 65.
        final double x = source.getX() + facing.getOffsetX() * 1.125;
        final double y = Math.floor(source.getY()) + facing.getOffsetY();
        final double z = source.getZ() + facing.getOffsetZ() * 1.125;
        final BlockPos3 pos = source.getPos().offset(facing);
        final BlockState state = world.getBlockState(pos);
        // Blocks that are not BlockPowerable fall back to the NORTH_SOUTH shape.
        final Block shape = state.getBlock() instanceof BlockPowerable ? (Block) state.getValue(((BlockPowerable) state.getBlock()).getShapeProperty()) : Block.NORTH_SOUTH;
        final double offset;
        // A rail in front is used directly; otherwise only air with a rail below it is accepted.
        if (BlockPowerable.isRail(state)) {
            if (shape.isAscending()) {
                offset = 0.6;
            }
            else {
                offset = 0.1;
            }
        }
        else {
            if (state.getBlock().getMaterial() != Material.AIR) {
                return this.fallback.dispense(source, stack);
            }
            if (!BlockPowerable.isRail(world.getBlockState(pos.down()))) {
                return this.fallback.dispense(source, stack);
            }
            final BlockState below = world.getBlockState(pos.down());
            final Block belowShape = below.getBlock() instanceof BlockPowerable ? (Block) below.getValue(((BlockPowerable) below.getBlock()).getShapeProperty()) : Block.NORTH_SOUTH;
            // With the rail below, the cart is lowered into that block: from y 65 a flat rail
            // yields 64.1, and an ascending one 64.6 unless the dispenser faces down.
            if (facing != Direction3.DOWN && belowShape.isAscending()) {
                offset = -0.4;
            }
            else {
                offset = -0.9;
            }
        }
        // The item must be a DispenseBehavior2, or the cast throws ClassCastException.
        final ItemEntity minecart = ItemEntity.create(world, x, y + offset, z, ((DispenseBehavior2) stack.getItem()).entityType);
        if (stack.hasDisplayName()) {
            minecart.setCustomName(stack.getDisplayName());
        }
        world.spawnEntity(minecart);
        // Splits one item off and returns the original stack object.
        stack.split(1);
        return stack;
    }

    @Override
    protected void playDispenseSound(final BlockSource source) {
        source.getWorld().playEvent(1000, source.getPos(), 0);
    }
}
