package game;

public class ParticleFactory3 implements LayerFactory {
	@Override
	public Particle createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int[] params) {
		DripParticle particle = new DripParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
		particle.setAlpha(0.15F);
		particle.setColor((float)xSpeed, (float)ySpeed, (float)zSpeed);
		return particle;
	}
}
