/*
 * A rideable floating vehicle entity: each tick it measures how much of its hull lies in
 * Material.material08, pushes itself up or lets it sink, steers from the rider's input, and breaks
 * into planks and sticks after a fast horizontal crash or a fall of more than three blocks. Hit
 * state (time since hit, forward direction, damage) lives in dataWatcher slots 17, 18 and 19.
 * attackEntityFrom raises the damage, onUpdate lowers it by 1 per tick, and a total above 40
 * removes the entity. On the client, setPositionAndRotationDirect stores a target that onUpdate
 * walks towards over interpolationSteps ticks, while setVelocity keeps the prevMotion fields in
 * step so that drift between updates uses the last velocity received.
 */
package game;

import java.util.List;
import Lorvilix.Blocks;
import client.CompoundTag;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.ParticleType;
import client.DamageSource;

public class Item2 extends Entity
{
    /**
     * Chooses the client mode in onUpdate and setPositionAndRotationDirect: when true the client
     * only interpolates or drifts, and when false it runs the same buoyancy, steering and movement
     * code as the server and ignores position updates within one block.
     */
    private boolean allowMovement;
    /**
     * Scales rider thrust and stays between 0.07 and 0.35: each tick it moves a 35th of the gap
     * towards 0.35 while speed grows, and a 35th of the gap back towards 0.07 otherwise.
     */
    private double speedMultiplier;
    /**
     * Ticks left to reach the target on the client; each onUpdate step covers 1/interpolationSteps
     * of the remaining gap and then counts down, so the last step lands exactly on the target.
     */
    private int interpolationSteps;
    /**
     * Position and rotation targets written by setPositionAndRotationDirect and read by client
     * interpolation in onUpdate.
     */
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;
    /**
     * Last velocity passed to setVelocity; setPositionAndRotationDirect copies these back into
     * motion so that the client keeps moving at that velocity between updates.
     */
    private double prevMotionX;
    private double prevMotionY;
    private double prevMotionZ;
    
    /**
     * Starts with movement allowed and the multiplier at its 0.07 floor; the hitbox is 1.5 wide
     * and 0.6 tall, and that height is what onUpdate divides into water-test slices.
     */
    public Item2(final World world) {
        super(world);
        this.allowMovement = true;
        this.speedMultiplier = 0.07;
        this.preventEntitySpawning = true;
        this.setSize(1.5f, 0.6f);
    }
    
    @Override
    public boolean canBePushed() {
        return false;
    }
    
    @Override
    protected void entityInit() {
        // Slot 17 holds the time since the last hit, slot 18 the forward direction (starts at 1
        // and flips sign on each hit), slot 19 the damage as a float; the accessors at the end of
        // the class read and write these same slots.
        this.dataWatcher.addObject(17, (Object)0);
        this.dataWatcher.addObject(18, (Object)1);
        this.dataWatcher.addObject(19, (Object)0.0f);
    }
    
