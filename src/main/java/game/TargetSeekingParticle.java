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
		double range = this.getRenderOptions().getViewDistance() * 4.0 * 64.0;
		return distance < (range * range);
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
		double dx = blockX - this.x;
		double dz = blockZ - this.z;
		float distance = MathHelper.sqrt(dx * dx + dz * dz);
		if (Config.mode == 0) {
			// Far targets are replaced by a point 12 blocks along the way, 8 blocks up
			if (distance > 12.0F) {
				targetX = this.x + dx / distance * 12.0;
				targetZ = this.z + dz / distance * 12.0;
				targetY = this.y + 8.0;
			} else {
				targetX = blockX;
				targetY = blockY;
				targetZ = blockZ;
			}
		} else {
			targetZ = blockZ;
		}

		this.despawnTimer = 0;
		boolean drop = false;
		if (this.random.nextInt(5) > 0) {
			drop = true;
		}

		this.dropsItem = drop;
	}

	@Override
	public void setVelocity(double x, double y, double z) {
		this.velocityX = x;
		this.velocityY = y;
		this.velocityZ = z;
		float prevPitch = this.prevPitch;

		if (prevPitch == 0.0F && this.prevYaw == 0.0F) {
			float horizontal = MathHelper.sqrt(x * x + z * z);
			float yaw = (float) (Math.atan2(x, z) * 180.0 / 3.141592653589793);
			float pitch = (float) (Math.atan2(y, horizontal) * 180.0 / 3.141592653589793);
			this.yaw = this.prevYaw = yaw;
			this.pitch = this.prevPitch = pitch;
		}
	}

	@Override
	public void onUpdate() {
		this.prevX = this.x;
		this.prevY = this.y;
		this.prevZ = this.z;
		super.tick();
		this.x += this.velocityX;
		this.y += this.velocityY;
		this.z += this.velocityZ;
		float horizontalSpeed = MathHelper.sqrt(this.velocityX * this.velocityX + this.velocityZ * this.velocityZ);
		this.yaw = (float) (Math.atan2(this.velocityX, this.velocityZ) * 180.0 / 3.141592653589793);
		this.pitch = (float) (Math.atan2(this.velocityY, horizontalSpeed) * 180.0 / 3.141592653589793);

		if (Config.mode == 0) {
			while (this.pitch - this.prevPitch < -180.0f) {
				this.prevPitch -= 360.0f;
			}

			for (; this.pitch - this.prevPitch >= 180.0f; this.prevPitch += 360.0f) {
				;
			}

			for (; this.yaw - this.prevYaw < -180.0f; this.prevYaw -= 360.0f) {
				;
			}

			for (; this.yaw - this.prevYaw >= 180.0f; this.prevYaw += 360.0f) {
				;
			}

			this.pitch = this.prevPitch + (this.pitch - this.prevPitch) * 0.2f;
			this.yaw = this.prevYaw + (this.yaw - this.prevYaw) * 0.2f;
			if (Config.mode != 0 || !this.world.isClient) {
				double dx = targetX - this.x;
				double dz = targetZ - this.z;
				float targetDistance = (float) Math.sqrt(dx * dx + dz * dz);
				float angle = (float) Math.atan2(dz, dx);
				double speed = horizontalSpeed + (targetDistance - horizontalSpeed) * 0.0025;
				if (targetDistance < 1.0F) {
					speed *= 0.8;
					this.velocityY *= 0.8;
				}

				this.velocityX = Math.cos(angle) * speed;
				this.velocityZ = Math.sin(angle) * speed;
				if (this.y < this.targetY) {
					this.velocityY = (this.velocityY + (1.0 - this.velocityY) * 0.014999999664723873);
				} else {
					this.velocityY = (this.velocityY + (-1.0 - this.velocityY) * 0.014999999664723873);
				}
			}

			float offset = 0.25f;
			if (this.isInWater()) {
				for (int j = 0; j < 4; ++j) {
					this.world.addParticle(ParticleType.WATER_BUBBLE, this.x - this.velocityX * offset, this.y - this.velocityY * offset, this.z - this.velocityZ * offset, this.velocityX, this.velocityY, this.velocityZ, new int[0]);
				}
			}

			this.world.addParticle(ParticleType.TRAIL,
					this.x - this.velocityX * offset + this.random.nextDouble() * 0.6 - 0.3, this.y - this.velocityY * offset - 0.5, this.z - this.velocityZ * offset + this.random.nextDouble() * 0.6 - 0.3, this.velocityX,
					this.velocityY, this.velocityZ, new int[0]);
			if (this.world.isClient) {
				return;
			} else {
				this.setPosition(this.x, this.y, this.z);
				++this.despawnTimer;
				if (this.despawnTimer > 80 && !this.world.isClient) {
					this.remove();
					if (this.dropsItem) {
						this.world.spawnEntity(new ItemEntity3(this.world, this.x, this.y, this.z, new ItemStack(Items.SEEKER)));
					} else {
						this.world.syncWorldEvent(2003, new BlockPos3(this), 0);
					}
				}
			}
		}
	}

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
	public boolean isWithinRenderDistance() {
		return false;
	}
}
