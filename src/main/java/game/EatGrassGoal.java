package game;

import Lorvilix.Blocks;
import client.Config;
import client.Entity3;
import client.Goal;

/**
 * The sheep's grazing: now and then (1 in 1000 ticks, 1 in 50 for a lamb) it lowers its head for 40 ticks; at the
 * end it eats the tall grass it stands in or turns the grass block under it to dirt, and its wool grows back
 * (eatGrassBonus).
 */
public class EatGrassGoal extends Goal {
    private final Entity3 grassEater;
    private final World world;
    private int eatingGrassTimer;

    public EatGrassGoal(Entity3 grassEater) {
        this.grassEater = grassEater;
        this.world = grassEater.world;
        this.setFlags(7);
    }

    @Override
    public boolean canUse() {
        if (this.grassEater.getRNG().nextInt(this.grassEater.isChild() ? 50 : 1000) != 0) {
            return false;
        }
        BlockPos3 pos = new BlockPos3(this.grassEater.posX, this.grassEater.posY, this.grassEater.posZ);
        Config standingIn = this.world.getBlockState(pos).getBlock();
        return standingIn == Blocks.TALLGRASS || this.world.getBlockState(pos.down()).getBlock() == Blocks.GRASS;
    }

    @Override
    public void start() {
        this.eatingGrassTimer = 40;
        this.world.setEntityState(this.grassEater, (byte) 10);
        this.grassEater.getNavigator().clearPath();
    }

    @Override
    public void stop() {
        this.eatingGrassTimer = 0;
    }

    @Override
    public boolean shouldContinue() {
        return this.eatingGrassTimer > 0;
    }

    /** The ticks left of the grazing (the sheep's head is down while it runs). */
    public int getTimer() {
        return this.eatingGrassTimer;
    }

    @Override
    public void tick() {
        this.eatingGrassTimer = Math.max(0, this.eatingGrassTimer - 1);
        if (this.eatingGrassTimer != 4) {
            return;
        }
        BlockPos3 pos = new BlockPos3(this.grassEater.posX, this.grassEater.posY, this.grassEater.posZ);
        if (this.world.getBlockState(pos).getBlock() == Blocks.TALLGRASS) {
            this.world.destroyBlock(pos, false);
            this.grassEater.eatGrassBonus();
        } else {
            BlockPos3 below = pos.down();
            if (this.world.getBlockState(below).getBlock() == Blocks.GRASS) {
                this.world.playEvent(2001, below, Config.getIdFromBlock(Blocks.GRASS));
                this.world.setBlockState(below, Blocks.DIRT.getDefaultState(), 2);
                this.grassEater.eatGrassBonus();
            }
        }
    }
}
