package game;

import client.Attributes;

/** The witch: a monster that lives in swamp huts and drinks potions. */
public class ArmorStandEntity extends AnimalEntity {

	public ArmorStandEntity(World world) {
		super(world);
		this.setSize(0.6F, 1.95F);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(26.0D);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.set(21, Byte.valueOf((byte) 0));
	}

	/** Whether she is drinking a potion (drawn holding it up). */
	public boolean isDrinking() {
		return this.dataWatcher.getByte(21) == 1;
	}

	public void setDrinking(boolean drinking) {
		this.dataWatcher.update(21, Byte.valueOf((byte) (drinking ? 1 : 0)));
	}

	@Override
	protected boolean canDespawn() {
		return true;
	}
}
