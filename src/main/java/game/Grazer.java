package game;


/** The cave spider: a small spider. */
public class Grazer extends Critter {

	public Grazer(World world) {
		super(world);
		// Collision box 0.7 wide and 0.5 tall.
		this.setSize(0.7F, 0.5F);
	}
}
