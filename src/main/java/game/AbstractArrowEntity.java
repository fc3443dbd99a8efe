/*
 * Simulates a projectile that is either fired from a shooter or placed at a point. Each tick it
 * traces its path against blocks. When world.isRemote is false it also checks entities along that
 * segment and keeps the nearest one. It then passes the hit to the subclass's onHit, or into a
 * portal. Afterwards it moves by its motion, eases its rotation toward the direction of travel,
 * and applies drag and gravity, with stronger drag and bubble particles in water. While inGround
 * is set it stays put until the stored block changes or 1200 ticks pass. Its block position, stuck
 * block, shake, ground flag and shooter name are saved, and the shooter is found again by name on
 * demand.
 */
package game;

import java.util.List;
import Lorvilix.Blocks;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Vec3;
import client.ParticleType;

public abstract class AbstractArrowEntity extends Entity implements BlockEntity4 {
    /**
     * Coordinates of the block the projectile is lodged in, starting at -1; onUpdate reads the
     * block there each tick while inGround is true.
     */
    private int tileX = -1;
    private int tileY = -1;
    private int tileZ = -1;
    /**
     * Block found at the tile position; while it still matches what the world holds there, the
     * projectile stays stuck, otherwise it falls loose.
     */
    private Config inBlock;
    protected boolean inGround;
    /**
     * Counts down by one per tick while positive; it is saved as a byte and read back with & 255,
     * so only 0 to 255 survive a save.
     */
    public int shake;
    private LivingEntity2 shooter;
    /**
     * Lets getOwner recover the shooter after loading, when the shooter reference is null.
     */
    private String shooterName;
    /**
     * Reaching exactly 1200 while stuck in the same block discards the projectile.
     */
    private int ticksInGround;
    /**
     * Compared with 5 to keep the owner from being hit right after firing.
     */
    private int ticksInAir;
    /**
     * Keys for the saved fields; writeEntityToNBT and readEntityFromNBT use the same indexes, so
     * an index changed in one must change in the other.
     */
    private static final String[] strings;

