/*
 * Goal that makes an entity jump repeatedly while it is in water or lava. The constructor enables
 * swimming on its navigator and sets mutex bits 4.
 */
package game;

import client.Entity3;
import client.Goal;
import client.GroundPathNavigator;

public class WaitGoal extends Goal
{
    private Entity3 entity;
    
    public WaitGoal(final Entity3 entity) {
        // The navigator must be a GroundPathNavigator, otherwise the cast below throws
        // ClassCastException.
        this.entity = entity;
        this.setMutexBits(4);
        ((GroundPathNavigator)entity.getNavigator()).setCanSwim(true);
    }
    
    @Override
    public boolean canUse() {
        return this.entity.isInWater() || this.entity.isInLava();
    }
    
    @Override
    public void tick() {
        // nextFloat is uniform in [0, 1), so a jump happens on about 80% of ticks.
        if (this.entity.getRNG().nextFloat() < 0.8f) {
            this.entity.getJumpHelper().jump();
        }
    }
}
