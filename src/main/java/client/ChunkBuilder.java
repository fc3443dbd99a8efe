/*
 * Records which blocks of a 16x16x16 section are set in a bit set and works out which outer faces
 * of the section reach each other through unset blocks. Callers add blocks first, then call
 * computeVisibility or connectedFaces. Both calls flood-fill by setting the bits they visit, so
 * each call changes the bit set, and later fills skip regions already reached.
 */
package client;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.Set;
import game.BlockPos3;
import game.Direction3;

public class ChunkBuilder {
    // index steps along the x, z and y axes
    private static final int X_STEP = (int) Math.pow(16.0D, 0.0D);
    private static final int Z_STEP = (int) Math.pow(16.0D, 1.0D);
    private static final int Y_STEP = (int) Math.pow(16.0D, 2.0D);

    private final BitSet blocks;

    // indices of the blocks on the outer faces of the 16x16x16 section
    private static final int[] edgeIndices = new int[1352];
    /**
     * Starts at 4096 and drops by one per add call, so adding the same position twice counts twice
     * although its bit is set once.
     */
    private int freeCount;

    static {
        int count = 0;
        for(int x = 0; x < 16; x++) {
            for(int y = 0; y < 16; y++) {
                for(int z = 0; z < 16; z++) {
                    // This fills the array exactly: 4096 cells minus the 14x14x14 = 2744 interior
                    // cells leaves 1352.
                    if(x == 0 || x == 15 || y == 0 || y == 15 || z == 0 || z == 15)
                        edgeIndices[count++] = index(x, y, z);
                }
            }
        }
    }

    public ChunkBuilder () {
        this.freeCount = 16 * 16 * 16;
        this.blocks = new BitSet(4096);
    }

    public void add(BlockPos3 pos) {
        this.blocks.set(index(pos), true);
        this.freeCount--;
    }

    // local x, y, z coordinates
    private static int index(final BlockPos3 pos) {
        // Masking keeps the low four bits, so a world coordinate of -1 maps to 15 and 17 maps to
        // 1.
        return index(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    // packs x into bits 0-3, z into bits 4-7 and y into bits 8-11
    private static int index(final int x, final int y, final int z) {
        // For example, x=1, y=2, z=3 gives 1 | 512 | 48 = 561.
        return x << 0 | y << 8 | z << 4;
    }

    public DirectionMatrix computeVisibility() {
        DirectionMatrix visible = new DirectionMatrix();
        // This is the number of add calls made so far.
        int nonOpaque = (16 * 16 * 16) - this.freeCount;
        // with fewer than 256 blocks set every face can see every other
        if(nonOpaque < 256) {
            visible.setAll(true);
            return visible;
        }
        nonOpaque = this.freeCount;
        // When freeCount is 0, all 4096 bits are set, so there is no unset edge block to start a
        // fill and no face connects.
        if(nonOpaque == 0) {
            visible.setAll(false);
            return visible;
        }
        // Each unset edge block starts a fill. The fill sets every block it reaches, so later edge
        // blocks in the same open region are skipped and each region's faces are passed on once.
        for(int index : ChunkBuilder.edgeIndices) {
            if(!this.blocks.get(index)) {
                visible.connectAll(this.floodFill(index));
            }
        }
        return visible;
    }

    public Set<Direction3> connectedFaces(final BlockPos3 pos) {
        // The fill starts at pos even if that bit is already set, and the blocks it reaches stay
        // set afterwards.
        return this.floodFill(ChunkBuilder.index(pos));
    }

    private Set<Direction3> floodFill(final int start) {
        final Set<Direction3> set = EnumSet.noneOf(Direction3.class);
        final ArrayDeque<Integer> queue = new ArrayDeque<>(24 * 16);
        queue.add(start);
        this.blocks.set(start, true);

        while(!queue.isEmpty()) {
            final int block = queue.poll();
            // Adding each face a reached block touches makes the result every face the region
            // reaches.
            this.addEdgeFaces(block, set);
            for(final Direction3 face : Direction3.VALUES) {
                final int neighbor = this.neighbor(block, face);
                // Neighbors outside the section come back as -1.
                if(neighbor < 0) continue;
                final boolean isArrayIndexSet = this.blocks.get(neighbor);
                if(!isArrayIndexSet) {
                    // Setting the bit when a block is queued, not when it is polled, keeps any
                    // block from being queued twice.
                    this.blocks.set(neighbor, true);
                    queue.add(neighbor);
                }
            }
        }
        return set;
    }

    private void addEdgeFaces(final int index, final Set<Direction3> set) {
        final int x = index >> 0 & 15;
        final int y = index >> 8 & 15;
        final int z = index >> 4 & 15;

        // A corner block such as x=0, y=15, z=0 adds WEST, UP and NORTH.
        if(x == 0) set.add(Direction3.WEST);
        else if(x == 15) set.add(Direction3.EAST);

        if(y == 0) set.add(Direction3.DOWN);
        else if(y == 15) set.add(Direction3.UP);

        if(z == 0) set.add(Direction3.NORTH);
        else if(z == 15) set.add(Direction3.SOUTH);
    }

    // index of the adjacent block, or -1 when it lies outside the section
    private int neighbor(final int index, final Direction3 dir) {
        switch(dir) {
            case WEST: {
                final int x = index >> 0 & 15;
                return x == 0 ? -1 : index - X_STEP;
            }
            case EAST: {
                final int x = index >> 0 & 15;
                return x == 15 ? -1 : index + X_STEP;
            }
            case DOWN: {
                final int y = index >> 8 & 15;
                return y == 0 ? -1 : index - Y_STEP;
            }
            case UP: {
                final int y = index >> 8 & 15;
                return y == 15 ? -1 : index + Y_STEP;
            }
            case NORTH: {
                final int z = index >> 4 & 15;
                return z == 0 ? -1 : index - Z_STEP;
            }
            case SOUTH: {
                final int z = index >> 4 & 15;
                return z == 15 ? -1 : index + Z_STEP;
            }
            default:
                // Returning -1 makes the fill skip any direction not listed here.
                return -1;
        }
    }
}
