/*
 * Holds an entity's position, motion, rotation and box, and moves them on tick by tick: onUpdate
 * runs onEntityUpdate, which saves the previous values for interpolation and then handles portals,
 * water, fire and lava, while moveEntity resolves motion against the collision boxes of blocks.
 * Flags, air, custom name, name visibility and silence live in the DataWatcher slots the
 * constructor sets up, so server and client share them. Subclasses add their own data through
 * entityInit and the two NBT hooks, which writeToNBT and readFromNBT call after the common fields.
 * Riding links two entities both ways through ridingEntity and riddenByEntity, which mountEntity
 * keeps paired.
 */
package client;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.BlockPos3;
import game.BoundingBox;
import game.BlockSpawnerEntity;
import game.Direction3;
import game.DoubleTag;
import game.EntityUtil;
import game.EntityDetailsCallable;
import game.Explosion;
import game.FloatTag;
import game.Item4;
import game.ItemStack;
import game.Material;
import game.Player2;
import Lanbelia.ItemEntity3;
import game.BoundingBox;
import game.World;
import game.Entity6;

/**
 * Base of everything that lives in a world besides blocks: position, motion, rotation, bounding box,
 * riding, fire and air, the data watched between server and client, and the saved form.
 */
public abstract class Entity implements CommandSender {
	/**
	 * Each constructor takes the current value and counts it up, so ids stay distinct unless
	 * setEntityId overwrites one.
	 */
	private static int nextEntityID;
	private int entityId;
	/**
	 * Scales the range in isInRangeToRenderDist; 1.0 keeps the base range.
	 */
	public double renderDistanceWeight = 1.0D;
	public boolean preventEntitySpawning;
	/**
	 * The rider on top of this entity; mountEntity pairs it with that rider's ridingEntity.
	 */
	public Entity riddenByEntity;
	public Entity ridingEntity;
	public boolean forceSpawn;
	public World world;
	/**
	 * Position at the start of the tick (onEntityUpdate copies it there); with the current
	 * position it gives the interpolated place between ticks.
	 */
	public double prevPosX;
	public double prevPosY;
	public double prevPosZ;
	public double posX;
	public double posY;
	public double posZ;
	public double motionX;
	public double motionY;
	public double motionZ;
	public float rotationYaw;
	public float rotationPitch;
	public float prevRotationYaw;
	public float prevRotationPitch;
	/**
	 * In world coordinates; posX and posZ are its horizontal centre and posY its bottom, as
	 * setPosition and resetPositionToBB keep them.
	 */
	protected BoundingBox boundingBox;
	public boolean onGround;
	public boolean isCollidedHorizontally;
	public boolean collidedVertically;
	public boolean isCollided;
	public boolean velocityChanged;
	protected boolean isInWeb;
	public boolean isDead;
	public float width = 0.6F;
	public float height = 1.8F;
	public float prevDistanceWalkedModified;
	public float distanceWalkedModified;
	public float distanceWalkedOnStepModified;
	/**
	 * Blocks fallen since the entity last stood on ground; updateFallState adds to it and hands it
	 * to fall on landing, and water sets it to 0.
	 */
	public float fallDistance;
	private int nextStepDistance = 1;
	/**
	 * Set along with prev position by setLocationAndAngles and readFromNBT, so a placed or loaded
	 * entity does not appear to slide from an old spot.
	 */
	public double lastTickPosX;
	public double lastTickPosY;
	public double lastTickPosZ;
	/**
	 * How high moveEntity may climb in one move; 0 turns the step retry off.
	 */
	public float stepHeight;
	public boolean noClip;
	/**
	 * Share of the push that applyEntityCollision takes away: 0 pushes fully, 1 not at all.
	 */
	public float entityCollisionReduction;
	protected Random rand;
	public int ticksExisted;
	/**
	 * Outside fire the counter is set to minus this value; with the default 1, a single tick in
	 * fire brings it to 0 and lights the entity.
	 */
	public int fireResistance = 1;
	/**
	 * Burn ticks while positive; at zero or below it counts up towards lighting in moveEntity. On
	 * the client it is reset to 0 every tick, so isBurning reads flag 0 there.
	 */
	private int fire;
	protected boolean inWater;
	public int hurtResistantTime;
	/**
	 * True until the first onEntityUpdate ends; setSize and handleWaterMovement skip their side
	 * effects while it holds.
	 */
	protected boolean firstUpdate = true;
	protected boolean immuneToFire;
	protected DataWatcher dataWatcher;
	/**
	 * Turn of the ridden entity that updateRidden has still to take in, in degrees.
	 */
	private double entityRiderPitchDelta;
	private double entityRiderYawDelta;
	public boolean addedToChunk;
	public int chunkCoordX;
	public int chunkCoordY;
	public int chunkCoordZ;
	public int serverPosX;
	public int serverPosY;
	public int serverPosZ;
	public boolean ignoreFrustumCheck;
	public boolean isAirBorne;
	/**
	 * Ticks until a portal may act again; while above zero, setInPortal is ignored.
	 */
	public int timeUntilPortal;
	protected boolean inPortal;
	/** The ticks the entity has stood in a portal. */
	protected int portalCounter;
	public int dimension;
	protected UUID entityUniqueID;
	/**
	 * Saved in NBT; isEntityInvulnerable honours it for every damage source but falling out of the
	 * world and creative players.
	 */
	private boolean invulnerable;

