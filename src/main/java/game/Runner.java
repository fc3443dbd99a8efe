package game;

import client.CreatureAttribute;


/** The silverfish: a small arthropod hiding in stone. */
public class Runner extends AnimalEntity {

	public Runner(World world) {
		super(world);
		this.setSize(0.4F, 0.3F);
	}

	@Override
	public CreatureAttribute getCreatureAttribute() {
		return CreatureAttribute.ARTHROPOD;
	}
}
