package client;

import com.google.common.base.Predicate;
import mod.MobPredicate;

/** Marks the monsters: mobs that golems and other guards attack (tracked to the clients as the other creatures are). */
public interface Mob3 extends Hopper {
	/** Accepts entities that are monsters. */
	Predicate<Entity> selector = new MobPredicate();
}
