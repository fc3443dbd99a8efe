/*
 * Simulates a large flying boss built from seven hitbox parts that trail behind its main body.
 * Each tick onLivingUpdate either steers toward a target point (server) or interpolates toward a
 * synced position (client). It then records yaw and height in a 64-slot ring buffer and places the
 * parts from older entries of that history, so the body and tails lag the head. setNewTarget picks
 * the target as a random non-spectator player or a random point near the origin. Hits on parts
 * pass through attackFromPart, where only player or explosion damage lowers health. After death,
 * onDeathUpdate lifts and spins the body for 200 ticks, drops experience, builds a bedrock and
 * portal structure, and removes the entity.
 */
package game;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import client.Acceptor;
import client.Attributes;
import Lorvilix.Blocks;
import client.ExperienceOrb;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ProjectileDamage;
import client.Entity;
import client.LivingEntity2;
import client.Entity3;
import client.Config;
import client.Vec3;
import client.Mob3;
import client.DamageSource;
import client.EntityType;
import client.DragonPart;
import client.ParticleType;
import client.Healable;

public class DragonEntity extends Entity3 implements Healable, Mob3, Acceptor {
    /**
     * Point the server steers toward. While a target entity is set it is recopied from that entity
     * every tick; otherwise it drifts by random Gaussian steps.
     */
    public double targetX;
    public double targetY;
    public double targetZ;
    /**
     * Ring buffer of past states, one row per tick: column 0 holds rotationYaw and column 1 holds
     * posY. Read back through getMovementOffsets.
     */
    public double[][] posHistory = new double[64][3];
    /**
     * A value of -1 marks an unseeded buffer. The first living update copies the current yaw and
     * height into every row, then advances to 0.
     */
    public int posHistoryIndex = -1;
    public DragonPart[] dragonParts;
    public DragonPart head;
    public DragonPart neck;
    public DragonPart body;
    public DragonPart tail1;
    public DragonPart tail2;
    public DragonPart wing1;
    public DragonPart wing2;
    /**
     * Wing flap phases for the previous and current tick. The client compares their cosines to
     * decide when to play the flap sound.
     */
    public float oFlapTime;
    public float flapTime;
    /**
     * When true, the next server update calls setNewTarget, which clears it again.
     */
    public boolean slowed;
    /**
     * Set at the end of each server update when the head or neck box met a block it could not
     * remove. It halves flap speed and scales the next tick's movement by 0.8.
     */
    public boolean collided;
    /**
     * Entity being chased. When null, the target point wanders instead.
     */
    private Entity target;
    /**
     * Counts ticks since death and drives onDeathUpdate's particle, experience and portal
     * schedule.
     */
    public int deathTicks;
    /**
     * Closest Ambient entity found by updateCrystal. It heals the dragon while alive and damages
     * the head once it is dead.
     */
    public Ambient nearestCrystal;
    /**
     * Texts used as part names, sound names and game-rule keys, filled once in the static block
     * below.
     */
    private static final String[] STRINGS;