    /**
     * Returns the other entity's own bounding box rather than this entity's box.
     */
    @Override
    public BoundingBox getCollisionBox(final Entity entity) {
        return entity.getEntityBoundingBox();
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox() {
        return this.getEntityBoundingBox();
    }
    
    @Override
    public boolean canBeCollidedWith() {
        return true;
    }
    
    /**
     * Motion is zeroed and the previous position is set to the spawn point, so the first tick sees
     * no movement and the yaw code in onUpdate does not turn towards a stale position.
     */
    public Item2(final World world, final double x, final double y, final double z) {
        this(world);
        this.setPosition(x, y, z);
        this.motionX = 0.0;
        this.motionY = 0.0;
        this.motionZ = 0.0;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }
    
    @Override
    public double getMountedYOffset() {
        // The height term is multiplied by zero, so this is -0.3 whatever the size;
        // updateRiderPosition adds it to posY together with the rider's own offset.
        return this.height * 0.0 - 0.30000001192092896;
    }
    
    /**
     * Hits are handled on the server only: the client and a dead entity just report true. Each hit
     * flips the forward direction, sets the hit timer to 10 and adds ten times the amount to the
     * damage. The entity is removed when the attacker is a creative player or the damage goes
     * above 40; only non-creative removal drops one Items.boat.
     */
    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        // Every branch below tests Config.branchFlag; the outcomes described in this method follow
        // the path taken when it is zero.
        final int flag = Config.branchFlag;
        boolean result = this.isEntityInvulnerable(source);
        if (flag == 0) {
            if (result) {
                return false;
            }
            // From here the result is true whether or not anything changes, because the client and
            // dead-entity cases both end at the result = true below.
            result = this.world.isRemote;
        }
        if (flag == 0) {
            if (!result) {
                result = this.isDead;
                if (flag != 0) {
                    return result;
                }
                if (!result) {
                    Entity entity = this.riddenByEntity;
                    int state;
                    checkAttacker: {
                        ridden: {
                            if (flag == 0) {
                                if (entity != null) {
                                    entity = this.riddenByEntity;
                                    if (flag != 0) {
                                        break ridden;
                                    }
                                    // A rider's own arrow does not damage the vehicle: the source
                                    // entity is the rider and the source is an Arrow2, so the
                                    // method returns false before any state changes.
                                    if (entity == source.getEntity()) {
                                        state = source instanceof Arrow2 ? 1 : 0;
                                        if (flag != 0) {
                                            break checkAttacker;
                                        }
                                        if (state != 0) {
                                            return false;
                                        }
                                    }
                                }
                                // The same feedback as performHurtAnimation except for the damage,
                                // which grows by ten times the amount: a 4-point hit adds exactly
                                // 40.
                                this.setForwardDirection(-this.getForwardDirection());
                                this.setTimeSinceHit(10);
                                this.setDamageTaken(this.getDamageTaken() + amount * 10.0f);
                                this.setBeenAttacked();
                                entity = source.getEntity();
                            }
                        }
                        // Creative mode is read from the source's entity; any attacker that is not
                        // a Player2, including none at all, counts as not creative.
                        state = entity instanceof Player2 ? 1 : 0;
                    }
                    creativeCheck: {
                        if (flag == 0) {
                            if (state == 0) {
                                state = 0;
                                break creativeCheck;
                            }
                            state = ((Player2)source.getEntity()).capabilities.isCreativeMode ? 1 : 0;
                        }
                        if (flag == 0) {
                            if (state != 0) {
                                state = 1;
                            }
                            else {
                                state = 0;
                            }
                        }
                    }
                    final int creative = state;
                    int check = creative;
                    breakCheck: {
                        if (flag == 0) {
                            if (check != 0) {
                                break breakCheck;
                            }
                            final float damage = this.getDamageTaken();
                            // Removal needs damage strictly above 40, so one 4-point hit (exactly
                            // 40) leaves the entity standing; since onUpdate takes away 1 per
                            // tick, two such hits must land within 40 ticks of each other to pass
                            // 40.
                            check = damage > 40.0f ? 1 : damage == 40.0f ? 0 : -1;
                        }
                        if (flag != 0) {
                            return (check & 1) != 0;
                        }
                        if (check <= 0) {
                            return true;
                        }
                    }
                    // The rider, if present, calls mountEntity on this entity before setDead, so
                    // the rider is handled while the vehicle is still alive.
                    Entity rider = this.riddenByEntity;
                    if (flag == 0) {
                        if (rider != null) {
                            rider = this.riddenByEntity;
                            rider.mountEntity(this);
                        }
                    }
                    else {
                        rider.mountEntity(this);
                    }
                    // A creative attacker reaches this point straight from the check above, with
                    // no damage threshold, and gets no drop.
                    if (creative == 0) {
                        this.dropItemWithOffset(Items.boat, 1, 0.0f);
                    }
                    this.setDead();
                    return true;
                }
            }
            result = true;
        }
        return result;
    }
    
    @Override
    public void performHurtAnimation() {
        this.setForwardDirection(-this.getForwardDirection());
        this.setTimeSinceHit(10);
        this.setDamageTaken(this.getDamageTaken() * 11.0f);
    }
    
    @Override
    public boolean canAttackWithItem() {
        boolean alive = this.isDead;
        if (Config.branchFlag == 0) {
            alive = !alive;
        }
        return alive;
    }
    
    /**
     * Receives the position and rotation to follow on the client. With Config.branchFlag at zero,
     * a teleport while ridden snaps straight to the new spot. Otherwise, with allowMovement true,
     * the target is reached over steps + 5 ticks. With allowMovement false, an update within one
     * block is dropped and a larger one is reached over 3 ticks. Every path that keeps a target
     * also restores the motion saved by setVelocity.
     */
    @Override
    public void setPositionAndRotationDirect(final double x, final double y, final double z, final float yaw, final float pitch, final int steps, final boolean teleport) {
        final int flag = Config.branchFlag;
        boolean state = teleport;
        applyTarget: {
            checkDistance: {
                setSteps: {
                    if (flag == 0) {
                        if (state) {
                            if (flag == 0) {
                                // The snap clears both motion and prevMotion and sets
                                // interpolationSteps to 0, so neither interpolation nor drift
                                // carries the entity away from the teleport point.
                                if (this.riddenByEntity != null) {
                                    this.posX = x;
                                    this.prevPosX = x;
                                    this.posY = y;
                                    this.prevPosY = y;
                                    this.posZ = z;
                                    this.prevPosZ = z;
                                    this.rotationYaw = yaw;
                                    this.rotationPitch = pitch;
                                    this.interpolationSteps = 0;
                                    this.setPosition(x, y, z);
                                    this.prevMotionX = 0.0;
                                    this.motionX = 0.0;
                                    this.prevMotionY = 0.0;
                                    this.motionY = 0.0;
                                    this.prevMotionZ = 0.0;
                                    this.motionZ = 0.0;
                                    if (flag == 0) {
                                        return;
                                    }
                                }
                            }
                        }
                        if (flag != 0) {
                            break setSteps;
                        }
                        // Without a ridden teleport, allowMovement chooses between the long
                        // interpolation and the distance check.
                        state = this.allowMovement;
                    }
                    if (!state) {
                        break checkDistance;
                    }
                }
                // Five ticks are added to the requested count: steps of 3 gives 8 ticks to reach
                // the target.
                this.interpolationSteps = steps + 5;
                if (flag == 0) {
                    break applyTarget;
                }
            }
            final double dx = x - this.posX;
            final double dy = y - this.posY;
            final double dz = z - this.posZ;
            // The squared distance is compared with 1, so a move of 0.9 blocks (0.81) is ignored;
            // this keeps the locally simulated position unless the update is more than one block
            // away.
            if (dx * dx + dy * dy + dz * dz <= 1.0) {
                return;
            }
            // A large correction in this mode is caught up quickly, in 3 ticks.
            this.interpolationSteps = 3;
        }
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        // Motion is reset to the last velocity from setVelocity, so drift after interpolation ends
        // uses that velocity.
        this.motionX = this.prevMotionX;
        this.motionY = this.prevMotionY;
        this.motionZ = this.prevMotionZ;
    }
    
