package game;


/** The giant: a huge slow monster. */
public class Beast extends AnimalEntity {

	public Beast(World world) {
		super(world);
		this.setSize(0.6F * 6.0F, 1.8F * 6.0F);
	}
}
