package game;

import client.BlockSource;
import client.BlockState;

public class DefaultDispenseBehavior extends ItemDispenseBehavior {
    private final ItemDispenseBehavior fallback;

    public DefaultDispenseBehavior() {
        this.fallback = new ItemDispenseBehavior();
    }

    @Override
    protected ItemStack dispenseStack(final BlockSource source, final ItemStack stack) {
        final Direction3 facing = DispenserBlock.getFacing(source.getMetadata());
        final World world = source.getWorld();
        final double x = source.getX() + facing.getOffsetX() * 1.125;
        final double y = Math.floor(source.getY()) + facing.getOffsetY();
        final double z = source.getZ() + facing.getOffsetZ() * 1.125;
        final BlockPos3 pos = source.getPos().offset(facing);
        final BlockState state = world.getBlockState(pos);
        final RailShape shape = state.getBlock() instanceof RailBlock ? (RailShape) state.getValue(((RailBlock) state.getBlock()).getShapeProperty()) : RailShape.NORTH_SOUTH;
        final double offset;
        // A rail in front is used directly; otherwise only air with a rail below it is accepted.
        if (RailBlock.isRail(state)) {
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
            if (!RailBlock.isRail(world.getBlockState(pos.down()))) {
                return this.fallback.dispense(source, stack);
            }
            final BlockState below = world.getBlockState(pos.down());
            final RailShape belowShape = below.getBlock() instanceof RailBlock ? (RailShape) below.getValue(((RailBlock) below.getBlock()).getShapeProperty()) : RailShape.NORTH_SOUTH;
            if (facing != Direction3.DOWN && belowShape.isAscending()) {
                offset = -0.4;
            }
            else {
                offset = -0.9;
            }
        }
        final Minecart minecart = Minecart.create(world, x, y + offset, z, ((MinecartItem) stack.getItem()).type);
        if (stack.hasDisplayName()) {
            minecart.setCustomName(stack.getDisplayName());
        }
        world.spawnEntity(minecart);
        stack.split(1);
        return stack;
    }

    @Override
    protected void playDispenseSound(final BlockSource source) {
        source.getWorld().playEvent(1000, source.getPos(), 0);
    }
}
