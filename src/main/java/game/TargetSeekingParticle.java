/*
 * An entity that flies toward a point set by moveTowards and then expires. moveTowards picks the
 * target, resets despawnTimer and decides with a 4-in-5 chance whether it will drop an item.
 * onUpdate moves the entity by its motion, eases yaw and pitch toward the direction of travel,
 * steers toward the target on the server and spawns trail and bubble particles. After more than 80
 * server ticks it removes the entity, then either spawns an Items.SEEKER item or fires a world
 * event.
 */
package game;

import client.CompoundTag;
import Lanbelia.ItemEntity3;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import client.Config;
import client.ParticleType;

public class TargetSeekingParticle extends Entity {

	private double targetX;
	private double targetY;
	private double targetZ;
	private int despawnTimer = 0;
	private boolean dropsItem;

	@Override
	protected void entityInit() {
	}

	@Override
	public boolean isInRangeToRenderDist(double distance) {
		// The distance argument is compared against range squared, so it must be a squared
		// distance; an average edge of 0.25 gives 0.25 * 256 = 64 and a limit of 4096.
		double range = this.getEntityBoundingBox().getAverageEdgeLength() * 4.0 * 64.0;
		return distance < (range * range);
	}

	/** Made by its id when read back from a saved world (the saved fields then fill it in). */

	public TargetSeekingParticle(World world) {

	    super(world);

	    this.setSize(0.25F, 0.25F);

	}


	public TargetSeekingParticle(World world, double x, double y, double z) {
		super(world);
		this.setSize(0.25F, 0.25F);
		this.setPosition(x, y, z);
	}

	public void moveTowards(BlockPos3 pos) {
		double blockX = pos.getX();
		int blockY = pos.getY();
		double blockZ = pos.getZ();
		double dx = blockX - this.posX;
		double dz = blockZ - this.posZ;
		float distance = MathHelper.sqrt(dx * dx + dz * dz);
		if (Config.mode == 0) {
			// Far targets are replaced by a point 12 blocks along the way, 8 blocks up
			if (distance > 12.0F) {
				// Example: from (0, 64, 0) toward a block at (30, y, 40) the distance is 50, so
				// the target becomes (7.2, 72, 9.6).
				targetX = this.posX + dx / distance * 12.0;
				targetZ = this.posZ + dz / distance * 12.0;
				targetY = this.posY + 8.0;
			} else {
				targetX = blockX;
				targetY = blockY;
				targetZ = blockZ;
			}
		} else {
			// Outside mode 0 only targetZ is updated; targetX and targetY keep their earlier
			// values.
			targetZ = blockZ;
		}

		this.despawnTimer = 0;
		boolean drop = false;
		// nextInt(5) returns 0..4, so four of the five outcomes set dropsItem.
		if (this.rand.nextInt(5) > 0) {
			drop = true;
		}

		this.dropsItem = drop;
	}

	@Override
	public void setVelocity(double x, double y, double z) {
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
		float prevPitch = this.prevRotationPitch;

		// Rotation is taken from the velocity only while both previous angles are exactly 0;
		// otherwise only the motion changes.
		if (prevPitch == 0.0F && this.prevRotationYaw == 0.0F) {
			float horizontal = MathHelper.sqrt(x * x + z * z);
			float yaw = (float) (Math.atan2(x, z) * 180.0 / 3.141592653589793);
			float pitch = (float) (Math.atan2(y, horizontal) * 180.0 / 3.141592653589793);
			this.rotationYaw = this.prevRotationYaw = yaw;
			this.rotationPitch = this.prevRotationPitch = pitch;
		}
	}

