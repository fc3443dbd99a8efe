package client;

public class SmokeParticleFactory implements LayerFactory2 {
    @Override
    public Particle createParticle(final int particleID, final World world, final double xCoordinate, final double yCoordinate, final double zCoordinate, final double xSpeed, final double ySpeed, final double zSpeed, final int[] parameters) {
        final SmokeParticle2 entitysmokefx = new SmokeParticle2(world, xCoordinate, yCoordinate, zCoordinate, xSpeed, ySpeed, zSpeed);
        entitysmokefx.setColor(entitysmokefx.getRed() * 0.3f, entitysmokefx.getGreen() * 0.8f, entitysmokefx.getBlue());
        entitysmokefx.updateAppearance();
        return entitysmokefx;
    }
}
