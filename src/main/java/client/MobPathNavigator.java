/*
 * Steers an entity along a path only while it is in liquid, measuring from the middle of its
 * height. Each followPath call first advances past the current point once the entity is closer
 * than its own width to it. It then looks up to six points ahead and jumps to the farthest one
 * that is within six blocks and reachable by an unobstructed ray trace. Finally the base class
 * checks progress.
 */
package client;
import game.HitResult;
import game.HitType;
import game.World;

public class MobPathNavigator extends PathNavigator {
	
	public MobPathNavigator(Entity3 entity, World world) {
		super(entity, world);
	}
	
	@Override
	protected PathFinder2 createPathFinder() {
		return new PathFinder2(new PathFinder3());
	}
	
	@Override
	protected boolean canNavigate() {
		return isInLiquid();
	}
	
	@Override
	protected Vec3 getEntityPosition() {
		return new Vec3(entity.posX, entity.posY + entity.height * 0.5, entity.posZ);
	}
	
	@Override
	protected void followPath() {
		final Vec3 position = this.getEntityPosition();
		final float widthSquared = this.entity.width * this.entity.width;
		final byte lookAhead = 6;

		if (position.squaredDistanceTo(currentPath.getPosition(entity, currentPath.getCurrentIndex())) < widthSquared) {
			currentPath.advance();
		}

		// The clamp keeps the look-ahead from passing the last path index.
		final int maxIndex = Math.min(currentPath.getCurrentIndex() + lookAhead, currentPath.getLength() - 1);

		// skip ahead to the farthest nearby path point that can be reached directly
		for (int i = maxIndex; i > currentPath.getCurrentIndex(); --i) {
			final Vec3 target = currentPath.getPosition(entity, i);
			
			// 36 is the squared form of the six-block limit.
			if (target.squaredDistanceTo(position) <= 36.00D && isDirectPathClear(position, target, 0, 0, 0)) {
				currentPath.setCurrentIndex(i);
				break;
			}
		}

		checkProgress(position);
	}
	
	@Override
	protected void adjustPath() {
		super.adjustPath();
	}
	
	@Override
	protected boolean isDirectPathClear(final Vec3 from, Vec3 to, final int x, final int y, final int z) {
		// The ray aims at the target's mid-height, and the integer size arguments are not used.
		HitResult hit = world.rayTrace(from, new Vec3(to.x, to.y + entity.height * 0.5, to.z), false, true, false);
		return hit == null || hit.type == HitType.MISS;
	}
}
