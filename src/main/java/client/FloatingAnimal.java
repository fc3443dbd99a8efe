/*
 * Fire-immune flying mob that rises toward its target, trails large smoke particles, renders fully
 * lit and drops blaze rods. Config.branchFlag chooses the path in onLivingUpdate, updateAITasks
 * and dropFewItems: zero runs the full logic, and any other value takes a shortened one.
 * hoverHeight and changeTimer are read and written only by updateAITasks. Data-watcher slot 16,
 * registered in entityInit, holds the bit that isBurning reports, and sound names come from
 * SOUNDS, which the static initializer fills once.
 */
package client;
import game.AnimalEntity;
import mod.Items;
import game.Item4;
import game.World;

public class FloatingAnimal extends AnimalEntity {

    /**
     * Extra height above the mob's own eye level that a target's eyes must pass before it climbs;
     * drawn with mean 0.5 and spread 3, so it can be negative.
     */
    private float hoverHeight;
    /**
     * Ticks until hoverHeight is redrawn; reset to 100 at each redraw.
     */
    private int changeTimer;
    private static final String[] SOUNDS;

    static {
        // Decodes the string constants.
        String[] values = new String[4];
        int slot = 0;
        String source = "";
        int state = -1;
        // State starts at -1 (the default branch) and advances with each finished string, filling
        // slots 0, 1, 2 and 3 in order; SOUNDS is assigned only after the fourth.
        outer:
        while (true) {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int pos = 0;
            int step;
            if (length == 1) {
                step = 0;
            } else {
                step = 1;
            }
            while (true) {
                if (step == 0) {
                    int index = pos;
                    while (true) {
                        char c = chars[index];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 14;
                                break;
                            case 1:
                                key = 115;
                                break;
                            case 2:
                                key = 80;
                                break;
                            case 3:
                                key = 9;
                                break;
                            default:
                                key = 59;
                                break;
                        }
                        chars[index] = (char) (c ^ key);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    step = 1;
                    continue;
                }
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    switch (state) {
                        case 0:
                            values[slot] = decoded;
                            slot = 2;
                            source = "";
                            state = 1;
                            continue outer;
                        case 1:
                            values[slot] = decoded;
                            slot = 3;
                            source = "";
                            state = 2;
                            continue outer;
                        case 2:
                            values[slot] = decoded;
                            SOUNDS = values;
                            break outer;
                        default:
                            values[slot] = decoded;
                            slot = 1;
                            source = "";
                            state = 0;
                            continue outer;
                    }
                }
                step = 0;
            }
        }
    }

    public FloatingAnimal(World world) {
        super(world);
        this.immuneToFire = true;
        this.experienceValue = 10;
        this.addMonsterGoals(false, true);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(Attributes.attackDamage).setBaseValue(6.0);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.23000000417232513);
        this.getAttribute(Attributes.followRange).setBaseValue(48.0);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 starts as byte 0, so isFlagged and isBurning are false until bit 0 is set.
        this.dataWatcher.addObject(16, new Byte((byte) 0));
    }

    @Override
    protected String getLivingSound() {
        // Index 3 is the living sound, 2 the death sound and 1 the hurt sound; index 0 is played
        // from onLivingUpdate.
        return SOUNDS[3];
    }

    @Override
    protected String getDeathSound() {
        return SOUNDS[2];
    }

    @Override
    protected String getHurtSound() {
        return SOUNDS[1];
    }

    @Override
    public int getBrightnessForRender(float f) {
        // Packs full block and sky light, so the mob renders fully lit even in darkness.
        return 0xF000F0;
    }

    @Override
    public float getBrightness(float f) {
        return 1.0F;
    }

    @Override
    public void onLivingUpdate() {
        int mode = Config.branchFlag;
        boolean active;
        if (mode == 0) {
            // While airborne, falling speed is cut to 60% each tick, e.g. motionY -0.5 becomes
            // -0.3, giving a slow drift down.
            if (!this.onGround && this.motionY < 0.0) {
                this.motionY *= 0.6;
            }
            // With mode 0 the sound and particles run only in a client world; otherwise they run
            // whenever the mob is on the ground.
            active = this.world.isRemote;
        } else {
            active = this.onGround;
        }
        if (active) {
            int count = this.rand.nextInt(24);
            if (mode == 0) {
                // A 1-in-24 chance per tick, skipped when silent, plays SOUNDS[0] at volume 1 to 2
                // and pitch 0.3 to 1.0.
                if (count == 0 && !this.isSilent()) {
                    this.world.playSound((double)posX + 0.5, (double)posY + 0.5, (double)posZ + 0.5, SOUNDS[0], 1.0F + this.rand.nextFloat(), this.rand.nextFloat() * 0.7F + 0.3F, false);
                }
                // Resetting count makes the loop below spawn exactly two particles.
                count = 0;
            }
            // With a non-zero mode the first particle is spawned before the count is checked.
            boolean spawnFirst = mode != 0;
            // In a non-zero mode a roll of 0 gives two particles (count 0, then 1), and any other
            // roll gives one.
            for (; spawnFirst || count < 2; ++count) {
                spawnFirst = false;
                this.world.spawnParticle(ParticleType.SMOKE_LARGE, posX + (this.rand.nextDouble() - 0.5) * (double)this.width, posY + this.rand.nextDouble() * (double)this.height, posZ + (this.rand.nextDouble() - 0.5) * (double)this.width, 0.0, 0.0, 0.0, new int[0]);
            }
        }
        super.onLivingUpdate();
    }

    @Override
    protected void updateAITasks() {
        int mode = Config.branchFlag;
        boolean wet = this.isWet();
        int remaining = wet ? 1 : 0;
        if (mode == 0) {
            if (wet) {
                // With mode 0, each tick spent wet costs one point of drown damage.
                this.attackFrom(DamageSource.drown, 1.0F);
            }
            --this.changeTimer;
            // In a non-zero mode remaining is 1 when wet and 0 when dry, so hoverHeight is redrawn
            // on every dry tick and changeTimer is not counted down.
            remaining = this.changeTimer;
        }
        if (remaining <= 0) {
            this.changeTimer = 100;
            this.hoverHeight = 0.5F + (float)this.rand.nextGaussian() * 3.0F;
        }
        LivingEntity2 target = this.getTarget();
        if (mode == 0) {
            if (target != null && target.posY + (double)target.getEyeHeight() > this.posY + (double)this.getEyeHeight() + (double)this.hoverHeight) {
                // Vertical speed moves 30% of the way toward 0.3, e.g. from 0 to 0.09, so the mob
                // keeps climbing while the target's eyes are above its own eyes plus hoverHeight.
                this.motionY += (0.30000001192092896 - this.motionY) * 0.30000001192092896;
                this.isAirBorne = true;
            }
            super.updateAITasks();
        }
    }

    /**
     * The empty body means the parent's fall handling never runs for this mob.
     */
    @Override
    public void fall(float strafe, float forward) {}

    @Override
    protected Item4 getDropItem() {
        return Items.blazeRod;
    }

    @Override
    public boolean isBurning() {
        return this.isFlagged();
    }

    @Override
    protected void dropFewItems(boolean flag, int i) {
        int mode = Config.branchFlag;
        int count = flag ? 1 : 0;
        if (mode == 0) {
            if (!flag) {
                return;
            }
            // Mode 0 drops nothing when flag is false and otherwise 0 to 1+i rods, e.g. i = 2
            // gives 0 to 3.
            count = this.rand.nextInt(2 + i);
        }
        // With a non-zero mode the first item is dropped before the count is checked.
        boolean dropFirst = mode != 0;
        // In a non-zero mode count is at most 1, so exactly one rod drops.
        for (int j = 0; dropFirst || j < count; j++) {
            dropFirst = false;
            this.dropItem(Items.blazeRod, 1);
        }
    }

    public boolean isFlagged() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    @Override
    protected boolean checkSpawnRules() {
        return true;
    }
}
