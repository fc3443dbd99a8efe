package client;

/**
 * An entry of a weighted random choice: its weight and the value it gives when chosen.
 */
public interface Keyed {
	/**
	 * Weight of this entry relative to the other entries it competes with.
	 */
	int getWeight();

	Object getItem();
}
