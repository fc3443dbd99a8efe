/*
 * Builds one biome id per cell from a parent biome grid and a second value grid covering the same
 * area. For each cell, the second value can force the biome's +128 variant or mark the cell for a
 * mutated replacement; otherwise a random draw decides whether to look for a replacement. A
 * replacement comes from a fixed biome-to-biome table and is kept only where enough neighbours
 * share the original biome.
 */
package game;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import core.Layer;
import client.IntArrays;

public class BlockEdgeLayer extends Layer {
	private Layer second;
	private static final Logger logger = LogManager.getLogger();

	public BlockEdgeLayer(long seed, Layer parent, Layer second) {
		super(seed);
		this.parent = parent;
		this.second = second;
	}

	@Override
	public int[] getValues(int x, int z, int width, int height) {
		// Both inputs are fetched with a one-cell border, so j + 1 + (i + 1) * (width + 2) is the
		// cell itself and its four neighbours always lie inside the arrays.
		int[] parentValues = parent.getValues(x - 1, z - 1, width + 2, height + 2);
		int[] secondValues = second.getValues(x - 1, z - 1, width + 2, height + 2);
		int[] result = IntArrays.allocate(width * height);
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				setChunkSeed(j + x, i + z);
				int biome = parentValues[j + 1 + (i + 1) * (width + 2)];
				int secondValue = secondValues[j + 1 + (i + 1) * (width + 2)];
				// Java's % keeps the sign, so only second values 2, 31, 60 and so on give 0; a
				// value of 0 gives -2 and does not mutate.
				boolean mutate = (secondValue - 2) % 29 == 0;

				if (biome > 255)
					logger.debug(text + biome);
				// This needs remainder 1, such as 32 giving (32 - 2) % 29 = 1, so it never
				// overlaps mutate; the +128 id is used only if Biome.byId knows it.
				if (biome != 0 && secondValue >= 2 && (secondValue - 2) % 29 == 1 && biome < 128) {
					if (Biome.byId(biome + 128) != null)
						result[j + i * width] = biome + 128;
					else
						result[j + i * width] = biome;
				} else if (nextInt(3) != 0 && !mutate) {
					result[j + i * width] = biome;
				} else {

					int hills = biome;
					if (biome == Biome.desert.id) {
						hills = Biome.desertHills.id;
					} else if (biome == Biome.forest.id) {
						hills = Biome.forestHills.id;
					} else if (biome == Biome.birchForest.id) {
						hills = Biome.birchForestHills.id;
					} else if (biome == Biome.roofedForest.id) {
						hills = Biome.plains.id;
					} else if (biome == Biome.taiga.id) {
						hills = Biome.taigaHills.id;
					} else if (biome == Biome.megaTaiga.id) {
						hills = Biome.megaTaigaHills.id;
					} else if (biome == Biome.coldTaiga.id) {
						hills = Biome.coldTaigaHills.id;
					} else if (biome == Biome.plains.id) {
						hills = nextInt(3) == 0 ? Biome.forestHills.id : Biome.forest.id;
					} else if (biome == Biome.icePlains.id) {
						hills = Biome.iceMountains.id;
					} else if (biome == Biome.jungle.id) {
						hills = Biome.jungleHills.id;
					} else if (biome == Biome.ocean.id) {
						hills = Biome.deepOcean.id;
					} else if (biome == Biome.extremeHills.id) {
						hills = Biome.extremeHillsPlus.id;
					} else if (biome == Biome.savanna.id) {
						hills = Biome.savannaPlateau.id;
					} else if (biomesMatch(biome, Biome.mesaPlateauF.id)) {
						hills = Biome.mesa.id;
					} else if (biome == Biome.deepOcean.id) {
						if (nextInt(3) == 0) {
							int choice = nextInt(2);

							if (choice == 0) {
								hills = Biome.plains.id;
							} else {
								hills = Biome.forest.id;
							}
						}

					}

					// A mutate cell shifts its replacement by 128 when that id exists; otherwise
					// hills reverts to biome and the cell stays unchanged below.
					if (mutate && hills != biome) {
						int mutated = hills + 128;

						if (Biome.byId(mutated) != null) {
							hills = hills + 128;
						} else {
							hills = biome;
						}
					}

					if (hills == biome)
						result[j + i * width] = biome;
					else {
						int top = parentValues[j + 1 + (i + 1 - 1) * (width + 2)];

						int right = parentValues[j + 1 + 1 + (i + 1) * (width + 2)];
						int left = parentValues[j + 1 - 1 + (i + 1) * (width + 2)];
						int bottom = parentValues[j + 1 + (i + 1 + 1) * (width + 2)];
						// The replacement sticks only when at least three of the four direct
						// parent neighbours match the original biome, so cells on a biome border
						// keep it.
						int matching = 0;

						if (biomesMatch(top, biome))
							matching++;
						if (biomesMatch(right, biome))
							matching++;
						if (biomesMatch(left, biome))
							matching++;
						if (biomesMatch(bottom, biome))
							matching++;

						if (matching >= 3)
							result[j + i * width] = hills;
						else
							result[j + i * width] = biome;
					}
				}
			}
		}
		return result;
	}

	private static final String text = decode("");

	// Decodes an XOR-masked string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 75;
				break;
			case 1:
				key = 94;
				break;
			case 2:
				key = 32;
				break;
			case 3:
				key = 51;
				break;
			default:
				key = 55;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}
}
