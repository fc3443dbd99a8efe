/*
 * Defines a large mob that avoids water and is tied to a nearby village. Its periodic AI update
 * looks up the nearest village within 32 blocks and sets its home area from it, and colliding Mob3
 * hostiles can become its attack target. An attack sets a ten-tick animation counter and
 * broadcasts status 4, and setHoldingRose broadcasts status 11; handleStatusUpdate sets the same
 * counters when those statuses arrive. A player-created flag lives in bit 0 of data watcher slot
 * 16 and is saved under STRINGS[1]. That flag keeps the golem from attacking players and spares
 * its killer a reputation loss.
 */
package game;

import client.AbstractMob;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ApproachTargetGoal;
import client.Attributes;
import client.BlockState;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.EntitySearchGoal;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.MoveToTargetGoal;
import client.SizedEntity;
import client.SmokeEmitterTask;
import client.SpeedGoal;
import client.TargetSearchGoal;
import client.VillageDoorGoal;
import client.Entity;
import client.LivingEntity2;
import client.Entity3;
import client.Config;
import client.ParticleType;
import client.Mob3;
import client.DamageSource;
import client.GroundPathNavigator;

public class IronGolem extends AbstractMob {
    /**
     * Counts down in updateAITasks; when it reaches zero, the nearest village is looked up again
     * and the counter is reset.
     */
    private int ticksUntilVillageSearch;
    /**
     * The village found by the last search, or null if none was in range; it drives the home area
     * and the reputation change on death.
     */
    Village village;
    /**
     * Ticks left of the attack swing: set to 10 by an attack or by status 4, then lowered by one
     * each living update until it reaches 0.
     */
    private int attackAnimationTicks;
    /**
     * Ticks left holding a rose: set to 400, then lowered by one each living update until it
     * reaches 0.
     */
    private int holdRoseTicks;
    private static final String[] STRINGS;

    static {
        // The entries are used as follows: 0 for the step sound, 1 as the NBT key of the
        // player-created flag, 2 for the attack sound, 3 for the hurt sound and 4 for the death
        // sound.
        String[] strings = new String[5];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        STRINGS = strings;
    }

