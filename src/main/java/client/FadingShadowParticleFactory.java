package client;

public class FadingShadowParticleFactory implements LayerFactory2
{
    @Override
    public Particle createParticle(int particleID, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int[] parts)
    {
        return new FadingShadowEntity(Minecraft2.getInstance().getTextureManager(), worldIn, xCoordIn, yCoordIn, zCoordIn);
    }
}
