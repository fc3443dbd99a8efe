/*
 * Rewrites a grid of int ids from the parent layer by looking at each cell's four direct
 * neighbours. Some center ids become a border id when their neighbourhood does not match, or a
 * result id when a trigger id touches them. All other ids are copied unchanged. sameBiome widens
 * the inherited sameBiomeGroup test by also comparing Biome categories.
 */
package game;

import game.Biome.Category;
import core.Layer;
import client.IntArrays;

public class Filter2 extends Layer {
    public Filter2(long seed, Layer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int height) {
        // The parent grid has one extra cell on each side, so every output cell has all four
        // neighbours. It is stored row by row with stride width + 2, and parent cell (j + 1, i +
        // 1) lies under output cell (j, i).
        int[] nums = parent.generate(x - 1, z - 1, width + 2, height + 2);
        int[] output = IntArrays.create(width * height);

        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                this.setPosition(j + x, i + z);
                // For width 3, output cell (0, 0) reads parent index 0 + 1 + 1 * 5 = 6, and its
                // north, west, east and south neighbours are at 1, 5, 7 and 11.
                int k = nums[j + 1 + (i + 1) * (width + 2)];
                // Each test returns true only after it has written the cell, so the first test
                // that accepts k decides the cell. Reordering these lines changes which rule wins
                // when k qualifies for several.
                if (this.fillEdge(nums, output, j, i, width, k, Biome.EDGE_CENTER.id, Biome.EDGE_BORDER.id)) continue;
                if (this.fillCorner(nums, output, j, i, width, k, Biome.MATCH_CENTER.id, Biome.MATCH_BORDER.id)) continue;
                if (this.fillCorner(nums, output, j, i, width, k, Biome.MATCH_CENTER_ALT.id, Biome.MATCH_BORDER.id)) continue;
                if (this.fillCorner(nums, output, j, i, width, k, Biome.PAIRED_CENTER.id, Biome.PAIRED_BORDER.id)) continue;
                if (k == Biome.CONTACT_CENTER.id) {
                    int north = nums[j + 1 + (i + 1 - 1) * (width + 2)];
                    int east = nums[j + 1 + 1 + (i + 1) * (width + 2)];
                    int west = nums[j + 1 - 1 + (i + 1) * (width + 2)];
                    int south = nums[j + 1 + (i + 1 + 1) * (width + 2)];
                    // One of the four neighbours equal to CONTACT_TRIGGER is enough; diagonal
                    // cells are never read.
                    if (north == Biome.CONTACT_TRIGGER.id || east == Biome.CONTACT_TRIGGER.id || west == Biome.CONTACT_TRIGGER.id || south == Biome.CONTACT_TRIGGER.id) {
                        output[j + i * width] = Biome.CONTACT_RESULT.id;
                        continue;
                    }

                    output[j + i * width] = k;
                    continue;
                }

                if (k == Biome.MIXED_CENTER.id) {
                    int north = nums[j + 1 + (i + 1 - 1) * (width + 2)];
                    int east = nums[j + 1 + 1 + (i + 1) * (width + 2)];
                    int west = nums[j + 1 - 1 + (i + 1) * (width + 2)];
                    int south = nums[j + 1 + (i + 1 + 1) * (width + 2)];
                    // This test runs before the MIXED_ALT_TRIGGER test, so a cell whose neighbours
                    // include both kinds of trigger gets MIXED_RESULT.
                    if (north == Biome.CONTACT_CENTER.id
                            || east == Biome.CONTACT_CENTER.id
                            || west == Biome.CONTACT_CENTER.id
                            || south == Biome.CONTACT_CENTER.id
                            || north == Biome.MIXED_TRIGGER.id
                            || east == Biome.MIXED_TRIGGER.id
                            || west == Biome.MIXED_TRIGGER.id
                            || south == Biome.MIXED_TRIGGER.id
                            || north == Biome.CONTACT_TRIGGER.id
                            || east == Biome.CONTACT_TRIGGER.id
                            || west == Biome.CONTACT_TRIGGER.id
                            || south == Biome.CONTACT_TRIGGER.id) {
                        output[j + i * width] = Biome.MIXED_RESULT.id;
                        continue;
                    }

                    if (north == Biome.MIXED_ALT_TRIGGER.id
                            || south == Biome.MIXED_ALT_TRIGGER.id
                            || east == Biome.MIXED_ALT_TRIGGER.id
                            || west == Biome.MIXED_ALT_TRIGGER.id) {
                        output[j + i * width] = Biome.MIXED_ALT_RESULT.id;
                        continue;
                    }

                    output[j + i * width] = k;
                    continue;
                }

                // Ids that no rule handles are copied, so every output cell is written on exactly
                // one path.
                output[j + i * width] = k;
            }
        }

        return output;
    }

    /**
     * Takes any center that sameBiomeGroup places in targetId's group, not only an exact match. It
     * writes id2 if any neighbour fails sameBiome against targetId and keeps the center value
     * outGroup otherwise. It returns false without writing when the center is outside the group.
     */
    private boolean fillEdge(
            int[] parentOut,
            int[] childOut,
            int x,
            int z,
            int width,
            int outGroup,
            int targetId,
            int id2) {
        if (!sameBiomeGroup(outGroup, targetId)) {
            return false;
        }
        int north = parentOut[x + 1 + (z + 1 - 1) * (width + 2)];
        int east = parentOut[x + 1 + 1 + (z + 1) * (width + 2)];
        int west = parentOut[x + 1 - 1 + (z + 1) * (width + 2)];
        int south = parentOut[x + 1 + (z + 1 + 1) * (width + 2)];
        if (!sameBiome(north, targetId) || !sameBiome(east, targetId) ||
                !sameBiome(west, targetId) ||
                !sameBiome(south, targetId)) {
            childOut[x + z * width] = id2;
        } else {
            childOut[x + z * width] = outGroup;
        }
        return true;
    }

    /**
     * The center must equal targetId exactly, and the neighbours face the stricter sameBiomeGroup
     * test instead of sameBiome, so one neighbour outside the group turns the cell into id2.
     */
    private boolean fillCorner(
            int[] parentOut,
            int[] childOut,
            int x,
            int z,
            int width,
            int outGroup,
            int targetId,
            int id2) {
        if (outGroup != targetId) {
            return false;
        }
        int north = parentOut[x + 1 + (z + 1 - 1) * (width + 2)];
        int east = parentOut[x + 1 + 1 + (z + 1) * (width + 2)];
        int west = parentOut[x + 1 - 1 + (z + 1) * (width + 2)];
        int south = parentOut[x + 1 + (z + 1 + 1) * (width + 2)];
        if (!sameBiomeGroup(north, targetId) ||
                !sameBiomeGroup(east, targetId) ||
                !sameBiomeGroup(west, targetId) ||
                !sameBiomeGroup(south, targetId)) {
            childOut[x + z * width] = id2;
        } else {
            childOut[x + z * width] = outGroup;
        }
        return true;
    }

    /**
     * Accepts every pair that sameBiomeGroup accepts. Beyond that, it accepts ids that resolve to
     * Biome objects whose categories are equal or where either category is Category.NONE.
     */
    private boolean sameBiome(int group1, int group2) {
        if (sameBiomeGroup(group1, group2)) {
            return true;
        }
        Biome biome1 = Biome.byId(group1);
        Biome biome2 = Biome.byId(group2);
        // If either lookup yields null, the pair is rejected, because there is no category to
        // compare.
        if (biome1 != null && biome2 != null) {
            Category biome3 = biome1.getCategory();
            Category biome4 = biome2.getCategory();
            return biome3 == biome4
                    || biome3 == Category.NONE
                    || biome4 == Category.NONE;
        }
        return false;
    }
}
