/*
 * Moves a self-propelled projectile entity tick by tick. Each tick it adds a fixed acceleration to
 * its motion, damps the result by an inertia factor, and sweeps its path against blocks and nearby
 * entities, passing the nearest hit to the subclass's onHit. While lodged in the ground it counts
 * ticks and discards itself at 600, unless the block it sits in changes, which frees it with
 * scattered motion. Tile, block, ground state and motion are saved to and restored from a compound
 * tag under the six keys in NBT_KEYS. Most methods branch on Config.flowFlag, and the comments
 * below follow the path taken when it is 0.
 */
package game;

import java.util.List;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.NbtList;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Vec3;
import client.ParticleType;
import client.DamageSource;

public abstract class AbstractArrow extends Entity {
    /**
     * Tile coordinates of the block the projectile is lodged in. They start at -1 and are stored
     * as shorts, so values outside -32768..32767 wrap on save.
     */
    private int xTile = -1;
    private int yTile = -1;
    private int zTile = -1;
    /**
     * Block type recorded for the lodged tile. While inGround is set, onUpdate compares the block
     * at the tile against it each tick.
     */
    private Config inBlock;
    private boolean inGround;
    public LivingEntity2 shooter;
    /**
     * Counts ticks spent lodged in an unchanged block. onUpdate discards the entity when this
     * reaches 600.
     */
    private int ticksInGround;
    /**
     * Counts ticks of flight since the projectile was last freed from the ground. The shooter can
     * only be hit once this reaches 25.
     */
    private int ticksInAir;
    /**
     * Per-tick acceleration, added to motion before inertia is applied. The constructors and
     * attackEntityFrom scale it to a length of 0.1.
     */
    public double accelX;
    public double accelY;
    public double accelZ;
    /**
     * Six tag keys by slot: 0, 2 and 5 hold the tile x, y and z; 3 holds the block; 4 holds the
     * ground flag; 1 holds the motion list.
     */
    private static final String[] NBT_KEYS;

