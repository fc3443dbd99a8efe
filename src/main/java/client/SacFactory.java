package client;

public class SacFactory implements LayerFactory2 {
    @Override
    public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] params) {
        return new SacParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
