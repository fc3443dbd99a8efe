package client;

import com.google.common.base.Predicate;
import game.Entity6;

/**
 * Which entities the nearest-target goal may pick: within the goal's follow range (less for one sneaking or
 * invisible), alive, and not a player whom damage cannot touch.
 */
public class EntityTargetFilter implements Predicate {
    private final NearestTargetGoal goal;

    public EntityTargetFilter(NearestTargetGoal goal) {
        this.goal = goal;
    }

    @Override
    public boolean apply(Object object) {
        if (!(object instanceof LivingEntity2)) {
            return false;
        }
        LivingEntity2 entity = (LivingEntity2) object;
        double range = this.goal.getFollowRange();
        if (entity.isSneaking()) {
            range *= 0.8D;
        }
        if (entity.isInvisible()) {
            // Invisibility keeps 7% of the range, applied after the sneaking cut: a range of 16
            // becomes 1.12, or 0.896 when the entity is also sneaking.
            range *= 0.7D * 0.1D;
        }
        if ((double) entity.getDistanceToEntity(this.goal.mob) > range) {
            return false;
        }
        if (!entity.isEntityAlive()) {
            return false;
        }
        // An Entity6 is kept only while its capabilities allow damage; any other living entity
        // passes once it is alive and in range.
        return !(entity instanceof Entity6) || !((Entity6) entity).capabilities.isDamageDisabled();
    }
}
