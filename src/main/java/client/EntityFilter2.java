package client;

import com.google.common.base.Predicate;

class EntityFilter2 implements Predicate {

	final BaseMover mover;
	
	EntityFilter2(BaseMover mover) {
		this.mover = mover;
	}

	public boolean accepts(Entity target) {
		return target.isAlive() && this.mover.owner.getSenses().canSee(target);
	}

    @Override
    public boolean apply(Object input) {
        return accepts((Entity)input);
    }
}
