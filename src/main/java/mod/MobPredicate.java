/*
 * A Guava predicate that is true only for entities that are Mob3 instances.
 */
package mod;

import com.google.common.base.Predicate;
import client.Entity;
import client.Mob3;

public class MobPredicate implements Predicate {

	public boolean isMob(Entity input) {
		return input instanceof Mob3;
	}

	@Override
	public boolean apply(Object o) {
		// A null argument gives false through instanceof; a non-Entity argument throws
		// ClassCastException at the cast.
		return isMob((Entity) o);
	}

}
