/*
 * A flee goal: canUse looks for entities within avoidDistance horizontally and 3 blocks vertically
 * that are not spectating and pass both the filter built from this goal and the given selector,
 * then picks a spot away from the first one and precomputes a path there. start follows that path
 * at farSpeed, tick switches speeds by distance to the threat, shouldContinue holds while the
 * navigator has a path, and stop forgets the threat.
 */
package game;

import client.EntityFilter2;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import client.Entity;
import client.Goal;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Path;
import client.PathFinder;
import client.PathNavigator;
import client.Vec3;

import java.util.List;

/**
 * Runs away from the nearest entity the filter picks once it comes within the distance and can be seen:
 * the mob paths to a spot further away, at the far speed, and at the near speed once it is within 7 blocks.
 */
public class BaseMover extends Goal {
	public final PathAwareEntity entity;
	private final double farSpeed;
	private final double nearSpeed;
	private final float avoidDistance;
	private final Predicate<Entity> avoidTargetSelector;
	private Entity closest;
	private Path path;
	private final PathNavigator navigation;

	public BaseMover(PathAwareEntity entity, Predicate avoidTargetSelector, float avoidDistance, double farSpeed, double nearSpeed) {
		this.entity = entity;
		this.avoidTargetSelector = avoidTargetSelector;
		this.avoidDistance = avoidDistance;
		this.farSpeed = farSpeed;
		this.nearSpeed = nearSpeed;
		this.navigation = entity.getNavigator();
		this.setFlags(1);
	}

	@Override
	public boolean canUse() {
		Predicate<Entity> seen = new EntityFilter2(this);
		List<Entity> list = this.entity.world.getEntitiesInAABBexcluding(this.entity,
				this.entity.getEntityBoundingBox().expand((double) this.avoidDistance, 3.0D, (double) this.avoidDistance),
				Predicates.and(new Predicate[] {EntityPredicate2.NOT_SPECTATING, seen, this.avoidTargetSelector}));
		if (list.isEmpty()) {
			return false;
		}
		// The first entry of the list is taken as is; nothing here sorts it by distance.
		this.closest = list.get(0);
		Vec3 away = PathFinder.findTargetAway(this.entity, 16, 7, new Vec3(this.closest.posX, this.closest.posY, this.closest.posZ));
		if (away == null) {
			return false;
		}
		// Squared distances are compared: with the mob 5 blocks from the threat (25) and the spot
		// 4 blocks from it (16), the spot is rejected because fleeing there would end closer.
		if (this.closest.getDistanceSq(away.x, away.y, away.z) < this.closest.getDistanceSqToEntity(this.entity)) {
			return false;
		}
		this.path = this.navigation.getPathTo(new BlockPos3(away.x, away.y, away.z));
		return this.path != null;
	}

	@Override
	public boolean shouldContinue() {
		return !this.navigation.noPath();
	}

	@Override
	public void start() {
		// Reuses the path canUse stored, so canUse must have succeeded just before.
		this.navigation.moveTo(this.path, this.farSpeed);
	}

	@Override
	public void stop() {
		this.closest = null;
	}

	@Override
	public void tick() {
		// 49 is 7 squared: at 6 blocks (36) the mob uses nearSpeed, at 8 blocks (64) farSpeed.
		if (this.entity.getDistanceSqToEntity(this.closest) < 49.0D) {
			this.entity.getNavigator().setSpeed(this.nearSpeed);
		} else {
			this.entity.getNavigator().setSpeed(this.farSpeed);
		}
	}
}
