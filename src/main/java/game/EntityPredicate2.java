package game;

import com.google.common.base.Predicate;
import client.LivingEntityPredicate;
import client.TargetPredicate;
import client.VisibilityFilter;
import client.SelectorPredicate;

public final class EntityPredicate2
{
	public static final Predicate SELECTOR = new SelectorPredicate();
	public static final Predicate TARGETING = new TargetPredicate();
	public static final Predicate LIVING = new LivingEntityPredicate();
	public static final Predicate VISIBLE = new VisibilityFilter();
	/** Other name callers use: entities that are not spectating players. */
	public static final Predicate NOT_SPECTATING = VISIBLE;
	public static final Predicate VALID = NOT_SPECTATING;
	/** Alive entities (the hopper minecart picks items up with it). */
	public static final Predicate DEFAULT = SELECTOR;
	/** Alive entities (the hopper picks up dropped items with it). */
	public static final Predicate ITEM_FILTER = entity -> ((client.Entity) entity).isEntityAlive();
	/** Alive entities that are containers (the hopper feeds minecarts with chests). */
	public static final Predicate ENTITY_FILTER = entity -> entity instanceof client.Container2 && ((client.Entity) entity).isEntityAlive();
}
