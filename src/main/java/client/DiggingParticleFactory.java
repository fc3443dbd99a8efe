package client;

public class DiggingParticleFactory implements ParticleFactory {

    @Override
    public Particle createParticle(int particleId, World world, double x, double y, double z,
                                 double xSpeed, double ySpeed, double zSpeed, int[] values) {
        return new DiggingParticle(world, x, y, z,
                xSpeed, ySpeed, zSpeed, Block.getBlockById(values[0])).init();
    }
}
