/*
 * Models a mob whose fuse counts up while its swell direction is positive and which explodes when
 * the fuse reaches maxFuse. Its shared state lives in three dataWatcher slots registered in
 * entityInit: 16 holds the swell direction, 17 a flag set by lightning that doubles blast
 * strength, and 18 a flag, set by flint and steel or NBT, that forces swelling. onUpdate advances
 * the fuse each tick, explode makes the blast and removes the entity, and onDeath picks drops by
 * the killer's type. Most branches behave differently when Config.mode is not 0.
 */
package game;

import client.Attributes;
import client.CompoundTag;
import mod.Items;
import client.Entity;
import client.Config;
import client.DamageSource;

public class ExplosiveMob extends AnimalEntity {
    private int prevFuse;
    private int fuse;
    private int maxFuse;
    private int explosionRadius;
    private int dropCount;
    /**
     * Ten strings filled once by the static block and used by index as NBT keys, sound names and
     * game-rule names.
     */
    private static final String[] STRINGS;

    static {
        // Decodes the string table.
        String[] table = new String[10];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int step = -1;
        // Each outer pass turns one encoded entry into a string. step starts at -1, so the default
        // case fills index 0 first; each later case stores at index and moves to the next, and
        // case 8 stores index 9 and publishes the table.
        outer: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            // A one-character entry goes straight to the XOR pass in state 0; longer entries first
            // reach the end-of-entry check in state 1.
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char c = work[at];
                        int key;
                        // The key depends on the character's position modulo 5, cycling through
                        // five fixed values.
                        switch (pos % 5) {
                            case 0:
                                key = 99;
                                break;
                            case 1:
                                key = 36;
                                break;
                            case 2:
                                key = 37;
                                break;
                            case 3:
                                key = 95;
                                break;
                            default:
                                key = 12;
                                break;
                        }
                        work[at] = (char) (c ^ key);
                        pos++;
                        // Since limit is nonzero here, one character is transformed per state-0
                        // pass. State 1 then checks whether pos has reached limit; if not, it
                        // returns to state 0.
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= pos) {
                    // intern makes equal strings share one pooled instance.
                    String decoded = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = decoded;
                            target = table;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[index] = decoded;
                            target = table;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[index] = decoded;
                            target = table;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            target[index] = decoded;
                            target = table;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            target[index] = decoded;
                            target = table;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue outer;
                        case 5:
                            target[index] = decoded;
                            target = table;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue outer;
                        case 6:
                            target[index] = decoded;
                            target = table;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue outer;
                        case 7:
                            target[index] = decoded;
                            target = table;
                            index = 9;
                            encoded = "";
                            step = 8;
                            continue outer;
                        case 8:
                            target[index] = decoded;
                            STRINGS = table;
                            break outer;
                        default:
                            target[index] = decoded;
                            target = table;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25D);
    }

    @Override
    public int getExperiencePoints() {
        // With a target, health adds to the base of 3: at health 20 the result is 3 + 19 = 22.
        return this.getTarget() == null ? 3 : 3 + (int)(this.getHealth() - 1.0f);
    }

    @Override
    public void fall(float distance, float multiplier) {
        super.fall(distance, multiplier);
        // The fuse grows by 1.5 per unit of fall distance, truncated: a fuse of 0 after a fall of
        // 4 becomes 6.
        this.fuse = (int)((float)this.fuse + distance * 1.5f);
        ExplosiveMob mob = this;
        // In mode 0 this caps the fuse at maxFuse - 5 (25 for the default 30). In other modes the
        // fuse is always set to that value.
        if (Config.mode == 0) {
            if (mob.fuse <= this.maxFuse - 5) return;
            mob = this;
        }
        mob.fuse = this.maxFuse - 5;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 starts at -1, so a new mob's fuse counts down toward 0 until something sets a
        // positive direction.
        this.dataWatcher.addObject(16, (byte)-1);
        this.dataWatcher.addObject(17, (byte)0);
        this.dataWatcher.addObject(18, (byte)0);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        // In any mode but 0, only the superclass data is written.
        if (Config.mode != 0) return;
        // The key for slot 17 is written only when the flag is set; readEntityFromNBT stores
        // whatever getBoolean returns for it.
        if (this.dataWatcher.getByte(17) == 1) {
            tag.setBoolean(STRINGS[3], true);
        }
        tag.setShort(STRINGS[0], (short)this.maxFuse);
        tag.setByte(STRINGS[2], (byte)this.explosionRadius);
        tag.setBoolean(STRINGS[1], this.isCharged());
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        int mode = Config.mode;
        super.readEntityFromNBT(tag);
        this.dataWatcher.updateObject(17, (byte)(tag.getBoolean(STRINGS[3]) ? 1 : 0));
        boolean hasKey = tag.hasKey(STRINGS[0], 99);
        if (mode == 0) {
            if (hasKey) {
                this.maxFuse = tag.getShort(STRINGS[0]);
            }
            hasKey = tag.hasKey(STRINGS[2], 99);
        }
        // In mode 0 the charged flag comes from the boolean under STRINGS[1]. In other modes
        // hasKey still holds the presence of the STRINGS[0] key, so setCharged runs whenever that
        // key exists.
        if (mode == 0) {
            if (hasKey) {
                this.explosionRadius = tag.getByte(STRINGS[2]);
            }
            hasKey = tag.getBoolean(STRINGS[1]);
        }
        if (!hasKey) return;
        this.setCharged();
    }

    @Override
    public void onUpdate() {
        int mode = Config.mode;
        ExplosiveMob mob = this;
        if (mode == 0) {
            if (mob.isEntityAlive()) {
                // prevFuse keeps last tick's value so getFuseScale can interpolate between ticks.
                this.prevFuse = this.fuse;
                int swell = this.isCharged() ? 1 : 0;
                if (mode == 0) {
                    // A charged mob always swells, whatever slot 16 held before.
                    if (swell != 0) {
                        this.setSwellDir(1);
                    }
                    swell = this.getSwellDir();
                }
                int current = swell;
                if (mode == 0) {
                    if (swell > 0) {
                        current = this.fuse;
                        if (mode == 0) {
                            // The sound plays once, on the tick the fuse leaves 0 while swelling.
                            if (current == 0) {
                                this.playSound(STRINGS[4], 1.0f, 0.5f);
                            }
                            this.fuse += swell;
                            current = this.fuse;
                        }
                    } else {
                        this.fuse += swell;
                        current = this.fuse;
                    }
                }
                if (mode == 0) {
                    // Shrinking never drops the fuse below 0: a fuse of 0 with direction -1
                    // becomes -1 and is reset to 0.
                    if (current < 0) {
                        this.fuse = 0;
                    }
                    // With maxFuse 30 and direction 1 from a fuse of 0, this fires on the 30th
                    // swelling tick, after the fuse is clamped to maxFuse.
                    if ((current = this.fuse) >= this.maxFuse) {
                        this.fuse = this.maxFuse;
                        this.explode();
                    }
                }
            }
        }
        // The superclass update runs every tick, including the tick of the explosion and in every
        // mode.
        super.onUpdate();
    }

    @Override
    protected String getDeathSound() {
        return STRINGS[9];
    }

    @Override
    protected String getHurtSound() {
        return STRINGS[7];
    }

    @Override
    public void onDeath(DamageSource source) {
        int mode = Config.mode;
        super.onDeath(source);
        boolean flag = source.getEntity() instanceof Player;
        if (mode == 0) {
            // In mode 0 a player kill drops one item whose id is drawn uniformly from the two
            // record ids inclusive: ids 10 and 21 give 10 + nextInt(12). No skull follows.
            if (flag) {
                int first = Item4.getIdFromItem(Items.firstRecord);
                int last = Item4.getIdFromItem(Items.lastRecord);
                this.dropItem(Item4.getItemById(first + rand.nextInt(last - first + 1)), 1);
                return;
            }
            flag = source.getEntity() instanceof ExplosiveMob;
        }
        if (!flag) return;
        Entity attacker = source.getEntity();
        if (mode == 0) {
            // A mob of this type killing itself gives no skull. Otherwise the killer must be
            // ignited and pass canDropLoot; its dropCount then rises, which changes its next
            // canDropLoot answer.
            if (attacker == this) return;
            attacker = source.getEntity();
        }
        boolean allowed = ((ExplosiveMob)attacker).isIgnited();
        if (mode == 0) {
            if (!allowed) return;
            allowed = ((ExplosiveMob)source.getEntity()).canDropLoot();
        }
        if (!allowed) return;
        ((ExplosiveMob)source.getEntity()).addDropCount();
        this.entityDropItem(new ItemStack(Items.skull, 1, 4), 0.0f);
    }

    @Override
    public boolean canAttack(Entity entity) {
        return true;
    }

    public boolean isIgnited() {
        byte value = this.dataWatcher.getByte(17);
        int mode = Config.mode;
        if (mode != 0) return (value & 1) != 0;
        // In mode 0 only the exact value 1 counts; in other modes bit 0 decides, so a value of 3
        // is false in mode 0 and true otherwise.
        if (value == 1) {
            return true;
        }
        value = 0;
        return (value & 1) != 0;
    }

    // Other name the creeper renderer uses for getFuseScale: how far the fuse has burnt (it swells and flashes).
    public float getSwellProgress(float partialTicks) {
        return this.getFuseScale(partialTicks);
    }

    public float getFuseScale(float f) {
        // Interpolates the fuse by the partial tick and divides by maxFuse - 2: prevFuse 13, fuse
        // 14 and f 0.5 give 13.5 / 28 ≈ 0.48. Near the end it exceeds 1, since a fuse of 30 gives
        // 30 / 28.
        return ((float)this.prevFuse + (float)(this.fuse - this.prevFuse) * f) / (float)(this.maxFuse - 2);
    }

    @Override
    protected Item4 getDropItem() {
        return Items.gunpowder;
    }

    public int getSwellDir() {
        // Returns the signed byte as stored, so the initial -1 reads back as -1.
        return this.dataWatcher.getByte(16);
    }

    public void setSwellDir(int dir) {
        this.dataWatcher.updateObject(16, (byte)dir);
    }

    @Override
    public void onStruckByLightning(BlockSpawnerEntity lightning) {
        super.onStruckByLightning(lightning);
        // Writes exactly 1, which is the only value isIgnited accepts in mode 0.
        this.dataWatcher.updateObject(17, (byte)1);
    }

    @Override
    protected boolean interact(Player2 player) {
        int mode = Config.mode;
        ItemStack held = player.inventory.getCurrentItem();
        ItemStack stack = held;
        if (mode == 0) {
            // In mode 0 an empty hand falls back to the superclass.
            if (stack == null) {
                return super.interact(player);
            }
            stack = held;
        }
        if (stack.getItem() == Items.flintAndSteel) {
            this.world.playSoundEffect(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5, STRINGS[6], 1.0f, rand.nextFloat() * 0.4f + 0.8f);
            player.swingItem();
            boolean remote = this.world.isRemote;
            // In modes other than 0 the result is just whether the world is remote. In mode 0 the
            // server side charges the mob, costs the item one durability and returns true, while
            // the client side falls through to the superclass.
            if (mode != 0) return remote;
            if (!remote) {
                this.setCharged();
                held.damageItem(1, player);
                return true;
            }
        }
        return super.interact(player);
    }

    private void explode() {
        boolean flag = this.world.isRemote;
        // In mode 0 the client side never explodes, and the game rule under STRINGS[5] decides
        // block destruction. In other modes destroyBlocks takes the isRemote value.
        if (Config.mode == 0) {
            if (flag) {
                return;
            }
            flag = this.world.getGameRules().getBoolean(STRINGS[5]);
        }
        boolean destroyBlocks = flag;
        // The ignited flag from slot 17 doubles strength: the default radius 3 becomes 6.
        float f = this.isIgnited() ? 2.0f : 1.0f;
        this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)this.explosionRadius * f, destroyBlocks);
        this.setDead();
    }

    public boolean isCharged() {
        byte value = this.dataWatcher.getByte(18);
        int mode = Config.mode;
        if (mode != 0) return (value & 1) != 0;
        // In mode 0 any nonzero value counts; in other modes only bit 0 does.
        if (value != 0) {
            return true;
        }
        value = 0;
        return (value & 1) != 0;
    }

    public void setCharged() {
        // Writes 1, which satisfies isCharged in every mode.
        this.dataWatcher.updateObject(18, (byte)1);
    }

    public boolean canDropLoot() {
        int mode = Config.mode;
        int count = this.dropCount;
        if (mode == 0) {
            // In mode 0 this is true only while dropCount is below 1 and the game rule under
            // STRINGS[8] is on, so each killer yields one skull. In other modes an odd dropCount
            // gives true.
            if (count < 1) {
                count = this.world.getGameRules().getBoolean(STRINGS[8]) ? 1 : 0;
                if (mode == 0) {
                    if (count != 0) {
                        return true;
                    }
                } else return (count & 1) != 0;
            }
            count = 0;
        }
        return (count & 1) != 0;
    }

    public void addDropCount() {
        ++this.dropCount;
    }

    public ExplosiveMob(World world) {
        super(world);
        // The fuse burns for a second and a half (30 ticks) once it swells; the blast has strength 3 (6 when charged).
        this.maxFuse = 30;
        this.explosionRadius = 3;
        this.addMonsterGoals(false, true);
        // The swell goes before the chase, so that it can start once the target is near.
        this.tasks.addTask(2, new CreeperSwellGoal(this));
        // Goals run by ascending priority, so swelling at 2 is checked before pursuing a Player2
        // at 4.
        this.tasks.addTask(4, new PursueTargetGoal(this, Player2.class, 1.0D, false));
    }

    /** Its melee attack does no damage (canAttack is its answer): it only swells and explodes. */
    @Override
    public boolean attackEntityAsMob(Entity target) {
        return this.canAttack(target);
    }

    /** How far it has swollen towards its explosion (0 while it is calm). */
    public float getExplosionPower() {
        return this.getSwellProgress(0.0F);
    }
}
