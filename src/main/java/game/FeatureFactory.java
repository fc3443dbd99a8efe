package game;

class FeatureFactory extends AbstractCreatureBehavior {
    @Override
    protected BlockEntity4 createEntity(World world, GenSettings settings) {
        return new Painting(world, settings.getX(), settings.getY(), settings.getZ());
    }
}
