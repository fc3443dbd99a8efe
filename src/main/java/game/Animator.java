package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import client.Attributes;
import client.CompoundTag;

/** The rabbit: a small animal that moves in hops; its variant picks its fur. */
public class Animator extends ItemEntity2 {
	/** True while it is in the air in the middle of a hop. */
	public boolean hovering;
	/** Ticks since the current hop began. */
	private int hopTicks;
	/** How many ticks a hop lasts. */
	private static final int HOP_TICKS = 10;

	public Animator(World world) {
		super(world);
		this.setSize(0.6F, 0.7F);
		// The variant is drawn from 0..5 at creation.
		this.setVariant(this.rand.nextInt(6));
		this.tasks.addTask(4, new BaseMover(this, new client.EntityTypePredicate2(this), 8.0F, 1.0D, 1.2D));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Slot 18 carries the variant. The (byte) cast in setVariant keeps only the low 8 bits of
		// what is stored here.
		this.dataWatcher.set(18, Byte.valueOf((byte) 0));
	}

	public int getVariant() {
		return this.dataWatcher.getByte(18);
	}

	public void setVariant(int variant) {
		this.dataWatcher.update(18, Byte.valueOf((byte) variant));
	}

	/** A hop starts: it rises and keeps hovering until it lands. */
	@Override
	protected void jump() {
		super.jump();
		this.hovering = true;
		this.hopTicks = 0;
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		// Landing ends the hop, so getMotionProgress falls back to 0.
		if (this.onGround) {
			this.hovering = false;
		}
		// The count stops at HOP_TICKS, so a long fall keeps the progress at 1 rather than
		// growing.
		if (this.hovering && this.hopTicks < HOP_TICKS) {
			++this.hopTicks;
		}
	}

	/** How far the current hop has gone: 0 on the ground, rising to 1 at the hop's end. */
	public float getMotionProgress(float partialTicks) {
		// For example, 4 ticks in with partialTicks 0.5 gives 4.5 / 10 = 0.45.
		return this.hovering ? Math.min(1.0F, ((float) this.hopTicks + partialTicks) / (float) HOP_TICKS) : 0.0F;
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		// Saved and read under the same key "RabbitType".
		tag.putInt("RabbitType", this.getVariant());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setVariant(tag.getInt("RabbitType"));
	}

	@Override
	public Animator createChild(AbstractHorseBase parent) {
		Animator child = new Animator(this.world);
		// The child takes this rabbit's variant, and the parent argument is not consulted.
		child.setVariant(this.getVariant());
		return child;
	}
}