    // Decodes the NBT key table once, when the class is loaded.
    static {
        // Each pass of the outer loop decodes one string into the next slot, with the stage moving
        // from -1 through 4, so slots 0 to 5 are filled in order and the loop then exits.
        String[] keys = new String[6];
        int slot = 0;
        String encoded = "";
        int stage = -1;
        decode:
        while (true) {
            int currentStage = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            int pending;
            if (length == 1) {
                pending = 0;
            } else {
                pending = 1;
            }
            while (true) {
                if (pending == 0) {
                    int at = pos;
                    while (true) {
                        char c = chars[at];
                        int mask;
                        // Each character is XORed with a mask picked by its position modulo 5, one
                        // character per pass of the inner loop, until pos reaches the length.
                        switch (pos % 5) {
                            case 0:
                                mask = 85;
                                break;
                            case 1:
                                mask = 71;
                                break;
                            case 2:
                                mask = 15;
                                break;
                            case 3:
                                mask = 96;
                                break;
                            default:
                                mask = 63;
                                break;
                        }
                        chars[at] = (char) (c ^ mask);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        at = limit;
                    }
                    pending = 1;
                    continue;
                }
                if (limit <= pos) {
                    String decoded = new String(chars).intern();
                    switch (currentStage) {
                        case 0:
                            keys[slot] = decoded;
                            slot = 2;
                            encoded = "";
                            stage = 1;
                            continue decode;
                        case 1:
                            keys[slot] = decoded;
                            slot = 3;
                            encoded = "";
                            stage = 2;
                            continue decode;
                        case 2:
                            keys[slot] = decoded;
                            slot = 4;
                            encoded = "";
                            stage = 3;
                            continue decode;
                        case 3:
                            keys[slot] = decoded;
                            slot = 5;
                            encoded = "";
                            stage = 4;
                            continue decode;
                        case 4:
                            keys[slot] = decoded;
                            break decode;
                        default:
                            keys[slot] = decoded;
                            slot = 1;
                            encoded = "";
                            stage = 0;
                            continue decode;
                    }
                }
                pending = 0;
            }
        }
        NBT_KEYS = keys;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isInRangeToRenderDist(double distanceSq) {
        // The cutoff scales with the bounding box: a box size of 1.0 gives 256 and a squared
        // cutoff of 65536.
        double range = this.getBoundingBox().getSize() * 4.0 * 64.0;
        double rangeSq = range * range;
        int order = distanceSq < rangeSq ? -1 : distanceSq == rangeSq ? 0 : 1;
        // With the flag at 0, the result is true only when distanceSq is strictly below the
        // squared cutoff. Equal or greater distances fall through with order 0 and give false.
        if (Config.flowFlag == 0) {
            if (order < 0) {
                return true;
            }
            order = 0;
        }
        return (order & 1) != 0;
    }

    public AbstractArrow(World level) {
        super(level);
        this.setSize(1.0F, 1.0F);
    }

    /**
     * Places the projectile at the given point and sets its acceleration to the given direction,
     * scaled to length 0.1. For example, (3, 0, 4) has length 5 and gives an acceleration of
     * (0.06, 0, 0.08).
     */
    public AbstractArrow(World level, double posX, double posY, double posZ, double x1, double x2, double x3) {
        super(level);
        this.setSize(1.0F, 1.0F);
        this.moveTo(posX, posY, posZ, this.rotationYaw, this.rotationPitch);
        this.setPos(posX, posY, posZ);
        double length = MathHelper.sqrt(x1 * x1 + x2 * x2 + x3 * x3);
        this.accelX = x1 / length * 0.1;
        this.accelY = x2 / length * 0.1;
        this.accelZ = x3 / length * 0.1;
    }

    /**
     * Starts at the shooter's position and rotation with zero motion. The direction is jittered by
     * Gaussian noise with standard deviation 0.4 on each axis before it is scaled to length 0.1.
     */
    public AbstractArrow(World level, LivingEntity2 shooter, double x1, double x2, double x3) {
        super(level);
        this.shooter = shooter;
        this.setSize(1.0F, 1.0F);
        this.moveTo(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.setPos(this.posX, this.posY, this.posZ);
        this.motionZ = 0.0;
        this.motionY = 0.0;
        this.motionX = 0.0;
        double dirX = x1 + this.rand.nextGaussian() * 0.4;
        double dirY = x2 + this.rand.nextGaussian() * 0.4;
        double dirZ = x3 + this.rand.nextGaussian() * 0.4;
        double length = MathHelper.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        this.accelX = dirX / length * 0.1;
        this.accelY = dirY / length * 0.1;
        this.accelZ = dirZ / length * 0.1;
    }

    @Override
    public void onUpdate() {
        int flag = Config.flowFlag;
        boolean state = this.world.isRemote;
        airTick: {
            stateReady: {
                if (flag == 0) {
                    loadedCheck: {
                        // Only the non-remote side checks for discarding: the entity is discarded
                        // if its shooter is set but dead, or if its position is not loaded. A null
                        // or living shooter leads on to the loaded check.
                        if (!state) {
                            shouldDiscard: {
                                if (flag == 0) {
                                    if (this.shooter != null) {
                                        if (flag != 0) {
                                            break shouldDiscard;
                                        }
                                        if (this.shooter.isDead) {
                                            break shouldDiscard;
                                        }
                                    }
                                }
                                state = this.world.isLoaded(new BlockPos3(this));
                                if (flag != 0) {
                                    break stateReady;
                                }
                                if (state) {
                                    break loadedCheck;
                                }
                            }
                            this.discard();
                            if (flag == 0) {
                                return;
                            }
                        }
                    }
                    super.onUpdate();
                    this.setFire(1);
                    if (flag != 0) {
                        this.ticksInAir++;
                        break airTick;
                    }
                    // The ground state decides which branch follows: the lodged-tick counting, or
                    // one more tick of flight.
                    state = this.inGround;
                }
            }
            if (state) {
                if (flag == 0) {
                    // If the tile still holds the recorded block, the projectile stays put and
                    // returns early each tick until the 600th, when it is discarded.
                    if (this.world.getBlockState(new BlockPos3(this.xTile, this.yTile, this.zTile)).getBlock() == this.inBlock) {
                        this.ticksInGround++;
                        if (flag == 0) {
                            if (this.ticksInGround != 600) {
                                return;
                            }
                        }
                        this.discard();
                        return;
                    }
                    // If the block has changed, the projectile is freed: each motion component is
                    // scaled by a random factor in [0, 0.2), and both tick counters restart.
                    this.inGround = false;
                    this.motionX *= (double) (this.rand.nextFloat() * 0.2F);
                    this.motionY *= (double) (this.rand.nextFloat() * 0.2F);
                    this.motionZ *= (double) (this.rand.nextFloat() * 0.2F);
                    this.ticksInGround = 0;
                }
                this.ticksInAir = 0;
                if (flag != 0) {
                    this.ticksInAir++;
                }
            } else {
                this.ticksInAir++;
            }
        }

        Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        // The block trace runs from the current position to where this tick's motion would carry
        // it. When a block is hit, the entity sweep below is cut short at the hit point, so
        // entities behind a wall are not reached.
        HitResult hit = this.world.clip(start, end);
        start = new Vec3(this.posX, this.posY, this.posZ);
        end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        if (flag == 0) {
            if (hit != null) {
                end = new Vec3(hit.location.x, hit.location.y, hit.location.z);
            }
        }

        Entity hitEntity = null;
        // Candidates are all entities in the bounding box stretched along the motion and grown by
        // 1.0 on each side.
        List entities = this.world.getEntities(this, this.getBoundingBox().addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0, 1.0, 1.0));
        double nearest = 0.0;
        int index = 0;

        Entity candidate;
        while (true) {
            if (index >= entities.size()) {
                // Once the list is exhausted, candidate becomes the nearest entity found, or null
                // if none was found, and the loop ends.
                candidate = hitEntity;
                if (flag == 0) {
                    break;
                }
            } else {
                candidate = (Entity) entities.get(index);
            }

            int check = candidate.isPickable() ? 1 : 0;
            skip: {
                if (flag == 0) {
                    if (check == 0) {
                        break skip;
                    }
                    // A candidate that is the shooter goes on to the flight-time check below. Any
                    // other pickable candidate goes straight to the box test.
                    check = candidate.isEntityEqual(this.shooter) ? 1 : 0;
                }
                consider: {
                    if (flag == 0) {
                        if (check == 0) {
                            break consider;
                        }
                        check = this.ticksInAir;
                    }
                    // The shooter itself can only be hit after 25 ticks of flight.
                    if (check < 25) {
                        break skip;
                    }
                }

                float margin = 0.3F;
                BoundingBox box = candidate.getEntityBoundingBox().expand(margin, margin, margin);
                // Each candidate's box, grown by 0.3, is clipped against the traced segment. A
                // nearest value of 0.0 means nothing has been found yet, so the first hit is
                // always taken and the closest squared distance wins after that.
                HitResult entityHit = box.clip(start, end);
                if (entityHit != null) {
                    double distance = start.distanceToSqr(entityHit.location);
                    if (flag == 0) {
                        if (distance < nearest || nearest == 0.0) {
                            hitEntity = candidate;
                            nearest = distance;
                        }
                    } else {
                        nearest = distance;
                    }
                }
            }

            ++index;
        }

        if (candidate != null) {
            // An entity hit replaces any block hit, so onHit gets at most one result per tick.
            hit = new HitResult(hitEntity);
        }

        if (hit != null) {
            this.onHit(hit);
        }

        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (Math.atan2(this.motionZ, this.motionX) * 180.0 / 3.141592653589793) + 90.0F;

        // The previous angles are shifted by whole turns until they lie within 180 degrees of the
        // new ones, so the blend below takes the short way round. For example, previous 170 and
        // new -170: the gap is -340, previous becomes -190, and the blend gives -186.
        for (this.rotationPitch = (float) (Math.atan2(horizontal, this.motionY) * 180.0 / 3.141592653589793) - 90.0F; this.rotationPitch - this.prevRotationPitch < -180.0F; this.prevRotationPitch -= 360.0F) {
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

        // Each tick the displayed angles move only 20% of the way toward the motion direction.
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        float inertia = this.getInertia();
        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                float offset = 0.25F;
                this.world.addParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * (double) offset, this.posY - this.motionY * (double) offset, this.posZ - this.motionZ * (double) offset, this.motionX, this.motionY, this.motionZ, new int[0]);
            }

            // In water, four bubbles are spawned a quarter of a motion step behind the projectile,
            // and the damping factor becomes 0.8.
            inertia = 0.8F;
        }