    @Override
    public void setVelocity(final double p, final double q, final double r) {
        // Both motion and prevMotion are written; setPositionAndRotationDirect later copies
        // prevMotion into motion, so the velocity survives each position update.
        this.motionX = p;
        this.prevMotionX = p;
        this.motionY = q;
        this.prevMotionY = q;
        this.motionZ = r;
        this.prevMotionZ = r;
    }
    
    /**
     * Runs one tick. It decays the hit timer and damage, samples the hull in five height slices to
     * get the water fraction, and spawns splash particles when moving fast. The client with
     * allowMovement true only interpolates or drifts and returns. Otherwise buoyancy, rider
     * thrust, the 0.35 speed cap, the multiplier update, snow and lily clearing, movement with
     * crash breakage, and turning follow in that order. The server then pushes neighbours and
     * drops a dead rider. Branches test Config.branchFlag, and this describes its zero path.
     */
    @Override
    public void onUpdate() {
        final int flag = Config.branchFlag;
        super.onUpdate();
        int value = this.getTimeSinceHit();
        if (flag == 0) {
            if (value > 0) {
                // The hit timer set to 10 by a hit counts down by one per tick until it reaches 0.
                this.setTimeSinceHit(this.getTimeSinceHit() - 1);
            }
            final float damage = this.getDamageTaken();
            value = damage > 0.0f ? 1 : damage == 0.0f ? 0 : -1;
        }
        if (flag == 0) {
            if (value > 0) {
                // Damage only decreases while it is above zero, by 1 per tick, so a value of 0.5
                // ends at -0.5 and then stays there.
                this.setDamageTaken(this.getDamageTaken() - 1.0f);
            }
            // Saved before any movement this tick; after moveEntity, prevPos minus pos is this
            // tick's travel vector used to turn the yaw.
            this.prevPosX = this.posX;
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;
            // Five slices: with the 0.6 hull each slice is 0.12 tall, and each one found in water
            // adds 0.2 to the fraction.
            value = 5;
        }
        final int sliceCount = value;
        // share of the hull's height slices that lie in water
        double waterFraction = 0.0;
        int slice = 0;
        int sliceState;
        if (flag != 0) {
            sliceState = 0;
        }
        else {
            sliceState = 1;
        }
        // The slice loop alternates between a bounds check and the slice test in the else branch
        // at the bottom; once all five slices are done it falls through to the rest of the tick,
        // which ends with a return inside this loop.
        while (true) {
            double computed;
            if (sliceState != 0) {
                if (slice < sliceCount) {
                    sliceState = 0;
                    continue;
                }
                // Horizontal speed before this tick's forces, kept as speed for the splash test,
                // the acceleration comparison and the 0.2 crash threshold.
                computed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
                if (flag == 0) {
                    final double speed = computed;
                    // Splashing needs speed above 0.2975; the count is every whole number below 1
                    // + speed * 60, so at the 0.35 cap 22 particles appear per tick.
                    int cmp = speed > 0.2975 ? 1 : speed == 0.2975 ? 0 : -1;
                    if (flag == 0) {
                        if (cmp > 0) {
                            // splash particles along the sides when moving fast
                            final double cos = Math.cos(this.rotationYaw * 3.141592653589793 / 180.0);
                            final double sin = Math.sin(this.rotationYaw * 3.141592653589793 / 180.0);
                            int particle = 0;
                            int particleState;
                            if (flag != 0) {
                                particleState = 0;
                            }
                            else {
                                particleState = 1;
                            }
                            while (true) {
                                if (particleState != 0) {
                                    if (!(particle < 1.0 + speed * 60.0)) {
                                        break;
                                    }
                                    particleState = 0;
                                }
                                else {
                                    final double offset = this.rand.nextFloat() * 2.0f - 1.0f;
                                    // A random side, either +0.7 or -0.7 across the hull, used by
                                    // the first placement.
                                    final double side = (this.rand.nextInt(2) * 2 - 1) * 0.7;
                                    splash: {
                                        if (flag == 0) {
                                            // On a coin flip a particle goes beside the hull at up
                                            // to 0.8 along it and 0.7 across it; otherwise it goes
                                            // one block out along the (cos, sin) yaw direction,
                                            // spread up to 0.7 across. Both use posY - 0.125 and
                                            // the entity's own motion.
                                            if (this.rand.nextBoolean()) {
                                                final double splashX = this.posX - cos * offset * 0.8 + sin * side;
                                                final double splashZ = this.posZ - sin * offset * 0.8 - cos * side;
                                                this.world.spawnParticle(ParticleType.WATER_SPLASH, splashX, this.posY - 0.125, splashZ, this.motionX, this.motionY, this.motionZ, new int[0]);
                                                if (flag == 0) {
                                                    break splash;
                                                }
                                            }
                                        }
                                        final double splashX = this.posX + cos + sin * offset * 0.7;
                                        final double splashZ = this.posZ + sin - cos * offset * 0.7;
                                        this.world.spawnParticle(ParticleType.WATER_SPLASH, splashX, this.posY - 0.125, splashZ, this.motionX, this.motionY, this.motionZ, new int[0]);
                                    }
                                    particle++;
                                    particleState = 1;
                                }
                            }
                        }
                        // From here the path splits on the side: the client checks allowMovement,
                        // and the server goes straight to the buoyancy comparison.
                        cmp = this.world.isRemote ? 1 : 0;
                    }
                    if (flag == 0) {
                        if (cmp != 0) {
                            // A client with allowMovement true never reaches buoyancy, steering,
                            // block clearing or neighbour pushes; it only follows the target or
                            // drifts and returns.
                            cmp = this.allowMovement ? 1 : 0;
                            if (flag == 0) {
                                if (cmp != 0) {
                                    // client side: move towards the position sent by the server
                                    if (flag == 0) {
                                        if (this.interpolationSteps > 0) {
                                            // Each step covers a fraction of the remaining gap:
                                            // with 4 steps left and the target 8 blocks away it
                                            // moves 2, then 2 of the remaining 6 with 3 steps
                                            // left, and so on until it arrives.
                                            final double newX = this.posX + (this.targetX - this.posX) / this.interpolationSteps;
                                            final double newY = this.posY + (this.targetY - this.posY) / this.interpolationSteps;
                                            final double newZ = this.posZ + (this.targetZ - this.posZ) / this.interpolationSteps;
                                            // Wrapping into -180 to 180 makes the turn take the
                                            // short way: from 170 towards -170 the delta is +20,
                                            // not -340.
                                            final double yawDelta = MathHelper.wrapAngleTo180(this.targetYaw - this.rotationYaw);
                                            this.rotationYaw = (float)(this.rotationYaw + yawDelta / this.interpolationSteps);
                                            this.rotationPitch = (float)(this.rotationPitch + (this.targetPitch - this.rotationPitch) / this.interpolationSteps);
                                            --this.interpolationSteps;
                                            this.setPosition(newX, newY, newZ);
                                            this.setRotation(this.rotationYaw, this.rotationPitch);
                                            if (flag == 0) {
                                                return;
                                            }
                                        }
                                    }
                                    // With no steps left the client drifts on its current motion,
                                    // halving it on the ground and then applying the same drag as
                                    // the server.
                                    this.setPosition(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
                                    if (flag == 0) {
                                        if (this.onGround) {
                                            this.motionX *= 0.5;
                                            this.motionY *= 0.5;
                                            this.motionZ *= 0.5;
                                        }
                                        this.motionX *= 0.9900000095367432;
                                        this.motionY *= 0.949999988079071;
                                    }
                                    this.motionZ *= 0.9900000095367432;
                                    if (flag == 0) {
                                        return;
                                    }
                                }
                                // A client with allowMovement false joins the server path here, so
                                // it simulates buoyancy, thrust and movement locally.
                                cmp = waterFraction < 1.0 ? -1 : waterFraction == 1.0 ? 0 : 1;
                            }
                        }
                        else {
                            cmp = waterFraction < 1.0 ? -1 : waterFraction == 1.0 ? 0 : 1;
                        }
                    }
                    buoyancy: {
                        sinking: {
                            if (flag == 0) {
                                if (cmp < 0) {
                                    // Partial immersion gives motionY += 0.04 * (2f - 1): empty of
                                    // water (f = 0) adds -0.04, half (f = 0.6 or 0.4 with five
                                    // slices) adds +0.008 or -0.008, and f = 0.8 adds +0.024.
                                    this.motionY += 0.03999999910593033 * (waterFraction * 2.0 - 1.0);
                                    if (flag == 0) {
                                        break buoyancy;
                                    }
                                }
                                if (flag != 0) {
                                    break sinking;
                                }
                                final double currentMotionY = this.motionY;
                                // When fully submerged the buoyancy term is skipped; downward
                                // motion is halved instead, and a fixed 0.007 lift is added below.
                                cmp = currentMotionY < 0.0 ? -1 : currentMotionY == 0.0 ? 0 : 1;
                            }
                            if (cmp < 0) {
                                this.motionY /= 2.0;
                            }
                        }
                        this.motionY += 0.007000000216066837;
                    }
                    if (flag == 0) {
                        // Thrust is speedMultiplier * moveForward * 0.05 along the rider's yaw
                        // turned by -90 degrees per unit of strafing; at the 0.07 floor with
                        // moveForward 1 it adds 0.0035 per tick, and strafing alone, with
                        // moveForward 0, adds nothing.
                        if (this.riddenByEntity instanceof LivingEntity2) {
                            final LivingEntity2 livingEntity2 = (LivingEntity2)this.riddenByEntity;
                            final float strafeYaw = this.riddenByEntity.rotationYaw + -livingEntity2.moveStrafing * 90.0f;
                            this.motionX += -Math.sin(strafeYaw * 3.1415927f / 180.0f) * this.speedMultiplier * livingEntity2.moveForward * 0.05000000074505806;
                            this.motionZ += Math.cos(strafeYaw * 3.1415927f / 180.0f) * this.speedMultiplier * livingEntity2.moveForward * 0.05000000074505806;
                        }
                    }
                    double newSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
                    // Speed is capped at 0.35 by scaling both horizontal parts: a speed of 0.5 is
                    // multiplied by 0.7.
                    int speedCmp = newSpeed > 0.35 ? 1 : newSpeed == 0.35 ? 0 : -1;
                    if (flag == 0) {
                        if (speedCmp > 0) {
                            final double scale = 0.35 / newSpeed;
                            this.motionX *= scale;
                            this.motionZ *= scale;
                            newSpeed = 0.35;
                        }
                        // The capped new speed is compared with the speed from before this tick's
                        // forces to decide whether the multiplier grows.
                        speedCmp = newSpeed > speed ? 1 : newSpeed == speed ? 0 : -1;
                    }
                    // speed multiplier rises while accelerating and decays otherwise
                    adjustSpeed: {
                        if (flag == 0) {
                            double multiplier;
                            if (speedCmp > 0) {
                                final double current = this.speedMultiplier;
                                speedCmp = current < 0.35 ? -1 : current == 0.35 ? 0 : 1;
                                if (flag == 0) {
                                    if (speedCmp < 0) {
                                        // From the 0.07 floor one step gives 0.07 + 0.28 / 35 =
                                        // 0.078, and the steps shrink as the value nears 0.35.
                                        this.speedMultiplier += (0.35 - this.speedMultiplier) / 35.0;
                                        final double raised = this.speedMultiplier;
                                        speedCmp = raised > 0.35 ? 1 : raised == 0.35 ? 0 : -1;
                                        if (flag != 0) {
                                            break adjustSpeed;
                                        }
                                        if (speedCmp <= 0) {
                                            speedCmp = 0;
                                            break adjustSpeed;
                                        }
                                        this.speedMultiplier = 0.35;
                                        if (flag == 0) {
                                            speedCmp = 0;
                                            break adjustSpeed;
                                        }
                                    }
                                    // Accelerating with the multiplier already at or above 0.35
                                    // falls through to the same decay as not accelerating.
                                    this.speedMultiplier -= (this.speedMultiplier - 0.07) / 35.0;
                                    multiplier = this.speedMultiplier;
                                    speedCmp = multiplier < 0.07 ? -1 : multiplier == 0.07 ? 0 : 1;
                                }
                            }
                            else {
                                this.speedMultiplier -= (this.speedMultiplier - 0.07) / 35.0;
                                multiplier = this.speedMultiplier;
                                speedCmp = multiplier < 0.07 ? -1 : multiplier == 0.07 ? 0 : 1;
                            }
                        }
                        if (flag == 0) {
                            if (speedCmp < 0) {
                                // Any result below 0.07 is clamped up to the floor; every path out
                                // of this block leaves speedCmp at 0, which the corner loop then
                                // uses as its starting index.
                                this.speedMultiplier = 0.07;
                            }
                            speedCmp = 0;
                        }
                    }
                    // check the four corners for snow layers and lily pads to clear
                    int corner = speedCmp;
                    int cornerState;
                    if (flag != 0) {
                        cornerState = 0;
                    }
                    else {
                        cornerState = 1;
                    }
                    while (true) {
                        int cornerValue;
                        if (cornerState != 0) {
                            if (corner < 4) {
                                cornerState = 0;
                                continue;
                            }
                            // The corner clearing therefore runs before moveEntity; with all four
                            // corners done, movement, crash handling and turning follow.
                            cornerValue = this.onGround ? 1 : 0;
                            if (flag == 0) {
                                rotationReset: {
                                    motionDamping: {
                                        dampXY: {
                                            if (flag == 0) {
                                                if (cornerValue != 0) {
                                                    this.motionX *= 0.5;
                                                    this.motionY *= 0.5;
                                                    this.motionZ *= 0.5;
                                                }
                                                // Ground contact halves all motion before the move,
                                                // and air or water drag is applied after it.
                                                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                                                if (flag != 0) {
                                                    break dampXY;
                                                }
                                                cornerValue = this.isCollidedHorizontally ? 1 : 0;
                                            }
                                            crash: {
                                                if (cornerValue != 0) {
                                                    // A crash uses the speed from the start of the tick,
                                                    // so slowing down during the tick does not prevent
                                                    // breakage; 0.2 or less only bumps.
                                                    int crashCmp = speed > 0.2 ? 1 : speed == 0.2 ? 0 : -1;
                                                    if (flag == 0) {
                                                        if (crashCmp <= 0) {
                                                            break crash;
                                                        }
                                                        if (flag != 0) {
                                                            break rotationReset;
                                                        }
                                                        crashCmp = this.world.isRemote ? 1 : 0;
                                                    }
                                                    // Only the server breaks the entity; on a fast
                                                    // collision both sides jump to motionDamping, which
                                                    // skips this tick's drag.
                                                    if (crashCmp == 0) {
                                                        if (flag != 0) {
                                                            break rotationReset;
                                                        }
                                                        if (!this.isDead) {
                                                            // broken by a fast collision: drop planks and sticks
                                                            this.setDead();
                                                            // The drop loop gives three planks (indices 0 to 2),
                                                            // then resets the index and gives two sticks before
                                                            // leaving.
                                                            int dropIndex = 0;
                                                            int dropState;
                                                            if (flag != 0) {
                                                                dropState = 0;
                                                            }
                                                            else {
                                                                dropState = 1;
                                                            }
                                                            while (true) {
                                                                if (dropState != 0) {
                                                                    if (dropIndex < 3) {
                                                                        dropState = 0;
                                                                        continue;
                                                                    }
                                                                    dropIndex = 0;
                                                                    if (flag == 0) {
                                                                        int stickState;
                                                                        if (flag != 0) {
                                                                            stickState = 0;
                                                                        }
                                                                        else {
                                                                            stickState = 1;
                                                                        }
                                                                        while (true) {
                                                                            if (stickState != 0) {
                                                                                if (dropIndex >= 2) {
                                                                                    break;
                                                                                }
                                                                                stickState = 0;
                                                                            }
                                                                            else {
                                                                                this.dropItemWithOffset(Items.stick, 1, 0.0f);
                                                                                dropIndex++;
                                                                                stickState = 1;
                                                                            }
                                                                        }
                                                                        break;
                                                                    }
                                                                }
                                                                else {
                                                                    this.dropItemWithOffset(Item4.getItemFromBlock(Blocks.planks), 1, 0.0f);
                                                                }
                                                                dropIndex++;
                                                                dropState = 1;
                                                            }
                                                        }
                                                    }
                                                    break motionDamping;
                                                }
                                            }
                                            this.motionX *= 0.9900000095367432;
                                            this.motionY *= 0.949999988079071;
                                        }
                                        this.motionZ *= 0.9900000095367432;
                                    }
                                    // Pitch is reset to zero every tick that gets this far.
                                    this.rotationPitch = 0.0f;
                                }
                                // turn towards the direction of travel, at most 20 degrees per tick
                                double yaw = this.rotationYaw;
                                final double deltaX = this.prevPosX - this.posX;
                                final double deltaZ = this.prevPosZ - this.posZ;
                                double distanceSq = deltaX * deltaX + deltaZ * deltaZ;
                                double threshold = 0.001;
                                if (flag == 0) {
                                    // The heading is only recomputed after a horizontal move of
                                    // more than about 0.032 blocks (a squared distance of 0.001),
                                    // so a nearly still entity keeps its yaw.
                                    if (distanceSq > threshold) {
                                        yaw = (float)(Math.atan2(deltaZ, deltaX) * 180.0 / 3.141592653589793);
                                    }
                                    distanceSq = yaw;
                                    threshold = this.rotationYaw;
                                }
                                // The wrapped difference is clamped to plus or minus 20: a
                                // required turn of 90 degrees takes five ticks.
                                double yawChange = MathHelper.wrapAngleTo180(distanceSq - threshold);
                                int yawCmp = yawChange > 20.0 ? 1 : yawChange == 20.0 ? 0 : -1;
                                if (flag == 0) {
                                    if (yawCmp > 0) {
                                        yawChange = 20.0;
                                    }
                                    yawCmp = yawChange < -20.0 ? -1 : yawChange == -20.0 ? 0 : 1;
                                }
                                World world;
                                remoteCheck: {
                                    if (flag == 0) {
                                        if (yawCmp < 0) {
                                            yawChange = -20.0;
                                        }
                                        this.rotationYaw = (float)(this.rotationYaw + yawChange);
                                        this.setRotation(this.rotationYaw, this.rotationPitch);
                                        world = this.world;
                                        if (flag != 0) {
                                            break remoteCheck;
                                        }
                                        yawCmp = world.isRemote ? 1 : 0;
                                    }
                                    // Clients stop here, so pushing neighbours and dropping a dead
                                    // rider happen only on the server.
                                    if (yawCmp != 0) {
                                        break;
                                    }
                                    world = this.world;
                                }
                                // Neighbours are searched in the bounding box grown by 0.2
                                // horizontally; only ones that are not the rider, can be collided
                                // with and are of this same class get applyEntityCollision.
                                final List list = world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().expand(0.20000000298023224, 0.0, 0.20000000298023224));
                                List checked = list;
                                collide: {
                                    if (flag == 0) {
                                        if (checked == null) {
                                            break collide;
                                        }
                                        checked = list;
                                    }
                                    int index = checked.isEmpty() ? 1 : 0;
                                    if (flag == 0) {
                                        if (index != 0) {
                                            break collide;
                                        }
                                        index = 0;
                                    }
                                    int listState;
                                    if (flag != 0) {
                                        listState = 0;
                                    }
                                    else {
                                        listState = 1;
                                    }
                                    while (true) {
                                        if (listState != 0) {
                                            if (index >= list.size()) {
                                                break;
                                            }
                                            listState = 0;
                                        }
                                        else {
                                            final Entity entity = (Entity)list.get(index);
                                            Entity candidate = entity;
                                            push: {
                                                if (flag == 0) {
                                                    if (candidate == this.riddenByEntity) {
                                                        break push;
                                                    }
                                                    candidate = entity;
                                                }
                                                boolean pushable = candidate.canBeCollidedWith();
                                                if (flag == 0) {
                                                    if (!pushable) {
                                                        break push;
                                                    }
                                                    if (flag != 0) {
                                                        entity.applyEntityCollision(this);
                                                        break push;
                                                    }
                                                    pushable = entity instanceof Item2;
                                                }
                                                if (pushable) {
                                                    entity.applyEntityCollision(this);
                                                }
                                            }
                                            index++;
                                            listState = 1;
                                        }
                                    }
                                }
                                // A rider that has died is cleared from riddenByEntity; a living
                                // rider or no rider ends the tick unchanged.
                                Entity rider = this.riddenByEntity;
                                riderCheck: {
                                    if (flag == 0) {
                                        if (rider == null) {
                                            break;
                                        }
                                        if (flag != 0) {
                                            break riderCheck;
                                        }
                                        rider = this.riddenByEntity;
                                    }
                                    if (!rider.isDead) {
                                        break;
                                    }
                                }
                                this.riddenByEntity = null;
                                break;
                            }
                        }
                        else {
                            // Reached for each corner below 4; this and the next line pick the
                            // block column under that corner of the hull.
                            cornerValue = MathHelper.floor(this.posX + (corner % 2 - 0.5) * 0.8);
                        }
                        final int blockX = cornerValue;
                        final int blockZ = MathHelper.floor(this.posZ + (corner / 2 - 0.5) * 0.8);
                        int layer = 0;
                        int layerState;
                        if (flag != 0) {
                            layerState = 0;
                        }
                        else {
                            layerState = 1;
                        }
                        while (true) {
                            if (layerState != 0) {
                                if (layer >= 2) {
                                    corner++;
                                    cornerState = 1;
                                    break;
                                }
                                layerState = 0;
                                continue;
                            }
                            // Two layers are checked per corner, the block containing posY and the
                            // one above it.
                            final int blockY = MathHelper.floor(this.posY) + layer;
                            final BlockPos3 pos = new BlockPos3(blockX, blockY, blockZ);
                            final Config block = this.world.getBlockState(pos).getBlock();
                            Config current = block;
                            Config expected = Blocks.snow_layer;
                            replace: {
                                if (flag == 0) {
                                    if (current == expected) {
                                        // Snow layers are removed outright, while lily pads go
                                        // through destroyBlock with true; both clear
                                        // isCollidedHorizontally, so the entity is not held back
                                        // by them.
                                        this.world.setBlockToAir(pos);
                                        this.isCollidedHorizontally = false;
                                        if (flag == 0) {
                                            break replace;
                                        }
                                    }
                                    current = block;
                                    expected = Blocks.waterlily;
                                }
                                if (current == expected) {
                                    this.world.destroyBlock(pos, true);
                                    this.isCollidedHorizontally = false;
                                }
                            }
                            layer++;
                            layerState = 1;
                        }
                    }
                    return;
                }
            }
            else {
                // Slice i spans minY - 0.125 + h * i / 5 to minY - 0.125 + h * (i + 1) / 5, so the
                // five boxes run from 0.125 below the hull's base to 0.475 above it for the 0.6
                // height.
                computed = this.getEntityBoundingBox().minY + (this.getEntityBoundingBox().maxY - this.getEntityBoundingBox().minY) * (slice + 0) / sliceCount - 0.125;
            }
            final double sliceMinY = computed;
            final double sliceMaxY = this.getEntityBoundingBox().minY + (this.getEntityBoundingBox().maxY - this.getEntityBoundingBox().minY) * (slice + 1) / sliceCount - 0.125;
            final BoundingBox sliceBox = new BoundingBox(this.getEntityBoundingBox().minX, sliceMinY, this.getEntityBoundingBox().minZ, this.getEntityBoundingBox().maxX, sliceMaxY, this.getEntityBoundingBox().maxZ);
            if (this.world.isMaterialInBB(sliceBox, Material.material08)) {
                // Each slice containing Material.material08 adds a fifth: the lower two wet gives
                // 0.4, all five gives exactly 1.0, which counts as fully submerged.
                waterFraction += 1.0 / sliceCount;
            }
            slice++;
            sliceState = 1;
        }
    }
    
