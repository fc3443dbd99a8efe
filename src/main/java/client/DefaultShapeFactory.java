package client;

public class DefaultShapeFactory implements LayerFactory2 {

	@Override
	public Particle create(int type, World world, double x, double y, double z, double dx, double dy, double dz, int[] data) {
		return new FadingParticle(world, x, y, z, dx, dy, dz);
	}

}