    // Undoes the repeating five-value XOR applied to the string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    public IronGolem(World world) {
        super(world);
        setSize(1.4F, 2.9F);
        ((GroundPathNavigator) getNavigator()).setAvoidsWater(true);
        tasks.addTask(1, new PursueTargetGoal(this, 1.0D, true));
        tasks.addTask(2, new ApproachTargetGoal(this, 0.9D, 32.0F));
        tasks.addTask(3, new VillageDoorGoal(this, 0.6D, true));
        tasks.addTask(4, new SpeedGoal(this, 1.0D));
        tasks.addTask(5, new SeekNearbyGoal(this));
        tasks.addTask(6, new MoveToTargetGoal(this, 0.6D));
        tasks.addTask(7, new SizedEntity(this, Player2.class, 6.0F));
        tasks.addTask(8, new SmokeEmitterTask(this));
        targetTasks.addTask(1, new TargetSearchGoal(this));
        targetTasks.addTask(2, new EntityAreaEffect(this, false, new Class[0]));
        targetTasks.addTask(3, new EntitySearchGoal(this, Entity3.class, 10, false, true, Mob3.selector));
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 is a bit field whose bit 0 is the player-created flag; it starts at 0, so a new
        // golem is not player-created.
        dataWatcher.addObject(16, Byte.valueOf((byte) 0));
    }

    @Override
    protected void updateAITasks() {
        int flag = Config.flag;
        if (flag == 0) {
            if (--ticksUntilVillageSearch <= 0) {
                // 70 + nextInt(50) gives a delay of 70 to 119 ticks before the next search.
                ticksUntilVillageSearch = 70 + rand.nextInt(50);
                village = world.getVillageCollection().getNearestVillage(new BlockPos3(this), 32);
                if (village == null) {
                    // With no village within 32 blocks, the golem is left without a home area.
                    detachHome();
                } else {
                    // The home radius is 60 percent of the village radius, truncated; for example,
                    // a radius of 32 gives (int) 19.2 = 19.
                    setHomeArea(village.getCenter(), (int) (village.getRadius() * 0.6F));
                }
            }
        }
        super.updateAITasks();
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(100.0D);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    protected int decreaseAirSupply(int air) {
        // Returning the air unchanged means this call never reduces the golem's air.
        return air;
    }

    @Override
    protected void collideWithEntity(Entity entity) {
        int flag = Config.flag;
        // roll starts at 1 for a Mob3 and 0 otherwise; with flag 0, any other entity just collides
        // normally.
        int roll = entity instanceof Mob3 ? 1 : 0;
        if (flag == 0) {
            if (roll == 0) {
                super.collideWithEntity(entity);
                return;
            }
            // One chance in twenty to turn on a colliding hostile mob.
            roll = getRNG().nextInt(20);
        }
        if (roll == 0) {
            setAttackTarget((LivingEntity2) entity);
        }
        super.collideWithEntity(entity);
    }

    @Override
    public void onLivingUpdate() {
        int flag = Config.flag;
        super.onLivingUpdate();
        // value is reused as scratch: first the attack counter, then the rose counter, then the
        // sign of the horizontal speed, then a one-in-five roll, and finally the block x
        // coordinate.
        int value = attackAnimationTicks;
        if (flag == 0) {
            if (value > 0) {
                attackAnimationTicks--;
            }
            value = holdRoseTicks;
        }
        if (flag == 0) {
            if (value > 0) {
                holdRoseTicks--;
            }
            double speedSquared = motionX * motionX + motionZ * motionZ;
            // The squared horizontal speed is compared with about 2.5e-7, a speed near 0.0005;
            // value becomes 1 above it, 0 at it and -1 below it.
            value = (speedSquared > 2.500000277905201E-7D) ? 1 : ((speedSquared == 2.500000277905201E-7D) ? 0 : -1);
        }
        // Block particles only while moving, on roughly one tick in five.
        if (flag == 0) {
            if (value <= 0) {
                return;
            }
            value = rand.nextInt(5);
        }
        if (flag == 0) {
            if (value != 0) {
                return;
            }
            value = MathHelper.floor(posX);
        }
        int x = value;
        // The sample point is 0.2 below the feet, which picks the block the golem stands on.
        int y = MathHelper.floor(posY - 0.20000000298023224D);
        int z = MathHelper.floor(posZ);
        BlockState state = world.getBlockState(new BlockPos3(x, y, z));

        if (state.getBlock().getMaterial() != Material.AIR) {
            // The particle starts within half a width of the centre, with sideways speeds from -2
            // to 2 and an upward speed of 0.5, and carries the state's id as its argument.
            world.spawnParticle(ParticleType.BLOCK_CRACK,
                    posX + (rand.nextFloat() - 0.5D) * width, getEntityBoundingBox().minY + 0.1D,
                    posZ + (rand.nextFloat() - 0.5D) * width,
                    4.0D * (rand.nextFloat() - 0.5D), 0.5D, (rand.nextFloat() - 0.5D) * 4.0D,
                    new int[]{Config.getStateId(state)});
        }
    }

    @Override
    public boolean canAttackClass(Class type) {
        int flag = Config.flag;
        if (flag == 0) {
            // A player-created golem refuses Player2 and every subclass of it; in all other cases
            // the parent class decides.
            if (isPlayerCreated()) {
                if (Player2.class.isAssignableFrom(type)) {
                    return false;
                }
            }
        }
        return super.canAttackClass(type);
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbttagcompound) {
        super.writeEntityToNBT(nbttagcompound);
        // readEntityFromNBT reads the flag back with this same key, so the two must stay in step.
        nbttagcompound.setBoolean(STRINGS[1], isPlayerCreated());
    }

    @Override
    public void readEntityFromNBT(CompoundTag nbttagcompound) {
        super.readEntityFromNBT(nbttagcompound);
        setPlayerCreated(nbttagcompound.getBoolean(STRINGS[1]));
    }

    @Override
    public boolean attackEntityAsMob(Entity target) {
        attackAnimationTicks = 10;
        // Status 4 is the one handleStatusUpdate answers by setting the same ten-tick counter and
        // playing the same sound.
        world.setEntityState(this, (byte) 4);

        // The damage, 7 + nextInt(15), ranges from 7 to 21.
        boolean hit = target.attackEntityFrom(DamageSource.causeMobDamage(this), 7 + rand.nextInt(15));

        if (Config.flag == 0) {
            if (hit) {
                // A successful hit adds 0.4 to the target's upward motion.
                target.motionY += 0.4000000059604645D;
                applyEnchantments(this, target);
            }

            playSound(STRINGS[2], 1.0F, 1.0F);
        }

        return hit;
    }

    @Override
    public void handleStatusUpdate(byte status) {
        int flag = Config.flag;
        byte expected = 4;
        if (flag == 0) {
            if (status == expected) {
                attackAnimationTicks = 10;
                playSound(STRINGS[2], 1.0F, 1.0F);
                return;
            }
            // With flag 0, only statuses 4 and 11 are handled here, and every other status goes to
            // the parent class.
            expected = 11;
        }
        if (status == expected) {
            // 400 ticks is the same duration that setHoldingRose uses.
            holdRoseTicks = 400;
            if (flag == 0) {
                return;
            }
        }
        super.handleStatusUpdate(status);
    }

    public Village getVillage() {
        return village;
    }

    public int getAttackAnimationTicks() {
        return attackAnimationTicks;
    }

    public void setHoldingRose(boolean hasRose) {
        int ticks = hasRose ? 1 : 0;
        if (Config.flag == 0) {
            // true becomes 400 ticks and false becomes 0.
            ticks = ticks != 0 ? 400 : 0;
        }
        holdRoseTicks = ticks;
        world.setEntityState(this, (byte) 11);
    }

    @Override
    protected String getHurtSound() {
        return STRINGS[3];
    }

    @Override
    protected String getDeathSound() {
        return STRINGS[4];
    }

    @Override
    protected void playStepSound(BlockPos3 blockpos, Config block) {
        playSound(STRINGS[0], 1.0F, 1.0F);
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
        int flag = Config.flag;
        // With flag 0, the loop drops nextInt(3) roses, 0 to 2, one per pass. It then reuses index
        // as the ingot count 3 + nextInt(3), 3 to 5, drops that many ingots and returns. For
        // example, a flower roll of 2 gives two rose passes, and an ingot roll of 1 then drops
        // four ingots.
        int flowers = rand.nextInt(3);
        int index = 0;
        boolean checkCount = flag == 0;
        while (true) {
            if (checkCount) {
                if (index < flowers) {
                    checkCount = false;
                    continue;
                }
                index = 3 + rand.nextInt(3);
                if (flag == 0) {
                    for (int ingot = 0; ingot < index; ingot++) {
                        dropItem(Items.IRON_INGOT, 1);
                    }
                    return;
                }
            } else {
                dropItemWithMeta(Item4.getItemFromBlock(Blocks.RED_FLOWER), 1, FlowerType.ROSE.getMeta());
            }
            index++;
            checkCount = true;
        }
    }

    public int getHoldingRoseTicks() {
        return holdRoseTicks;
    }

    public boolean isPlayerCreated() {
        // Only bit 0 of slot 16 is read; the other bits do not matter here.
        return (dataWatcher.getWatchableObjectByte(16) & 1) != 0;
    }

    public void setPlayerCreated(boolean playerCreated) {
        int flag = Config.flag;
        // The current byte is read first so the other bits are kept when bit 0 is set or cleared.
        byte b0 = dataWatcher.getWatchableObjectByte(16);

        if (flag == 0) {
            if (!playerCreated) {
                dataWatcher.updateObject(16, Byte.valueOf((byte) (b0 & ~1)));
                return;
            }
            dataWatcher.updateObject(16, Byte.valueOf((byte) (b0 | 1)));
            return;
        }
        dataWatcher.updateObject(16, Byte.valueOf((byte) (b0 & ~1)));
    }

    @Override
    public void onDeath(DamageSource source) {
        int flag = Config.flag;
        if (flag == 0) {
            // Reputation is only lost when the golem was not player-created, a player was
            // attacking it and it knew of a village; that player then loses 5 reputation in that
            // village.
            if (!isPlayerCreated()) {
                if (attackingPlayer != null) {
                    if (village != null) {
                        village.addReputation(attackingPlayer.getName(), -5);
                    }
                }
            }
        }
        super.onDeath(source);
    }

    public void setHoldingFlower(boolean hasFlower) {
        // Passes straight through, so it behaves exactly like setHoldingRose, including the status
        // 11 broadcast.
        this.setHoldingRose(hasFlower);
    }
}
