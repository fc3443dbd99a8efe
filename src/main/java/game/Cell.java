/*
 * Cell pairs a packed 16-bit position index with a block state inside a CellGrid and turns the
 * index into a world position through the grid's origin; the state is either given directly or
 * read from a chunk at that position.
 */
package game;

import client.BlockState;

import client.Chunk4;
public class Cell {

    private final short index;
    final CellGrid grid;
    private final BlockState state;

    public Cell(final CellGrid grid, final short index, final BlockState state) {
        this.grid = grid;
        this.index = index;
        this.state = state;
    }

    public Cell(final CellGrid grid, final short index, final Chunk4 chunk) {
        this.grid = grid;
        this.index = index;
        // pos() reads grid and index, so both must be assigned before this line.
        this.state = chunk.getBlockState(this.pos());
    }

    public BlockPos3 pos() {
        // Decode the index
        final int x = this.index >> 12 & 15;
        final int z = this.index & 255;
        final int y = this.index >> 8 & 15;

        // Arguments go to localToWorld in x, z, y order.
        return new BlockPos3(this.grid.origin.localToWorld(x, z, y));
    }

    public short index() {
        return this.index;
    }

    public BlockState state() {
        return this.state;
    }

    public BlockPos3 getPos() {
        return this.pos();
    }

    public BlockState getState() {
        return this.state();
    }
}
