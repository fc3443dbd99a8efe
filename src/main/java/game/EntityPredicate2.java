package game;

import com.google.common.base.Predicate;
import client.LivingEntityPredicate;
import client.TargetPredicate;
import client.VisibilityFilter;

public final class EntityPredicate2
{
	public static final Predicate SELECTOR = new SelectorPredicate();
	public static final Predicate TARGETING = new TargetPredicate();
	public static final Predicate LIVING = new LivingEntityPredicate();
	public static final Predicate VISIBLE = new VisibilityFilter();
	/** Other name callers use: entities that are not spectating players. */
	public static final Predicate NOT_SPECTATING = VISIBLE;
}