    static {
        // Nine entries. Index 5 is shared by the body and both tails, and index 6 by both wings.
        String[] strings = new String[9];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
        strings[8] = decode("");
        STRINGS = strings;
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decode(String encoded) {
        // The key cycles 37, 115, 1, 59, 97 by position modulo 5, so the character at position 7
        // is XORed with 1. XOR with the same sequence undoes itself, so this one routine both
        // encodes and decodes.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning makes equal decoded texts share one instance.
        return new String(chars).intern();
    }

    /**
     * The part sizes given here are replaced every tick in onLivingUpdate. A targetY of 100 makes
     * the first movement head upward.
     */
    public DragonEntity(World world) {
        super(world);
        this.dragonParts = new DragonPart[]{this.head = new DragonPart(this, STRINGS[8], 6.0F, 6.0F), this.neck = new DragonPart(this, STRINGS[7], 8.0F, 8.0F), this.body = new DragonPart(this, STRINGS[5], 4.0F, 4.0F), this.tail1 = new DragonPart(this, STRINGS[5], 4.0F, 4.0F), this.tail2 = new DragonPart(this, STRINGS[5], 4.0F, 4.0F), this.wing1 = new DragonPart(this, STRINGS[6], 4.0F, 4.0F), this.wing2 = new DragonPart(this, STRINGS[6], 4.0F, 4.0F)};
        this.setHealth(this.getMaxHealth());
        this.setSize(16.0F, 8.0F);
        this.noClip = true;
        this.immuneToFire = true;
        this.targetY = 100.0;
        this.ignoreFrustumCheck = true;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Base maximum health of 200.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(200.0);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
    }

    /**
     * Returns yaw, height and the third column for the history entry n ticks back, blended toward
     * the entry one tick older. partialTicks is inverted, so 1 yields the n-ticks-back entry
     * exactly and 0 yields the older one. When dead, partialTicks is forced so the exact entry is
     * returned.
     */
    public double[] getMovementOffsets(int n, float partialTicks) {
        if (this.getHealth() <= 0.0f) {
            partialTicks = 0.0f;
        }
        partialTicks = 1.0f - partialTicks;
        // Masking with 0x3F wraps even negative indices into 0..63. With index 2 and n 5: 2 - 5 =
        // -3, and -3 & 63 = 61.
        int n2 = this.posHistoryIndex - n * 1 & 0x3F;
        int n3 = this.posHistoryIndex - n * 1 - 1 & 0x3F;
        double[] offsets = new double[3];
        double d = this.posHistory[n2][0];
        // Yaw is blended through wrapDegrees so it takes the short way round. A newest 170 and
        // older -170 differ by -340, which wraps to 20.
        offsets[0] = d + MathHelper.wrapDegrees(this.posHistory[n3][0] - d) * partialTicks;
        double d2 = this.posHistory[n2][1];
        offsets[1] = d2 + (this.posHistory[n3][1] - d2) * partialTicks;
        offsets[2] = this.posHistory[n2][2] + (this.posHistory[n3][2] - this.posHistory[n2][2]) * partialTicks;
        return offsets;
    }

    @Override
    public void onLivingUpdate() {
        float f;
        // Client only: plays the flap sound once per cycle, when the cosine of the phase rises
        // through -0.3 between the last tick and this one.
        if (this.world.isRemote) {
            f = MathHelper.cos(this.flapTime * 3.1415927f * 2.0f);
            float f2 = MathHelper.cos(this.oFlapTime * 3.1415927f * 2.0f);
            if (f2 <= -0.3f && f >= -0.3f && !this.isSilent()) {
                this.world.playSound(this.posX, this.posY, this.posZ, STRINGS[3], 5.0f, 0.8f + this.rand.nextFloat() * 0.3f, false);
            }
        }
        this.oFlapTime = this.flapTime;
        // While dead, this only scatters large explosion particles within ±4 horizontally and ±2
        // vertically around posY + 2. It skips steering, history and part placement.
        if (this.getHealth() <= 0.0f) {
            f = (this.rand.nextFloat() - 0.5f) * 8.0f;
            float f3 = (this.rand.nextFloat() - 0.5f) * 4.0f;
            float f4 = (this.rand.nextFloat() - 0.5f) * 8.0f;
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.posX + (double)f, this.posY + 2.0 + (double)f3, this.posZ + (double)f4, 0.0, 0.0, 0.0, new int[0]);
            return;
        }
        this.updateCrystal();
        // Flap rate is 0.2 / (horizontal speed × 10 + 1), multiplied by 2^motionY. With horizontal
        // speed 0.3 and motionY 0 that gives 0.2 / 4 = 0.05 per tick. Climbing speeds it up and
        // diving slows it down.
        f = 0.2f / (MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0f + 1.0f);
        f *= (float)Math.pow(2.0, this.motionY);
        if (this.collided) {
            this.flapTime += f * 0.5f;
        } else {
            this.flapTime += f;
        }
        this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);
        // Seeds the whole buffer on the first update so early lookups do not read zero yaw or
        // height.
        if (this.posHistoryIndex < 0) {
            for (int i = 0; i < this.posHistory.length; ++i) {
                this.posHistory[i][0] = this.rotationYaw;
                this.posHistory[i][1] = this.posY;
            }
        }
        // Advances the ring index, wrapping from 64 back to 0.
        if (++this.posHistoryIndex == this.posHistory.length) {
            this.posHistoryIndex = 0;
        }
        this.posHistory[this.posHistoryIndex][0] = this.rotationYaw;
        this.posHistory[this.posHistoryIndex][1] = this.posY;
        if (this.world.isRemote) {
            // Client interpolation moves 1/n of the remaining distance toward the synced position.
            // With three increments left it covers one third now, half of the rest next tick, and
            // all of it on the last.
            if (this.newPosRotationIncrements > 0) {
                double d2 = this.posX + (this.lerpX - this.posX) / (double)this.newPosRotationIncrements;
                double d3 = this.posY + (this.lerpY - this.posY) / (double)this.newPosRotationIncrements;
                double d4 = this.posZ + (this.lerpZ - this.posZ) / (double)this.newPosRotationIncrements;
                double d5 = MathHelper.wrapDegrees(this.lerpYaw - (double)this.rotationYaw);
                this.rotationYaw = (float)((double)this.rotationYaw + d5 / (double)this.newPosRotationIncrements);
                this.rotationPitch = (float)((double)this.rotationPitch + (this.lerpPitch - (double)this.rotationPitch) / (double)this.newPosRotationIncrements);
                --this.newPosRotationIncrements;
                this.setPosition(d2, d3, d4);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            }
        } else {
            // These deltas and the squared distance use the target from before this tick's update,
            // so the retarget test below sees last tick's target.
            double d2 = this.targetX - this.posX;
            double d = this.targetY - this.posY;
            double d6 = this.targetZ - this.posZ;
            double d7 = d2 * d2 + d * d + d6 * d6;
            // When chasing, it aims above the target's bounding-box bottom by 0.4 + horizontal
            // distance / 80 - 1, capped at 10. At 40 blocks that is -0.1, just below its feet;
            // beyond about 848 blocks the cap of 10 applies.
            if (this.target != null) {
                this.targetX = this.target.posX;
                this.targetZ = this.target.posZ;
                double d8 = this.targetX - this.posX;
                double d9 = this.targetZ - this.posZ;
                double d10 = Math.sqrt(d8 * d8 + d9 * d9);
                double d11 = 0.4000000059604645 + d10 / 80.0 - 1.0;
                if (d11 > 10.0) {
                    d11 = 10.0;
                }
                this.targetY = this.target.getBoundingBox().minY + d11;
            } else {
                // With no target entity the point random-walks with a standard deviation of 2 per
                // axis per tick.
                this.targetX += this.rand.nextGaussian() * 2.0;
                this.targetZ += this.rand.nextGaussian() * 2.0;
            }
            // Retargets when slowed, when closer than 10 blocks (100 squared), when farther than
            // 150 blocks (22500 squared), or when touching terrain.
            if (this.slowed || d7 < 100.0 || d7 > 22500.0 || this.isCollidedHorizontally || this.collidedVertically) {
                this.setNewTarget();
            }
            // Climb rate is the height difference over horizontal distance, clamped to ±0.6.
            // Scaled by 0.1, that adds at most ±0.06 to motionY per tick.
            double d12 = d / MathHelper.sqrt(d2 * d2 + d6 * d6);
            float f5 = 0.6f;
            d12 = MathHelper.clamp(d12, -f5, f5);
            this.motionY += d12 * 0.10000000149011612;
            this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);
            // Converts the direction to the target into this entity's yaw convention, where facing
            // is (sin yaw, -cos yaw), as lookDir below shows. The yaw error is clamped to ±50
            // degrees.
            double d13 = MathHelper.wrapDegrees(180.0 - Math.atan2(d2, d6) * 180.0 / 3.141592653589793 - (double)this.rotationYaw);
            if (d13 > 50.0) {
                d13 = 50.0;
            }
            if (d13 < -50.0) {
                d13 = -50.0;
            }
            Vec3 targetDir = new Vec3(this.targetX - this.posX, this.targetY - this.posY, this.targetZ - this.posZ).normalize();
            double d14 = -MathHelper.cos(this.rotationYaw * 3.1415927f / 180.0f);
            Vec3 lookDir = new Vec3(MathHelper.sin(this.rotationYaw * 3.1415927f / 180.0f), this.motionY, d14).normalize();
            // Maps the dot product from -1..1 to (dot + 0.5) / 1.5, clamped at 0. Facing the
            // target gives 1, perpendicular gives 1/3, and more than 120 degrees off gives 0.
            f = ((float)lookDir.dotProduct(targetDir) + 0.5f) / 1.5f;
            if (f < 0.0f) {
                f = 0.0f;
            }
            // neckSpeed acts as a damped turn rate. It decays by 0.8 per tick and gains the yaw
            // error times 0.7 / (d15 × f6). Both d15 and f6 grow with horizontal speed, so fast
            // flight turns more slowly.
            this.neckSpeed *= 0.8f;
            float f6 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0f + 1.0f;
            double d15 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0 + 1.0;
            if (d15 > 40.0) {
                d15 = 40.0;
            }
            this.neckSpeed = (float)((double)this.neckSpeed + d13 * (0.699999988079071 / d15 / (double)f6));
            this.rotationYaw += this.neckSpeed * 0.1f;
            // d15 is speed + 1, so f7 = 2 / (speed + 2). At rest f7 is 1 and thrust depends fully
            // on alignment f. As speed rises, more of the 0.06 thrust is given regardless of
            // facing.
            float f7 = (float)(2.0 / (d15 + 1.0));
            float f8 = 0.06f;
            this.moveFlying(0.0f, -1.0f, f8 * (f * f7 + (1.0f - f7)));
            if (this.collided) {
                this.moveEntity(this.motionX * 0.800000011920929, this.motionY * 0.800000011920929, this.motionZ * 0.800000011920929);
            } else {
                this.moveEntity(this.motionX, this.motionY, this.motionZ);
            }
            // Horizontal drag multiplies motion by 0.8 when moving against the facing, up to 0.95
            // when moving along it. Vertical motion always keeps 0.91.
            Vec3 motionDir = new Vec3(this.motionX, this.motionY, this.motionZ).normalize();
            float f9 = ((float)motionDir.dotProduct(lookDir) + 1.0f) / 2.0f;
            this.motionX *= (double)(f9 = 0.8f + 0.15f * f9);
            this.motionZ *= (double)f9;
            this.motionY *= 0.9100000262260437;
        }
        this.bodyYaw = this.rotationYaw;
        // Part hitbox sizes are reset every tick, on client and server alike.
        this.head.height = 3.0f;
        this.head.width = 3.0f;
        this.body.height = 2.0f;
        this.body.width = 2.0f;
        this.tail1.height = 2.0f;
        this.tail1.width = 2.0f;
        this.tail2.height = 2.0f;
        this.tail2.width = 2.0f;
        this.neck.height = 3.0f;
        this.neck.width = 5.0f;
        this.wing1.height = 2.0f;
        this.wing1.width = 4.0f;
        this.wing2.height = 3.0f;
        this.wing2.width = 4.0f;
        // Pitch comes from the height difference between 5 and 10 ticks ago, counting each block
        // as 10 degrees. f11 shortens the horizontal reach of the head and tails, and f12 raises
        // or lowers them.
        float f10 = (float)(this.getMovementOffsets(5, 1.0f)[1] - this.getMovementOffsets(10, 1.0f)[1]) * 10.0f / 180.0f * 3.1415927f;
        float f11 = MathHelper.cos(f10);
        float f12 = -MathHelper.sin(f10);
        float f13 = this.rotationYaw * 3.1415927f / 180.0f;
        float f14 = MathHelper.sin(f13);
        float f15 = MathHelper.cos(f13);
        // The neck sits 0.5 ahead along the facing. The wings sit 4.5 to each side on the
        // perpendicular axis, 2 above posY.
        this.neck.onUpdate();
        this.neck.setLocationAndAngles(this.posX + (double)(f14 * 0.5f), this.posY, this.posZ - (double)(f15 * 0.5f), 0.0f, 0.0f);
        this.wing1.onUpdate();
        this.wing1.setLocationAndAngles(this.posX + (double)(f15 * 4.5f), this.posY + 2.0, this.posZ + (double)(f14 * 4.5f), 0.0f, 0.0f);
        this.wing2.onUpdate();
        this.wing2.setLocationAndAngles(this.posX - (double)(f15 * 4.5f), this.posY + 2.0, this.posZ - (double)(f14 * 4.5f), 0.0f, 0.0f);
        // Server only, and only while hurtTime is 0. Entities under either wing's box, grown and
        // lowered by 2, are pushed away, and entities touching the head are damaged.
        if (!this.world.isRemote && this.hurtTime == 0) {
            this.collideWithEntities(this.world.getEntitiesExcluding(this, this.wing1.getBoundingBox().expand(4.0, 2.0, 4.0).offset(0.0, -2.0, 0.0)));
            this.collideWithEntities(this.world.getEntitiesExcluding(this, this.wing2.getBoundingBox().expand(4.0, 2.0, 4.0).offset(0.0, -2.0, 0.0)));
            this.attackEntitiesInList(this.world.getEntitiesExcluding(this, this.head.getBoundingBox().expand(1.0, 1.0, 1.0)));
        }
        double[] offsets = this.getMovementOffsets(5, 1.0f);
        double[] headOffsets = this.getMovementOffsets(0, 1.0f);
        float f16 = MathHelper.sin(this.rotationYaw * 3.1415927f / 180.0f - this.neckSpeed * 0.01f);
        float f17 = MathHelper.cos(this.rotationYaw * 3.1415927f / 180.0f - this.neckSpeed * 0.01f);
        this.head.onUpdate();
        // The head goes 5.5 ahead along a yaw nudged by neckSpeed. Its height is offset by the
        // change between the newest history entry and the one 5 ticks back.
        this.head.setLocationAndAngles(this.posX + (double)(f16 * 5.5f * f11), this.posY + (headOffsets[1] - offsets[1]) * 1.0 + (double)(f12 * 5.5f), this.posZ - (double)(f17 * 5.5f * f11), 0.0f, 0.0f);
        // Body, tail1 and tail2 use history 12, 14 and 16 ticks back, at distances of 2, 4 and 6
        // plus 1.5. Their yaw swings by how far the old yaw differs from the 5-ticks-back yaw, so
        // the tail curves through turns.
        for (int i = 0; i < 3; ++i) {
            DragonPart part = null;
            if (i == 0) {
                part = this.body;
            }
            if (i == 1) {
                part = this.tail1;
            }
            if (i == 2) {
                part = this.tail2;
            }
            double[] partOffsets = this.getMovementOffsets(12 + i * 2, 1.0f);
            float f19 = this.rotationYaw * 3.1415927f / 180.0f + this.simplifyAngle(partOffsets[0] - offsets[0]) * 3.1415927f / 180.0f * 1.0f;
            float f20 = MathHelper.sin(f19);
            float f21 = MathHelper.cos(f19);
            float f22 = 1.5f;
            float f23 = (float)(i + 1) * 2.0f;
            part.onUpdate();
            double d14 = this.posX - (double)((f14 * f22 + f20 * f23) * f11);
            double d15 = this.posY + (partOffsets[1] - offsets[1]) * 1.0 - (double)((f23 + f22) * f12) + 1.5;
            double d16 = this.posZ + (double)((f15 * f22 + f21 * f23) * f11);
            part.setLocationAndAngles(d14, d15, d16, 0.0f, 0.0f);
        }
        if (!this.world.isRemote) {
            // The non-short-circuit | runs destroyBlocksInBox on the neck even when the head
            // already reported a blocking block.
            this.collided = this.destroyBlocksInBox(this.head.getBoundingBox()) | this.destroyBlocksInBox(this.neck.getBoundingBox());
        }
    }

    /**
     * A dead tracked Ambient costs the head 10 explosion damage on the server, passed at full
     * amount since the part is the head. A live one restores 1 health every 10 ticks while below
     * maximum.
     */
    private void updateCrystal() {
        if (this.nearestCrystal != null) {
            if (this.nearestCrystal.isDead) {
                if (!this.world.isRemote) {
                    this.attackEntityFromPart(this.head, DamageSource.explosion((Explosion) null), 10.0f);
                }
                this.nearestCrystal = null;
            } else if (this.ticksExisted % 10 == 0 && this.getHealth() < this.getMaxHealth()) {
                this.setHealth(this.getHealth() + 1.0f);
            }
        }
        // On average one tick in ten, it rescans a box grown by 32 on each axis and keeps the
        // nearest Ambient. If none is found this becomes null.
        if (this.rand.nextInt(10) == 0) {
            List list = this.world.getEntitiesOfClass(Ambient.class, this.getBoundingBox().expand(32.0, 32.0, 32.0));
            Ambient closestCrystal = null;
            double d = Double.MAX_VALUE;
            for (Ambient crystal : (List<Ambient>) list) {
                double d2 = crystal.getDistanceSqToEntity(this);
                if (d2 < d) {
                    d = d2;
                    closestCrystal = crystal;
                }
            }
            this.nearestCrystal = closestCrystal;
        }
    }

    /**
     * Pushes living entities horizontally away from the neck's centre with strength 4 / distance,
     * plus 0.2 upward. An entity 2 blocks east gets 4 × 2 / 4 = 2 eastward.
     */
    private void collideWithEntities(List list) {
        double d2 = (this.neck.getBoundingBox().minX + this.neck.getBoundingBox().maxX) / 2.0;
        double d3 = (this.neck.getBoundingBox().minZ + this.neck.getBoundingBox().maxZ) / 2.0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Entity entity = (Entity)iterator.next();
            if (entity instanceof LivingEntity2) {
                double d4 = entity.posX - d2;
                double d5 = entity.posZ - d3;
                double d6 = d4 * d4 + d5 * d5;
                entity.addVelocity(d4 / d6 * 4.0, 0.20000000298023224, d5 / d6 * 4.0);
            }
        }
    }

    /**
     * Deals 10 mob damage to every living entity in the list and applies enchantment effects from
     * the dragon to each.
     */
    private void attackEntitiesInList(List list) {
        for (int n = 0; n < list.size(); ++n) {
            Entity entity = (Entity)list.get(n);
            if (entity instanceof LivingEntity2) {
                entity.attackEntityFrom(DamageSource.mob(this), 10.0f);
                this.applyEnchantments(this, entity);
            }
        }
    }

    /**
     * Works on a copy of the player list so removing spectators leaves the world's list untouched.
     */
    private void setNewTarget() {
        this.slowed = false;
        ArrayList list = Lists.newArrayList(this.world.players);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((Player2)iterator.next()).isSpectator()) {
                iterator.remove();
            }
        }
        // With a 50% chance, and only if a non-spectator player exists, it chases a random one.
        // Otherwise it picks a point.
        if (this.rand.nextInt(2) == 0 && !list.isEmpty()) {
            this.target = (Entity)list.get(this.rand.nextInt(list.size()));
            return;
        }
        boolean farEnough;
        // Picks a point within ±60 of x = 0 and z = 0 at height 70 to 120, retrying until it lies
        // more than 10 blocks from the dragon.
        do {
            this.targetX = 0.0;
            this.targetY = 70.0f + this.rand.nextFloat() * 50.0f;
            this.targetZ = 0.0;
            this.targetX += (double)(this.rand.nextFloat() * 120.0f - 60.0f);
            this.targetZ += (double)(this.rand.nextFloat() * 120.0f - 60.0f);
            double d = this.posX - this.targetX;
            double d1 = this.posY - this.targetY;
            double d2 = this.posZ - this.targetZ;
            farEnough = d * d + d1 * d1 + d2 * d2 > 100.0;
        } while (!farEnough);
        this.target = null;
    }

    private float simplifyAngle(double d) {
        return (float)MathHelper.wrapDegrees(d);
    }

    // Breaks breakable blocks in the box; returns whether an unbreakable block was hit
    private boolean destroyBlocksInBox(BoundingBox box) {
        // Flooring both corners makes the scan include every block the box touches, with maximums
        // inclusive.
        int minX = MathHelper.floor(box.minX);
        int minY = MathHelper.floor(box.minY);
        int minZ = MathHelper.floor(box.minZ);
        int maxX = MathHelper.floor(box.maxX);
        int maxY = MathHelper.floor(box.maxY);
        int maxZ = MathHelper.floor(box.maxZ);
        boolean blocked = false;
        boolean destroyed = false;
        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    Config block = this.world.getBlockState(new BlockPos3(x, y, z)).getBlock();
                    if (block.getMaterial() == Material.AIR) {
                        continue;
                    }
                    // Blocks in this listed set always count as blocking. Other non-air blocks are
                    // removed only when the game rule keyed by STRINGS[0] is true; otherwise they
                    // also count as blocking.
                    if (block != Blocks.BARRIER && block != Blocks.OBSIDIAN && block != Blocks.END_STONE && block != Blocks.BEDROCK && block != Blocks.COMMAND_BLOCK) {
                        if (this.world.getGameRules().getBoolean(STRINGS[0])) {
                            destroyed = this.world.setBlockToAir(new BlockPos3(x, y, z)) || destroyed;
                            continue;
                        }
                    }
                    blocked = true;
                }
            }
        }
        // A single large explosion particle at a random point in the box marks that something was
        // removed.
        if (destroyed) {
            double d = box.minX + (box.maxX - box.minX) * (double)this.rand.nextFloat();
            double d2 = box.minY + (box.maxY - box.minY) * (double)this.rand.nextFloat();
            double d3 = box.minZ + (box.maxZ - box.minZ) * (double)this.rand.nextFloat();
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, d, d2, d3, 0.0, 0.0, 0.0, new int[0]);
        }
        return blocked;
    }

    @Override
    public boolean attackFromPart(DragonPart part, DamageSource source, float amount) {
        if (part != this.head) {
            amount = amount / 4.0f + 1.0f;
        }
        float f = this.rotationYaw * 3.1415927f / 180.0f;
        float f2 = MathHelper.sin(f);
        float f3 = MathHelper.cos(f);
        this.targetX = this.posX + (double)(f2 * 5.0f) + (double)((this.rand.nextFloat() - 0.5f) * 2.0f);
        this.targetY = this.posY + (double)(this.rand.nextFloat() * 3.0f) + 1.0;
        this.targetZ = this.posZ - (double)(f3 * 5.0f) + (double)((this.rand.nextFloat() - 0.5f) * 2.0f);
        this.target = null;
        if (!(source.getEntity() instanceof Player2)) {
            boolean bl = source.isExplosion();
            if (bl) {
                this.attackDragonFrom(source, amount);
            }
        } else {
            this.attackDragonFrom(source, amount);
        }
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float f) {
        boolean bl;
        if (source instanceof ProjectileDamage) {
            bl = ((ProjectileDamage)source).isThornsDamage();
            if (bl) {
                this.attackDragonFrom(source, f);
            }
        }
        bl = false;
        return bl;
    }

    /**
     * Calls the superclass handler directly, bypassing this class's own attackEntityFrom filter.
     */
    protected boolean attackDragonFrom(DamageSource source, float f) {
        return super.attackEntityFrom(source, f);
    }

    @Override
    public void onKillCommand() {
        // Removes the entity at once, skipping the death sequence.
        this.setDead();
    }

    @Override
    protected void onDeathUpdate() {
        ++this.deathTicks;
        // Huge explosion particles fill ticks 180 to 200.
        if (this.deathTicks >= 180 && this.deathTicks <= 200) {
            float f = (this.rand.nextFloat() - 0.5f) * 8.0f;
            float f1 = (this.rand.nextFloat() - 0.5f) * 4.0f;
            float f2 = (this.rand.nextFloat() - 0.5f) * 8.0f;
            this.world.spawnParticle(ParticleType.EXPLOSION_HUGE, this.posX + (double)f, this.posY + 2.0 + (double)f1, this.posZ + (double)f2, 0.0, 0.0, 0.0, new int[0]);
        }
        if (!this.world.isRemote) {
            // From tick 155 to 200, every fifth tick, it spawns 1000 experience when the rule
            // keyed by STRINGS[1] is true. That is ten batches. getXpSplit sets each orb's size
            // and the loop subtracts until nothing is left.
            if (this.deathTicks > 150 && this.deathTicks % 5 == 0 && this.world.getGameRules().getBoolean(STRINGS[1])) {
                int n3 = 1000;
                while (n3 > 0) {
                    int n4 = ExperienceOrb.getXpSplit(n3);
                    n3 -= n4;
                    this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, n4));
                }
            }
            if (this.deathTicks == 1) {
                this.world.playAuxSound(1018, new BlockPos3(this), 0);
            }
        }
        // The body rises 0.1 and spins 20 degrees on every death tick, client and server.
        this.moveEntity(0.0, 0.10000000149011612, 0.0);
        this.bodyYaw = this.rotationYaw += 20.0f;
        // At tick 200 the server drops another 2000 experience, without checking any game rule. It
        // then builds the portal at y = 64 under the dragon and removes it.
        if (this.deathTicks == 200 && !this.world.isRemote) {
            int n6 = 2000;
            while (n6 > 0) {
                int n7 = ExperienceOrb.getXpSplit(n6);
                n6 -= n7;
                this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, n7));
            }
            this.generatePortal(new BlockPos3(this.posX, 64.0, this.posZ));
            this.setDead();
        }
    }

    /**
     * Builds within radius 3.5 (12.25 squared) around center. Layer -1 is a bedrock disk of radius
     * 2.5 (6.25). Layer 0 is end portal inside 2.5 with a bedrock ring out to 3.5, and layers 1 to
     * 32 are cleared to air. For x = 2, z = 2, d is 8: bedrock at layer 0, nothing at layer -1.
     */
    private void generatePortal(BlockPos3 center) {
        for (int y = -1; y <= 32; ++y) {
            for (int x = -4; x <= 4; ++x) {
                for (int z = -4; z <= 4; ++z) {
                    double d = x * x + z * z;
                    if (d <= 12.25) {
                        BlockPos3 pos = center.add(x, y, z);
                        if (y < 0) {
                            if (d <= 6.25) {
                                this.world.setBlockState(pos, Blocks.BEDROCK.getDefaultState());
                            }
                        } else if (y > 0) {
                            this.world.setBlockState(pos, Blocks.AIR.getDefaultState());
                        } else if (d > 6.25) {
                            this.world.setBlockState(pos, Blocks.BEDROCK.getDefaultState());
                        } else {
                            this.world.setBlockState(pos, Blocks.END_PORTAL.getDefaultState());
                        }
                    }
                }
            }
        }
        // These set calls run after the loop, so the bedrock pillar overwrites the centre portal
        // block and the cleared air at layers 1 to 4.
        this.world.setBlockState(center, Blocks.BEDROCK.getDefaultState());
        this.world.setBlockState(center.up(), Blocks.BEDROCK.getDefaultState());
        BlockPos3 top = center.up(2);
        this.world.setBlockState(top, Blocks.BEDROCK.getDefaultState());
        // Four block53 blocks ring the pillar at layer 2, each facing back toward it.
        this.world.setBlockState(top.west(), Blocks.block53.getDefaultState().withProperty(BlockBase.FACING, Direction3.EAST));
        this.world.setBlockState(top.east(), Blocks.block53.getDefaultState().withProperty(BlockBase.FACING, Direction3.WEST));
        this.world.setBlockState(top.north(), Blocks.block53.getDefaultState().withProperty(BlockBase.FACING, Direction3.SOUTH));
        this.world.setBlockState(top.south(), Blocks.block53.getDefaultState().withProperty(BlockBase.FACING, Direction3.NORTH));
        this.world.setBlockState(center.up(3), Blocks.BEDROCK.getDefaultState());
        this.world.setBlockState(center.up(4), Blocks.DRAGON_EGG.getDefaultState());
    }

    @Override
    protected void despawnEntity() {
    }

    @Override
    public Entity[] getParts() {
        // Returns the same array built in the constructor, not a copy.
        return this.dragonParts;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public World getWorld() {
        return this.world;
    }

    @Override
    protected String getLivingSound() {
        return STRINGS[2];
    }

    @Override
    protected String getHurtSound() {
        return STRINGS[4];
    }

    @Override
    protected float getSoundVolume() {
        return 5.0f;
    }

    /**
     * Used by updateCrystal; passes straight to attackFromPart with the same arguments.
     */
    public boolean attackEntityFromPart(DragonPart part, DamageSource source, float amount) {
        return this.attackFromPart(part, source, amount);
    }
}
