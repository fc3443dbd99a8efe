package game;

class BiomeLayerFactory extends AbstractCreatureBehavior
{

    @Override
    protected BlockEntity4 createBlockEntity(World world, GenSettings settings)
    {
        return new Bat(world, settings.getX(), settings.getY(), settings.getZ());
    }
}
