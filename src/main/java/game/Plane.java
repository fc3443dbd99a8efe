/*
 * Splits the facings into four horizontal and two vertical ones. Each group can be iterated, gives
 * a random member, and, as a Predicate, accepts facings of its own kind.
 */
package game;

import java.util.Iterator;
import java.util.Random;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

/**
 * The horizontal and the vertical facings; iterable over them and usable as a filter of facings.
 */
public enum Plane implements Predicate<Direction3>, Iterable<Direction3> {
	HORIZONTAL(Direction3.NORTH, Direction3.EAST, Direction3.SOUTH, Direction3.WEST),
	VERTICAL(Direction3.UP, Direction3.DOWN);

	private final Direction3[] facings;

	static {
		// Loading this enum sets Direction3.CHOICES to the horizontal group.
		Direction3.CHOICES = HORIZONTAL;
	}

	Plane(Direction3... facings) {
		this.facings = facings;
	}

	public Direction3[] facings() {
		return this.facings.clone();
	}

	public Direction3 random(Random random) {
		return this.facings[random.nextInt(this.facings.length)];
	}

	@Override
	public boolean apply(Direction3 facing) {
		// Null is rejected, and VERTICAL accepts any facing whose axis is not horizontal.
		return facing != null && facing.getAxis().isHorizontal() == (this == HORIZONTAL);
	}

	@Override
	public Iterator<Direction3> iterator() {
		return Iterators.forArray(this.facings);
	}
}
