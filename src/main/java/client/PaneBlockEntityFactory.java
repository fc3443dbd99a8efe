package client;

class PaneBlockEntityFactory extends AbstractCreatureBehavior
 {
    @Override
    protected BlockEntity4 create(World world, GenSettings settings) {
        BlockEntity3 chickenEntity = new BlockEntity3(world, settings.getX(), settings.getY(), settings.getZ());
        chickenEntity.mode = 1;
        return chickenEntity;
    }
}
