/*
 * Entity search goal that passes its settings to AbstractEntitySearch, then replaces the inherited
 * predicate with a SearchTargetPredicate built from this goal, the selector and the searching
 * entity.
 */
package client;

import com.google.common.base.Predicate;
import game.PathAwareEntity;

public class EntitySearchGoal extends AbstractEntitySearch
{
    public EntitySearchGoal(PathAwareEntity goaledEntityIn, Class targetClassIn, int targetChanceIn, boolean checkSightIn, boolean nearbyOnlyIn, Predicate targetSelectorIn)
    {
        super(goaledEntityIn, targetClassIn, targetChanceIn, checkSightIn, nearbyOnlyIn, targetSelectorIn);
        this.predicate = new SearchTargetPredicate(this, targetSelectorIn, goaledEntityIn);
    }
}
