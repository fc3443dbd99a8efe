package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.BlockPos3;
import game.BoundingBox;
import game.FuseEntity;
import game.HopperMinecart;
import game.Player2;
import game.World;

/**
 * A minecart: runs along rails (held on the rail, slowed by friction) and rolls freely off them, carries a rider,
 * takes damage until it breaks, and shows a block inside (its display tile).
 */
public abstract class ItemEntity extends Entity {
	private String entityName;

	public ItemEntity(World world) {
		super(world);
		this.preventEntitySpawning = true;
		// The cart is 0.98 wide and 0.7 high; setPosition centres the width on x and z and puts
		// the bottom of the box at y.
		this.setSize(0.98F, 0.7F);
	}

	public ItemEntity(World world, double x, double y, double z) {
		this(world);
		this.setPosition(x, y, z);
		this.motionX = 0.0D;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		this.prevPosX = x;
		this.prevPosY = y;
		this.prevPosZ = z;
	}

	/** Makes the minecart of the given kind. */
	public static ItemEntity create(World world, double x, double y, double z, EntityType type) {
		// Any kind not listed here, RIDEABLE among them, gets a plain RideableEntity.
		switch (type) {
			case CHEST:
				return new ChestMinecart(world, x, y, z);
			case FUSE:
				return new FuseEntity(world, x, y, z);
			case CONTROLLED:
				return new ControlledEntity(world, x, y, z);
			case HOPPER:
				return new HopperMinecart(world, x, y, z);
			case FURNACE:
				return new game.FurnaceMinecart(world, x, y, z);
			case ITEM_SLOT:
				return new Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemSlotEntity(world, x, y, z);
			default:
				return new RideableEntity(world, x, y, z);
		}
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected void entityInit() {
		// Watcher slots: 17 rolling amplitude, 18 rolling direction, 19 damage, 20 display tile
		// state id, 21 display offset, 22 the has-display-tile flag. Direction starts at 1, so
		// each hit flips it between 1 and -1. The offset starts at 6, the same as
		// getDisplayOffset.
		this.dataWatcher.set(17, Integer.valueOf(0));
		this.dataWatcher.set(18, Integer.valueOf(1));
		this.dataWatcher.set(19, Float.valueOf(0.0F));
		this.dataWatcher.set(20, Integer.valueOf(0));
		this.dataWatcher.set(21, Integer.valueOf(6));
		this.dataWatcher.set(22, Byte.valueOf((byte) 0));
	}

	@Override
	public BoundingBox getCollisionBox(Entity entity) {
		// Only pushable entities collide with the cart, and the box returned is that entity's own.
		return entity.canBePushed() ? entity.getEntityBoundingBox() : null;
	}

	@Override
	public BoundingBox getCollisionBoundingBox() {
		return null;
	}

	@Override
	public boolean canBePushed() {
		return true;
	}

	@Override
	public double getMountedYOffset() {
		return 0.0D;
	}

	/** Hits shake the cart; enough damage (or one hit in creative mode) breaks it. */
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// On the client, or once dead, a hit is reported as handled but changes nothing.
		if (this.world.isRemote || this.isDead) {
			return true;
		}
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		this.setRollingDirection(-this.getRollingDirection());
		this.setRollingAmplitude(10);
		this.setBeenAttacked();
		// Each point of damage counts ten, and the cart breaks above 40. A single hit of 5 gives
		// 50 and breaks it. A hit of 3 gives 30; after one tick of healing (29), a second hit of 3
		// gives 59.
		this.setDamage(this.getDamage() + amount * 10.0F);
		boolean creative = source.getEntity() instanceof Player2 && ((Player2) source.getEntity()).capabilities.isCreativeMode;
		if (creative || this.getDamage() > 40.0F) {
			// The rider is put off before the cart is removed.
			if (this.riddenByEntity != null) {
				this.riddenByEntity.mountEntity(null);
			}
			// A creative hit on an unnamed cart removes it without onDeath, so nothing is dropped.
			// A named cart still goes through onDeath.
			if (creative && !this.hasCustomName()) {
				this.setDead();
			} else {
				this.onDeath(source);
			}
		}
		return true;
	}