    @Override
    public void updateRiderPosition() {
        if (Config.branchFlag == 0) {
            if (this.riddenByEntity == null) {
                return;
            }
        }
        final double offsetX = Math.cos(this.rotationYaw * 3.141592653589793 / 180.0) * 0.4;
        final double offsetZ = Math.sin(this.rotationYaw * 3.141592653589793 / 180.0) * 0.4;
        this.riddenByEntity.setPosition(this.posX + offsetX, this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ + offsetZ);
    }
    
    /**
     * Nothing is written, so damage, hit timer, forward direction and speedMultiplier are not
     * stored by these methods and start from the entityInit and constructor values when the entity
     * is created again.
     */
    @Override
    protected void writeEntityToNBT(final CompoundTag compoundTag) {
    }
    
    @Override
    protected void readEntityFromNBT(final CompoundTag compoundTag) {
    }
    
    /**
     * With Config.branchFlag at zero the result is true in every case. When another player rides,
     * nothing happens; otherwise the server calls mountEntity for the interacting player,
     * including when the current rider is a non-player or the same player.
     */
    @Override
    public boolean interactFirst(final Player2 player2) {
        final int flag = Config.branchFlag;
        boolean result;
        if (flag == 0) {
            if (this.riddenByEntity != null) {
                result = this.riddenByEntity instanceof Player2;
                if (flag == 0) {
                    if (result) {
                        if (flag == 0) {
                            if (this.riddenByEntity != player2) {
                                return true;
                            }
                        }
                    }
                    result = this.world.isRemote;
                }
            }
            else {
                result = this.world.isRemote;
            }
        }
        else {
            result = this.world.isRemote;
        }
        if (flag == 0) {
            if (!result) {
                player2.mountEntity(this);
            }
            result = true;
        }
        return result;
    }
    
