/*
 * Shared base for monster-like mobs. It registers an attack-damage attribute, awards 5 experience,
 * and removes itself when the world is peaceful. It ages faster in bright light and decides
 * spawning from sky and block light against random thresholds. Melee hits add enchantment damage,
 * knockback and fire from the mob's own gear. Sound getters index a string table that the static
 * initializer fills once, and addMonsterGoals installs a common goal set that subclasses can call.
 */
package game;

import client.Attributes;
import client.EnchantmentHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Mob3;
import client.Goal;
import client.DamageSource;

public abstract class AnimalEntity extends PathAwareEntity implements Mob3 {

    protected final Goal moveControl = new BaseMover(this, new EntityPredicate(this), 4.0F, 1.0, 2.0);

    /**
     * Read at fixed positions: 0 splash, 1 long fall, 2 short fall, 3 death, 4 swim, 5 hurt, so
     * the table must keep at least six entries.
     */
    private static final String[] sounds;


    public AnimalEntity(World tl) {
        super(tl);
        this.experienceValue = 5;
    }

    /** The sound of its steps; null: the sound of the block stepped on. initSounds chooses it. */
    protected String stepSound;
    protected static final String defaultStepSound = null;

    /** Chooses the step sound (a mob with steps of its own sets stepSound here). */
    public void initSounds() {
    }

    @Override
    protected void playStepSound(BlockPos3 pos, Config block) {
        // initSounds is retried on every step while stepSound stays null, so a subclass may choose
        // its sound lazily; if it stays null, the block's own step sound plays.
        if (this.stepSound == null) {
            this.initSounds();
        }
        if (this.stepSound != null) {
            this.playSound(this.stepSound, 0.15F, 1.0F);
        } else {
            super.playStepSound(pos, block);
        }
    }


    @Override
    public void onUpdate() {
        super.onUpdate();

        if (Config.MODE == 0) {
            // With MODE 0, client copies stop here and only the server side goes on to the despawn
            // check.
            if (this.world.isRemote) {
                return;
            }
        }

        // The mob removes itself only on peaceful difficulty; on any other difficulty it returns
        // without despawning.
        if (this.world.getDifficulty() != Difficulty.PEACEFUL) {
            return;
        }

        this.tryDespawn();
    }

