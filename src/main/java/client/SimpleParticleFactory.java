package client;

public class SimpleParticleFactory implements ParticleFactory {
    @Override
    public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] args) {
        return new SimpleParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
