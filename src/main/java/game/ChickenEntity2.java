/*
 * Defines a large fire-immune mob whose attacking state sits in watched byte 16, which entityInit
 * registers and isJockey reads. On the server it removes itself at PEACEFUL difficulty, and it
 * spawns on a 1-in-20 roll outside PEACEFUL. A player's hit with one specific damage type kills it
 * outright and grants an achievement. Its sounds and its save key come from the STRINGS table, and
 * one int survives save and load.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.AbstractMovingEntity;
import client.Attributes;
import client.CompoundTag;
import mod.Items;
import client.Config;
import client.Mob3;
import client.DamageSource;

public class ChickenEntity2 extends AbstractMovingEntity implements Mob3 {
    /**
     * Written under STRINGS[0] on save and read back only when that key holds a type-99 value.
     */
    private int savedValue;
    private static final String[] STRINGS;

    // Decodes the string table.
    static {
        // The five entries are filled in order 0 to 4: the default branch stores 0, cases 0 to 2
        // store 1 to 3, and case 3 stores 4, then publishes the array.
        String[] result = new String[5];
        String[] target = result;
        int index = 0;
        String encoded = "";
        int state = -1;
        decode: while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (pos % 5) {
                        case 0:
                            key = 116;
                            break;
                        case 1:
                            key = 88;
                            break;
                        case 2:
                            key = 40;
                            break;
                        case 3:
                            key = 73;
                            break;
                        default:
                            key = 56;
                            break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if ((limit = limit) <= pos) {
                    String decoded = new String(buffer).intern();
                    int at = limit;
                    switch (current) {
                    case 0:
                        target[index] = decoded;
                        target = result;
                        index = 2;
                        encoded = "";
                        state = 1;
                        continue decode;
                    case 1:
                        target[index] = decoded;
                        target = result;
                        index = 3;
                        encoded = "";
                        state = 2;
                        continue decode;
                    case 2:
                        target[index] = decoded;
                        target = result;
                        index = 4;
                        encoded = "";
                        state = 3;
                        continue decode;
                    case 3:
                        target[index] = decoded;
                        STRINGS = result;
                        break decode;
                    default:
                        target[index] = decoded;
                        target = result;
                        index = 1;
                        encoded = "";
                        state = 0;
                        continue decode;
                    }
                }
                phase = 0;
            }
        }
    }

    public boolean isJockey() {
        // With the flag at 0, any non-zero byte counts as true, not just bit 0. A value of 2, for
        // example, returns true.
        byte flags = this.dataWatcher.getByte(16);
        if (Config.controlFlag == 0) {
            if (flags != 0) {
                return true;
            }
            flags = 0;
        }
        return (flags & 1) != 0;
    }

    @Override
    public void onUpdate() {
        // The superclass update runs first. The client then returns, and the server removes the
        // mob whenever the world difficulty is PEACEFUL.
        int flag = Config.controlFlag;
        super.onUpdate();
        World currentWorld = this.world;
        ChickenEntity2 self;
        if (flag == 0) {
            if (currentWorld.isRemote) {
                return;
            }
            self = this;
            if (flag != 0) {
                self.setDead();
                return;
            }
            currentWorld = self.world;
        }
        if (currentWorld.getDifficulty() != Difficulty.PEACEFUL) {
            return;
        }
        self = this;
        self.setDead();
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        int flag = Config.controlFlag;
        // An invulnerable source does nothing. A damage type equal to STRINGS[2] that comes from a
        // Player2 applies 1000 damage directly through damageEntity, grants KILL_REWARD and
        // reports a hit. Any other source goes to the superclass.
        boolean result = this.isInvulnerable(source);
        if (flag == 0) {
            if (result) {
                return false;
            }
            result = STRINGS[2].equals(source.getDamageType());
        }
        if (flag == 0) {
            if (result) {
                result = source.getEntity() instanceof Player2;
                if (flag != 0) {
                    return result;
                }
                if (result) {
                    super.damageEntity(source, 1.0E3F);
                    ((Player2) source.getEntity()).triggerAchievement(Effects.KILL_REWARD);
                    return true;
                }
            }
            result = super.attackEntityFrom(source, amount);
        }
        return result;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Id 16 must be registered here before isJockey can read it. It starts at 0, so a new mob
        // begins in its non-attacking state.
        this.dataWatcher.addObject(16, Byte.valueOf((byte) 0));
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Sets 10 health and a follow range of 100.
        this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
        this.getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(100.0D);
    }

    @Override
    protected String getLivingSound() {
        return STRINGS[4];
    }

    @Override
    protected String getHurtSound() {
        return STRINGS[3];
    }

    @Override
    protected String getDeathSound() {
        return STRINGS[1];
    }

    @Override
    protected Item4 getDropItem() {
        return Items.MOB_DROP;
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
        int flag = Config.controlFlag;
        // There are two separate rolls. EXTRA_DROP gives 0–1 plus 0–looting items, and MOB_DROP
        // gives 0–2 plus 0–looting. With looting 2, that is 0 to 3 extra drops and 0 to 4 mob
        // drops.
        int count = this.rand.nextInt(2) + this.rand.nextInt(1 + lootingLevel);
        int dropped = 0;
        if (flag == 0) {
            while (dropped < count) {
                this.dropItem(Items.EXTRA_DROP, 1);
                ++dropped;
            }
            count = this.rand.nextInt(3) + this.rand.nextInt(1 + lootingLevel);
            dropped = 0;
        }
        while (flag != 0 || dropped < count) {
            this.dropItem(Items.MOB_DROP, 1);
            ++dropped;
        }
    }

    @Override
    protected float getSoundVolume() {
        return 10.0F;
    }

    @Override
    public boolean getCanSpawnHere() {
        int flag = Config.controlFlag;
        // Only a roll of 0 out of 20 goes on to the superclass check, and even then PEACEFUL
        // difficulty refuses the spawn. Every other roll ends as false.
        int result = this.rand.nextInt(20);
        if (flag == 0) {
            if (result == 0) {
                result = super.getCanSpawnHere() ? 1 : 0;
                if (flag != 0) {
                    return (result & 1) != 0;
                }
                if (result != 0 && this.world.getDifficulty() != Difficulty.PEACEFUL) {
                    return true;
                }
            }
            result = 0;
        }
        return (result & 1) != 0;
    }

    @Override
    public int getExperiencePoints() {
        // Returns 1, although the constructor sets experienceValue to 5.
        return 1;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.setInt(STRINGS[0], this.savedValue);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        ChickenEntity2 self = this;
        CompoundTag source = tag;
        if (Config.controlFlag == 0) {
            super.readEntityFromNBT(source);
            // An older save without this key keeps the current savedValue instead of reading zero.
            if (!tag.hasKeyOfType(STRINGS[0], 99)) {
                return;
            }
            self = this;
            source = tag;
        }
        self.savedValue = source.getInt(STRINGS[0]);
    }

    @Override
    public float getEyeHeight() {
        // Eye height 2.6 within the 4.0-high box set in the constructor.
        return 2.6F;
    }

    /** Whether it shows its attacking face (the flag kept in watched byte 16). */
    public boolean isAlternate() {
        return this.isJockey();
    }

    /** The ghast: a large floating mob of the Nether, safe in fire (its flying and fireball goals are not in the tree). */
    public ChickenEntity2(World world) {
        super(world);
        // A 4 by 4 bounding box, with immunity to fire and 5 experience.
        this.setSize(4.0F, 4.0F);
        this.immuneToFire = true;
        this.experienceValue = 5;
    }
}