    @Override
    public void onLivingUpdate() {
        this.updateSwing();
        float f = this.getBrightness(1.0f);

        if (Config.MODE == 0) {
            // Brightness above 0.5 adds 2 to entityAge on every tick, on top of any aging done
            // elsewhere, so a mob standing at 0.7 ages toward despawn faster than one in the dark.
            if (f > 0.5f) {
                this.entityAge += 2;
            }

            super.onLivingUpdate();
        }

    }

    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float damage) {
        boolean flag = this.isInvulnerableTo(damagesource);

        if (Config.MODE != 0) {
            return flag;
        }

        // Invulnerable sources are rejected before super runs, so they never change health.
        if (flag) {
            return false;
        }

        flag = super.attackEntityFrom(damagesource, damage);

        if (flag) {
            Entity entity = damagesource.getEntity();

            if (this.riddenByEntity != entity) {
                if (this.ridingEntity != entity) {
                    return true;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean attackEntityAsMob(Entity en) {
        // Base damage comes from the ATTACK_DAMAGE attribute that applyEntityAttributes registers.
        float f = (float) this.getAttribute(Attributes.ATTACK_DAMAGE).getValue();
        int i = 0;
        boolean flag = en instanceof LivingEntity2;

        if (Config.MODE != 0) {
            return flag;
        }

        // Enchantment damage and knockback bonuses apply only to living targets, because the
        // damage bonus depends on the target's mob type.
        if (flag) {
            f += EnchantmentHelper.getDamageBonus(this.getMainHandItem(), ((LivingEntity2) en).getMobType());
            i += EnchantmentHelper.getKnockbackBonus(this);
        }

        // Knockback, fire and enchantment effects follow only if hurt reports that the hit landed.
        flag = en.hurt(DamageSource.mobAttack(this), f);

        if (flag) {
            if (i > 0) {
                // The push follows the mob's facing, with yaw converted to radians; each knockback
                // level adds 0.5 horizontally, so level 2 at yaw 0 pushes 1.0 along +Z and 0.1 up.
                // The attacker then keeps 60% of its own horizontal speed.
                en.push(-MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F) * (float) i * 0.5F, 0.1, MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F) * (float) i * 0.5F);
                this.motionX *= 0.6D;
                this.motionZ *= 0.6D;
            }

            // Each fire aspect level sets the target burning for four seconds, so level 2 gives 8
            // seconds.
            i = EnchantmentHelper.getFireAspect(this);
            if (i > 0) {
                en.setSecondsOnFire(i * 4);
            }

            doEnchantDamageEffects(this, en);
        }

        return flag;
    }


    @Override
    protected String getSplashSound() {
        return sounds[0];
    }

    @Override
    protected String getSwimSound() {
        return sounds[4];
    }

    @Override
    protected String getFallSound(int ai) {
        // Falls greater than 4 use the long-fall sound; falls of 4 or less use the short one.
        return ai > 4 ? sounds[1] : sounds[2];
    }

    @Override
    protected String getHurtSound() {
        return sounds[5];
    }

    @Override
    protected String getDeathSound() {
        return sounds[3];
    }



    @Override
    public float getPathWeight(BlockPos3 cp) {
        // Darker spots score higher: brightness 0 gives 0.5 and brightness 1 gives -0.5, so
        // pathing prefers the dark.
        return 0.5F - this.world.getLightBrightness(cp);
    }


    protected boolean checkSpawnRules() {
        BlockPos3 cf = new BlockPos3(this.posX, this.getBoundingBox().minY, this.posZ);
        int i = this.world.getBrightness(LightType.SKY, cf);

        if (Config.MODE == 0) {
            // Sky light above a random 0–31 draw fails at once, so spots open to a bright sky
            // rarely pass.
            if (i > rand.nextInt(32)) {
                return false;
            }

            int j = this.world.getRawBrightness(cf);

            // During thunder, light is measured as if sky darkening were 10, and the old darkening
            // is then restored, so storms let the mob spawn where daylight would stop it.
            if (this.world.isThundering()) {
                int k = this.world.getSkyDarken();
                this.world.setSkyDarken(10);
                j = this.world.getRawBrightness(cf);
                this.world.setSkyDarken(k);
            }

            // Passes when light is at or below a random 0–7 draw: light 0 always passes, and light
            // 8 or more never does.
            return j <= rand.nextInt(8);
        }
        return this.world.isThundering();
    }

    @Override
    public boolean getCanSpawnHere() {
        if (Config.MODE == 0) {
            // Peaceful worlds never spawn it; otherwise the light rules must pass before the
            // inherited checks run.
            if (this.world.getDifficulty() == Difficulty.PEACEFUL) {
                return false;
            } else {
                boolean flag = this.checkSpawnRules();
                if (flag) {
                    return super.getCanSpawnHere();
                }

                return false;
            }
        } else {
            return this.checkSpawnRules();
        }

    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Registered here because attackEntityAsMob reads this attribute.
        this.getAttributes().register(Attributes.ATTACK_DAMAGE);
    }


    @Override
    protected boolean canDropLoot() {
        return true;
    }

    static {
        // the string table is stored XOR-encoded
        String[] table = {"", "", "", "", "", ""};
        // Each entry is transformed character by character with five masks, where position k uses
        // mask k mod 5, and is then interned before the table becomes sounds.
        for (int n = 0; n < table.length; n++) {
            char[] chars = table[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 5) {
                    case 0:
                        mask = 13;
                        break;
                    case 1:
                        mask = 83;
                        break;
                    case 2:
                        mask = 102;
                        break;
                    case 3:
                        mask = 108;
                        break;
                    default:
                        mask = 78;
                        break;
                }
                chars[k] = (char) (chars[k] ^ mask);
            }
            table[n] = new String(chars).intern();
        }
        sounds = table;
    }

    /**
     * The common goals of a monster: it swims, wanders, watches players and looks about; it fights back when hurt
     * and, when it hunts, goes for the nearest player; a melee monster runs to its target and hits it.
     */
    protected void addMonsterGoals(boolean melee, boolean hunts) {
        // Smaller priority numbers run ahead of larger ones, so the melee chase at 2 preempts
        // wandering at 5 and watching players at 6.
        this.tasks.addTask(1, new WaitGoal(this));
        if (melee) {
            this.tasks.addTask(2, new PursueTargetGoal(this, Player2.class, 1.0D, false));
        }
        this.tasks.addTask(5, new client.MoveToTargetGoal(this, 1.0D));
        this.tasks.addTask(6, new client.SizedEntity(this, Player2.class, 8.0F));
        this.tasks.addTask(6, new client.SmokeEmitterTask(this));
        // Target goals sit in a separate list: retaliation at priority 1 comes ahead of hunting
        // players at 2.
        this.targetTasks.addTask(1, new EntityAreaEffect(this, false));
        if (hunts) {
            this.targetTasks.addTask(2, new client.AbstractEntitySearch(this, Player2.class, true));
        }
    }
}
