package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import client.CompoundTag;
/** The horse: an animal that can be tamed, saddled and ridden. */
public class Sentry extends ItemEntity2 {

	public Sentry(World world) {
		super(world);
		this.setSize(1.4F, 1.6F);
	}

	@Override
	public Sentry createChild(AbstractHorseBase parent) {
		return new Sentry(this.world);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.addObject(16, Integer.valueOf(0));
	}

	private boolean getHorseFlag(int mask) {
		return (this.dataWatcher.getWatchableObjectInt(16) & mask) != 0;
	}

	private void setHorseFlag(int mask, boolean on) {
		int flags = this.dataWatcher.getWatchableObjectInt(16);
		this.dataWatcher.updateObject(16, Integer.valueOf(on ? flags | mask : flags & ~mask));
	}

	public boolean isTame() {
		return this.getHorseFlag(2);
	}

	public void setTame(boolean tame) {
		this.setHorseFlag(2, tame);
	}

	public boolean isSaddled() {
		return this.getHorseFlag(4);
	}

	public void setSaddled(boolean saddled) {
		this.setHorseFlag(4, saddled);
	}

	public boolean isChested() {
		return this.getHorseFlag(8);
	}

	/** Whether the rider can charge a jump (a saddled horse). */
	public boolean canCharge() {
		return this.isSaddled();
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		tag.putBoolean("Tame", this.isTame());
		tag.putBoolean("Saddle", this.isSaddled());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setTame(tag.getBoolean("Tame"));
		this.setSaddled(tag.getBoolean("Saddle"));
	}
}