    /**
     * When grounded after a fall of more than 3 blocks, fall damage is applied and the server
     * breaks the entity into three planks and two sticks, then fallDistance is cleared. When not
     * grounded, each downward move adds to fallDistance unless the block below is
     * Material.material08, so dropping onto water never counts as a fall.
     */
    @Override
    protected void updateFallState(final double distance, final boolean grounded, final Config block, final BlockPos3 blockPos3) {
        final int flag = Config.branchFlag;
        int state = grounded ? 1 : 0;
        landed: {
            if (flag == 0) {
                if (state == 0) {
                    break landed;
                }
                final float fallen = this.fallDistance;
                // Exactly 3 counts as a soft landing: only a strictly greater fallDistance leads
                // to fall and breakage.
                state = fallen > 3.0f ? 1 : fallen == 3.0f ? 0 : -1;
            }
            breakCheck: {
                if (flag == 0) {
                    if (state <= 0) {
                        return;
                    }
                    this.fall(this.fallDistance, 1.0f);
                    if (flag != 0) {
                        break breakCheck;
                    }
                    state = this.world.isRemote ? 1 : 0;
                }
                if (state == 0) {
                    if (flag == 0) {
                        if (!this.isDead) {
                            // broken by a hard landing: drop planks and sticks
                            this.setDead();
                            // Same drop sequence as a crash in onUpdate: three planks from indices
                            // 0 to 2, then two sticks.
                            int dropIndex = 0;
                            int dropState;
                            if (flag != 0) {
                                dropState = 0;
                            }
                            else {
                                dropState = 1;
                            }
                            while (true) {
                                if (dropState != 0) {
                                    if (dropIndex < 3) {
                                        dropState = 0;
                                        continue;
                                    }
                                    dropIndex = 0;
                                    if (flag == 0) {
                                        int stickState;
                                        if (flag != 0) {
                                            stickState = 0;
                                        }
                                        else {
                                            stickState = 1;
                                        }
                                        while (true) {
                                            if (stickState != 0) {
                                                if (dropIndex >= 2) {
                                                    break;
                                                }
                                                stickState = 0;
                                            }
                                            else {
                                                this.dropItemWithOffset(Items.stick, 1, 0.0f);
                                                dropIndex++;
                                                stickState = 1;
                                            }
                                        }
                                        break;
                                    }
                                }
                                else {
                                    this.dropItemWithOffset(Item4.getItemFromBlock(Blocks.planks), 1, 0.0f);
                                }
                                dropIndex++;
                                dropState = 1;
                            }
                        }
                    }
                }
            }
            this.fallDistance = 0.0f;
            if (flag == 0) {
                return;
            }
        }
        // The distance is negative when moving down, so subtracting it grows fallDistance: a
        // downward move of 0.5 in air adds 0.5, while upward moves leave it unchanged.
        if (this.world.getBlockState(new BlockPos3(this).down()).getBlock().getMaterial() != Material.material08 && distance < 0.0) {
            this.fallDistance = (float)(this.fallDistance - distance);
        }
    }
    
