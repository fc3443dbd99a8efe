/*
 * Builds one piece of a structure that spans two adjacent cells: the cell in node and its
 * neighbour in the SIDE_A slot, laid side by side along x at offsets 0 and 8 (16 blocks wide, 8
 * deep). addComponents reads both cells' links and flags to choose sub-pieces, roof fills and wall
 * openings, then draws banded walls and a central block with the base class's fill helpers.
 * Drawing happens only when Config.VARIANT is 0; otherwise the method only reports one flag of the
 * current cell.
 */
package client;

import java.util.Random;
import Brarolix.Node;
import game.StructurePiece5;
import game.Direction3;
import game.World;

public class ChunkProvider extends StructurePiece5 {
    // This piece's names for the monument's blocks (StructurePiece5).
    static final BlockState primary = FILL;
    static final BlockState secondary = INNER_WALL;
    static final BlockState feature = FLOOR;
    static final BlockState EDGE = CEILING;


    public ChunkProvider() {
    }

    /**
     * Hands the direction and cell to StructurePiece5 together with fixed arguments; random is not
     * used here.
     */
    public ChunkProvider(Direction3 direction, Node node, Random random) {
        super(1, direction, node, 2, 1, 1);
    }

    @Override
    public boolean addComponents(World world, Random random, BoundingBox2 structureboundingbox) {
        // part is the second cell. Variant 0 dereferences it below without a check, so it must be
        // non-null there.
        Node part = this.node.left[Direction3.SIDE_A.index()];
        Node part1 = this.node;
        Node currentPart = this.node;

        if (Config.VARIANT == 0) {
            // Integer division makes this true only for index 25 or more. Index 30 gives 30/25 =
            // 1, which places both children; index 24 gives 0, which places none.
            if (currentPart.index / 25 > 0) {
                placeChild(world, structureboundingbox, 8, 0, part.right[Direction3.SIDE_B.index()]);
                placeChild(world, structureboundingbox, 0, 0, part1.right[Direction3.SIDE_B.index()]);
            }

            // A cell with nothing in its SIDE_C slot gets its top layer (y = 4) filled with
            // primary over its own half: x 1 to 7 for the first cell, x 8 to 14 for the second.
            if (part1.left[Direction3.SIDE_C.index()] == null) {
                fillBlocks(world, structureboundingbox, 1, 4, 1, 7, 4, 6, primary);
            }

            if (part.left[Direction3.SIDE_C.index()] == null) {
                fillBlocks(world, structureboundingbox, 8, 4, 1, 14, 4, 6, primary);
            }


            // Outer walls in three bands: secondary at y = 3 and y = 1, primary at y = 2. Each
            // band runs along x = 0, x = 15, z = 0 and z = 7.
            fillBox(world, structureboundingbox, 0, 3, 0, 0, 3, 7, secondary, secondary, false);
            fillBox(world, structureboundingbox, 15, 3, 0, 15, 3, 7, secondary, secondary, false);
            fillBox(world, structureboundingbox, 1, 3, 0, 15, 3, 0, secondary, secondary, false);
            fillBox(world, structureboundingbox, 1, 3, 7, 14, 3, 7, secondary, secondary, false);
            fillBox(world, structureboundingbox, 0, 2, 0, 0, 2, 7, primary, primary, false);
            fillBox(world, structureboundingbox, 15, 2, 0, 15, 2, 7, primary, primary, false);
            fillBox(world, structureboundingbox, 1, 2, 0, 15, 2, 0, primary, primary, false);
            fillBox(world, structureboundingbox, 1, 2, 7, 14, 2, 7, primary, primary, false);
            fillBox(world, structureboundingbox, 0, 1, 0, 0, 1, 7, secondary, secondary, false);
            fillBox(world, structureboundingbox, 15, 1, 0, 15, 1, 7, secondary, secondary, false);
            fillBox(world, structureboundingbox, 1, 1, 0, 15, 1, 0, secondary, secondary, false);
            fillBox(world, structureboundingbox, 1, 1, 7, 14, 1, 7, secondary, secondary, false);
            // Central block over x 5 to 10 against the z = 0 wall, with a primary core at y = 2
            // and feature blocks at (6,2,3) and (9,2,3).
            fillBox(world, structureboundingbox, 5, 1, 0, 10, 1, 4, secondary, secondary, false);
            fillBox(world, structureboundingbox, 6, 2, 0, 9, 2, 3, primary, primary, false);
            fillBox(world, structureboundingbox, 5, 3, 0, 10, 3, 4, secondary, secondary, false);
            placeFeature(world, feature, 6, 2, 3, structureboundingbox);
            placeFeature(world, feature, 9, 2, 3, structureboundingbox);

            // Each set flag cuts a 2-wide, 2-high (y 1 to 2) patch of EDGE into a wall. The first
            // cell's patches sit at x 3 to 4 or on x = 0, the second cell's at x 11 to 12 or on x
            // = 15.
            if (currentPart.right[Direction3.SIDE_D.index()]) {
                fillBox(world, structureboundingbox, 3, 1, 0, 4, 2, 0, ChunkProvider.EDGE, ChunkProvider.EDGE, false);
            }

            if (part1.right[Direction3.SIDE_E.index()]) {
                fillBox(world, structureboundingbox, 3, 1, 7, 4, 2, 7, ChunkProvider.EDGE, ChunkProvider.EDGE, false);
            }

            if (part1.right[Direction3.SIDE_F.index()]) {
                fillBox(world, structureboundingbox, 0, 1, 3, 0, 2, 4, ChunkProvider.EDGE, ChunkProvider.EDGE, false);
            }

            if (part.right[Direction3.SIDE_D.index()]) {
                fillBox(world, structureboundingbox, 11, 1, 0, 12, 2, 0, ChunkProvider.EDGE, ChunkProvider.EDGE, false);
            }

            if (part.right[Direction3.SIDE_E.index()]) {
                fillBox(world, structureboundingbox, 11, 1, 7, 12, 2, 7, ChunkProvider.EDGE, ChunkProvider.EDGE, false);
            }

            if (part.right[Direction3.SIDE_A.index()]) {
                fillBox(world, structureboundingbox, 15, 1, 3, 15, 2, 4, ChunkProvider.EDGE, ChunkProvider.EDGE, false);
            }

            return true;
        }

        // Outside variant 0 nothing is placed, and the result is the current cell's SIDE_D flag
        // instead of true.
        return currentPart.right[Direction3.SIDE_D.index()];
    }

}
