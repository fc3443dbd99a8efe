/*
 * A layer that keeps the parent's grid shape but swaps each positive cell for a pseudorandom value
 * and sets every other cell to zero.
 */
package game;

import core.Layer;
import client.IntArrays;

public class RandomChanceLayer extends Layer {
	public RandomChanceLayer(long seed, Layer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] generate(int x, int z, int width, int depth) {
		int[] input = this.parent.generate(x, z, width, depth);
		int[] output = IntArrays.allocate(width * depth);
		for (int row = 0; row < depth; row++) {
			for (int col = 0; col < width; col++) {
				// Seeding from world coordinates (for example x=10 and col=3 give 13) makes a
				// cell's value independent of the requested window.
				this.seedAt((long) (col + x), (long) (row + z));
				int index = col + row * width;
				int value = input[col + row * width];
				// positive cells get a random value from 2 to 300000, the rest become 0
				output[index] = value > 0 ? this.nextInt(299999) + 2 : 0;
			}
		}
		return output;
	}
}
