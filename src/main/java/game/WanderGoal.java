package game;
import client.PathFinder;
import client.Config;
import client.Vec3;
import client.Goal;

public class WanderGoal extends Goal {
    private PathingEntity entity;
    private double speed;
    private double targetX, targetY, targetZ;

    public WanderGoal(PathingEntity pathingEntity, double entitySpeed) {
        this.entity = pathingEntity;
        this.speed = entitySpeed;
        setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() 
    {
    	// Starts only when idle and a target is set, and only if a random position within 5 by 4
    	// is found.
    	if(Config.FLAG==0)
        if (!this.entity.isNavigating()) 
        {
        	if(Config.FLAG==0)
            if (!(this.entity.target == null)) {
                Vec3 pos = PathFinder.findRandomPos(this.entity, 5, 4);
                if (pos == null) {
                    return false;
                } else {
                	if(Config.FLAG==0)
                	{
                    // The point is kept for startExecuting, which moves there at the stored speed.
                    targetX = pos.x;
                    targetY = pos.y;
                    targetZ = pos.z;
                	}
                    return true;
                }
            }
        	else
        		return false;

        } else {
            return false;
        }
		// Reached only when Config.FLAG is non-zero.
		return this.entity.isNavigating();
    }

    @Override
    public void startExecuting() {
        this.entity.getNavigator().moveTo(targetX, targetY, targetZ, speed);
    }

    @Override
    public boolean continueExecuting() {
    	if(Config.FLAG==0)
        if (!this.entity.getNavigator().isDone()) {
            // Keeps running while the path is unfinished and the target is still set.
            if (this.entity.target!=null) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
		// Reached only when Config.FLAG is non-zero.
		return this.entity.getNavigator().isDone();
    }

    @Override
    public void resetTask() {
        // When Config.FLAG is 0, 49 of 50 rolls leave the target in place. The remaining roll goes
        // on to the armor check only if the target is a Player2.
        int roll = entity.getRandom().nextInt(50);
        if(Config.FLAG==0)
        {
            if (roll != 0) {
                return;
            }
            roll = (this.entity.target instanceof Player2) ? 1 : 0;
        }
        if (roll != 0) {
            int attackStrength = this.entity.getAttackStrength();
            int armor = this.entity.getArmorValue();
            if(Config.FLAG==0)
            if (armor > 0) {
                // nextInt needs a positive bound, hence the armor guard. The target is kept with
                // chance min(attackStrength, armor)/armor, e.g. 3/10.
                int match = this.entity.getRandom().nextInt(armor);
                if(Config.FLAG==0)
                {
                    if (match < attackStrength) {
                        this.entity.setAttackerPlayer((Player2) (this.entity.target));
                        this.entity.world.sendStatus(this.entity, (byte) 7);
                        return;
                    }
                    this.entity.setCurrentAction(5);
                }
            } else {
                this.entity.setCurrentAction(5);
            }
        }

        // Clears the link on both sides before resetting navigation and sending status 6.
        this.entity.target.setTargetOf(null);
        this.entity.target = null;
        this.entity.resetNavigatorState();
        this.entity.world.sendStatus(this.entity, (byte) 6);
    }

}
