package client;

import com.google.common.base.Predicate;
import game.Player2;

/**
 * Which entities the nearest-attackable-target goal may pick: those its filter lets through, players only within
 * the goal's range (less for one sneaking or invisible), and only suitable targets.
 */
public class SearchTargetPredicate implements Predicate {
    private final AbstractEntitySearch goal;
    private final Predicate filter;

    public SearchTargetPredicate(AbstractEntitySearch goal, Predicate filter) {
        this.goal = goal;
        this.filter = filter;
    }

    public SearchTargetPredicate(AbstractEntitySearch goal, Predicate filter, Entity owner) {
        this(goal, filter);
    }

    @Override
    public boolean apply(Object object) {
        // A null filter lets everything on to the checks below. The filter runs before the type
        // check, so it must accept any Object.
        if (this.filter != null && !this.filter.apply(object)) {
            return false;
        }
        if (!(object instanceof LivingEntity2)) {
            return false;
        }
        LivingEntity2 entity = (LivingEntity2) object;
        // Only players get their range cut; other living entities go straight to the suitability
        // check.
        if (entity instanceof Player2) {
            double range = this.goal.getRange();
            if (entity.isSneaking()) {
                range *= 0.8D;
            }
            if (entity.isInvisible()) {
                // Invisible players count at 7% of the range: 16 becomes 1.12, or 16 × 0.8 × 0.07
                // ≈ 0.9 when sneaking too.
                range *= 0.7D * 0.1D;
            }
            if ((double) entity.getDistanceToEntity(this.goal.entity) > range) {
                return false;
            }
        }
        return this.goal.isSuitableTarget(entity, false);
    }
}
