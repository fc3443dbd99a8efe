/*
 * Simulates an arrow tick by tick. In flight, onUpdate traces a segment along the current motion
 * and clips it at the first block. It then strikes the closest collidable entity on that segment
 * through hitEntity, or else lodges in the block, before moving on with drag and gravity. A lodged
 * arrow stays put until its block's material becomes material01, and it is removed after 1200
 * ticks there. The critical flag lives in data-watcher slot 16, while the lodged position, shake,
 * pickup mode and damage go to and from the entity's tag.
 */
package game;

import java.util.List;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.CompoundTag;
import client.DamageSource;
import client.Entity;
import client.LivingEntity2;
import client.Vec3;
import mod.Items;

/**
 * The arrow: flies with gravity and drag, hurts the first entity on its way by its speed (more when critical),
 * sticks in the block it hits and shakes there, and may be picked up again.
 */
public class BlockEntity3 extends Entity implements BlockEntity4 {
	/**
	 * Starts at (-1, -1, -1) and only matters while inGround is true; onUpdate checks this block's
	 * material each tick.
	 */
	private BlockPos3 tilePos = new BlockPos3(-1, -1, -1);
	private boolean inGround;
	/** 0 cannot be picked up, 1 can, 2 only by players in creative mode. */
	public int pickupMode;
	/**
	 * Set to 7 when the arrow lodges and counted down each tick; onCollideWithPlayer refuses
	 * pickup while it is above zero.
	 */
	public int arrowShake;
	public Entity shooter;
	private int ticksInGround;
	/**
	 * Counts ticks since launch or the last deflection; during the first 5 the shooter cannot be
	 * struck by its own arrow.
	 */
	private int ticksInAir;
	/**
	 * Damage per unit of speed; a hit deals the speed times this, rounded up.
	 */
	private double damage = 2.0D;
	private int knockbackStrength;

	public BlockEntity3(World world) {
		super(world);
		this.renderDistanceWeight = 10.0D;
		this.setSize(0.5F, 0.5F);
	}

	public BlockEntity3(World world, double x, double y, double z) {
		this(world);
		this.setPosition(x, y, z);
	}

