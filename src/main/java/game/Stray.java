package game;


/** The bat: a small ambient flyer of caves. */
public class Stray extends AmbientCreature {

	public Stray(World world) {
		super(world);
		this.setSize(0.5F, 0.9F);
	}
}
