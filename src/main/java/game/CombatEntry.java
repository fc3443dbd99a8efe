package game;

import client.Component;
import client.DamageSource;
import client.LivingEntity2;

/** One hit in a fight: its source, when it came, the health before it, its damage, and where the entity was (a ladder, water …). */
public class CombatEntry {
	private final DamageSource source;
	private final int time;
	private final float health;
	private final float damage;
	private final String location;
	private final float fallDistance;

	public CombatEntry(DamageSource source, int time, float health, float damage, String location, float fallDistance) {
		this.source = source;
		this.time = time;
		this.health = health;
		this.damage = damage;
		this.location = location;
		this.fallDistance = fallDistance;
	}

	public DamageSource getSource() {
		return this.source;
	}

	public int getTime() {
		return this.time;
	}

	public float getHealth() {
		return this.health;
	}

	public float getDamage() {
		return this.damage;
	}

	/** Whether a living thing dealt the hit. */
	public boolean isValid() {
		return this.source.getEntity() instanceof LivingEntity2;
	}

	public String getLocation() {
		return this.location;
	}

	/** The name of whoever dealt the hit, or null when nobody did. */
	public Component getMessage() {
		return this.source.getEntity() == null ? null : this.source.getEntity().getDisplayName();
	}

	/** How far the entity had fallen when hit (nothing when the hit came from outside the world). */
	public float getFallDistance() {
		return this.source == DamageSource.outOfWorld ? Float.MAX_VALUE : this.fallDistance;
	}
}