	/** Shot by the shooter where it looks, with the bow's power. */
	public BlockEntity3(World world, LivingEntity2 shooter, float velocity) {
		this(world);
		this.shooter = shooter;
		if (shooter instanceof Player2) {
			this.pickupMode = 1;
		}
		this.setLocationAndAngles(shooter.posX, shooter.posY + shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
		// Starts the arrow 0.16 to the side of the eye along the yaw and 0.1 below it, then aims
		// along the look direction; shoot normalises that vector, so only its direction matters.
		this.posX -= MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F;
		this.posY -= 0.10000000149011612D;
		this.posZ -= MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F;
		this.setPosition(this.posX, this.posY, this.posZ);
		this.motionX = -MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI);
		this.motionZ = MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI);
		this.motionY = -MathHelper.sin(this.rotationPitch / 180.0F * (float) Math.PI);
		this.shoot(this.motionX, this.motionY, this.motionZ, velocity * 1.5F, 1.0F);
	}

	@Override
	protected void entityInit() {
		// Bit 0 of this byte is the critical flag that getCritical and setCritical read and write.
		this.dataWatcher.set(16, Byte.valueOf((byte) 0));
	}

	/** Sends the arrow along the direction with the speed, turned by a random spread. */
	@Override
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		float length = MathHelper.sqrt(x * x + y * y + z * z);
		x /= length;
		y /= length;
		z /= length;
		// Each axis of the unit direction gets Gaussian noise with standard deviation 0.0075 times
		// inaccuracy before scaling by velocity, so inaccuracy 0 shoots exactly along the input.
		x += this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
		y += this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
		z += this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
		this.motionX = x * velocity;
		this.motionY = y * velocity;
		this.motionZ = z * velocity;
		float horizontal = MathHelper.sqrt(x * x + z * z);
		this.prevRotationYaw = this.rotationYaw = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
		this.prevRotationPitch = this.rotationPitch = (float) (Math.atan2(y, horizontal) * 180.0D / Math.PI);
		this.ticksInGround = 0;
	}

	/** One tick of flight: hits the first block or entity on the way, or moves on with drag and gravity. */
	@Override
	public void onUpdate() {
		super.onUpdate();
		if (this.arrowShake > 0) {
			--this.arrowShake;
		}
		if (this.inGround) {
			// A lodged arrow comes free when its block's material becomes material01: it keeps a
			// random 0 to 20 percent of its motion on each axis and both counters restart.
			if (this.world.getBlockState(this.tilePos).getBlock().getMaterial() == Material.material01) {
				this.inGround = false;
				this.motionX *= this.rand.nextFloat() * 0.2F;
				this.motionY *= this.rand.nextFloat() * 0.2F;
				this.motionZ *= this.rand.nextFloat() * 0.2F;
				this.ticksInGround = 0;
				this.ticksInAir = 0;
			} else if (++this.ticksInGround >= 1200) {
				this.setDead();
			}
			return;
		}
		++this.ticksInAir;
		Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
		Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		HitResult hit = this.world.rayTraceBlocks(start, end, false, true, false);
		if (hit != null && hit.hitVec != null) {
			// Clipping the segment at the block hit keeps entities behind that block from being
			// struck.
			end = hit.hitVec;
		}
		Entity victim = null;
		double nearest = 0.0D;
		List<Entity> near = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
		for (Entity entity : near) {
			// Skips entities that cannot collide, and skips the shooter while ticksInAir is under
			// 5, so the arrow does not strike it on launch.
			if (!entity.canBeCollidedWith() || entity == this.shooter && this.ticksInAir < 5) {
				continue;
			}
			// Each candidate's box is widened by 0.3 on every side, and the intercept closest to
			// the start by squared distance wins; nearest left at 0.0 means none has been found
			// yet.
			HitResult touch = entity.getEntityBoundingBox().expand(0.30000001192092896D, 0.30000001192092896D, 0.30000001192092896D).calculateIntercept(start, end);
			if (touch != null) {
				double distance = start.squaredDistanceTo(touch.hitVec);
				if (distance < nearest || nearest == 0.0D) {
					victim = entity;
					nearest = distance;
				}
			}
		}
		if (victim != null) {
			this.hitEntity(victim);
		} else if (hit != null && hit.typeOfHit == HitType.BLOCK) {
			this.tilePos = hit.getBlockPos();
			// Sets the motion to reach the hit point exactly and then backs the position 0.05
			// along that direction, so after the move below the arrow rests 0.05 short of the
			// surface.
			this.motionX = hit.hitVec.x - this.posX;
			this.motionY = hit.hitVec.y - this.posY;
			this.motionZ = hit.hitVec.z - this.posZ;
			double length = Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
			this.posX -= this.motionX / length * 0.05000000074505806D;
			this.posY -= this.motionY / length * 0.05000000074505806D;
			this.posZ -= this.motionZ / length * 0.05000000074505806D;
			this.inGround = true;
			this.arrowShake = 7;
			this.setCritical(false);
		}
		this.posX += this.motionX;
		this.posY += this.motionY;
		this.posZ += this.motionZ;
		float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
		this.rotationPitch = (float) (Math.atan2(this.motionY, horizontal) * 180.0D / Math.PI);
		// Drag comes after the move, then gravity: in air a vertical speed of 1.0 becomes 1.0 *
		// 0.99 - 0.05 = 0.94 for the next tick, and in water 0.6 - 0.05 = 0.55.
		float drag = this.isInWater() ? 0.6F : 0.99F;
		this.motionX *= drag;
		this.motionY *= drag;
		this.motionZ *= drag;
		this.motionY -= 0.05000000074505806D;
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	/** Hurts the entity by the arrow's speed, sets it burning with the arrow, knocks it back, and ends the flight. */
	private void hitEntity(Entity victim) {
		float speed = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
		// For example, speed 3.0 with damage 2.0 gives ceil(6.0) = 6; a critical arrow adds
		// nextInt(6 / 2 + 2), which is 0 to 4, for 6 to 10 in all.
		int amount = MathHelper.ceil(speed * this.damage);
		if (this.getCritical()) {
			amount += this.rand.nextInt(amount / 2 + 2);
		}
		// The damage is credited to the shooter, or to the arrow itself when there is none.
		DamageSource source = DamageSource.causeArrowDamage(this, this.shooter == null ? this : this.shooter);
		if (this.isBurning()) {
			victim.setFire(5);
		}
		if (victim.attackEntityFrom(source, amount)) {
			if (victim instanceof LivingEntity2 && this.knockbackStrength > 0) {
				float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
				if (horizontal > 0.0F) {
					// Pushes living victims along the arrow's horizontal direction with knockback
					// strength times 0.6, plus 0.1 upward; strength 2 gives a horizontal push of
					// 1.2.
					victim.addVelocity(this.motionX * this.knockbackStrength * 0.6000000238418579D / horizontal, 0.1D,
							this.motionZ * this.knockbackStrength * 0.6000000238418579D / horizontal);
				}
			}
			this.setDead();
		} else {
			// A refused hit bounces the arrow back at a tenth of its speed and turns it round;
			// resetting ticksInAir also restores the shooter's 5-tick grace.
			this.motionX *= -0.10000000149011612D;
			this.motionY *= -0.10000000149011612D;
			this.motionZ *= -0.10000000149011612D;
			this.rotationYaw += 180.0F;
			this.prevRotationYaw += 180.0F;
			this.ticksInAir = 0;
		}
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
		tag.putInt("xTile", this.tilePos.getX());
		tag.putInt("yTile", this.tilePos.getY());
		tag.putInt("zTile", this.tilePos.getZ());
		// Stores life as a short and shake and pickup as bytes; readEntityFromNBT masks shake with
		// 255 to read it back as 0 to 255.
		tag.putShort("life", (short) this.ticksInGround);
		tag.putByte("shake", (byte) this.arrowShake);
		tag.putBoolean("inGround", this.inGround);
		tag.putByte("pickup", (byte) this.pickupMode);
		tag.putDouble("damage", this.damage);
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
		this.tilePos = new BlockPos3(tag.getInt("xTile"), tag.getInt("yTile"), tag.getInt("zTile"));
		this.ticksInGround = tag.getShort("life");
		this.arrowShake = tag.getByte("shake") & 255;
		this.inGround = tag.getBoolean("inGround");
		this.pickupMode = tag.getByte("pickup");
		// Without a damage entry of type 99 the arrow keeps its current damage, which is 2.0
		// unless it was set.
		if (tag.hasType("damage", 99)) {
			this.damage = tag.getDouble("damage");
		}
	}

	/** A player walking over a stuck arrow picks it up when it may. */
	@Override
	public void onCollideWithPlayer(Player2 player) {
		if (this.world.isRemote || !this.inGround || this.arrowShake > 0) {
			return;
		}
		// Mode 1 is taken only when the arrow item fits in the inventory, mode 2 only by a
		// creative player and without adding an item, and mode 0 never.
		boolean taken = this.pickupMode == 1 || this.pickupMode == 2 && player.capabilities.isCreativeMode;
		if (this.pickupMode == 1 && !player.inventory.addItemStackToInventory(new ItemStack(Items.arrow, 1))) {
			taken = false;
		}
		if (taken) {
			player.onItemPickup(this, 1);
			this.setDead();
		}
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}

	public double getDamage() {
		return this.damage;
	}

	public void setKnockbackStrength(int strength) {
		this.knockbackStrength = strength;
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}

	public void setCritical(boolean critical) {
		byte flags = this.dataWatcher.getByte(16);
		// ANDing with -2 clears bit 0 and keeps the other bits of the byte.
		this.dataWatcher.update(16, Byte.valueOf((byte) (critical ? flags | 1 : flags & -2)));
	}

	public boolean getCritical() {
		return (this.dataWatcher.getByte(16) & 1) != 0;
	}
}
