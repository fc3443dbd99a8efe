package game;

import client.CreatureAttribute;


/** The spider: a wide arthropod that climbs walls it runs into. */
public class Critter extends AnimalEntity {

	public Critter(World world) {
		super(world);
		this.addMonsterGoals(true, true);
		this.setSize(1.4F, 0.9F);
	}

	@Override
	public CreatureAttribute getCreatureAttribute() {
		return CreatureAttribute.ARTHROPOD;
	}

	/** Climbs the wall it runs into. */
	@Override
	public boolean isOnLadder() {
		// Any sideways collision counts as a ladder, which is what lets the spider climb the wall.
		return this.isCollidedHorizontally;
	}
}
