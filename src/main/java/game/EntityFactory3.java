package game;

public class EntityFactory3 implements LayerFactory2 {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Particle create(int id, World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, int[] parameters) {
		return new ProjectileEntity(world, x, y, z);
	}
}
