package client;

/** One part of a many-part creature (the dragon's head, neck, body, tail and wings): hits on it go to the whole. */
public class DragonPart extends Entity {
	public final Acceptor entityDragonObj;
	public final String partName;

	/**
	 * Entity's constructor runs the empty entityInit before these fields are set.
	 */
	public DragonPart(Acceptor parent, String partName, float width, float height) {
		super(parent.getWorld());
		this.setSize(width, height);
		this.entityDragonObj = parent;
		this.partName = partName;
	}

	@Override
	protected void entityInit() {
	}

	/**
	 * Parts keep no saved data of their own.
	 */
	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// Damage goes to the whole creature; a part that is invulnerable to the source refuses it
		// first.
		return this.isEntityInvulnerable(source) ? false : this.entityDragonObj.attackFromPart(this, source, amount);
	}

	@Override
	public boolean isEntityEqual(Entity entity) {
		return this == entity || this.entityDragonObj == entity;
	}
}
