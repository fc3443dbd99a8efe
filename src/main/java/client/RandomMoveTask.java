/*
 * Goal that, while its entity is burning in daylight under open sky, sends it to a random nearby
 * spot hidden from the sky. When Config.flag is zero, canUse checks those conditions, searches
 * with findTarget and stores the result in the target fields. start then hands the stored target
 * to the navigator at the given speed, and shouldContinue keeps the goal running until the
 * navigator reports it is done.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import game.PathAwareEntity;
import game.World;

public class RandomMoveTask
  extends Goal
{
  private PathAwareEntity entity;
  private double targetX;
  private double targetY;
  private double targetZ;
  private double speed;
  private World world;
  
  public RandomMoveTask(PathAwareEntity entity, double speed)
  {
    this.entity = entity;
    this.speed = speed;
    this.world = entity.world;
    setFlags(1);
  }
  
  @Override
  public boolean canUse()
  {
    int i = Config.flag;
    boolean ok = this.world.isDaytime();
    if (i == 0)
    {
      if (!ok) {
        return false;
      }
      ok = this.entity.isBurning();
      if (!ok) {
        return false;
      }
      // The sky check uses the block at the entity's feet, taken from the bounding box's minimum
      // Y.
      ok = this.world.canSeeSky(new BlockPos3(this.entity.posX, this.entity.getBoundingBox().minY, this.entity.posZ));
    }
    if (!ok) {
      return false;
    }
    Vec3 target = findTarget();
    if (i == 0)
    {
      if (target == null) {
        return false;
      }
      this.targetX = target.x;
      this.targetY = target.y;
      this.targetZ = target.z;
    }
    return true;
  }
  
  @Override
  public boolean shouldContinue()
  {
    boolean done = this.entity.getNavigator().isDone();
    if (Config.flag == 0) {
      done = !done;
    }
    return done;
  }
  
  @Override
  public void start()
  {
    this.entity.getNavigator().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
  }
  
  // Tries ten random nearby positions that are hidden from the sky and have a negative path weight.
  private Vec3 findTarget()
  {
    int i = Config.flag;
    Random random = this.entity.getRandom();
    BlockPos3 origin = new BlockPos3(this.entity.posX, this.entity.getBoundingBox().minY, this.entity.posZ);
    for (int attempt = 0; attempt < 10; attempt++)
    {
      // The x and z offsets run from -10 to 9 and the y offset from -3 to 2; for example, draws of
      // 15, 1 and 4 give an offset of (5, -2, -6).
      BlockPos3 candidate = origin.add(random.nextInt(20) - 10, random.nextInt(6) - 3, random.nextInt(20) - 10);
      boolean skyVisible = this.world.canSeeSky(candidate);
      if (i == 0 && !skyVisible && this.entity.getPathWeight(candidate) < 0.0F) {
        return new Vec3(candidate.getX(), candidate.getY(), candidate.getZ());
      }
    }
    return null;
  }
}
