package game;


/** The mooshroom: a cow of the mushroom islands. */
public class Lurker extends CowEntity {

	public Lurker(World world) {
		super(world);
		// Hitbox 0.9 blocks wide and 1.3 blocks tall.
		this.setSize(0.9F, 1.3F);
	}
}
