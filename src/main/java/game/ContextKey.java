package game;

/**
 * Where a cell of a block pattern stands in the world: the pattern's rows run down against {@code up}, its aisles
 * along {@code forwards} and the places of a row along the third axis (forwards x up).
 */
public class ContextKey {
    /** The block at (column, row, aisle) of a pattern whose first cell is at pos. */
    public static BlockPos3 of(BlockPos3 pos, Direction3 forwards, Direction3 up, int column, int row, int aisle) {
        // Parallel axes give a zero cross product, so every column would land on the same place.
        if (forwards == up || forwards == up.getOpposite()) {
            throw new IllegalArgumentException("forwards and up must be at right angles: " + forwards + ", " + up);
        }
        // side = forwards × up. For example, forwards south (0,0,1) with up (0,1,0) gives
        // (-1,0,0), which is west.
        int sideX = forwards.getFrontOffsetY() * up.getFrontOffsetZ() - forwards.getFrontOffsetZ() * up.getFrontOffsetY();
        int sideY = forwards.getFrontOffsetZ() * up.getFrontOffsetX() - forwards.getFrontOffsetX() * up.getFrontOffsetZ();
        int sideZ = forwards.getFrontOffsetX() * up.getFrontOffsetY() - forwards.getFrontOffsetY() * up.getFrontOffsetX();
        // Rows count downward, hence the minus on up.
        return pos.add(sideX * column - up.getFrontOffsetX() * row + forwards.getFrontOffsetX() * aisle,
                sideY * column - up.getFrontOffsetY() * row + forwards.getFrontOffsetY() * aisle,
                sideZ * column - up.getFrontOffsetZ() * row + forwards.getFrontOffsetZ() * aisle);
    }
}
