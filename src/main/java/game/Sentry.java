package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import client.CompoundTag;
import client.AnimalInventory;
import client.TitleSlot;
import client.Attributes;
import client.LivingEntity2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
/** The horse: an animal that can be tamed, saddled and ridden. */
public class Sentry extends ItemEntity2 {

	/** How high it jumps at full charge (motionY at jump power 1). */
	private static final double JUMP_STRENGTH = 0.7D;
	/** Saddle and armour slots (and the chest's slots when it carries one). */
	private AnimalInventory horseChest;
	/** The charge of the rider's jump (0 when none is pending; up to 1). */
	private float jumpPower;
	private boolean jumping;
	/** How far it has come round to being ridden: each time it throws a rider off it grows (up to getMaxTemper). */
	private int temper;

	public Sentry(World world) {
		super(world);
		this.setSize(1.4F, 1.6F);
		// Sized once here: 17 slots with a chest, 2 without.
		this.horseChest = new TitleSlot(this.getDisplayName(), this.isChested() ? 17 : 2);
		this.tasks.addTask(1, new WanderGoal(this, 1.2D));
	}

	/** A grown horse nobody rides is mounted by the player who uses it: a wild one to be broken in (WanderGoal). */
	@Override
	public boolean interact(Player2 player) {
		if (super.interact(player)) {
			return true;
		}
		// Server side only, and only for an unridden adult.
		if (!this.world.isRemote && this.riddenByEntity == null && !this.isChild()) {
			player.mountEntity(this);
			return true;
		}
		return false;
	}

	public int getTemper() {
		return this.temper;
	}

	/** The temper at which a ride surely tames it. */
	public int getMaxTemper() {
		return 100;
	}

	/** It grows more used to riders (clamped to 0 .. getMaxTemper); gives the new temper. */
	public int increaseTemper(int amount) {
		// For example, temper 95 + 10 gives 100, and 5 - 20 gives 0.
		this.temper = MathHelper.clamp(this.temper + amount, 0, this.getMaxTemper());
		return this.temper;
	}

	/** The rider broke it in: it is tame from now on. */
	public void setTamedBy(Player2 player) {
		this.setTame(true);
	}

