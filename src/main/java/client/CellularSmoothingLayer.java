/*
 * Post-processes a grid of biome ids from a parent layer, turning land cells next to oceanic cells
 * into shore or beach variants and replacing some cells on biome borders. getInts asks the parent
 * for an area one cell larger on every side, so each output cell can read its four direct
 * neighbours. It then picks each cell's result from the center id and those neighbours. applyRule
 * handles the plain "replace when touching ocean" case, and the isTaigaBiome and isMesa helpers
 * classify neighbour ids.
 */
package client;

import game.Biome;
import core.Layer;
import game.TaigaBiome;

import game.OceanBiome;
public class CellularSmoothingLayer extends Layer {
    public CellularSmoothingLayer(long seed, Layer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] getInts(int areaX, int areaZ, int width, int height) {
        // The parent area is shifted by -1 and grown by 2 in each dimension, so the input row
        // stride is width + 2 and output cell (x, y) sits at input (x + 1, y + 1); with width 4,
        // cell (0, 0) reads center index 7, north 1, south 13, west 6 and east 8.
        int[] in = parent.getInts(areaX - 1, areaZ - 1, width + 2, height + 2);
        int[] out = IntArrays.getIntCache(width * height);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Reseeds from the cell's world coordinates rather than its offset within this
                // request.
                initChunkSeed((long) (x + areaX), (long) (y + areaZ));
                int center = in[x + 1 + (y + 1) * (width + 2)];
                // getBiome can yield null for an unknown id, which is why the taiga and snowy
                // checks below test for null first.
                Biome biome = Biome.getBiome(center);

                // Mushroom island bordering ocean becomes shore
                if (center == Biome.mushroomIsland.id) {
                    int north = in[x + 1 + ((y + 1) - 1) * (width + 2)];
                    int east = in[(x + 1) + 1 + (y + 1) * (width + 2)];
                    int west = in[(x + 1) - 1 + (y + 1) * (width + 2)];
                    int south = in[x + 1 + ((y + 1) + 1) * (width + 2)];
                    if (north == Biome.ocean.id || east == Biome.ocean.id || west == Biome.ocean.id || south == Biome.ocean.id) {
                        out[x + y * width] = Biome.mushroomIslandShore.id;
                    } else {
                        out[x + y * width] = center;
                    }
                } else if (biome != null && biome.getBiomeClass() == TaigaBiome.class) {
                    int north = in[x + 1 + ((y + 1) - 1) * (width + 2)];
                    int east = in[(x + 1) + 1 + (y + 1) * (width + 2)];
                    int west = in[(x + 1) - 1 + (y + 1) * (width + 2)];
                    int south = in[x + 1 + ((y + 1) + 1) * (width + 2)];
                    if (isTaigaBiome(north) && isTaigaBiome(east) && isTaigaBiome(west) && isTaigaBiome(south)) {
                        if (isOceanic(north) || isOceanic(east) || isOceanic(west) || isOceanic(south)) {
                            out[x + y * width] = Biome.beach.id;
                        } else {
                            out[x + y * width] = center;
                        }
                    } else {
                        out[x + y * width] = Biome.jungleEdge.id;
                    }
                } else if (center == Biome.extremeHills.id) {
                    applyRule(in, out, x, y, width, center, Biome.stoneBeach.id);
                } else if (center == Biome.extremeHillsPlus.id) {
                    applyRule(in, out, x, y, width, center, Biome.stoneBeach.id);
                } else if (center == Biome.extremeHillsEdge.id) {
                    applyRule(in, out, x, y, width, center, Biome.stoneBeach.id);
                } else {
                    // Snowy biomes get coldBeach instead of beach under the same neighbour test.
                    if (biome != null && biome.isSnowyBiome()) {
                        applyRule(in, out, x, y, width, center, Biome.coldBeach.id);
                    } else if (center != Biome.mesa.id && center != Biome.mesaPlateauF.id) {
                        // Ocean, deep ocean, river and swampland keep their id; any other non-mesa
                        // land becomes beach when a direct neighbour is oceanic.
                        if (center != Biome.ocean.id && center != Biome.deepOcean.id && center != Biome.river.id && center != Biome.swampland.id) {
                            int north = in[x + 1 + ((y + 1) - 1) * (width + 2)];
                            int east = in[(x + 1) + 1 + (y + 1) * (width + 2)];
                            int west = in[(x + 1) - 1 + (y + 1) * (width + 2)];
                            int south = in[x + 1 + ((y + 1) + 1) * (width + 2)];
                            if (isOceanic(north) || isOceanic(east) || isOceanic(west) || isOceanic(south)) {
                                out[x + y * width] = Biome.beach.id;
                            } else {
                                out[x + y * width] = center;
                            }
                        } else {
                            out[x + y * width] = center;
                        }
                    } else {
                        // For mesa and mesaPlateauF, an oceanic neighbour keeps the id; with none,
                        // the id stays only if all four neighbours pass isMesa, otherwise the cell
                        // becomes desert.
                        int north = in[x + 1 + ((y + 1) - 1) * (width + 2)];
                        int east = in[(x + 1) + 1 + (y + 1) * (width + 2)];
                        int west = in[(x + 1) - 1 + (y + 1) * (width + 2)];
                        int south = in[x + 1 + ((y + 1) + 1) * (width + 2)];
                        if (!isOceanic(north) && !isOceanic(east) && !isOceanic(west) && !isOceanic(south)) {
                            if (isMesa(north) && isMesa(east) && isMesa(west) && isMesa(south)) {
                                out[x + y * width] = center;
                            } else {
                                out[x + y * width] = Biome.desert.id;
                            }
                        } else {
                            out[x + y * width] = center;
                        }
                    }
                }
            }
        }

        return out;
    }

    // Writes the replacement id when any direct neighbour is oceanic, otherwise keeps the center
    private void applyRule(int[] in, int[] out, int x, int y, int width, int center, int rule) {
        // An oceanic center is never replaced, so oceanic cells passed to this rule come out
        // unchanged.
        if (isOceanic(center)) {
            out[x + y * width] = center;
        } else {
            int north = in[x + 1 + ((y + 1) - 1) * (width + 2)];
            int east = in[(x + 1) + 1 + (y + 1) * (width + 2)];
            int west = in[(x + 1) - 1 + (y + 1) * (width + 2)];
            int south = in[x + 1 + ((y + 1) + 1) * (width + 2)];
            if (isOceanic(north) || isOceanic(east) || isOceanic(west) || isOceanic(south)) {
                out[x + y * width] = rule;
            } else {
                out[x + y * width] = center;
            }
        }
    }

    private boolean isTaigaBiome(int id) {
        // Jungle, forest, taiga, any TaigaBiome-class id and any oceanic id all count as
        // compatible, so an oceanic neighbour on its own never triggers the jungleEdge result.
        return (Biome.getBiome(id) != null && Biome.getBiome(id).getBiomeClass() == TaigaBiome.class) || id == Biome.jungleEdge.id || id == Biome.jungle.id || id == Biome.jungleHills.id || id == Biome.forest.id || id == Biome.taiga.id || isOceanic(id);
    }

    private boolean isMesa(int id) {
        // True only for ids whose Biome instance is an OceanBiome; an unknown id gives false,
        // because instanceof on null is false.
        return Biome.getBiome(id) instanceof OceanBiome;
    }
}
