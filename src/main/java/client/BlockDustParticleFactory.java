package client;

/**
 * BlockDustParticleFactory - Factory for creating block dust particles.
 */
public class BlockDustParticleFactory implements LayerFactory2 {

    @Override
    public Particle createParticle(int particleID, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn,
                      double xSpeedIn, double ySpeedIn, double zSpeedIn, int[] parameters) {
        BlockState iblockstate = Block.getStateById(parameters[0]);
        return iblockstate.getBlock().getRenderType() == -1 ? null : (new BoundedEntity(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn, iblockstate)).initialize();
    }
}