        this.motionX += this.accelX;
        this.motionY += this.accelY;
        this.motionZ += this.accelZ;
        // Acceleration is added before damping, so with inertia 0.95 and an acceleration of 0.1
        // the speed settles where v = (v + 0.1) * 0.95, which gives 1.9 per tick.
        this.motionX *= (double) inertia;
        this.motionY *= (double) inertia;
        this.motionZ *= (double) inertia;
        this.world.addParticle(ParticleType.TRAIL, this.posX, this.posY + 0.5, this.posZ, 0.0, 0.0, 0.0, new int[0]);
        this.setPos(this.posX, this.posY, this.posZ);
    }

    /**
     * Per-tick damping factor applied to motion. Subclasses may override it, and onUpdate replaces
     * it with 0.8 while in water.
     */
    protected float getInertia() {
        return 0.95F;
    }

    /**
     * Called from onUpdate with the nearest entity hit, or else the block hit, at most once per
     * tick.
     */
    protected abstract void onHit(HitResult hit);

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        int flag = Config.flowFlag;
        tag.putShort(NBT_KEYS[0], (short) this.xTile);
        tag.putShort(NBT_KEYS[2], (short) this.yTile);
        tag.putShort(NBT_KEYS[5], (short) this.zTile);
        ResourceLocation blockKey = (ResourceLocation) Config.REGISTRY.getKey(this.inBlock);
        String blockTagKey = NBT_KEYS[3];
        String blockName;
        if (flag == 0) {
            // A block with no registry key is saved as an empty name.
            if (blockKey == null) {
                blockName = "";
            } else {
                blockName = blockKey.toString();
            }
        } else {
            blockName = blockKey.toString();
        }

        tag.putString(blockTagKey, blockName);
        String groundTagKey = NBT_KEYS[4];
        int groundFlag = this.inGround ? 1 : 0;
        if (flag == 0) {
            groundFlag = groundFlag != 0 ? 1 : 0;
        }

        byte groundByte = (byte) groundFlag;
        tag.putByte(groundTagKey, groundByte);
        // Motion is saved as a list of three doubles in x, y, z order, matching the indices read
        // back in readEntityFromNBT.
        tag.put(NBT_KEYS[1], this.newDoubleList(new double[]{this.motionX, this.motionY, this.motionZ}));
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        int flag = Config.flowFlag;
        this.xTile = tag.getShort(NBT_KEYS[0]);
        this.yTile = tag.getShort(NBT_KEYS[2]);
        int value = tag.getShort(NBT_KEYS[5]);
        if (flag == 0) {
            this.zTile = value;
            // Tag type 8 is a string, so the block is looked up by name. Otherwise the same key is
            // read as a byte masked to 0..255 and looked up by numeric id.
            if (tag.contains(NBT_KEYS[3], 8)) {
                this.inBlock = Config.getBlockFromName(tag.getString(NBT_KEYS[3]));
                if (flag != 0) {
                    value = tag.getByte(NBT_KEYS[3]) & 255;
                    this.inBlock = Config.getBlockById(value);
                }
            } else {
                value = tag.getByte(NBT_KEYS[3]) & 255;
                this.inBlock = Config.getBlockById(value);
            }
        } else {
            this.inBlock = Config.getBlockById(value);
        }

        byte groundFlag = tag.getByte(NBT_KEYS[4]);
        if (flag == 0) {
            // Only a stored byte of exactly 1 marks the projectile as lodged.
            groundFlag = groundFlag == 1 ? (byte) 1 : 0;
        }

        this.inGround = (groundFlag & 1) != 0;
        CompoundTag source = tag;
        String listKey = NBT_KEYS[1];
        int listType = 9;
        if (flag == 0) {
            // A tag without a list (type 9) under the motion key causes the entity to be discarded
            // instead of loaded. Otherwise, the list is read as doubles (type 6) at indices 0 to
            // 2.
            if (!source.contains(listKey, listType)) {
                this.discard();
                return;
            }

            source = tag;
            listKey = NBT_KEYS[1];
            listType = 6;
        }

        NbtList motion = source.getList(listKey, listType);
        this.motionX = motion.getDouble(0);
        this.motionY = motion.getDouble(1);
        this.motionZ = motion.getDouble(2);
        if (flag == 0) {
            return;
        }

        this.discard();
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public float getCollisionBorderSize() {
        return 1.0F;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        int flag = Config.flowFlag;
        Entity attacker = this;
        // An invulnerable projectile ignores the damage. Otherwise it is marked hurt, and an
        // attack with no source entity returns false without changing course.
        if (flag == 0) {
            if (((AbstractArrow) attacker).isEntityInvulnerable(source)) {
                return false;
            }

            this.markHurt();
            attacker = source.getEntity();
        }

        if (flag == 0) {
            if (attacker == null) {
                return false;
            }

            attacker = source.getEntity();
        }

        // The projectile is turned along the attacker's look vector: motion becomes that vector
        // and acceleration becomes a tenth of it.
        Vec3 direction = attacker.getLookVec();
        if (flag == 0) {
            if (direction != null) {
                this.motionX = direction.x;
                this.motionY = direction.y;
                this.motionZ = direction.z;
                this.accelX = this.motionX * 0.1;
                this.accelY = this.motionY * 0.1;
                this.accelZ = this.motionZ * 0.1;
            }
        } else {
            this.accelZ = this.motionZ * 0.1;
        }

        // A living attacker becomes the new shooter, which also subjects it to the 25-tick rule.
        // The method reports the attack as handled whether or not the attacker is living.
        boolean result = source.getEntity() instanceof LivingEntity2;
        if (flag == 0) {
            if (result) {
                this.shooter = (LivingEntity2) source.getEntity();
            }

            result = true;
        }

        return result;
    }

    @Override
    public float getBrightness(float partialTicks) {
        // Fixed brightness, independent of partialTicks and of the surrounding light.
        return 1.0F;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }
}
