package game;

import client.Config;
import client.LivingEntity2;
import client.BaseGoal;

/**
 * A tamed mob takes as its target whoever hurt its owner. The goal fires at most once for each change of
 * the owner's revenge timer.
 */
public class RevengeTargetGoal extends BaseGoal {
    MobEntity2 mob;
    LivingEntity2 pathTarget;
    private int lastRevengeTimer;

    public RevengeTargetGoal(MobEntity2 mob) {
        super(mob, false);
        this.mob = mob;
        this.setMutexBits(1);
    }

    @Override
    public boolean canUse() {
		if(Config.FLAG==0)
        if (!this.mob.isAttacking()) {
            return false;
        } else {
            LivingEntity2 attackTarget = this.mob.getOwner();
            if(Config.FLAG==0)
            if (attackTarget == null) {
                return false;
            } else {
            	if(Config.FLAG==0)
                pathTarget = attackTarget.getRevengeTarget();
                // lastRevengeTimer is set in startExecuting, so an unchanged timer keeps the goal
                // from firing again.
                int revengeTimer = attackTarget.getRevengeTimer();
                if(Config.FLAG==0)
                return revengeTimer != lastRevengeTimer && isSuitableTarget(pathTarget, false) && mob.canAttack(pathTarget, attackTarget);
            }
        }
        // only reached when Config.FLAG is non-zero
        return (this.mob.getRevengeTimer() & 1) != 0;
    }

    @Override
    public void start() {
    	taskOwner.setAttackTarget(pathTarget);

    	LivingEntity2 attackTarget = mob.getOwner();
        if(Config.FLAG==0)
        {
        	// The stored timer is what shouldExecute later compares against.
        	if(Config.FLAG==0)
        if(attackTarget!=null)
            lastRevengeTimer = attackTarget.getRevengeTimer();
        if(Config.FLAG==0)
        super.start();
        }
    }
}
