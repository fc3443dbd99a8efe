/*
 * Guava predicate that accepts entities that are alive and that the mover's entity can see.
 */
package client;

import com.google.common.base.Predicate;
import game.BaseMover;

public class EntityFilter2 implements Predicate {

	final BaseMover mover;
	
	public EntityFilter2(BaseMover mover) {
		this.mover = mover;
	}

	public boolean accepts(Entity target) {
		return target.isAlive() && this.mover.entity.getSenses().canSee(target);
	}

    @Override
    public boolean apply(Object input) {
        // A non-Entity input throws ClassCastException.
        return accepts((Entity)input);
    }
}
