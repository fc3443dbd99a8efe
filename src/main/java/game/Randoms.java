package game;

import java.util.Collection;
import java.util.Random;

/**
 * Weighted random choice among entries: each is picked in proportion to its weight.
 */
public final class Randoms {
	private Randoms() {
	}

	public static int totalWeight(Collection<? extends WeightedRandom> entries) {
		int total = 0;
		for (WeightedRandom entry : entries) {
			total += entry.weight;
		}
		return total;
	}

	/**
	 * The entry whose weight span holds the given point, counting from 0 over the entries in order;
	 * null when the point lies past all of them.
	 */
	public static WeightedRandom getByIndex(Collection<? extends WeightedRandom> entries, int point) {
		for (WeightedRandom entry : entries) {
			// For example, with weights 3, 5, 2: points 0 to 2 pick the first, 3 to 7 the second,
			// 8 and 9 the third.
			point -= entry.weight;
			if (point < 0) {
				return entry;
			}
		}
		return null;
	}

	public static WeightedRandom getRandomItem(Random random, Collection<? extends WeightedRandom> entries) {
		int total = totalWeight(entries);
		// Random.nextInt needs a positive bound, so a zero or negative total is rejected here.
		if (total <= 0) {
			throw new IllegalArgumentException("the entries weigh nothing");
		}
		return getByIndex(entries, random.nextInt(total));
	}
}