	/** Breaks the cart; the kinds that carry something drop it. */
	public void onDeath(DamageSource source) {
		this.setDead();
	}

	@Override
	public void performHurtAnimation() {
		this.setRollingDirection(-this.getRollingDirection());
		this.setRollingAmplitude(10);
		this.setDamage(this.getDamage() + this.getDamage() * 10.0F);
	}

	@Override
	public boolean canBeCollidedWith() {
		return !this.isDead;
	}

	/** One tick: the shaking fades, damage heals, gravity pulls, and the cart runs on the rail or rolls off it. */
	@Override
	public void onUpdate() {
		// The shake set by a hit (10) fades out over ten ticks.
		if (this.getRollingAmplitude() > 0) {
			this.setRollingAmplitude(this.getRollingAmplitude() - 1);
		}
		// Damage heals one point a tick, so 40 points are gone in 40 ticks.
		if (this.getDamage() > 0.0F) {
			this.setDamage(this.getDamage() - 1.0F);
		}
		if (this.posY < -64.0D) {
			this.kill();
		}
		this.lastTickPosX = this.prevPosX = this.posX;
		this.lastTickPosY = this.prevPosY = this.posY;
		this.lastTickPosZ = this.prevPosZ = this.posZ;
		this.prevRotationYaw = this.rotationYaw;
		this.prevRotationPitch = this.rotationPitch;
		++this.ticksExisted;
		// Gravity adds 0.04 downward speed each tick. On the rail, moveAlongTrack resets it to
		// zero.
		this.motionY -= 0.03999999910593033D;
		int x = MathHelper.floor(this.posX);
		int y = MathHelper.floor(this.posY);
		int z = MathHelper.floor(this.posZ);
		// The block below is checked too, so a cart that has risen into the block above its rail
		// still finds it.
		if (BlockPowerable.isDiodeAt(this.world, new BlockPos3(x, y - 1, z))) {
			--y;
		}
		BlockPos3 pos = new BlockPos3(x, y, z);
		if (BlockPowerable.isDiodeAt(this.world, pos)) {
			this.moveAlongTrack(pos);
		} else {
			this.moveDerailedMinecart();
		}
		this.handleWaterMovement();
		// dx and dz point from the new position back to the previous one, and the yaw follows that
		// direction.
		double dx = this.prevPosX - this.posX;
		double dz = this.prevPosZ - this.posZ;
		// The yaw changes only after a horizontal move of more than about 0.032 (the square root
		// of 0.001), so a cart at rest keeps its heading.
		if (dx * dx + dz * dz > 0.001D) {
			this.rotationYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI);
		}
		if (this.riddenByEntity != null && this.riddenByEntity.isDead) {
			// The rider's link is cleared only if it still points at this cart.
			if (this.riddenByEntity.ridingEntity == this) {
				this.riddenByEntity.ridingEntity = null;
			}
			this.riddenByEntity = null;
		}
	}

	/** The top speed on rails. */
	protected double getMaximumSpeed() {
		return 0.4D;
	}

	/** Called when the cart passes over an activator rail. */
	public void onActivated(int x, int y, int z, boolean powered) {
	}

	/** Off the rails the cart keeps at most its top speed, and slows on the ground. */
	protected void moveDerailedMinecart() {
		double max = this.getMaximumSpeed();
		// Each axis is clamped on its own, so a diagonal run can reach about 1.41 times the
		// maximum (about 0.566 at 0.4).
		this.motionX = MathHelper.clamp(this.motionX, -max, max);
		this.motionZ = MathHelper.clamp(this.motionZ, -max, max);
		// onGround comes from the previous move, so the ground halves the speed before this move.
		// The air's 0.95 is applied after it.
		if (this.onGround) {
			this.motionX *= 0.5D;
			this.motionY *= 0.5D;
			this.motionZ *= 0.5D;
		}
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		if (!this.onGround) {
			this.motionX *= 0.949999988079071D;
			this.motionY *= 0.949999988079071D;
			this.motionZ *= 0.949999988079071D;
		}
	}

	/** On the rail the cart sits on its top and runs with the rail's friction, a rider pushing it on. */
	protected void moveAlongTrack(BlockPos3 pos) {
		this.fallDistance = 0.0F;
		// The cart is held 0.0625 (1/16) above the bottom of the block where isDiodeAt holds, and
		// it stops falling.
		this.posY = pos.getY() + 0.0625D;
		this.motionY = 0.0D;
		if (this.riddenByEntity instanceof LivingEntity2) {
			double forward = ((LivingEntity2) this.riddenByEntity).moveForward;
			if (forward > 0.0D) {
				double sin = -Math.sin(this.riddenByEntity.rotationYaw * Math.PI / 180.0D);
				double cos = Math.cos(this.riddenByEntity.rotationYaw * Math.PI / 180.0D);
				// A rider pushes only a nearly still cart (speed under 0.1). The push is 0.1 in
				// the direction the rider faces.
				if (this.motionX * this.motionX + this.motionZ * this.motionZ < 0.01D) {
					this.motionX += sin * 0.1D;
					this.motionZ += cos * 0.1D;
				}
			}
		}
		double max = this.getMaximumSpeed();
		this.motionX = MathHelper.clamp(this.motionX, -max, max);
		this.motionZ = MathHelper.clamp(this.motionZ, -max, max);
		this.moveEntity(this.motionX, 0.0D, this.motionZ);
		this.applyDrag();
	}

	/** Friction on the rail: less with a rider. */
	protected void applyDrag() {
		// Per tick, a cart with a rider keeps 99.7% of its speed and an empty one keeps 96%.
		// Starting at 0.4, after 20 ticks an empty cart is at about 0.18 and a ridden one at about
		// 0.38.
		if (this.riddenByEntity != null) {
			this.motionX *= 0.996999979019165D;
			this.motionZ *= 0.996999979019165D;
		} else {
			this.motionX *= 0.9599999785423279D;
			this.motionZ *= 0.9599999785423279D;
		}
	}

	@Override
	public void setPosition(double x, double y, double z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		float half = this.width / 2.0F;
		// The box is not centred on y: it runs from y up to y plus height.
		this.setEntityBoundingBox(new BoundingBox(x - half, y, z - half, x + half, y + this.height, z + half));
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
		// The tile and the offset are read only when the flag was written, matching
		// writeEntityToNBT.
		if (tag.getBoolean("CustomDisplayTile")) {
			this.setDisplayTile(Config.getStateById(tag.getInt("DisplayTile")));
			this.setDisplayTileOffset(tag.getInt("DisplayOffset"));
		}
		// Type 8 is the NBT string tag. An empty name is ignored, so the cart keeps the name it
		// had.
		if (tag.hasType("CustomName", 8) && tag.getString("CustomName").length() > 0) {
			this.entityName = tag.getString("CustomName");
		}
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
		if (this.hasDisplayTile()) {
			tag.putBoolean("CustomDisplayTile", true);
			tag.putInt("DisplayTile", Config.getStateId(this.getDisplayTile()));
			tag.putInt("DisplayOffset", this.getDisplayTileOffset());
		}
		// A null or empty name is not written.
		if (this.entityName != null && this.entityName.length() > 0) {
			tag.putString("CustomName", this.entityName);
		}
	}

	/** Carts push each other apart; a cart pushes a mob that stands in its way. */
	@Override
	public void applyEntityCollision(Entity entity) {
		if (this.world.isRemote || entity.noClip || this.noClip || entity == this.riddenByEntity) {
			return;
		}
		// Only an empty RIDEABLE cart moving faster than 0.1 picks up a mob, never a player and
		// never an entity already riding.
		if (entity instanceof LivingEntity2 && !(entity instanceof Player2) && this.getType() == EntityType.RIDEABLE
				&& this.motionX * this.motionX + this.motionZ * this.motionZ > 0.01D && this.riddenByEntity == null && entity.ridingEntity == null) {
			entity.mountEntity(this);
		}
		super.applyEntityCollision(entity);
	}

	public void setDamage(float damage) {
		this.dataWatcher.update(19, Float.valueOf(damage));
	}

	public float getDamage() {
		return this.dataWatcher.getFloat(19);
	}

	public void setRollingAmplitude(int amplitude) {
		this.dataWatcher.update(17, Integer.valueOf(amplitude));
	}

	public int getRollingAmplitude() {
		return this.dataWatcher.getInt(17);
	}

	public void setRollingDirection(int direction) {
		this.dataWatcher.update(18, Integer.valueOf(direction));
	}

	public int getRollingDirection() {
		return this.dataWatcher.getInt(18);
	}

	public abstract EntityType getType();

	/** The block shown inside the cart: the one set on it, else the kind's own. */
	public BlockState getDisplayTile() {
		// When the flag is unset, slot 20 is ignored and the kind's default block is shown.
		return !this.hasDisplayTile() ? this.getDisplayState() : Config.getStateById(this.dataWatcher.getInt(20));
	}

	/** The block a cart of this kind shows by default. */
	public BlockState getDisplayState() {
		return Config.getBlockById(0).getDefaultState();
	}

	public int getDisplayTileOffset() {
		return !this.hasDisplayTile() ? this.getDisplayOffset() : this.dataWatcher.getInt(21);
	}

	public int getDisplayOffset() {
		return 6;
	}

	public void setDisplayTile(BlockState state) {
		this.dataWatcher.update(20, Integer.valueOf(Config.getStateId(state)));
		// Setting either the tile or the offset sets the flag, and from then on both are read from
		// the watcher slots.
		this.setHasDisplayTile(true);
	}

	public void setDisplayTileOffset(int offset) {
		this.dataWatcher.update(21, Integer.valueOf(offset));
		this.setHasDisplayTile(true);
	}

	public boolean hasDisplayTile() {
		return this.dataWatcher.getByte(22) == 1;
	}

	public void setHasDisplayTile(boolean has) {
		this.dataWatcher.update(22, Byte.valueOf((byte) (has ? 1 : 0)));
	}

	@Override
	public void setCustomNameTag(String name) {
		this.entityName = name;
	}

	@Override
	public String getName() {
		return this.entityName != null ? this.entityName : super.getName();
	}

	@Override
	public boolean hasCustomName() {
		return this.entityName != null;
	}

	@Override
	public String getCustomNameTag() {
		return this.entityName;
	}

	public String getCustomName() {
		return this.entityName;
	}

	/** Right click: the kinds that can be ridden or opened handle it. */
	@Override
	public boolean interactFirst(Player2 player) {
		return this.interact(player);
	}

	public boolean interact(Player2 player) {
		return false;
	}

	// Other names callers use for the members above.

	public BlockState getBlockState() {
		return this.getDisplayTile();
	}

	/** Where a cart at the given point stands on a rail (on the rail's top, as moveAlongTrack holds it), or null off the rails. */
	public Vec3 findFloor(double x, double y, double z) {
		int blockX = MathHelper.floor(x);
		int blockY = MathHelper.floor(y);
		int blockZ = MathHelper.floor(z);
		if (BlockPowerable.isDiodeAt(this.world, new BlockPos3(blockX, blockY - 1, blockZ))) {
			--blockY;
		}
		// This is the same lookup as in onUpdate, one block below included. x and z are kept, and
		// y becomes the rail block's y plus 0.0625.
		return BlockPowerable.isDiodeAt(this.world, new BlockPos3(blockX, blockY, blockZ)) ? new Vec3(x, blockY + 0.0625D, z) : null;
	}

	/** The rail point the given distance back along the cart's heading from the given point, or null where no rail is. */
	public Vec3 findSide(double x, double y, double z, double offset) {
		double yaw = this.rotationYaw * Math.PI / 180.0D;
		// The point moves by offset against the vector (cos yaw, sin yaw). At yaw 0 with offset 1,
		// x drops by 1 and z is unchanged.
		return this.findFloor(x - Math.cos(yaw) * offset, y, z - Math.sin(yaw) * offset);
	}
}
