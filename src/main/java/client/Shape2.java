/*
 * Goal, with flag 1, that moves an entity to a point chosen by PathFinder.findTarget when the
 * entity has an attacker or is burning. canUse picks and stores the target, start sends the
 * navigator there at the stored speed, and shouldContinue keeps the goal running while a path
 * remains.
 */
package client;

import game.PathAwareEntity;

public class Shape2 extends Goal
{
    private PathAwareEntity entity;
    protected double speed;
    private double targetX;
    private double targetY;
    private double targetZ;

    public Shape2(PathAwareEntity entity, double speed)
    {
        this.entity = entity;
        this.speed = speed;
        this.setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        // With Config.flag 0, an entity that has no attacker and is not burning never takes this
        // goal.
        if (Config.flag == 0 && this.entity.getAttacker() == null && !this.entity.isBurning())
        {
            return false;
        }

        Vec3 vec3d = PathFinder.findTarget(this.entity, 5, 4);

        if (Config.flag == 0)
        {
            if (vec3d == null)
            {
                return false;
            }

            // These coordinates stay stored for start, so start relies on a canUse that returned
            // true just before.
            this.targetX = vec3d.x;
            this.targetY = vec3d.y;
            this.targetZ = vec3d.z;
        }

        return true;
    }

    @Override
    public void start()
    {
    	this.entity.getNavigator().tryMoveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public boolean shouldContinue()
    {
    	// With Config.flag 0, the goal continues only while the navigator still has a path.
    	return Config.flag != 0 ? this.entity.getNavigator().noPath() : !this.entity.getNavigator().noPath();
    }
}
