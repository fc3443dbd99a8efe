package client;

public class ParticleFactory2 implements LayerFactory2 {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] parameters) {
		DripParticle particle = new DripParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		// the speed arguments double as the particle's colour
		particle.setColor((float)xSpeed, (float)ySpeed, (float)zSpeed);
		return particle;
	}
}