    /**
     * Float in slot 19; attackEntityFrom adds ten times each hit and onUpdate subtracts 1 per tick
     * while it is positive.
     */
    public void setDamageTaken(final float n) {
        this.dataWatcher.updateObject(19, (Object)n);
    }
    
    public float getDamageTaken() {
        return this.dataWatcher.getWatchableObjectFloat(19);
    }
    
    /**
     * Int in slot 17; set to 10 by each hit and counted down by one per tick in onUpdate until it
     * reaches 0.
     */
    public void setTimeSinceHit(final int n) {
        this.dataWatcher.updateObject(17, (Object)n);
    }
    
    public int getTimeSinceHit() {
        return this.dataWatcher.getWatchableObjectInt(17);
    }
    
    /**
     * Int in slot 18, starting at 1; each hit negates it, so it alternates between 1 and -1.
     */
    public void setForwardDirection(final int n) {
        this.dataWatcher.updateObject(18, (Object)n);
    }
    
    public int getForwardDirection() {
        return this.dataWatcher.getWatchableObjectInt(18);
    }
    
    /**
     * True leaves the client to interpolate or drift; false makes it simulate physics itself and
     * ignore position updates within one block.
     */
    public void setAllowMovement(final boolean allowMovement) {
        this.allowMovement = allowMovement;
    }
    
    /** = {@link #setAllowMovement(boolean)} (the client's entity-attach handling). */
    public void setEmpty(final boolean empty) {
        // An empty vehicle therefore only interpolates on the client, while an occupied one runs
        // buoyancy, thrust and movement locally.
        this.setAllowMovement(empty);
    }
}
