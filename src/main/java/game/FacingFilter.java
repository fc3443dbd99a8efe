package game;

import com.google.common.base.Predicate;

/**
 * Lets every facing through but down.
 */
public class FacingFilter implements Predicate<Direction3> {
	@Override
	public boolean apply(Direction3 facing) {
		// True for every facing except DOWN.
		return facing != Direction3.DOWN;
	}
}