	@Override
	public void onUpdate() {
		// The previous position is saved before super.onUpdate, and the entity then moves itself
		// by adding motion directly.
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		super.onUpdate();
		this.posX += this.motionX;
		this.posY += this.motionY;
		this.posZ += this.motionZ;
		float horizontalSpeed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
		this.rotationPitch = (float) (Math.atan2(this.motionY, horizontalSpeed) * 180.0 / 3.141592653589793);

		if (Config.mode == 0) {
			// These loops shift the previous angles by whole turns until they lie within 180
			// degrees of the new ones, so the 20% easing takes the short way round: previous yaw
			// 170 and new yaw -170 become -190 and -170, giving -186.
			while (this.rotationPitch - this.prevRotationPitch < -180.0f) {
				this.prevRotationPitch -= 360.0f;
			}

			for (; this.rotationPitch - this.prevRotationPitch >= 180.0f; this.prevRotationPitch += 360.0f) {
				;
			}

			for (; this.rotationYaw - this.prevRotationYaw < -180.0f; this.prevRotationYaw -= 360.0f) {
				;
			}

			for (; this.rotationYaw - this.prevRotationYaw >= 180.0f; this.prevRotationYaw += 360.0f) {
				;
			}

			this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
			this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
			// Inside this block mode is 0, so steering runs only when the world is not remote.
			if (Config.mode != 0 || !this.world.isRemote) {
				double dx = targetX - this.posX;
				double dz = targetZ - this.posZ;
				float targetDistance = (float) Math.sqrt(dx * dx + dz * dz);
				float angle = (float) Math.atan2(dz, dx);
				// Horizontal speed moves 0.25% of the way toward the target distance: speed 0.5 at
				// distance 10 becomes 0.5 + 9.5 * 0.0025 = 0.52375.
				double speed = horizontalSpeed + (targetDistance - horizontalSpeed) * 0.0025;
				// Within one block horizontally, horizontal and vertical speed are each cut by 20%
				// per tick.
				if (targetDistance < 1.0F) {
					speed *= 0.8;
					this.motionY *= 0.8;
				}

				this.motionX = Math.cos(angle) * speed;
				this.motionZ = Math.sin(angle) * speed;
				// Vertical motion eases 1.5% per tick toward +1 while below targetY and toward -1
				// at or above it, so from 0 it becomes 0.015.
				if (this.posY < this.targetY) {
					this.motionY = (this.motionY + (1.0 - this.motionY) * 0.014999999664723873);
				} else {
					this.motionY = (this.motionY + (-1.0 - this.motionY) * 0.014999999664723873);
				}
			}

			// Effect particles spawn a quarter of a tick's motion behind the entity; the trail
			// also gets up to 0.3 of random horizontal jitter and sits 0.5 lower.
			float offset = 0.25f;
			if (this.isInWater()) {
				for (int j = 0; j < 4; ++j) {
					this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * offset, this.posY - this.motionY * offset, this.posZ - this.motionZ * offset, this.motionX, this.motionY, this.motionZ, new int[0]);
				}
			}

			this.world.spawnParticle(ParticleType.TRAIL,
					this.posX - this.motionX * offset + this.rand.nextDouble() * 0.6 - 0.3, this.posY - this.motionY * offset - 0.5, this.posZ - this.motionZ * offset + this.rand.nextDouble() * 0.6 - 0.3, this.motionX,
					this.motionY, this.motionZ, new int[0]);
			if (this.world.isRemote) {
				return;
			} else {
				this.setPosition(this.posX, this.posY, this.posZ);
				// despawnTimer counts server ticks since the last moveTowards call, so removal
				// happens on the 81st of them.
				++this.despawnTimer;
				if (this.despawnTimer > 80 && !this.world.isRemote) {
					this.remove();
					if (this.dropsItem) {
						this.world.spawnEntity(new ItemEntity3(this.world, this.posX, this.posY, this.posZ, new ItemStack(Items.SEEKER)));
					} else {
						this.world.syncWorldEvent(2003, new BlockPos3(this), 0);
					}
				}
			}
		}
	}

	/**
	 * Nothing is written or read, so the target, timer and drop choice are not kept across a save.
	 */
	@Override
	public void writeEntityToNBT(CompoundTag tag) {
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
	}

	@Override
	public float getBrightness(float partialTicks) {
		return 1.0F;
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		return 15728880;
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}
}
