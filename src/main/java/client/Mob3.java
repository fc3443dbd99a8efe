package client;

import com.google.common.base.Predicate;

/** Marks the monsters: mobs that golems and other guards attack. */
public interface Mob3 {
	/** Accepts entities that are monsters. */
	Predicate<Entity> selector = new Predicate<Entity>() {
		@Override
		public boolean apply(Entity entity) {
			return entity instanceof Mob3;
		}
	};
}
