package game;

import com.google.common.base.Predicate;
import com.google.common.cache.CacheBuilder;
import client.RegionCacheLoader;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

/**
 * A shape of blocks (built with FLY/PatternBuilder): aisles of rows, each place a predicate on the block found there
 * (a game/BlockContext). It is found in the world in any orientation, see {@link ContextKey}.
 */
public class BlockPattern {
    /** [aisle][row][column]. */
    private final Predicate[][][] predicates;
    private final int depth;
    private final int height;
    private final int width;

    public BlockPattern(Predicate[][][] predicates) {
        this.predicates = predicates;
        this.depth = predicates.length;
        // Sizes come from the first aisle and row, and every aisle and row is taken to have them.
        // An empty array gives 0 for all.
        this.height = depth > 0 ? predicates[0].length : 0;
        this.width = height > 0 ? predicates[0][0].length : 0;
    }

    /** Places in a row. */
    public int getWidth() {
        return this.width;
    }

    /** Rows in an aisle. */
    public int getHeight() {
        return this.height;
    }

    /** Aisles. */
    public int getDepth() {
        return this.depth;
    }

    /**
     * The pattern standing at pos (pos being any of its cells) in some orientation, or null. The match gives the
     * blocks of the pattern by (column, row, aisle).
     */
    public BlockContextLookup match(World world, BlockPos3 pos) {
        // One cache serves all orientations and offsets of this search.
        LoadingCache cache = createCache(world);
        for (Direction3 forwards : Direction3.VALUES) {
            for (Direction3 up : Direction3.VALUES) {
                // up must be at right angles to forwards, which leaves 24 orientations.
                if (up == forwards || up == forwards.getOpposite()) {
                    continue;
                }
                for (int aisle = 0; aisle < this.depth; ++aisle) {
                    for (int row = 0; row < this.height; ++row) {
                        for (int column = 0; column < this.width; ++column) {
                            // This is the cell's offset from the pattern's first cell in this
                            // orientation. Subtracting it puts pos on that cell, so every cell is
                            // tried as pos.
                            BlockPos3 cell = ContextKey.of(BlockPos3.ORIGIN, forwards, up, column, row, aisle);
                            BlockPos3 first = pos.add(-cell.getX(), -cell.getY(), -cell.getZ());
                            if (this.matchesAt(first, forwards, up, cache)) {
                                // The first match in loop order wins.
                                return new BlockContextLookup(first, forwards, up, cache);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean matchesAt(BlockPos3 first, Direction3 forwards, Direction3 up, LoadingCache cache) {
        for (int aisle = 0; aisle < this.depth; ++aisle) {
            for (int row = 0; row < this.height; ++row) {
                for (int column = 0; column < this.width; ++column) {
                    Object context = cache.getUnchecked(ContextKey.of(first, forwards, up, column, row, aisle));
                    // Stops at the first predicate that fails.
                    if (!this.predicates[aisle][row][column].apply(context)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** A cache of the world's blocks by position (each looked at once per search). */
    public static LoadingCache createCache(final World world) {
        return CacheBuilder.newBuilder().build(new RegionCacheLoader(world));
    }
}
