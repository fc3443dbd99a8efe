package client;

public class ParticleFactory implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double motionX, double motionY,
			double motionZ, int[] parameters) {
		return new ParticleImpl(world, x, y, z, motionX, motionY, motionZ);
	}
}
