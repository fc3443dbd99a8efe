/*
 * A Guava predicate that accepts every Direction3 except DOWN.
 */
package mod;

import com.google.common.base.Predicate;
import game.Direction3;

public class ItemList implements Predicate {

	public boolean matches(Direction3 input) {
		if (input != Direction3.DOWN)
			return true;
		return false;
	}

	@Override
	public boolean apply(Object o) {
		// A null argument passes the cast and is accepted; any other non-Direction3 argument
		// throws ClassCastException.
		return matches((Direction3) o);
	}

}