	public Entity(World worldIn) {
		// Ids come from the shared counter only here; equals and hashCode rest on this value.
		this.entityId = nextEntityID++;
		this.boundingBox = new BoundingBox(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
		this.rand = new Random();
		// A random id until readFromNBT finds both UUID parts in a saved tag.
		this.entityUniqueID = MathHelper.randomUuid(this.rand);
		this.world = worldIn;
		this.setPosition(0.0D, 0.0D, 0.0D);
		// An entity made without a world keeps dimension 0.
		if (worldIn != null) {
			this.dimension = worldIn.provider.getDimensionId();
		}
		// The watcher exists only after the box and position are set; entityInit runs after the
		// five base slots are in place, which are 0 flags, 1 air (300), 2 custom name, 3 name
		// always shown and 4 silent.
		this.dataWatcher = new DataWatcher(this);
		this.dataWatcher.set(0, Byte.valueOf((byte) 0));
		this.dataWatcher.set(1, Short.valueOf((short) 300));
		this.dataWatcher.set(2, "");
		this.dataWatcher.set(3, Byte.valueOf((byte) 0));
		this.dataWatcher.set(4, Byte.valueOf((byte) 0));
		this.entityInit();
	}

	protected abstract void entityInit();

	/** Reads what the subclass saves beyond the common entity data. */
	protected abstract void readEntityFromNBT(CompoundTag tag);

	/** Writes what the subclass saves beyond the common entity data. */
	protected abstract void writeEntityToNBT(CompoundTag tag);

	public int getEntityId() {
		return this.entityId;
	}

	public void setEntityId(int id) {
		this.entityId = id;
	}

	public DataWatcher getDataWatcher() {
		return this.dataWatcher;
	}

	@Override
	public boolean equals(Object other) {
		// Two entities are equal when their ids match, even when they are different objects.
		return other instanceof Entity && ((Entity) other).entityId == this.entityId;
	}

	@Override
	public int hashCode() {
		return this.entityId;
	}

	public void setDead() {
		this.isDead = true;
	}

	protected void setSize(float width, float height) {
		// The box is rebuilt from its min corner, so growing from 0.6 to 1.0 wide on the server
		// after the first tick moves the entity by -0.4 on x and z through moveEntity to put its
		// centre back.
		if (width != this.width || height != this.height) {
			float oldWidth = this.width;
			this.width = width;
			this.height = height;
			BoundingBox box = this.getEntityBoundingBox();
			this.setEntityBoundingBox(new BoundingBox(box.minX, box.minY, box.minZ, box.minX + this.width, box.minY + this.height, box.minZ + this.width));
			if (this.width > oldWidth && !this.firstUpdate && !this.world.isRemote) {
				this.moveEntity(oldWidth - this.width, 0.0D, oldWidth - this.width);
			}
		}
	}

	protected void setRotation(float yaw, float pitch) {
		// Java's % keeps the sign: 370 becomes 10, -370 becomes -10.
		this.rotationYaw = yaw % 360.0F;
		this.rotationPitch = pitch % 360.0F;
	}

	public void setPosition(double x, double y, double z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		float half = this.width / 2.0F;
		// The box is centred on x and z and rises from y; x 10 with width 0.6 gives 9.7 to 10.3.
		this.setEntityBoundingBox(new BoundingBox(x - half, y, z - half, x + half, y + this.height, z + half));
	}

	/** Turns by mouse movement: yaw and pitch change by 0.15 of the given deltas, pitch stays within ±90. */
	public void setAngles(float yaw, float pitch) {
		float oldPitch = this.rotationPitch;
		float oldYaw = this.rotationYaw;
		this.rotationYaw = (float) (this.rotationYaw + yaw * 0.15D);
		this.rotationPitch = (float) (this.rotationPitch - pitch * 0.15D);
		this.rotationPitch = MathHelper.clamp(this.rotationPitch, -90.0F, 90.0F);
		// Moving the previous values by the same change stops interpolation from swinging back;
		// pitch 85 with a pitch delta of -100 gives 100, clamped to 90, so prevRotationPitch rises
		// by 5.
		this.prevRotationPitch += this.rotationPitch - oldPitch;
		this.prevRotationYaw += this.rotationYaw - oldYaw;
	}

	public void onUpdate() {
		this.onEntityUpdate();
	}

	public void onEntityUpdate() {
		// A dead mount is let go before anything else in the tick reads it.
		if (this.ridingEntity != null && this.ridingEntity.isDead) {
			this.ridingEntity = null;
		}
		// The previous values are taken before anything moves, so rendering can interpolate from
		// them over the tick.
		this.prevDistanceWalkedModified = this.distanceWalkedModified;
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.prevRotationPitch = this.rotationPitch;
		this.prevRotationYaw = this.rotationYaw;
		if (this.timeUntilPortal > 0) {
			--this.timeUntilPortal;
		}
		// On the server, an entity that stays in a portal long enough goes through it (to the nether, or back from it).
		if (!this.world.isRemote) {
			if (this.inPortal) {
				// getMaxInPortalTime returns 0 here, so the first tick in a portal sends the
				// entity through. inPortal is cleared each tick, so setInPortal has to be called
				// every tick; out of a portal the counter falls back by one per tick.
				if (++this.portalCounter >= this.getMaxInPortalTime()) {
					this.portalCounter = 0;
					this.timeUntilPortal = this.getPortalCooldown();
					// The overworld (0) goes to -1; any other dimension goes to 0.
					this.changeDimension(this.dimension == 0 ? -1 : 0);
				}
				this.inPortal = false;
			} else if (this.portalCounter > 0) {
				--this.portalCounter;
			}
		}
		this.handleWaterMovement();
		if (this.world.isRemote) {
			// The client keeps no burn time of its own.
			this.fire = 0;
		} else if (this.fire > 0) {
			if (this.immuneToFire) {
				// A fire-immune entity burns off 4 ticks at a time and takes no damage.
				this.fire -= 4;
				if (this.fire < 0) {
					this.fire = 0;
				}
			} else {
				// Damage falls on ticks that are multiples of 20; setFire(8) gives 160 ticks, so
				// hits come at 160, 140, … 20, eight in all.
				if (this.fire % 20 == 0) {
					this.attackEntityFrom(DamageSource.onFire, 1.0F);
				}
				--this.fire;
			}
		}
		if (this.isInLava()) {
			this.setOnFireFromLava();
			// Lava halves the fall distance each tick, cushioning a fall into it.
			this.fallDistance *= 0.5F;
		}
		// Below -64 the entity is removed, not hurt.
		if (this.posY < -64.0D) {
			this.kill();
		}
		if (!this.world.isRemote) {
			// Flag 0 carries the burning state to the client, where fire itself is always 0.
			this.setFlag(0, this.fire > 0);
		}
		this.firstUpdate = false;
	}

	/**
	 * 0 means no wait: the first tick in a portal is enough.
	 */
	public int getMaxInPortalTime() {
		return 0;
	}

	protected void setOnFireFromLava() {
		if (!this.immuneToFire) {
			this.attackEntityFrom(DamageSource.lava, 4.0F);
			// 15 seconds, 300 ticks; setFire never shortens a longer burn.
			this.setFire(15);
		}
	}

	/** Sets the entity on fire for the given seconds, unless it already burns longer. */
	public void setFire(int seconds) {
		// Keeps the longer burn: setFire(8) gives 160 ticks, which leaves a fire of 200 as it is.
		int ticks = seconds * 20;
		if (this.fire < ticks) {
			this.fire = ticks;
		}
	}

	public void extinguish() {
		this.fire = 0;
	}

	/** The /kill command: it dies at once. */
	public void onKillCommand() {
		this.setDead();
	}

	protected void kill() {
		this.setDead();
	}

	public boolean isOffsetPositionInLiquid(double x, double y, double z) {
		BoundingBox box = this.getEntityBoundingBox().offset(x, y, z);
		// Despite the name, true means the box moved by the offset hits no collision box and holds
		// no liquid.
		return this.world.getCollidingBoundingBoxes(this, box).isEmpty() && !this.world.isAnyLiquid(box);
	}

	/** Moves by the given offsets, stopped by the blocks' collision boxes on each axis in turn (y, then x, then z). */
	public void moveEntity(double x, double y, double z) {
		// A noClip entity just moves its box the full offset, through blocks, and none of the
		// collision, fall or fire handling below runs.
		if (this.noClip) {
			this.setEntityBoundingBox(this.getEntityBoundingBox().offset(x, y, z));
			this.resetPositionToBB();
			return;
		}
		double startX = this.posX;
		double startY = this.posY;
		double startZ = this.posZ;
		// The web slows one move only: the flag is cleared here, so setInWeb must be called again
		// on the next tick. x and z drop to a quarter and y to about a twentieth, and motion is
		// stopped.
		if (this.isInWeb) {
			this.isInWeb = false;
			x *= 0.25D;
			y *= 0.05000000074505806D;
			z *= 0.25D;
			this.motionX = 0.0D;
			this.motionY = 0.0D;
			this.motionZ = 0.0D;
		}
		double wantX = x;
		double wantY = y;
		double wantZ = z;
		// The collision boxes are fetched once for the whole swept box and used for all three
		// axes.
		List<BoundingBox> boxes = this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox().addCoord(x, y, z));
		BoundingBox start = this.getEntityBoundingBox();
		for (BoundingBox box : boxes) {
			// Each box may shorten the y move; y goes first so that x and z are tested at the new
			// height.
			y = box.calculateYOffset(this.getEntityBoundingBox(), y);
		}
		this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0D, y, 0.0D));
		// Counts as standing either when onGround was already set, or when the move was downward
		// and got shortened.
		boolean grounded = this.onGround || wantY != y && wantY < 0.0D;
		for (BoundingBox box : boxes) {
			x = box.calculateXOffset(this.getEntityBoundingBox(), x);
		}
		this.setEntityBoundingBox(this.getEntityBoundingBox().offset(x, 0.0D, 0.0D));
		for (BoundingBox box : boxes) {
			z = box.calculateZOffset(this.getEntityBoundingBox(), z);
		}
		this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0D, 0.0D, z));
		// Only an entity that stands and was blocked sideways tries the move again from the start
		// box, raised by stepHeight.
		if (this.stepHeight > 0.0F && grounded && (wantX != x || wantZ != z)) {
			// try again one step higher, and keep that move when it gets further
			double flatX = x;
			double flatY = y;
			double flatZ = z;
			BoundingBox flatBox = this.getEntityBoundingBox();
			this.setEntityBoundingBox(start);
			y = this.stepHeight;
			// A fresh query covering the wanted horizontal move plus the step height.
			List<BoundingBox> stepBoxes = this.world.getCollidingBoundingBoxes(this, start.addCoord(wantX, y, wantZ));
			for (BoundingBox box : stepBoxes) {
				y = box.calculateYOffset(this.getEntityBoundingBox(), y);
			}
			this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0D, y, 0.0D));
			x = wantX;
			for (BoundingBox box : stepBoxes) {
				x = box.calculateXOffset(this.getEntityBoundingBox(), x);
			}
			this.setEntityBoundingBox(this.getEntityBoundingBox().offset(x, 0.0D, 0.0D));
			z = wantZ;
			for (BoundingBox box : stepBoxes) {
				z = box.calculateZOffset(this.getEntityBoundingBox(), z);
			}
			this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0D, 0.0D, z));
			// Drops back down as far as the boxes allow, so a step onto a half-height block ends
			// on its top.
			double down = -y;
			for (BoundingBox box : stepBoxes) {
				down = box.calculateYOffset(this.getEntityBoundingBox(), down);
			}
			this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0D, down, 0.0D));
			y += down;
			// The stepped move is kept only when it covers more horizontal distance; a tie keeps
			// the flat move.
			if (flatX * flatX + flatZ * flatZ >= x * x + z * z) {
				x = flatX;
				y = flatY;
				z = flatZ;
				this.setEntityBoundingBox(flatBox);
			}
		}
		this.resetPositionToBB();
		// Each flag compares the wanted offset with the one the boxes allowed.
		this.isCollidedHorizontally = wantX != x || wantZ != z;
		this.collidedVertically = wantY != y;
		// onGround needs a vertical stop while moving down; bumping a ceiling does not count.
		this.onGround = this.collidedVertically && wantY < 0.0D;
		this.isCollided = this.isCollidedHorizontally || this.collidedVertically;
		// The block 0.2 below the feet: posY 64.0 looks at y 63.
		BlockPos3 below = new BlockPos3(MathHelper.floor(this.posX), MathHelper.floor(this.posY - 0.20000000298023224D), MathHelper.floor(this.posZ));
		Config block = this.world.getBlockState(below).getBlock();
		this.updateFallState(y, this.onGround, block, below);
		// Motion on a blocked axis is zeroed, so the entity does not keep pushing into the wall.
		if (wantX != x) {
			this.motionX = 0.0D;
		}
		if (wantZ != z) {
			this.motionZ = 0.0D;
		}
		if (wantY != y) {
			this.motionY = 0.0D;
		}
		if (this.canTriggerWalking() && this.ridingEntity == null) {
			double movedX = this.posX - startX;
			double movedZ = this.posZ - startZ;
			// Walk distance grows by 0.6 per block moved on x and z, and the step distance also
			// counts y.
			this.distanceWalkedModified = (float) (this.distanceWalkedModified + MathHelper.sqrt(movedX * movedX + movedZ * movedZ) * 0.6D);
			this.distanceWalkedOnStepModified = (float) (this.distanceWalkedOnStepModified + MathHelper.sqrt(movedX * movedX + (this.posY - startY) * (this.posY - startY) + movedZ * movedZ) * 0.6D);
			// When the step distance passes the next mark, the mark moves to the next whole number
			// above it.
			if (this.distanceWalkedOnStepModified > this.nextStepDistance && block.getMaterial() != Material.material01) {
				this.nextStepDistance = (int) this.distanceWalkedOnStepModified + 1;
			}
		}
		this.doBlockCollisions();
		boolean wet = this.isWet();
		// Inside a fire area the entity takes 1 damage a tick, and the counter starts from
		// -fireResistance: with 1, one tick brings -1 to 0, which lights it for 8 seconds. Wet
		// entities take the damage but do not light.
		if (this.world.isFlammableWithin(this.getEntityBoundingBox().contract(0.001D, 0.001D, 0.001D))) {
			this.dealFireDamage(1);
			if (!wet) {
				++this.fire;
				if (this.fire == 0) {
					this.setFire(8);
				}
			}
		} else if (this.fire <= 0) {
			// Out of fire with no burn left, the counter goes back to minus fireResistance.
			this.fire = -this.fireResistance;
		}
		// Water or rain puts out a burning entity at once.
		if (wet && this.fire > 0) {
			this.fire = -this.fireResistance;
		}
	}

	/** Calls the touch hook of every block that its box, shrunk by a hair, stands in. */
	protected void doBlockCollisions() {
		// Shrunk by 0.001 so that blocks the box only touches at a face are not counted.
		BoundingBox box = this.getEntityBoundingBox().contract(0.001D, 0.001D, 0.001D);
		BlockPos3 from = new BlockPos3(box.minX, box.minY, box.minZ);
		BlockPos3 to = new BlockPos3(box.maxX, box.maxY, box.maxZ);
		// Nothing is touched when part of the area is not loaded.
		if (this.world.isAreaLoaded(from, to)) {
			for (BlockPos3 pos : BlockPos3.getAllInBox(from, to)) {
				BlockState state = this.world.getBlockState(pos);
				state.getBlock().onEntityCollidedWithBlock(this.world, pos, state, this);
			}
		}
	}

	/**
	 * posX and posZ become the box centre and posY its bottom, the same layout setPosition uses.
	 */
	private void resetPositionToBB() {
		BoundingBox box = this.getEntityBoundingBox();
		this.posX = (box.minX + box.maxX) / 2.0D;
		this.posY = box.minY;
		this.posZ = (box.minZ + box.maxZ) / 2.0D;
	}

	protected void playStepSound(BlockPos3 pos, Config block) {
	}

	public void playSound(String name, float volume, float pitch) {
		if (!this.isSilent()) {
			this.world.playSoundAtEntity(this, name, volume, pitch);
		}
	}

	public boolean isSilent() {
		// Slot 4 is 1 for silent; any other value counts as not silent.
		return this.dataWatcher.getByte(4) == 1;
	}

	public void setSilent(boolean silent) {
		this.dataWatcher.update(4, Byte.valueOf((byte) (silent ? 1 : 0)));
	}

	protected boolean canTriggerWalking() {
		return true;
	}

	protected void updateFallState(double y, boolean onGroundIn, Config block, BlockPos3 pos) {
		// On landing, the stored distance goes to fall, is zeroed, and then onLand runs; in the
		// air, each downward move adds to it, so four moves of -0.5 add up to 2.0.
		if (onGroundIn) {
			if (this.fallDistance > 0.0F) {
				this.fall(this.fallDistance, 1.0F);
				this.fallDistance = 0.0F;
				this.onLand();
			}
		} else if (y < 0.0D) {
			this.fallDistance = (float) (this.fallDistance - y);
		}
	}

	public BoundingBox getCollisionBoundingBox() {
		return null;
	}

	/** Called when it comes down on the ground after a fall. */
	protected void onLand() {
	}

	/** Its own box (the falling block hurts the entities inside it). */
	public BoundingBox getCollisionBox() {
		return this.getEntityBoundingBox();
	}

	/** The box another entity collides with when it touches this one (boats and minecarts have one). */
	public BoundingBox getCollisionBox(Entity entity) {
		return null;
	}

	protected void dealFireDamage(int amount) {
		if (!this.immuneToFire) {
			this.attackEntityFrom(DamageSource.inFire, amount);
		}
	}

	public final boolean isImmuneToFire() {
		return this.immuneToFire;
	}

	public void fall(float distance, float damageMultiplier) {
		// A mount passes its fall on to its rider, with the same multiplier.
		if (this.riddenByEntity != null) {
			this.riddenByEntity.fall(distance, damageMultiplier);
		}
	}

	public boolean isWet() {
		// Water, or rain at the feet or at the head's height.
		return this.inWater || this.world.isRainingAt(new BlockPos3(this.posX, this.posY, this.posZ))
				|| this.world.isRainingAt(new BlockPos3(this.posX, this.posY + this.height, this.posZ));
	}

	public boolean isInWater() {
		return this.inWater;
	}

	public boolean updateInWater() {
		return this.handleWaterMovement();
	}

	/** Checks for water around the entity, pushes it with the flow, and puts out fire; it splashes as it drops in. */
	public boolean handleWaterMovement() {
		// The water test uses a copy of the box changed by -0.4 vertically and shrunk by 0.001, so
		// shallow contact does not count; the material call also applies the flow to the entity.
		if (this.world.handleMaterialAcceleration(this.getEntityBoundingBox().expand(0.0D, -0.4000000059604645D, 0.0D).contract(0.001D, 0.001D, 0.001D), Material.material08, this)) {
			// The splash plays only on entering water, not on the first tick or while it stays in.
			if (!this.inWater && !this.firstUpdate) {
				this.resetHeight();
			}
			this.fallDistance = 0.0F;
			this.inWater = true;
			this.fire = 0;
		} else {
			this.inWater = false;
		}
		return this.inWater;
	}

	public boolean isInMaterial(Material material) {
		return this.isInsideOfMaterial(material);
	}

	/** Whether the block at eye height is of the material (water: the head is under water). */
	public boolean isInsideOfMaterial(Material material) {
		// Tests the one block at eye height, so water at the feet alone does not count.
		BlockPos3 pos = new BlockPos3(this.posX, this.posY + this.getEyeHeight(), this.posZ);
		return this.world.getBlockState(pos).getBlock().getMaterial() == material;
	}

	public boolean isInLava() {
		// Lava counts only within a box narrowed by 0.1 sideways and changed by -0.4 vertically.
		return this.world.isMaterialInBB(this.getEntityBoundingBox().expand(-0.10000000149011612D, -0.4000000059604645D, -0.10000000149011612D), Material.material09);
	}

	/** Adds the input direction, turned by the yaw, to the motion. */
	public void moveFlying(float strafe, float forward, float friction) {
		float length = strafe * strafe + forward * forward;
		// Inputs whose squared length is under 0.0001 add nothing.
		if (length >= 1.0E-4F) {
			length = MathHelper.sqrt(length);
			// The length is raised to at least 1, so an input shorter than 1 stays short and only
			// longer ones are scaled back; for strafe 0, forward 1, friction 0.02 and yaw 90,
			// motionX falls by 0.02 and motionZ is unchanged.
			if (length < 1.0F) {
				length = 1.0F;
			}
			length = friction / length;
			strafe *= length;
			forward *= length;
			float sin = MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F);
			float cos = MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F);
			this.motionX += strafe * cos - forward * sin;
			this.motionZ += forward * cos + strafe * sin;
		}
	}

	public int getLightmap(float partialTicks) {
		return this.getBrightnessForRender(partialTicks);
	}

	public int getBrightnessForRender(float partialTicks) {
		BlockPos3 pos = new BlockPos3(this.posX, this.posY + this.getEyeHeight(), this.posZ);
		// An unloaded block gives 0, dark.
		return this.world.isBlockLoaded(pos) ? this.world.getLight(pos, 0) : 0;
	}

	public float getBrightness(float partialTicks) {
		BlockPos3 pos = new BlockPos3(this.posX, this.posY + this.getEyeHeight(), this.posZ);
		return this.world.isBlockLoaded(pos) ? this.world.getLightBrightness(pos) : 0.0F;
	}

	public void setWorld(World worldIn) {
		this.world = worldIn;
	}

	public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
		// Previous values are set equal to the new ones, so no interpolation runs from the old
		// place.
		this.prevPosX = this.posX = x;
		this.prevPosY = this.posY = y;
		this.prevPosZ = this.posZ = z;
		this.prevRotationYaw = this.rotationYaw = yaw;
		this.prevRotationPitch = this.rotationPitch = pitch;
		double turn = this.prevRotationYaw - yaw;
		if (turn < -180.0D) {
			this.prevRotationYaw += 360.0F;
		}
		if (turn >= 180.0D) {
			this.prevRotationYaw -= 360.0F;
		}
		this.setPosition(this.posX, this.posY, this.posZ);
		this.setRotation(yaw, pitch);
	}

	public void moveToBlockPosAndAngles(BlockPos3 pos, float yaw, float pitch) {
		// Puts the feet at the centre of the block's floor.
		this.setLocationAndAngles(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, yaw, pitch);
	}

	public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
		// lastTick and prev positions are set too, so the move shows as a jump, not a slide.
		this.lastTickPosX = this.prevPosX = this.posX = x;
		this.lastTickPosY = this.prevPosY = this.posY = y;
		this.lastTickPosZ = this.prevPosZ = this.posZ = z;
		this.rotationYaw = yaw;
		this.rotationPitch = pitch;
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	public float getDistanceToEntity(Entity entity) {
		float dx = (float) (this.posX - entity.posX);
		float dy = (float) (this.posY - entity.posY);
		float dz = (float) (this.posZ - entity.posZ);
		// Computed in float, unlike the double distances below.
		return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public double getDistanceSq(double x, double y, double z) {
		double dx = this.posX - x;
		double dy = this.posY - y;
		double dz = this.posZ - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double getDistanceSq(BlockPos3 pos) {
		return pos.squaredDistance(this.posX, this.posY, this.posZ);
	}

	public double getDistance(double x, double y, double z) {
		return Math.sqrt(this.getDistanceSq(x, y, z));
	}

	public double getDistanceSqToEntity(Entity entity) {
		return this.getDistanceSq(entity.posX, entity.posY, entity.posZ);
	}

	public void onCollideWithPlayer(Player2 player) {
	}

	/** Pushes this entity and the other apart when they overlap. */
	public void applyEntityCollision(Entity entity) {
		// A rider and its mount, or entities that go through others, never push each other.
		if (entity.riddenByEntity == this || entity.ridingEntity == this || entity.noClip || this.noClip) {
			return;
		}
		double dx = entity.posX - this.posX;
		double dz = entity.posZ - this.posZ;
		// The larger of the two offsets decides the push. For dx 0.5 and dz 0.1: dist is 0.5, its
		// root 0.707, giving 0.707 and 0.141; the scale 1.41 is capped at 1, and the factor 0.05
		// leaves 0.035 and 0.007, with this entity pushed the other way.
		double dist = MathHelper.absMax(dx, dz);
		if (dist >= 0.009999999776482582D) {
			dist = MathHelper.sqrt(dist);
			dx /= dist;
			dz /= dist;
			double scale = 1.0D / dist;
			if (scale > 1.0D) {
				scale = 1.0D;
			}
			dx *= scale;
			dz *= scale;
			dx *= 0.05000000074505806D;
			dz *= 0.05000000074505806D;
			dx *= 1.0F - this.entityCollisionReduction;
			dz *= 1.0F - this.entityCollisionReduction;
			// An entity that has a rider is not pushed.
			if (this.riddenByEntity == null) {
				this.addVelocity(-dx, 0.0D, -dz);
			}
			if (entity.riddenByEntity == null) {
				entity.addVelocity(dx, 0.0D, dz);
			}
		}
	}

	public void addVelocity(double x, double y, double z) {
		this.motionX += x;
		this.motionY += y;
		this.motionZ += z;
		// Any added velocity marks the entity as airborne.
		this.isAirBorne = true;
	}

	protected void setBeenAttacked() {
		this.velocityChanged = true;
	}

	/** Called when the entity is hurt; returns whether the damage was taken. */
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// The base class takes no damage: it only marks velocityChanged and reports false;
		// subclasses such as DragonPart override it.
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		this.setBeenAttacked();
		return false;
	}

	public Vec3 getLook(float partialTicks) {
		// At partialTicks 1 the current rotation is used as it is.
		if (partialTicks == 1.0F) {
			return this.getVectorForRotation(this.rotationPitch, this.rotationYaw);
		}
		float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
		float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
		return this.getVectorForRotation(pitch, yaw);
	}

	protected final Vec3 getVectorForRotation(float pitch, float yaw) {
		// Yaw 0 and pitch 0 give (0, 0, 1), looking along +z; yaw 90 gives (-1, 0, 0); positive
		// pitch turns the vector down.
		float cosYaw = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
		float sinYaw = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
		float cosPitch = -MathHelper.cos(-pitch * 0.017453292F);
		float sinPitch = MathHelper.sin(-pitch * 0.017453292F);
		return new Vec3(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
	}

	public Vec3 getLookVec() {
		return this.getLook(1.0F);
	}

	public Vec3 getPositionEyes(float partialTicks) {
		if (partialTicks == 1.0F) {
			return new Vec3(this.posX, this.posY + this.getEyeHeight(), this.posZ);
		}
		double x = this.prevPosX + (this.posX - this.prevPosX) * partialTicks;
		// Eye height is added to the interpolated feet height.
		double y = this.prevPosY + (this.posY - this.prevPosY) * partialTicks + this.getEyeHeight();
		double z = this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks;
		return new Vec3(x, y, z);
	}

	public boolean canBeCollidedWith() {
		return false;
	}

	public boolean canBePushed() {
		return false;
	}

	public boolean isInRangeToRender3d(double x, double y, double z) {
		double dx = this.posX - x;
		double dy = this.posY - y;
		double dz = this.posZ - z;
		return this.isInRangeToRenderDist(dx * dx + dy * dy + dz * dz);
	}

	public boolean isInRangeToRenderDist(double distanceSq) {
		// A box with an average edge of 1 gives 64 blocks, so it draws while the squared distance
		// is under 4096.
		double size = this.getEntityBoundingBox().getAverageEdgeLength() * 64.0D * this.renderDistanceWeight;
		return distanceSq < size * size;
	}

	/** Saves the entity with its type name; false (nothing written) when it is dead, ridden, or has no type name. */
	public boolean writeToNBTOptional(CompoundTag tag) {
		String type = this.getEntityString();
		// A ridden entity is left out, because its rider saves it under "Riding".
		if (this.isDead || type == null || this.riddenByEntity != null) {
			return false;
		}
		tag.putString(EntityUtil.getIdKey(), type);
		tag.putInt(EntityUtil.TYPE_ID_KEY, EntityUtil.getId(this));
		this.writeToNBT(tag);
		return true;
	}

	public void writeToNBT(CompoundTag tag) {
		tag.put("Pos", this.newDoubleNBTList(this.posX, this.posY, this.posZ));
		tag.put("Motion", this.newDoubleNBTList(this.motionX, this.motionY, this.motionZ));
		tag.put("Rotation", this.newFloatNBTList(this.rotationYaw, this.rotationPitch));
		tag.putFloat("FallDistance", this.fallDistance);
		// The burn ticks and air are cut to short.
		tag.putShort("Fire", (short) this.fire);
		tag.putShort("Air", (short) this.getAir());
		tag.putBoolean("OnGround", this.onGround);
		tag.putInt("Dimension", this.dimension);
		tag.putBoolean("Invulnerable", this.invulnerable);
		tag.putInt("PortalCooldown", this.timeUntilPortal);
		tag.putLong("UUIDMost", this.getUniqueId().getMostSignificantBits());
		tag.putLong("UUIDLeast", this.getUniqueId().getLeastSignificantBits());
		// The name and its visibility are written only for a non-empty name.
		if (this.getCustomNameTag() != null && this.getCustomNameTag().length() > 0) {
			tag.putString("CustomName", this.getCustomNameTag());
			tag.putBoolean("CustomNameVisible", this.getAlwaysRenderNameTag());
		}
		if (this.isSilent()) {
			tag.putBoolean("Silent", true);
		}
		// The common fields go first, then the command stats, then the subclass's data, then the
		// mount.
		this.commandStats.save(tag);
		this.writeEntityToNBT(tag);
		// The mount is nested in its rider's tag; nothing is written when the mount is dead or has
		// no type name.
		if (this.ridingEntity != null) {
			CompoundTag riding = new CompoundTag();
			if (this.ridingEntity.writeMountToNBT(riding)) {
				tag.put("Riding", riding);
			}
		}
	}

	public void readFromNBT(CompoundTag tag) {
		// 6 and 5 are the NBT type ids of double and float.
		NbtList pos = tag.getList("Pos", 6);
		NbtList motion = tag.getList("Motion", 6);
		NbtList rotation = tag.getList("Rotation", 5);
		this.motionX = motion.getDouble(0);
		this.motionY = motion.getDouble(1);
		this.motionZ = motion.getDouble(2);
		// A saved motion above 10 on any axis is dropped to 0 on that axis.
		if (Math.abs(this.motionX) > 10.0D) {
			this.motionX = 0.0D;
		}
		if (Math.abs(this.motionY) > 10.0D) {
			this.motionY = 0.0D;
		}
		if (Math.abs(this.motionZ) > 10.0D) {
			this.motionZ = 0.0D;
		}
		// Previous and last-tick positions match the loaded one, so the entity does not appear to
		// move in from elsewhere.
		this.prevPosX = this.lastTickPosX = this.posX = pos.getDouble(0);
		this.prevPosY = this.lastTickPosY = this.posY = pos.getDouble(1);
		this.prevPosZ = this.lastTickPosZ = this.posZ = pos.getDouble(2);
		this.prevRotationYaw = this.rotationYaw = rotation.getFloat(0);
		this.prevRotationPitch = this.rotationPitch = rotation.getFloat(1);
		this.fallDistance = tag.getFloat("FallDistance");
		this.fire = tag.getShort("Fire");
		this.setAir(tag.getShort("Air"));
		this.onGround = tag.getBoolean("OnGround");
		this.dimension = tag.getInt("Dimension");
		this.invulnerable = tag.getBoolean("Invulnerable");
		this.timeUntilPortal = tag.getInt("PortalCooldown");
		// 4 is the NBT id of long; without both parts the random id from the constructor stays.
		if (tag.hasType("UUIDMost", 4) && tag.hasType("UUIDLeast", 4)) {
			this.entityUniqueID = new UUID(tag.getLong("UUIDMost"), tag.getLong("UUIDLeast"));
		}
		this.setRotation(this.rotationYaw, this.rotationPitch);
		// Subclasses that return false keep the box their own code places.
		if (this.shouldSetPosAfterLoading()) {
			this.setPosition(this.posX, this.posY, this.posZ);
		}
		// 8 is the NBT id of string; an empty name is not applied.
		if (tag.hasType("CustomName", 8) && tag.getString("CustomName").length() > 0) {
			this.setCustomNameTag(tag.getString("CustomName"));
		}
		this.setAlwaysRenderNameTag(tag.getBoolean("CustomNameVisible"));
		this.setSilent(tag.getBoolean("Silent"));
		this.commandStats.load(tag);
		this.readEntityFromNBT(tag);
	}

	/** Whether loading puts the box at the loaded position (hanging entities place theirs from the block). */
	protected boolean shouldSetPosAfterLoading() {
		return true;
	}

	/** Saves the ridden entity under its type name; false when it has none. */
	public boolean writeMountToNBT(CompoundTag tag) {
		String type = this.getEntityString();
		// Unlike writeToNBTOptional, it saves an entity that has a rider, which is what a mount
		// is.
		if (this.isDead || type == null) {
			return false;
		}
		tag.putString(EntityUtil.getIdKey(), type);
		tag.putInt(EntityUtil.TYPE_ID_KEY, EntityUtil.getId(this));
		this.writeToNBT(tag);
		return true;
	}

	/** The name under which the entity type is registered, or null for types that are not saved. */
	protected final String getEntityString() {
		return EntityUtil.getName(this);
	}

	protected NbtList newDoubleList(double... values) {
		return this.newDoubleNBTList(values);
	}

	protected NbtList newDoubleNBTList(double... values) {
		NbtList list = new NbtList();
		for (double value : values) {
			list.add(new DoubleTag(value));
		}
		return list;
	}

	protected NbtList newFloatNBTList(float... values) {
		NbtList list = new NbtList();
		for (float value : values) {
			list.add(new FloatTag(value));
		}
		return list;
	}

	public ItemEntity3 dropItem(Item4 item, int count) {
		return this.dropItemWithOffset(item, count, 0.0F);
	}

	public ItemEntity3 dropItemWithOffset(Item4 item, int count, float offsetY) {
		return this.entityDropItem(new ItemStack(item, count, 0), offsetY);
	}

	/** Drops the stack as an item entity at the given height above the feet. */
	/** Extra NBT sent to players who start tracking it (none by default). */
	public CompoundTag getEntityTag() {
		return null;
	}

	/** Whether the given player may see it (a spectator hides itself from the others). */
	public boolean isVisibleTo(Entity6 player) {
		return true;
	}

	/** Describes this entity in a crash report. */
	public void addEntityCrashInfo(CrashReportCategory category) {
		this.fillCrashReportCategory(category);
	}

	public void fillCrashReportCategory(CrashReportCategory category) {
		category.addDetail("", new EntityDetailsCallable(this));
		category.addDetail("", Integer.valueOf(this.entityId));
		category.addDetail("", new EntityNameCallable(this));
		category.addDetail("", String.format("%.2f, %.2f, %.2f", this.posX, this.posY, this.posZ));
		category.addDetail("", String.format("%.2f, %.2f, %.2f", this.motionX, this.motionY, this.motionZ));
	}

	public void addCrashInfo(CrashReportCategory category) {
		this.addEntityCrashInfo(category);
	}

	public ItemEntity3 spawnAsEntity(ItemStack stack, float offsetY) {
		return this.entityDropItem(stack, offsetY);
	}

	public ItemEntity3 entityDropItem(ItemStack stack, float offsetY) {
		// A stack of size 0 or with no item drops nothing and returns null.
		if (stack.stackSize != 0 && stack.getItem() != null) {
			ItemEntity3 item = new ItemEntity3(this.world, this.posX, this.posY + offsetY, this.posZ, stack);
			item.setDefaultPickupDelay();
			this.world.spawnEntityInWorld(item);
			return item;
		}
		return null;
	}

	public boolean isEntityAlive() {
		return !this.isDead;
	}

	/** Whether the entity's head is inside a full block. */
	public boolean isEntityInsideOpaqueBlock() {
		if (this.noClip) {
			return false;
		}
		// Tests eight points around the eyes: bit 0 moves y by ±0.05, bit 1 x and bit 2 z by ±0.4
		// of the width; width 0.6 puts them 0.24 either side.
		for (int i = 0; i < 8; ++i) {
			int x = MathHelper.floor(this.posX + ((i >> 1) % 2 - 0.5F) * this.width * 0.8F);
			int y = MathHelper.floor(this.posY + ((i >> 0) % 2 - 0.5F) * 0.1F + this.getEyeHeight());
			int z = MathHelper.floor(this.posZ + ((i >> 2) % 2 - 0.5F) * this.width * 0.8F);
			if (this.world.getBlockState(new BlockPos3(x, y, z)).getBlock().isVisuallyOpaque()) {
				return true;
			}
		}
		return false;
	}

	/** Right click by a player; true when the entity handled it. */
	/** The player uses the entity at that point of it (armour stands take or give what is at that point); false: nothing happens. */
	public boolean interactAt(Player2 player, Vec3 hit) {
		return false;
	}

	public boolean interactFirst(Player2 player) {
		return false;
	}

	/** Keeps a rider on top while riding, following the ridden entity's position. */
	public void updateRidden() {
		// Needs ridingEntity set: it is read without a null check.
		if (this.ridingEntity.isDead) {
			this.ridingEntity = null;
			return;
		}
		// The rider's own motion is cleared; its place comes from the mount.
		this.motionX = 0.0D;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		this.onUpdate();
		// The update may have dropped a dead mount.
		if (this.ridingEntity == null) {
			return;
		}
		this.ridingEntity.updateRiderPosition();
		// The mount's turn this tick is added, then wrapped into -180 to 180.
		this.entityRiderYawDelta += this.ridingEntity.rotationYaw - this.ridingEntity.prevRotationYaw;
		this.entityRiderPitchDelta += this.ridingEntity.rotationPitch - this.ridingEntity.prevRotationPitch;
		while (this.entityRiderYawDelta >= 180.0D) {
			this.entityRiderYawDelta -= 360.0D;
		}
		while (this.entityRiderYawDelta < -180.0D) {
			this.entityRiderYawDelta += 360.0D;
		}
		while (this.entityRiderPitchDelta >= 180.0D) {
			this.entityRiderPitchDelta -= 360.0D;
		}
		while (this.entityRiderPitchDelta < -180.0D) {
			this.entityRiderPitchDelta += 360.0D;
		}
		// Half the owed turn is taken each tick, capped at 10 degrees: a 30-degree turn gives a
		// step of 15, capped to 10, leaving 20.
		double yawStep = this.entityRiderYawDelta * 0.5D;
		double pitchStep = this.entityRiderPitchDelta * 0.5D;
		if (yawStep > 10.0D) {
			yawStep = 10.0D;
		}
		if (yawStep < -10.0D) {
			yawStep = -10.0D;
		}
		if (pitchStep > 10.0D) {
			pitchStep = 10.0D;
		}
		if (pitchStep < -10.0D) {
			pitchStep = -10.0D;
		}
		this.entityRiderYawDelta -= yawStep;
		this.entityRiderPitchDelta -= pitchStep;
	}

	public void updateRiderPosition() {
		if (this.riddenByEntity != null) {
			// The rider stands at the mount's y plus the mount's offset plus the rider's own
			// offset.
			this.riddenByEntity.setPosition(this.posX, this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ);
		}
	}

	public double getYOffset() {
		return 0.0D;
	}

	public double getMountedYOffset() {
		// Three quarters of the height: 1.8 tall gives 1.35.
		return this.height * 0.75D;
	}

	/** Gets on the given entity, or off the present one when it is null or the same. */
	public void mountEntity(Entity entity) {
		// Each call starts from zero owed turn.
		this.entityRiderPitchDelta = 0.0D;
		this.entityRiderYawDelta = 0.0D;
		if (entity == null) {
			if (this.ridingEntity != null) {
				// On getting off, the rider is set on top of the mount's box.
				this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.getEntityBoundingBox().minY + this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
				this.ridingEntity.riddenByEntity = null;
			}
			this.ridingEntity = null;
			return;
		}
		if (this.ridingEntity != null) {
			this.ridingEntity.riddenByEntity = null;
		}
		// Riding an entity that already rides this one, directly or further up, is refused, which
		// keeps riding chains free of loops.
		for (Entity above = entity.ridingEntity; above != null; above = above.ridingEntity) {
			if (above == this) {
				return;
			}
		}
		this.ridingEntity = entity;
		entity.riddenByEntity = this;
	}

	/** Client side: the position and rotation the server sent. */
	public void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int increments, boolean teleport) {
		this.setPosition(x, y, z);
		this.setRotation(yaw, pitch);
	}

	public float getCollisionBorderSize() {
		return 0.1F;
	}

	public void setInPortal() {
		// Ignored during the cooldown that follows a trip through a portal.
		if (this.timeUntilPortal > 0) {
			return;
		}
		this.inPortal = true;
	}

	public int getPortalCooldown() {
		// 300 ticks.
		return 300;
	}

	/** Client side: the motion the server sent. */
	public void setVelocity(double x, double y, double z) {
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
	}

	public void handleStatusUpdate(byte status) {
	}

	public void performHurtAnimation() {
	}

	public ItemStack[] getInventory() {
		return null;
	}

	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
	}

	public boolean isBurning() {
		// On the client fire is always 0, so the watched flag decides there.
		boolean client = this.world != null && this.world.isRemote;
		return !this.immuneToFire && (this.fire > 0 || client && this.getFlag(0));
	}

	public boolean isRiding() {
		return this.ridingEntity != null;
	}

	public boolean isSneaking() {
		return this.getFlag(1);
	}

	public void setSneaking(boolean sneaking) {
		this.setFlag(1, sneaking);
	}

	public boolean isSprinting() {
		return this.getFlag(3);
	}

	public void setSprinting(boolean sprinting) {
		this.setFlag(3, sprinting);
	}

	public boolean isInvisible() {
		return this.getFlag(5);
	}

	public boolean isInvisibleToPlayer(Player2 player) {
		// Spectators see invisible entities.
		return !player.isSpectator() && this.isInvisible();
	}

	public void setInvisible(boolean invisible) {
		this.setFlag(5, invisible);
	}

	public boolean isEating() {
		return this.getFlag(4);
	}

	public void setEating(boolean eating) {
		this.setFlag(4, eating);
	}

	/** One of the eight flags kept in watched byte 0: 0 burning, 1 sneaking, 3 sprinting, 4 eating, 5 invisible. */
	protected boolean getFlag(int flag) {
		return (this.dataWatcher.getByte(0) & 1 << flag) != 0;
	}

	protected void setFlag(int flag, boolean set) {
		// Reads the byte, sets or clears one bit and writes it back: flags 1 with flag 3 set
		// become 9.
		byte flags = this.dataWatcher.getByte(0);
		if (set) {
			this.dataWatcher.update(0, Byte.valueOf((byte) (flags | 1 << flag)));
		} else {
			this.dataWatcher.update(0, Byte.valueOf((byte) (flags & ~(1 << flag))));
		}
	}

	public int getAir() {
		return this.dataWatcher.getShort(1);
	}

	public void setAir(int air) {
		// Cut to short, the type of slot 1.
		this.dataWatcher.update(1, Short.valueOf((short) air));
	}

	public void onStruckByLightning(BlockSpawnerEntity lightning) {
		this.attackEntityFrom(DamageSource.lightningBolt, 5.0F);
		// The fire counter steps up as in a fire block: from -1 it reaches 0 and lights for 8
		// seconds.
		++this.fire;
		if (this.fire == 0) {
			this.setFire(8);
		}
	}

	public void onKillEntity(LivingEntity2 killed) {
	}

	/** Moves the entity out of the block it is stuck in, towards the nearest open side. */
	protected boolean pushOutOfBlocks(double x, double y, double z) {
		BlockPos3 pos = new BlockPos3(x, y, z);
		double fx = x - pos.getX();
		double fy = y - pos.getY();
		double fz = z - pos.getZ();
		List<BoundingBox> boxes = this.world.getCollisionBoxes(this.getEntityBoundingBox());
		// Returns false when no box overlaps and the block is not a full cube; nothing moves then.
		if (boxes.isEmpty() && !this.world.isBlockFullCube(pos)) {
			return false;
		}
		// Up is the default. West, east, up, north and south are tried in that order, and each
		// open side that is nearer replaces the choice; downward is never chosen.
		int side = 3;
		double nearest = 9999.0D;
		if (!this.world.isBlockFullCube(pos.west()) && fx < nearest) {
			nearest = fx;
			side = 0;
		}
		if (!this.world.isBlockFullCube(pos.east()) && 1.0D - fx < nearest) {
			nearest = 1.0D - fx;
			side = 1;
		}
		if (!this.world.isBlockFullCube(pos.up()) && 1.0D - fy < nearest) {
			nearest = 1.0D - fy;
			side = 3;
		}
		if (!this.world.isBlockFullCube(pos.north()) && fz < nearest) {
			nearest = fz;
			side = 4;
		}
		if (!this.world.isBlockFullCube(pos.south()) && 1.0D - fz < nearest) {
			side = 5;
		}
		// A push of 0.1 to 0.3 replaces the motion on the chosen axis; at fx 0.2 with west open,
		// nothing after is nearer, so motionX becomes minus the push.
		float push = this.rand.nextFloat() * 0.2F + 0.1F;
		if (side == 0) {
			this.motionX = -push;
		}
		if (side == 1) {
			this.motionX = push;
		}
		if (side == 3) {
			this.motionY = push;
		}
		if (side == 4) {
			this.motionZ = -push;
		}
		if (side == 5) {
			this.motionZ = push;
		}
		return true;
	}

	public void setInWeb() {
		this.isInWeb = true;
		this.fallDistance = 0.0F;
	}

	public String getName() {
		if (this.hasCustomName()) {
			return this.getCustomNameTag();
		}
		String type = EntityUtil.getName(this);
		// Unnamed entities of an unregistered type are named "".
		return type == null ? "" : type;
	}

	public Entity[] getParts() {
		return null;
	}

	public boolean isEntityEqual(Entity entity) {
		return this == entity;
	}

	public float getRotationYawHead() {
		return 0.0F;
	}

	public void setRotationYawHead(float rotation) {
	}

	public boolean canAttackWithItem() {
		return true;
	}

	/** Called when a player hits the entity; true stops the attack. */
	public boolean hitByEntity(Entity entity) {
		return false;
	}

	@Override
	public String toString() {
		// When the world is null, "~NULL~" stands in place of the level name.
		return this.getClass().getSimpleName() + "['" + this.getName() + "'/" + this.entityId + ", l='"
				+ (this.world == null ? "~NULL~" : this.world.getWorldInfo().getLevelName()) + "', x=" + this.posX
				+ ", y=" + this.posY + ", z=" + this.posZ + "]";
	}

	public boolean isEntityInvulnerable(DamageSource source) {
		// Falling out of the world and creative players hurt even an invulnerable entity.
		return this.invulnerable && source != DamageSource.outOfWorld && !source.isCreativePlayer();
	}

	public void copyLocationAndAnglesFrom(Entity entity) {
		this.setLocationAndAngles(entity.posX, entity.posY, entity.posZ, entity.rotationYaw, entity.rotationPitch);
	}

	/** Takes over the saved state of another entity (used when it changes dimension). */
	public void copyDataFromOld(Entity entity) {
		CompoundTag tag = new CompoundTag();
		// The state passes through a full NBT save and load, then the portal cooldown is copied on
		// its own.
		entity.writeToNBT(tag);
		this.readFromNBT(tag);
		this.timeUntilPortal = entity.timeUntilPortal;
	}

	public void changeDimension(int dimensionId) {
		// Only the field changes; the entity stays where it is.
		this.dimension = dimensionId;
	}

	public int getMaxFallHeight() {
		return 3;
	}

	public boolean doesEntityNotTriggerPressurePlate() {
		return false;
	}

	public UUID getUniqueId() {
		return this.entityUniqueID;
	}

	public boolean isPushedByWater() {
		return true;
	}

	/** A chat line for this entity; only players show it. */
	public void addChatMessage(Component message) {
	}

	public Component getDisplayName() {
		return new ChatComponentText(this.getName());
	}

	public void setCustomNameTag(String name) {
		this.dataWatcher.update(2, name);
	}

	public String getCustomNameTag() {
		return this.dataWatcher.getString(2);
	}

	public boolean hasCustomName() {
		// An empty name counts as none.
		return this.dataWatcher.getString(2).length() > 0;
	}

	public void setAlwaysRenderNameTag(boolean alwaysRender) {
		this.dataWatcher.update(3, Byte.valueOf((byte) (alwaysRender ? 1 : 0)));
	}

	public boolean getAlwaysRenderNameTag() {
		return this.dataWatcher.getByte(3) == 1;
	}

	/** Whether the name tag shows at any distance (the always-show flag of the watched data). */
	public boolean getAlwaysRenderNameTagForRender() {
		return this.getAlwaysRenderNameTag();
	}

	/** Moves to the position (a server player also sends it to its own client). */
	public void setPositionAndUpdate(double x, double y, double z) {
		this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
	}

	/** Called on the client when a watched value changed. */
	public void onDataUpdate(int id) {
	}

	public Direction3 getHorizontalFacing() {
		// A quarter turn per index, rounded: yaw 100 gives 1.11 + 0.5, floored to 1; yaw -90 gives
		// -0.5, floored to -1, and & 3 makes it 3.
		return Direction3.byHorizontalIndex(MathHelper.floor(this.rotationYaw * 4.0F / 360.0F + 0.5D) & 3);
	}

	public BoundingBox getEntityBoundingBox() {
		return this.boundingBox;
	}

	public void setEntityBoundingBox(BoundingBox box) {
		this.boundingBox = box;
	}

	public float getEyeHeight() {
		// 1.8 tall gives 1.53.
		return this.height * 0.85F;
	}

	public boolean isOutsideBorder() {
		return false;
	}

	public World getEntityWorld() {
		return this.world;
	}

	public BlockPos3 getPosition() {
		// Half a block up, so an entity standing on a slab counts in the slab's block.
		return new BlockPos3(this.posX, this.posY + 0.5D, this.posZ);
	}

	public Vec3 getPositionVector() {
		return new Vec3(this.posX, this.posY, this.posZ);
	}

	/** How much the block at pos resists this entity's explosion. */
	public float getExplosionResistance(Explosion explosion, World world, BlockPos3 pos, BlockState state) {
		return state.getBlock().getExplosionResistance(this);
	}

	/** Whether this entity's explosion may break the block at pos. */
	public boolean verifyExplosion(Explosion explosion, World world, BlockPos3 pos, BlockState state, float strength) {
		return true;
	}

	public boolean isImmuneToExplosions() {
		return false;
	}

	public boolean getInvulnerable() {
		return this.invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	// Other names callers use for the members above.

	public BoundingBox getBoundingBox() {
		return this.getEntityBoundingBox();
	}

	public boolean isAlive() {
		return this.isEntityAlive();
	}

	public boolean hurt(DamageSource source, float amount) {
		return this.attackEntityFrom(source, amount);
	}

	public boolean damage(DamageSource source, float amount) {
		return this.attackEntityFrom(source, amount);
	}

	public boolean attackFrom(DamageSource source, float amount) {
		return this.attackEntityFrom(source, amount);
	}

	public boolean attack(DamageSource source, float amount) {
		return this.attackEntityFrom(source, amount);
	}

	public void remove() {
		this.setDead();
	}

	public void discard() {
		this.setDead();
	}

	public int getId() {
		return this.getEntityId();
	}

	public UUID getUuid() {
		return this.getUniqueId();
	}

	public UUID getUniqueID() {
		return this.getUniqueId();
	}

	public void sendMessage(Component message) {
		this.addChatMessage(message);
	}

	public void teleport(double x, double y, double z) {
		this.setPositionAndUpdate(x, y, z);
	}

	public void setHeadYaw(float rotation) {
		this.setRotationYawHead(rotation);
	}

	public void interpolateTo(double x, double y, double z, float yaw, float pitch, int increments, boolean teleport) {
		this.setPositionAndRotationDirect(x, y, z, yaw, pitch, increments, teleport);
	}

	public DataWatcher getTrackedData() {
		return this.getDataWatcher();
	}

	public void mount(Entity entity) {
		this.mountEntity(entity);
	}

	public void setRiding(Entity entity) {
		this.mountEntity(entity);
	}

	public void startRiding(Entity entity) {
		this.mountEntity(entity);
	}

	public float distanceTo(Entity entity) {
		return this.getDistanceToEntity(entity);
	}

	public double getDistanceSqTo(Entity entity) {
		return this.getDistanceSqToEntity(entity);
	}

	public double distanceSqTo(Entity entity) {
		return this.getDistanceSqToEntity(entity);
	}

	public double distanceToSqr(double x, double y, double z) {
		return this.getDistanceSq(x, y, z);
	}

	public double squaredDistanceTo(double x, double y, double z) {
		return this.getDistanceSq(x, y, z);
	}

	public double distanceToSqr(Entity entity) {
		return this.getDistanceSqToEntity(entity);
	}

	public double distanceSq(double x, double y, double z) {
		return this.getDistanceSq(x, y, z);
	}

	public BlockPos3 getBlockPos() {
		return this.getPosition();
	}

	public Vec3 getEyePosition(float partialTicks) {
		return this.getPositionEyes(partialTicks);
	}

	public void move(double x, double y, double z) {
		this.moveEntity(x, y, z);
	}

	public boolean isPickable() {
		return this.canBeCollidedWith();
	}

	public void writeTo(CompoundTag tag) {
		this.writeToNBT(tag);
	}

	public void writeToTag(CompoundTag tag) {
		this.writeToNBT(tag);
	}

	public void readFromTag(CompoundTag tag) {
		this.readFromNBT(tag);
	}

	public void setSecondsOnFire(int seconds) {
		this.setFire(seconds);
	}

	public boolean isInFluid() {
		return this.isInWater();
	}

	public World getWorld() {
		return this.getEntityWorld();
	}

	public void setPos(double x, double y, double z) {
		this.setPosition(x, y, z);
	}

	public ItemEntity3 spawnAtLocation(ItemStack stack, float offsetY) {
		return this.entityDropItem(stack, offsetY);
	}

	public ItemEntity3 spawnAtLocation(Item4 item, int count) {
		return this.dropItem(item, count);
	}

	public void setCustomName(String name) {
		this.setCustomNameTag(name);
	}

	public void enterPortal() {
		this.setInPortal();
	}

	public void playHurtAnimation() {
		this.performHurtAnimation();
	}

	public void handleStatus(byte status) {
		this.handleStatusUpdate(status);
	}

	public boolean isCrouching() {
		return this.isSneaking();
	}

	public boolean canExplodeBlock(Explosion explosion, World world, BlockPos3 pos, BlockState state, float strength) {
		return this.verifyExplosion(explosion, world, pos, state, strength);
	}

	public void moveRelative(float strafe, float forward, float friction) {
		this.moveFlying(strafe, forward, friction);
	}

	public String getCustomName() {
		return this.getCustomNameTag();
	}

	public void moveTo(double x, double y, double z, float yaw, float pitch) {
		this.setLocationAndAngles(x, y, z, yaw, pitch);
	}

	public boolean isInvulnerable(DamageSource source) {
		return this.isEntityInvulnerable(source);
	}

	public boolean isInvulnerableTo(DamageSource source) {
		return this.isEntityInvulnerable(source);
	}

	public void setBoundingBox(BoundingBox box) {
		this.setEntityBoundingBox(box);
	}

	protected void markHurt() {
		this.setBeenAttacked();
	}

	public boolean isInLiquid() {
		// True in water or in lava.
		return this.isInWater() || this.isInLava();
	}

	public void setPositionAndAngles(double x, double y, double z, float yaw, float pitch) {
		this.setLocationAndAngles(x, y, z, yaw, pitch);
	}

	public boolean isPassenger() {
		return this.isRiding();
	}

	/** Called when the entity drops into water: the splash sound, bubbles and drops, stronger the faster it falls. */
	protected void resetHeight() {
		// Falling at 1 block a tick gives sqrt(1) * 0.2 = 0.2; sideways speed counts at a fifth of
		// its square, and the volume is capped at 1.
		float strength = MathHelper.sqrt(this.motionX * this.motionX * 0.2D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.2D) * 0.2F;
		if (strength > 1.0F) {
			strength = 1.0F;
		}
		this.playSound(this.getSplashSound(), strength, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
		// Particles start one block above the block that holds the box's bottom.
		float surface = (float) Math.floor(this.getEntityBoundingBox().minY);
		// Each of the two loops spawns 1 + width * 20 particles, rounded up: width 0.6 gives 13.
		for (int i = 0; (float) i < 1.0F + this.width * 20.0F; ++i) {
			float dx = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
			float dz = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
			this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + (double) dx, (double) (surface + 1.0F), this.posZ + (double) dz, this.motionX, this.motionY - (double) (this.rand.nextFloat() * 0.2F), this.motionZ, new int[0]);
		}
		for (int i = 0; (float) i < 1.0F + this.width * 20.0F; ++i) {
			float dx = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
			float dz = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
			this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX + (double) dx, (double) (surface + 1.0F), this.posZ + (double) dz, this.motionX, this.motionY, this.motionZ, new int[0]);
		}
	}

	/** The sound of swimming (played as it moves through water). */
	protected String getSwimSound() {
		return "";
	}

	/** The sound of dropping into water. */
	protected String getSplashSound() {
		return "";
	}

	protected void doEnchantDamageEffects(LivingEntity2 attacker, Entity target) {
		this.applyEnchantments(attacker, target);
	}

	/** Pushes it by the given velocity (a knockback). */
	public void push(double x, double y, double z) {
		this.addVelocity(x, y, z);
	}

	/** Lets the enchantments of the attacker's and the target's gear act after a hit (thorns, bane …). */
	protected void applyEnchantments(LivingEntity2 attacker, Entity target) {
		// The target's gear acts only when it is living; the attacker's always does.
		if (target instanceof LivingEntity2) {
			EnchantmentHelper.applyEnchantmentEffects((LivingEntity2) target, attacker);
		}
		EnchantmentHelper.applyTargetEnchantments(attacker, target);
	}

	public double getDistanceSq(Entity entity) {
		return this.getDistanceSqToEntity(entity);
	}

	public boolean isOnGround() {
		return this.onGround;
	}

	public void setMotionY(double motionY) {
		this.motionY = motionY;
	}

	/** A flag the item registry reads; it stays false. */
	public static boolean ub;

	/** Whether it is a young one (only living entities grow up). */
	public boolean isChild() {
		return false;
	}

	public void setEquipment(int slot, ItemStack stack) {
		this.setCurrentItemOrArmor(slot, stack);
	}

	/** The extra NBT the server sends with an entity (see getEntityTag); nothing to read by default. */
	public void readServerData(CompoundTag tag) {
	}

	/** Marked by the client mod's hitbox task (drawn highlighted); the game itself does not use it. */
	public boolean highlighted;

	public boolean isOnFire() {
		return this.isBurning();
	}

	public ItemEntity3 dropItem(Item4 item, int count, float offsetY) {
		return this.dropItemWithOffset(item, count, offsetY);
	}

	public ItemEntity3 dropItemWithMeta(Item4 item, int count, int meta) {
		// Drops at the feet.
		return this.entityDropItem(new ItemStack(item, count, meta), 0.0F);
	}

	public double getDistanceSqTo(double x, double y, double z) {
		return this.getDistanceSq(x, y, z);
	}

	public double distanceSqTo(BlockPos3 pos) {
		return this.getDistanceSq(pos);
	}

	public double distanceTo(double x, double y, double z) {
		return this.getDistance(x, y, z);
	}

	// As a command sender (the commands run as the entity, e.g. /execute, or get a player as the sender).

	@Override
	public boolean hasPermission(int level, String command) {
		// As a command sender it has no permission level.
		return false;
	}

	@Override
	public Entity getEntity() {
		return this;
	}

	@Override
	public boolean sendsCommandFeedback() {
		// Commands run as it give no feedback.
		return false;
	}

	public double distanceTo(BlockPos3 pos) {
		// The root of getDistanceSq(pos).
		return Math.sqrt(this.getDistanceSq(pos));
	}

	/** The kill command's effect on it. */
	public void applyCommandEffect() {
		this.onKillCommand();
	}

	/** Puts the stack into the slot (the replaceitem command); false when it has no such slot. */
	public boolean replaceItem(int slot, ItemStack stack) {
		return this.replaceItemInInventory(slot, stack);
	}

	public boolean replaceItemInInventory(int slot, ItemStack stack) {
		// The base entity has no slots, so every replacement is refused.
		return false;
	}

	/** Where the results of commands run as this entity are written (the /stats command sets it up). */
	private final core.EnumStringStore commandStats = new core.EnumStringStore();

	public core.EnumStringStore getCommandStats() {
		// The same store writeToNBT saves and readFromNBT loads.
		return this.commandStats;
	}

	@Override
	public void setStat(Messages2 type, int value) {
		// Results of commands run as this entity go to the commandStats store, which writes them
		// as it is set up.
		this.commandStats.applyTo(this, type, value);
	}
}
