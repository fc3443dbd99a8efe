package game;

import client.Config;
import client.LivingEntity2;
import client.BaseGoal;

/**
 * Retargets the mob onto whoever its current attack target is taking revenge on. The goal fires at
 * most once for each change of that target's revenge timer.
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
            LivingEntity2 attackTarget = this.mob.getAttackTarget();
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

    	LivingEntity2 attackTarget = mob.getAttackTarget();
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
