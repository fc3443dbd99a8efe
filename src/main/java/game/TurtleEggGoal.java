/*
 * An AI goal that makes the entity stop and graze. canUse fires at random when it stands in a
 * grass plant or on a grass block; start sets a 40-tick timer, halts navigation and sends an
 * entity state to the world; shouldContinue keeps the goal running while the timer is positive.
 * tick counts the timer down and acts once, when it reaches 4, removing the grass plant at the
 * feet or turning the grass block below into dirt, subject to the game rule, and calling
 * eatGrassBonus. stop clears the timer, whose remaining count getEggTimer returns.
 */
package game;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Random;
import Lorvilix.Blocks;
import client.Entity3;
import client.Config;
import client.Goal;
import client.BlockStatePredicate;

public class TurtleEggGoal extends Goal
{
    private static final String GRIEFING_RULE;
    private static final Predicate EGG_BLOCK;
    private Entity3 turtle;
    private World level;
    int eggTimer;

    static {
        // XOR-decodes the game rule key
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] ^= key;
        }
        GRIEFING_RULE = new String(chars).intern();
        EGG_BLOCK = BlockStatePredicate.of(Blocks.TALL_GRASS).withProperty(ShrubBlock.TYPE, Predicates.equalTo(ShrubBlock.FlowerRegistry.GRASS));
    }
    
    public TurtleEggGoal(final Entity3 p_i47155_1_) {
        this.turtle = p_i47155_1_;
        this.level = p_i47155_1_.world;
        this.setFlags(7);
    }
    
    @Override
    public boolean canUse() {
        // the branches outside "flag == 0" only run when Config.FLAG is set
        final int flag = Config.FLAG;
        final Random random = this.turtle.getRandom();
        int bound = this.turtle.isBaby() ? 1 : 0;
        if (flag == 0) {
            // With Config.FLAG zero a baby rolls one in 50 and an adult one in 1000; any nonzero
            // roll falls through to roll = 0 and returns false.
            bound = bound != 0 ? 50 : 1000;
        }
        int roll = random.nextInt(bound);
        if (flag == 0) {
            if (roll == 0) {
                final BlockPos3 blockpos = new BlockPos3(this.turtle.posX, this.turtle.posY, this.turtle.posZ);
                boolean found = TurtleEggGoal.EGG_BLOCK.apply(this.level.getBlockState(blockpos));
                if (flag == 0) {
                    // The block below is tested only when the plant check failed, because ||
                    // short-circuits.
                    found = found || this.level.getBlockState(blockpos.below()).getBlock() == Blocks.GRASS;
                }
                return found;
            }
            roll = 0;
        }
        return (roll & 1) != 0;
    }
    
    @Override
    public void start() {
        // With 40 ticks and the action at 4, the effect lands on the 36th tick after start.
        this.eggTimer = 40;
        this.level.setEntityState(this.turtle, (byte)10);
        this.turtle.getNavigation().stop();
    }
    
    @Override
    public void stop() {
        // Resetting to 0 ends the goal through shouldContinue and leaves getEggTimer at 0.
        this.eggTimer = 0;
    }
    
    @Override
    public boolean shouldContinue() {
        int timer = this.eggTimer;
        if (Config.FLAG == 0) {
            if (timer > 0) {
                return true;
            }
            timer = 0;
        }
        return (timer & 1) != 0;
    }
    
    public int getEggTimer() {
        return this.eggTimer;
    }
    
    @Override
    public void tick() {
        final int flag = Config.FLAG;
        // Clamped at 0, so a tick after the timer ran out never goes negative and cannot reach 4
        // again.
        this.eggTimer = Math.max(0, this.eggTimer - 1);
        if (this.eggTimer == 4) {
            final BlockPos3 blockpos = new BlockPos3(this.turtle.posX, this.turtle.posY, this.turtle.posZ);
            boolean destroy = TurtleEggGoal.EGG_BLOCK.apply(this.level.getBlockState(blockpos));
            if (flag != 0 || destroy) {
                if (flag == 0) {
                    // A matching plant is removed only when the game rule allows, but
                    // eatGrassBonus below runs either way, and the return stops the grass-block
                    // branch from also applying.
                    destroy = this.level.getGameRules().getBoolean(GRIEFING_RULE);
                }
                if (destroy) {
                    this.level.destroyBlock(blockpos, false);
                }
                this.turtle.eatGrassBonus();
                if (flag == 0) {
                    return;
                }
            }
            final BlockPos3 blockpos2 = blockpos.below();
            // With Config.FLAG zero nothing happens unless the block directly below is a grass
            // block.
            if (flag == 0 && this.level.getBlockState(blockpos2).getBlock() != Blocks.GRASS) {
                return;
            }
            if (this.level.getGameRules().getBoolean(GRIEFING_RULE)) {
                this.level.playEvent(2001, blockpos2, Config.getIdFromBlock(Blocks.GRASS));
                this.level.setBlockState(blockpos2, Blocks.DIRT.defaultState(), 2);
            }
            // As with the plant, the bonus is given even when the rule leaves the grass block in
            // place.
            this.turtle.eatGrassBonus();
        }
    }
}