    static {
        strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isInRangeToRenderDist(double distanceSquared) {
        // The radius is the box size scaled by 4 and 64 and compared squared to avoid a square
        // root; for a size of 0.25 the radius is 64, so squared distances below 4096 render.
        double d1 = this.getBoundingBox().getSize() * 4.0 * 64.0;
        return distanceSquared < (d1 * d1);
    }

    /** Made by its id when read back from a saved world (the saved fields then fill it in). */

    public AbstractArrowEntity(World world) {

        super(world);

        this.setSize(0.25F, 0.25F);

    }


    public AbstractArrowEntity(World world, LivingEntity2 shooter) {
        super(world);
        this.shooter = shooter;
        this.setSize(0.25F, 0.25F);
        // Starts at the shooter's eye height with the shooter's yaw and pitch.
        this.moveTo(shooter.posX, shooter.posY + shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        // Shifts the start 0.16 sideways, at right angles to the forward direction computed below,
        // and about 0.1 down.
        this.posX -= MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F;
        this.posY -= 0.10000000149011612;
        this.posZ -= MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F;
        this.setPos(this.posX, this.posY, this.posZ);
        float f = 0.4F;
        // Forward direction from yaw and pitch at length 0.4; shoot normalizes it, so only the
        // direction counts. Yaw 0 and pitch 0 give motion (0, 0, 0.4).
        this.motionX = -MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * f;
        this.motionZ = MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * f;
        // getPitchOffset tilts only the vertical part of the aim.
        this.motionY = -MathHelper.sin((this.rotationPitch + this.getPitchOffset()) / 180.0F * 3.1415927F) * f;
        // getVelocity becomes the speed and 1.0 the spread factor.
        this.shoot(this.motionX, this.motionY, this.motionZ, this.getVelocity(), 1.0F);
    }

    /**
     * Placed at a fixed point with no shooter, so getOwner stays null until a name is loaded.
     */
    public AbstractArrowEntity(World world, double x, double y, double z) {
        super(world);
        this.ticksInGround = 0;
        this.setSize(0.25F, 0.25F);
        this.setPos(x, y, z);
    }

    /**
     * Speed multiplier used by the shooter constructor; subclasses override it for faster or
     * slower shots.
     */
    protected float getVelocity() {
        return 1.5F;
    }

    protected float getPitchOffset() {
        return 0.0F;
    }

    @Override
    public void shoot(double xd, double yd, double zd, float pitch, float yaw) {
        // Normalizes the direction; a zero vector makes f zero, and the divisions then give NaN.
        float f = MathHelper.sqrt(xd * xd + yd * yd + zd * zd);
        xd /= f;
        yd /= f;
        zd /= f;
        // Gaussian noise with a deviation of 0.0075 times the last argument is added to the unit
        // vector before scaling, so a spread of 1.0 nudges each axis by about 0.0075.
        xd += this.rand.nextGaussian() * 0.007499999832361937 * yaw;
        yd += this.rand.nextGaussian() * 0.007499999832361937 * yaw;
        zd += this.rand.nextGaussian() * 0.007499999832361937 * yaw;
        // The value passed as pitch multiplies the unit direction, so it sets the speed; 1.5 gives
        // about 1.5 units per tick.
        xd *= pitch;
        yd *= pitch;
        zd *= pitch;
        this.motionX = xd;
        this.motionY = yd;
        this.motionZ = zd;
        float f1 = MathHelper.sqrt(xd * xd + zd * zd);
        // Yaw comes from atan2(x, z) in degrees, and the previous rotation is set to match so
        // there is no easing from an old heading.
        this.rotationYaw = this.prevRotationYaw = (float) (Math.atan2(xd, zd) * 180.0 / 3.141592653589793);
        this.rotationPitch = this.prevRotationPitch = (float) (Math.atan2(yd, f1) * 180.0 / 3.141592653589793);
        this.ticksInGround = 0;
    }

    @Override
    public void setVelocity(double xd, double yd, double zd) {
        this.motionX = xd;
        this.motionY = yd;
        this.motionZ = zd;
        // Rotation is derived from the motion only while both previous angles are still zero, that
        // is, before any orientation was set.
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float f = MathHelper.sqrt(xd * xd + zd * zd);
            this.rotationYaw = this.prevRotationYaw = (float) (Math.atan2(xd, zd) * 180.0 / 3.141592653589793);
            this.rotationPitch = this.prevRotationPitch = (float) (Math.atan2(yd, f) * 180.0 / 3.141592653589793);
        }
    }

    @Override
    public void onUpdate() {
        // Stores the old position before super.onUpdate.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        super.onUpdate();
        if (this.shake > 0) {
            --this.shake;
        }
        Config blockState;
        if (this.inGround) {
            // The stuck block is compared by reference with inBlock.
            blockState = this.world.getBlockState(new BlockPos3(this.tileX, this.tileY, this.tileZ)).getBlock();
            if (blockState == this.inBlock) {
                // Stuck in the same block: removed after 1200 ticks.
                ++this.ticksInGround;
                // Every stuck tick before 1200 returns early and skips all movement.
                if (this.ticksInGround != 1200) {
                    return;
                }
                this.discard();
                return;
            }
            // The block changed, so the projectile comes loose: motion shrinks to a random 0 to 20
            // percent and both counters reset, which restarts the owner guard.
            this.inGround = false;
            this.motionX *= this.rand.nextFloat() * 0.2F;
            this.motionY *= this.rand.nextFloat() * 0.2F;
            this.motionZ *= this.rand.nextFloat() * 0.2F;
            this.ticksInGround = 0;
            this.ticksInAir = 0;
        } else {
            this.ticksInAir++;
        }
        Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        HitResult hitResult;
        hitResult = this.world.clip(start, end);
        start = new Vec3(this.posX, this.posY, this.posZ);
        end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        // The end is pulled back to the block hit, so entities behind a wall are not tested.
        if (hitResult != null) {
            end = new Vec3(hitResult.location.x, hitResult.location.y, hitResult.location.z);
        }
        if (!this.world.isRemote) {
            Entity entity = null;
            // The search box is the bounding box swept along the motion and widened by 1 on each
            // axis.
            List list = this.world.getEntities(this, this.getBoundingBox().expand(this.motionX, this.motionY, this.motionZ).expand(1.0, 1.0, 1.0));
            double closestDistance = 0.0;
            LivingEntity2 owner = this.getOwner();
            for (int index = 0; index < list.size(); index++) {
                Entity candidate = (Entity) list.get(index);
                if (!candidate.canBeCollidedWith()) {
                    continue;
                }
                // The owner can only be hit after the first five ticks in the air.
                if (candidate != owner || this.ticksInAir >= 5) {
                    float f = 0.3F;
                    // Each candidate box grows by 0.3 per side before the segment is intersected
                    // with it.
                    HitResult entityHit = candidate.getEntityBoundingBox().expand(f, f, f).calculateIntercept(start, end);
                    if (entityHit != null) {
                        double distance = start.distanceTo(entityHit.location);
                        // A closestDistance of 0.0 means nothing has been found yet, so the first
                        // intercept is kept and later ones win only if nearer.
                        if (distance < closestDistance || closestDistance == 0.0) {
                            entity = candidate;
                            closestDistance = distance;
                        }
                    }
                }
            }
            if (entity != null) {
                // An entity hit replaces the block hit, since it lies before the clipped end.
                hitResult = new HitResult(entity);
            }
        }
        if (hitResult != null) {
            // A block hit on a portal goes to onHitTarget, and every other hit goes to the
            // subclass.
            if (hitResult.type == HitType.BLOCK && this.world.getBlockState(hitResult.getBlockPos()).getBlock() == Blocks.portal) {
                this.onHitTarget();
            } else {
                this.onHit(hitResult);
            }
        }
        // Moves by the full motion as it stands after onHit.
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float f = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
        this.rotationPitch = (float) (Math.atan2(this.motionY, f) * 180.0 / 3.141592653589793);
        // These loops shift the previous angles by 360 until the difference lies in [-180, 180);
        // for example, a previous yaw of 350 and a new yaw of -5 turn the previous yaw into -10.
        while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
            this.prevRotationPitch -= 360.0F;
        }

        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }

