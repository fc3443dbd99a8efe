package game;


/** The blaze: a flying monster of the nether that does not burn. */
public class Wanderer extends AnimalEntity {

	public Wanderer(World world) {
		super(world);
		this.immuneToFire = true;
	}
}
