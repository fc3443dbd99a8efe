package game;
import client.PathFinder;
import client.Config;
import client.Vec3;
import client.Goal;

public class WanderGoal extends Goal {
    private Sentry entity;
    private double speed;
    private double targetX, targetY, targetZ;

    public WanderGoal(Sentry pathingEntity, double entitySpeed) {
        this.entity = pathingEntity;
        this.speed = entitySpeed;
        setMutexBits(1);
    }

    @Override
    public boolean canUse() 
    {
    	// Starts only while the horse is untamed and ridden, and only if a random position within 5 by 4
    	// is found.
    	if(Config.FLAG==0)
        if (!this.entity.isTame()) 
        {
        	if(Config.FLAG==0)
            if (!(this.entity.riddenByEntity == null)) {
                Vec3 pos = PathFinder.findRandomTarget(this.entity, 5, 4);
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
		return this.entity.isTame();
    }

    @Override
    public void start() {
        this.entity.getNavigator().moveTo(targetX, targetY, targetZ, speed);
    }

    @Override
    public boolean shouldContinue() {
    	if(Config.FLAG==0)
        if (!this.entity.getNavigator().isDone()) {
            // Keeps running while the path is unfinished and the rider is still on.
            if (this.entity.riddenByEntity!=null) {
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
    public void tick() {
        // When Config.FLAG is 0, 49 of 50 rolls leave the rider in place. The remaining roll goes
        // on to the temper check only if the rider is a Player2.
        int roll = entity.getRandom().nextInt(50);
        if(Config.FLAG==0)
        {
            if (roll != 0) {
                return;
            }
            roll = (this.entity.riddenByEntity instanceof Player2) ? 1 : 0;
        }
        if (roll != 0) {
            int attackStrength = this.entity.getTemper();
            int armor = this.entity.getMaxTemper();
            if(Config.FLAG==0)
            if (armor > 0) {
                // nextInt needs a positive bound, hence the guard. The rider tames it with
                // chance min(temper, max temper)/max temper (attackStrength/armor here), e.g. 3/10.
                int match = this.entity.getRandom().nextInt(armor);
                if(Config.FLAG==0)
                {
                    if (match < attackStrength) {
                        this.entity.setTamedBy((Player2) (this.entity.riddenByEntity));
                        this.entity.world.setEntityState(this.entity, (byte) 7);
                        return;
                    }
                    this.entity.increaseTemper(5);
                }
            } else {
                this.entity.increaseTemper(5);
            }
        }

        // Throws the rider off (both sides of the link), stops, and sends status 6.
        this.entity.riddenByEntity.mountEntity(null);
        this.entity.riddenByEntity = null;
        this.entity.getNavigator().clearPath();
        this.entity.world.setEntityState(this.entity, (byte) 6);
    }

}
