/*
 * Goal that moves a mob toward a point found by PathFinder.findTarget. canUse must succeed before
 * start, because start reads the target fields that canUse fills in.
 */
package client;

import game.BlockPos3;
import game.PathAwareEntity;

public class SpeedGoal extends Goal {
	private PathAwareEntity mob;
	private double newMaxSpeed;
	private double targetX;
	private double targetY;
	private double speed;

	public SpeedGoal(PathAwareEntity pathfinderMobIn, double speed) {
		this.mob = pathfinderMobIn;
		this.speed = speed;
		this.setFlags(1);
	}

	@Override
	public boolean canUse() {
		if(this.mob.isBusy()) {
			return false;
		}else {
			BlockPos3 blockpos = this.mob.getBlockPos();
			// The search is centred on the mob's current block position with arguments 16 and 7. A
			// null result means no target, and the goal stays inactive.
			Vec3 vec3d = PathFinder.findTarget(this.mob, 16, 7, new Vec3(blockpos.getX(), blockpos.getY(), blockpos.getZ()));
			if(vec3d == null) {
				return false;
			}else {
				this.targetX = vec3d.x;
				this.targetY = vec3d.y;
				// The vector's z component is stored as newMaxSpeed and later passed as the third
				// argument of moveTo.
				this.newMaxSpeed = vec3d.z;
				return true;
			}
		}
	}

	@Override
	public boolean shouldContinue() {
		// The goal runs until navigation reports idle, which happens once the path is finished or
		// dropped.
		return !this.mob.getNavigation().isIdle();
	}

	@Override
	public void start() {
		this.mob.getNavigation().moveTo(this.targetX, this.targetY, this.newMaxSpeed, this.speed);
	}
}