        // Eases 20 percent toward the new angle each tick; from 0 toward 10 gives 2.
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        float drag = 0.99F;
        float gravity = this.getGravity();
        // In air, motion is scaled by 0.99 and gravity is then subtracted, so a resting motionY of
        // 0 becomes -0.03.
        if (!this.isInWater()) {
            this.motionX *= drag;
            this.motionY *= drag;
            this.motionZ *= drag;
            this.motionY -= gravity;
            this.setPos(this.posX, this.posY, this.posZ);
            return;
        }
        // Four bubble particles appear a quarter of the motion behind the projectile.
        for (int i = 0; i < 4; i++) {
            float offset = 0.25F;
            this.world.addParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * offset, this.posY - this.motionY * offset, this.posZ - this.motionZ * offset, this.motionX, this.motionY, this.motionZ, new int[0]);
        }
        drag = 0.8F;
        this.motionX *= drag;
        this.motionY *= drag;
        this.motionZ *= drag;
        this.motionY -= gravity;
        this.setPos(this.posX, this.posY, this.posZ);
    }

    /**
     * Subtracted from motionY each tick after drag.
     */
    protected float getGravity() {
        return 0.03F;
    }

    /** It flew into a portal block: it travels through it (as entities standing in one do). */
    protected void onHitTarget() {
        this.setInPortal();
    }

    /**
     * Subclasses handle block and entity hits, for example by damaging the target or setting
     * inGround.
     */
    protected abstract void onHit(HitResult hitResult);

    @Override
    public void writeEntityToNBT(CompoundTag compound) {
        // Coordinates are stored as shorts, so values outside -32768 to 32767 wrap.
        compound.putShort(strings[4], (short) this.tileX);
        compound.putShort(strings[6], (short) this.tileY);
        compound.putShort(strings[0], (short) this.tileZ);
        ResourceLocation resourceLocation = (ResourceLocation) Config.blockRegistry.getKey(this.inBlock);
        // The block is saved by registry name, or as an empty string when it has no key.
        compound.putString(strings[3], resourceLocation == null ? "" : resourceLocation.toString());
        compound.putByte(strings[5], (byte) this.shake);
        compound.putByte(strings[2], (byte) (this.inGround ? 1 : 0));
        // Only a Player2 shooter's name is stored, so other shooters are not restored after
        // loading.
        if (this.shooterName == null || this.shooterName.length() == 0) {
            if (this.shooter instanceof Player2) {
                this.shooterName = this.shooter.getName();
            }
        }
        compound.putString(strings[1], this.shooterName == null ? "" : this.shooterName);
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
        this.tileX = compound.getInt(strings[4]);
        this.tileY = compound.getInt(strings[6]);
        this.tileZ = compound.getInt(strings[0]);
        // Type 8 is the NBT string tag: a name is looked up, otherwise the key is read as an
        // unsigned byte id.
        if (compound.contains(strings[3], 8)) {
            this.inBlock = Config.byName(compound.getString(strings[3]));
        } else {
            this.inBlock = Config.byId(compound.getByte(strings[3]) & 255);
        }
        this.shake = compound.getByte(strings[5]) & 255;
        this.inGround = compound.getByte(strings[2]) == 1;
        this.shooterName = compound.getString(strings[1]);
        // An empty name becomes null, so getOwner skips the lookup.
        if (this.shooterName != null && this.shooterName.length() == 0) {
            this.shooterName = null;
        }
    }

    public LivingEntity2 getOwnerLiving() {
        return this.getOwner();
    }

    /**
     * Resolves the shooter lazily through the world's player lookup by name; if no player is found
     * it stays null and the lookup is retried on the next call.
     */
    public LivingEntity2 getOwner() {
        if (this.shooter == null && this.shooterName != null && this.shooterName.length() > 0) {
            this.shooter = this.world.getPlayerByName(this.shooterName);
        }
        return this.shooter;
    }

    public LivingEntity2 getThrower() {
        return this.getOwner();
    }
}
