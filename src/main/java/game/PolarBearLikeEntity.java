package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import client.Attributes;
import client.CompoundTag;

/** The pig: can wear a saddle (then it can be ridden and steered). */
public class PolarBearLikeEntity extends ItemEntity2 {

	public PolarBearLikeEntity(World world) {
		super(world);
		this.setSize(0.9F, 0.9F);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.set(16, Byte.valueOf((byte) 0));
	}

	/** Whether it wears a saddle. */
	public boolean isEquipped() {
		return (this.dataWatcher.getByte(16) & 1) != 0;
	}

	public void setEquipped(boolean saddled) {
		this.dataWatcher.update(16, Byte.valueOf((byte) (saddled ? 1 : 0)));
	}

	/** The saddle is drawn only on a saddled pig. */
	public boolean isRenderable() {
		return this.isEquipped();
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		tag.putBoolean("Saddle", this.isEquipped());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setEquipped(tag.getBoolean("Saddle"));
	}

	@Override
	public PolarBearLikeEntity createChild(AbstractHorseBase parent) {
		return new PolarBearLikeEntity(this.world);
	}
}