	/** Opens its inventory for the player (a tamed horse, not ridden by someone else). */
	public void openInventory(Player2 player) {
		if (!this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player) && this.isTame()) {
			player.openRideableInventory(this, this.horseChest);
		}
	}

	/** The rider let go of the jump key after charging it this far (0 to 100; 90 and more is a full jump). */
	public void setJumpPower(int power) {
		if (this.isSaddled()) {
			// Negative charge counts as 0. An unsaddled horse ignores the call.
			if (power < 0) {
				power = 0;
			}
			// 0 gives 0.4, 45 gives 0.6, 89 gives about 0.796, and 90 or more gives 1.0.
			this.jumpPower = power >= 90 ? 1.0F : 0.4F + 0.4F * (float) power / 90.0F;
		}
	}

	/** A saddled horse goes where its rider steers it, and jumps with the charged jump. */
	@Override
	public void moveEntityWithHeading(float strafe, float forward) {
		// Unridden, or ridden without a saddle, it moves as a plain mob with step height 0.5.
		if (!(this.riddenByEntity instanceof LivingEntity2) || !this.isSaddled()) {
			this.stepHeight = 0.5F;
			this.jumpMovementFactor = 0.02F;
			super.moveEntityWithHeading(strafe, forward);
			return;
		}
		LivingEntity2 rider = (LivingEntity2) this.riddenByEntity;
		this.prevRotationYaw = this.rotationYaw = rider.rotationYaw;
		this.rotationPitch = rider.rotationPitch * 0.5F;
		this.setRotation(this.rotationYaw, this.rotationPitch);
		this.headYaw = this.bodyYaw = this.rotationYaw;
		strafe = rider.moveStrafing * 0.5F;
		forward = rider.moveForward;
		// Backing up goes at a quarter of the speed.
		if (forward <= 0.0F) {
			forward *= 0.25F;
		}
		// One jump per ground contact: jumping stays set until it lands again below.
		if (this.jumpPower > 0.0F && !this.jumping && this.onGround) {
			// A full charge gives motionY 0.7, and the weakest (0.4) gives 0.28.
			this.motionY = JUMP_STRENGTH * (double) this.jumpPower;
			this.jumping = true;
			this.isAirBorne = true;
			// Only a forward-moving jump gets the push, 0.4 × power along the facing (yaw 0 pushes
			// toward +z).
			if (forward > 0.0F) {
				float sin = MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F);
				float cos = MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F);
				this.motionX += (double) (-0.4F * sin * this.jumpPower);
				this.motionZ += (double) (0.4F * cos * this.jumpPower);
			}
			// The charge is used up by this jump.
			this.jumpPower = 0.0F;
		}
		this.stepHeight = 1.0F;
		// This reads the move speed set on the previous call, before it is refreshed below.
		this.jumpMovementFactor = this.getAIMoveSpeed() * 0.1F;
		// Only the server moves the ridden horse.
		if (!this.world.isRemote) {
			this.setAIMoveSpeed((float) this.getEntityAttribute(Attributes.MOVEMENT_SPEED).getAttributeValue());
			super.moveEntityWithHeading(strafe, forward);
		}
		// Landing clears any charge left over and allows the next jump.
		if (this.onGround) {
			this.jumpPower = 0.0F;
			this.jumping = false;
		}
	}

	@Override
	public Sentry createChild(AbstractHorseBase parent) {
		return new Sentry(this.world);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Watcher slot 16 holds the flag bits: 2 tame, 4 saddled, 8 chested.
		this.dataWatcher.addObject(16, Integer.valueOf(0));
	}

	private boolean getHorseFlag(int mask) {
		return (this.dataWatcher.getWatchableObjectInt(16) & mask) != 0;
	}

	private void setHorseFlag(int mask, boolean on) {
		int flags = this.dataWatcher.getWatchableObjectInt(16);
		// Changes only the masked bit and keeps the others.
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

	/**
	 * Ticks left of a swish of the tail, which the horse model draws while it is not 0. Nothing in the
	 * horse's life starts one, so it stays 0.
	 */
	public int tailSwingCounter;

	/** Its kind, which picks its texture and build: there is one kind of horse here, the plain one (0). */
	public int getVariant() {
		return 0;
	}

	/** Whether it is grown up (the model draws the tack and bags on grown horses only). */
	public boolean isAdult() {
		return !this.isChild();
	}

	/** How big it is against a grown horse: a foal is half size (the size its box takes, see setChild). */
	public float getSize() {
		return this.isChild() ? 0.5F : 1.0F;
	}

	/** How far it stands up on its hind legs (0 to 1): it never rears, so 0. */
	public float getRearingAmount(float partialTicks) {
		return 0.0F;
	}

	/** How far its head is down to graze (0 to 1): it never grazes, so 0. */
	public float getEatingAmount(float partialTicks) {
		return 0.0F;
	}

	/** How far its mouth is open (0 to 1): it never opens it, so 0. */
	public float getBobAmount(float partialTicks) {
		return 0.0F;
	}

	/** Whether it wears a texture made of layers (coat, markings, armour): it has one coat, so no. */
	public boolean hasCustomSkin() {
		return false;
	}

	/** The name its layered texture is kept under: it has none (see hasCustomSkin). */
	public String getSkinName() {
		return null;
	}

	/** Whether its layered texture can be made: it has none. */
	public boolean isSkinAvailable() {
		return false;
	}

	/** The paths of the layers of its texture, bottom first: it has none. */
	public String[] getSkinUrl() {
		return new String[0];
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
		tag.putInt("Temper", this.temper);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setTame(tag.getBoolean("Tame"));
		this.setSaddled(tag.getBoolean("Saddle"));
		this.temper = tag.getInt("Temper");
	}
}
