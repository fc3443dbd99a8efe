package game;

/**
 * An entry of a weighted random choice: it is chosen in proportion to its weight (see Randoms).
 */
public class WeightedRandom {
	/**
	 * Weights are relative, not shares of 100: weights 3 and 7 give chances of 3 in 10 and 7 in
	 * 10.
	 */
	protected int weight;

	public WeightedRandom(int weight) {
		this.weight = weight;
	}
}
