package game;

public class ParticleFactory implements ParticleCreator {
    @Override
    public Particle createParticle(final int id, final World world, final double x, final double y, final double z, final double mx, final double my, final double mz, final int[] idiot) {
        return new BasicParticle(world, x, y, z, mx, my, mz);
    }
}
