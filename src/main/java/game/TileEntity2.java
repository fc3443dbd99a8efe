package game;

import client.EntityAiAttackNearby;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NodeFilter;
import client.Attributes;
import client.CompoundTag;
import client.DamageSource;
import client.Entity;
import mod.Items;

/**
 * The wolf: a tameable animal that begs for food, turns angry when hurt, shakes itself dry after water, and wags a
 * tail that shows its health once tamed.
 */
public class TileEntity2 extends MobEntity2 {
	private boolean isWet;
	private boolean isShaking;
	private float timeWolfIsShaking;
	private float prevTimeWolfIsShaking;

	public TileEntity2(World world) {
		super(world);
		this.setSize(0.6F, 0.8F);
		this.tasks.addTask(2, this.lookHelper);
		this.tasks.addTask(4, new PursueTargetGoal(this, 1.0D, true));
		this.tasks.addTask(5, new client.NavigateToTargetGoal(this, 1.0D, 10.0F, 2.0F));
		this.tasks.addTask(9, new EntityAiAttackNearby(this, 8.0F));
		this.targetTasks.addTask(1, new RevengeTargetGoal(this));
		this.targetTasks.addTask(2, new SelectionNode(this));
		this.targetTasks.addTask(4, new NearestAttackableTarget(this, ItemEntity2.class, false, new NodeFilter(this)));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		// This is the float 0.3 widened to double.
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
		// A tame wolf gets 20 health, a wild one 8. initOwnerFlags applies the same rule again
		// when the tame state changes.
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(this.isTamed() ? 20.0D : 8.0D);
		this.getAttributeMap().registerAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(2.0D);
	}

	/** A tame wolf has its tame health. */
	@Override
	protected void initOwnerFlags() {
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(this.isTamed() ? 20.0D : 8.0D);
	}

	/** A wild wolf takes a bone and is tamed one time in three; its owner makes a tame one sit down or stand up. */
	@Override
	public boolean interact(Player2 player) {
		return this.interactTaming(player, Items.bone);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Slot 19 holds the begging flag, 1 or 0.
		this.dataWatcher.set(19, Byte.valueOf((byte) 0));
		this.dataWatcher.set(20, Byte.valueOf((byte) 0));
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		// The key must match the one read in readEntityFromNBT.
		tag.putBoolean("Angry", this.isAlternate());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setAngry(tag.getBoolean("Angry"));
	}

	/** Gets wet in water and rain, and shakes itself dry on land. */
	@Override
	public void onUpdate() {
		super.onUpdate();
		// In water or rain a shake in progress is cancelled. It starts again once the wolf is back
		// on the ground.
		if (this.isWet()) {
			this.isWet = true;
			this.isShaking = false;
			this.timeWolfIsShaking = 0.0F;
			this.prevTimeWolfIsShaking = 0.0F;
		} else if ((this.isWet || this.isShaking) && this.isShaking) {
			this.prevTimeWolfIsShaking = this.timeWolfIsShaking;
			this.timeWolfIsShaking += 0.05F;
			if (this.prevTimeWolfIsShaking >= 2.0F) {
				this.isWet = false;
				this.isShaking = false;
				this.prevTimeWolfIsShaking = 0.0F;
				this.timeWolfIsShaking = 0.0F;
			}
		} else if (this.isWet && this.onGround && !this.isShaking) {
			this.isShaking = true;
			this.timeWolfIsShaking = 0.0F;
			this.prevTimeWolfIsShaking = 0.0F;
		}
	}

	/** An attacked wolf gets angry and stops sitting. */
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		Entity attacker = source.getEntity();
		// Any hit that gets past invulnerability makes the wolf stand up, even one that ends up
		// doing no harm.
		this.setSitting(false);
		if (attacker != null && !(attacker instanceof Player2)) {
			// Damage from an attacker that is not a player is reduced: 7 becomes 4. Damage with no
			// attacker is not changed.
			amount = (amount + 1.0F) / 2.0F;
		}
		return super.attackEntityFrom(source, amount);
	}

	/** Whether the wolf is wet (drawn darker until it has shaken itself dry). */
	public boolean isShaded() {
		return this.isWet;
	}

	/** How dark the wet fur is drawn. */
	public float getShadeFactor(float partialTicks) {
		// The shade runs from 0.75 at the start of the shake to 1.0 at its end. A shake time of 1
		// gives 0.875.
		return 0.75F + (this.prevTimeWolfIsShaking + (this.timeWolfIsShaking - this.prevTimeWolfIsShaking) * partialTicks) / 2.0F * 0.25F;
	}

	/** The tail's angle: raised when angry, by health when tamed. */
	public float getArmSwing() {
		// The angle is 1.5393804 rad (0.49 pi) when angry and pi/5 when wild. A tame wolf starts
		// at 0.55 pi at full health and loses 0.02 pi per missing point: 10 of 20 gives 0.35 pi.
		return this.isAlternate() ? 1.5393804F
				: (this.isTamed() ? (0.55F - (this.getMaxHealth() - this.getHealth()) * 0.02F) * (float) Math.PI : ((float) Math.PI / 5F));
	}

	/** Tamed wolves are drawn with their own texture. */
	public boolean isSpecial() {
		return this.isTamed();
	}

	/** Angry wolves are drawn with their own texture. */
	public boolean isAlternate() {
		// Bit 2 of slot 16 is the angry flag. setAngry changes only that bit (& -3 clears it),
		// leaving the others as they are.
		return (this.dataWatcher.getByte(16) & 2) != 0;
	}

	public void setAngry(boolean angry) {
		byte flags = this.dataWatcher.getByte(16);
		this.dataWatcher.update(16, Byte.valueOf((byte) (angry ? flags | 2 : flags & -3)));
	}

	/** Whether the wolf may not be fed the preferred food (a wild one). */
	public boolean isPassive() {
		return !this.isTamed();
	}

	/** Whether the stack is food the wolf wants (meat). */
	public boolean wantsItem(ItemStack stack) {
		// Only BaseFeature items count as food. A null stack never does.
		return stack != null && stack.getItem() instanceof BaseFeature;
	}

	/** Begging: the head tilts while someone holds food. */
	public void setAggressive(boolean begging) {
		this.dataWatcher.update(19, Byte.valueOf((byte) (begging ? 1 : 0)));
	}

	public boolean isBegging() {
		return this.dataWatcher.getByte(19) == 1;
	}

	@Override
	public TileEntity2 createChild(AbstractHorseBase parent) {
		TileEntity2 child = new TileEntity2(this.world);
		// Only this wolf's taming is passed on. A wild parent's child stays wild and has no owner.
		if (this.isTamed()) {
			child.setOwnerUuid(this.getOwnerId());
			child.setTamed(true);
		}
		return child;
	}
}
