package game;

/** The magma cube: a slime of the nether that does not burn. */
public class RotatingEntity extends Mob2 {

	public RotatingEntity(World world) {
		super(world);
		this.immuneToFire = true;
	}

	@Override
	public float getBrightness(float partialTicks) {
		return 1.0F;
	}

	@Override
	protected Mob2 createChild() {
		return new RotatingEntity(this.world);
	}
}
