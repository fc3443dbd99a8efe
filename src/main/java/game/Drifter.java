package game;

import client.CreatureAttribute;


/** The wither: an undead boss that does not burn. */
public class Drifter extends AnimalEntity implements client.Healable {

	public Drifter(World world) {
		super(world);
		this.setSize(0.9F, 3.5F);
		this.immuneToFire = true;
	}

	@Override
	public CreatureAttribute getCreatureAttribute() {
		return CreatureAttribute.UNDEAD;
	}

	/** The ticks it still gathers strength after it was made (220 at first; it grows smaller meanwhile). */
	private int invulnerableTime;

	public int getTimer() {
		return this.invulnerableTime;
	}

	public void setTimer(int ticks) {
		this.invulnerableTime = ticks;
	}

	@Override
	public void onLivingUpdate() {
		if (this.invulnerableTime > 0) {
			--this.invulnerableTime;
		}
		super.onLivingUpdate();
	}
}
