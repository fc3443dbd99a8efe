package client;

import com.google.common.base.Predicate;

/** Every entity still alive (the default filter of entity searches). */
public class SelectorPredicate implements Predicate {
	@Override
	public boolean apply(Object entity) {
		return ((Entity) entity).isEntityAlive();
	}
}
