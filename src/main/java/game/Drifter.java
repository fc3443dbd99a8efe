package game;

import client.CreatureAttribute;


/** The wither: an undead boss that does not burn. */
public class Drifter extends AnimalEntity {

	public Drifter(World world) {
		super(world);
		this.setSize(0.9F, 3.5F);
		this.immuneToFire = true;
	}

	@Override
	public CreatureAttribute getCreatureAttribute() {
		return CreatureAttribute.UNDEAD;
	}
}
