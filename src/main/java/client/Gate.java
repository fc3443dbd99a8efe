/*
 * Biome layer that copies its parent's values, except that in mode 0 roughly one cell in 57 that
 * holds the mutation base biome becomes that id plus 128. It asks the parent for a one-cell border
 * around the requested area and seeds the randomness per world coordinate, so results are
 * repeatable.
 */
package client;

import game.Biome;
import core.Layer;

public class Gate extends Layer {

	public Gate(long seed, Layer layer) {

		super(seed);

		this.parent = layer;

	}

	@Override
	public int[] getValues(int i, int j, int k, int l) {

		int flag = Config.mode;

		int[] aint = this.parent.getValues(i - 1, j - 1, k + 2, l + 2);

		int[] aint1 = IntArrays.allocate(k * l);

		if (flag == 0) {

			for (int i1 = 0; i1 < l; ++i1) {

				for (int j1 = 0; j1 < k; ++j1) {

					this.initChunkSeed((long) (j1 + i), (long) (i1 + j));

					// The offset of one on each axis skips the border, and the parent's row width
					// is k + 2.
					int k1 = aint[j1 + 1 + (i1 + 1) * (k + 2)];

					if (this.nextInt(57) != 0) {

						aint1[j1 + i1 * k] = k1;

					} else if (k1 == Biome.mutationBase.id) {

						aint1[j1 + i1 * k] = Biome.mutationBase.id + 128;

					} else {

						aint1[j1 + i1 * k] = k1;

					}

				}

			}

		}

		return aint1;

	}

}
