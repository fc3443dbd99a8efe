/*
 * A small animal entity with a 0.4 by 0.3 hitbox whose AI waits, runs a block-tick goal, pursues
 * players and hides, and which targets through an area-effect task and a player search. Projectile
 * or magic damage starts the block-tick goal's timer, so the entity reacts to being hit from afar.
 * In mode 0 it prefers paths over stone and spawns only when no player is within 5 blocks. It
 * drops nothing and takes its step, living, hurt and death sounds from the strings array built in
 * the static block.
 */
package client;

import game.AnimalEntity;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.EntityAreaEffect;
import game.Item4;
import game.PursueTargetGoal;
import game.WaitGoal;
import game.Player2;
import game.World;

public class SmallMonster extends AnimalEntity
{
    /**
     * Kept so attackEntityFrom can start this goal's timer.
     */
    private BlockTickGoal goal;
    /**
     * Sound names: 0 step, 1 living, 2 hurt, 3 death.
     */
    private static final String[] strings;
    
    public SmallMonster(final World world) {
        super(world);
        setSize(0.4f, 0.3f);
        tasks.addTask(1, new WaitGoal(this));
        // The goal is both registered and stored in the same step.
        tasks.addTask(3, this.goal = new BlockTickGoal(this));
        tasks.addTask(4, new PursueTargetGoal(this, Player2.class, 1.0, false));
        tasks.addTask(5, new HideGoal(this));
        targetTasks.addTask(1, new EntityAreaEffect(this, true, new Class[0]));
        targetTasks.addTask(2, new AbstractEntitySearch(this, Player2.class, true));
    }
    
    @Override
    public double getYOffset() {
        return 0.1f;
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Base values are set after the parent registers its attributes, so they override its
        // defaults.
        this.getAttribute(Attributes.maxHealth).setBaseValue(8.0);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25);
        this.getAttribute(Attributes.attackDamage).setBaseValue(1.0);
    }
    
    @Override
    protected boolean canTriggerWalking() {
        return false;
    }
    
    @Override
    protected String getLivingSound() {
        return SmallMonster.strings[1];
    }
    
    @Override
    protected String getDeathSound() {
        return SmallMonster.strings[3];
    }
    
    @Override
    protected String getHurtSound() {
        return SmallMonster.strings[2];
    }
    
    /**
     * Mode 0: an invulnerable source returns false; projectile or magic damage starts the timer;
     * damage then goes to the parent. Other modes: the invulnerability result itself decides
     * whether the timer starts, with magic also starting it, and the parent always handles the
     * damage.
     */
    @Override
    public boolean attackEntityFrom(final DamageSource source, final float f) {
        final int mode = Config.mode;
        boolean flag = this.isInvulnerableTo(source);
        if (mode == 0) {
            if (flag) {
                return false;
            }
            // The flag is reused to hold whether the damage came from a projectile.
            flag = source instanceof ProjectileDamage;
        }
        if (flag) {
            this.goal.startTimer();
            return super.attackEntityFrom(source, f);
        }
        // Magic is matched by identity with the shared DamageSource.magic instance.
        if (source == DamageSource.magic) {
            this.goal.startTimer();
        }
        return super.attackEntityFrom(source, f);
    }
    
    @Override
    protected void playStepSound(final BlockPos3 blockpos, final Config block) {
        this.playSound(SmallMonster.strings[0], 0.15f, 1.0f);
    }
    
    @Override
    protected Item4 getDropItem() {
        // Returning null means no item is dropped.
        return null;
    }
    
    @Override
    public void onUpdate() {
        // Copying yaw before the parent update keeps the body facing the heading.
        this.bodyYaw = this.rotationYaw;
        super.onUpdate();
    }
    
    @Override
    public float getPathWeight(final BlockPos3 blockpos) {
        // In mode 0 a block standing on stone gets path weight 10; anything else, or any other
        // mode, uses the parent's weight.
        if (Config.mode != 0 || this.world.getBlockState(blockpos.down()).getBlock() != Blocks.stone) {
            return super.getPathWeight(blockpos);
        }
        return 10.0f;
    }
    
    @Override
    protected boolean checkSpawnRules() {
        // Always true, so these spawn checks never block spawning.
        return true;
    }
    
    @Override
    public boolean getCanSpawnHere() {
        // In mode 0 spawning needs the parent's approval and no player within 5 blocks; other
        // modes use the parent's result alone.
        boolean flag = super.getCanSpawnHere();
        if (Config.mode == 0) {
            if (flag) {
                return this.world.getClosestPlayer(this, 5.0) == null;
            }
            flag = false;
        }
        return flag;
    }
    
    @Override
    public CreatureAttribute getCreatureAttribute() {
        return CreatureAttribute.ARTHROPOD;
    }
    
    static {
        // Four passes fill indexes 0, 1, 2 and 3 in order before the array is published.
        final String[] decoded = new String[4];
        int index = 0;
        String encoded = "";
        int step = -1;
    outer:
        while (true) {
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int pos = 0;
            // each character is XOR-ed with a key that repeats every five characters
            while (pos < length) {
                final int key;
                switch (pos % 5) {
                    case 0:
                        key = 121;
                        break;
                    case 1:
                        key = 122;
                        break;
                    case 2:
                        key = 19;
                        break;
                    case 3:
                        key = 37;
                        break;
                    default:
                        key = 71;
                        break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
                pos++;
            }
            final String value = new String(chars).intern();
            switch (step) {
                case 0: {
                    decoded[index] = value;
                    index = 2;
                    encoded = "";
                    step = 1;
                    continue outer;
                }
                case 1: {
                    decoded[index] = value;
                    index = 3;
                    encoded = "";
                    step = 2;
                    continue outer;
                }
                case 2: {
                    decoded[index] = value;
                    strings = decoded;
                    break outer;
                }
                default: {
                    decoded[index] = value;
                    index = 1;
                    encoded = "";
                    step = 0;
                    continue outer;
                }
            }
        }
    }
}
