package game;

import java.util.Random;
import Brarolix.Node;
import client.BlockState;
import client.BoundingBox2;

/**
 * An ocean-monument hall of four cells, two side by side (east-west) and two high: 16 by 8 by 8 with prismarine walls,
 * a band of dark prismarine at each level, sea lanterns on two pillars, and doorways of water where the four cells
 * open to their neighbours.
 */
public class RoomPiece extends StructurePiece5 {

    public RoomPiece() {
    }

    public RoomPiece(Direction3 facing, Node node, Random random) {
        // The hall takes this node's cell, its east neighbour and the two cells above them, as
        // build reads them.
        super(1, facing, node, 2, 2, 1);
    }

    @Override
    public boolean build(World world, Random random, BoundingBox2 box) {
        Node low = this.node;
        // Neither the east nor the upper neighbours are checked for null, so the node must have an
        // east cell and both cells must have one above.
        Node lowEast = low.neighbors[Direction3.EAST.getIndex()];
        Node high = low.neighbors[Direction3.UP.getIndex()];
        Node highEast = lowEast.neighbors[Direction3.UP.getIndex()];

        // Only a cell whose index is 25 or more gets the frames under its two lower cells, each
        // from its own down opening.
        if (low.index / 25 > 0) {
            this.buildFrame(world, box, 0, 0, low.openings[Direction3.DOWN.getIndex()]);
            this.buildFrame(world, box, 8, 0, lowEast.openings[Direction3.DOWN.getIndex()]);
        }
        // Nothing above the upper west cell: its top at y 8 is closed over x 1 to 7. The east half
        // (x 8 to 14) is checked apart, so the two halves never overlap.
        if (high.neighbors[Direction3.UP.getIndex()] == null) {
            this.fillArea(world, box, 1, 8, 1, 7, 8, 6, INNER_WALL);
        }
        if (highEast.neighbors[Direction3.UP.getIndex()] == null) {
            this.fillArea(world, box, 8, 8, 1, 14, 8, 6, INNER_WALL);
        }

        // Outer shell: x 0 and x 15 run the full depth, while the z 0 and z 7 walls take x 1 to
        // 14, because the corners are already set. Rows 2 and 6 are the FILL band.
        for (int y = 1; y <= 7; ++y) {
            BlockState wall = y == 2 || y == 6 ? FILL : INNER_WALL;
            this.fillWithBlocks(world, box, 0, y, 0, 0, y, 7, wall, wall, false);
            this.fillWithBlocks(world, box, 15, y, 0, 15, y, 7, wall, wall, false);
            this.fillWithBlocks(world, box, 1, y, 0, 14, y, 0, wall, wall, false);
            this.fillWithBlocks(world, box, 1, y, 7, 14, y, 7, wall, wall, false);
        }
        for (int y = 1; y <= 7; ++y) {
            // Two single-block pillars at (5, 3) and (10, 4), with FLOOR at y 4 and WALL
            // elsewhere.
            BlockState pillar = y == 4 ? FLOOR : WALL;
            this.setBlockState(world, pillar, 5, y, 3, box);
            this.setBlockState(world, pillar, 10, y, 4, box);
        }

        // Doorways are cut after the walls and pillars, so the wall loops cannot fill them in
        // again. Upper cells start at y 5, four above the lower ones.
        this.cutDoorways(world, box, low, 0, 1);
        this.cutDoorways(world, box, lowEast, 8, 1);
        this.cutDoorways(world, box, high, 0, 5);
        this.cutDoorways(world, box, highEast, 8, 5);
        return true;
    }

    /** The doorways of one cell, whose west wall is at x and whose doorways start at height y. */
    private void cutDoorways(World world, BoundingBox2 box, Node cell, int x, int y) {
        if (cell.openings[Direction3.SOUTH.getIndex()]) {
            // South doorway in the z 0 wall, 2 wide (x+3, x+4) and 2 high (y, y+1).
            this.fillWithBlocks(world, box, x + 3, y, 0, x + 4, y + 1, 0, CEILING, CEILING, false);
        }
        if (cell.openings[Direction3.NORTH.getIndex()]) {
            this.fillWithBlocks(world, box, x + 3, y, 7, x + 4, y + 1, 7, CEILING, CEILING, false);
        }
        // Only the west cell owns the outer west wall and only the east cell the outer east wall.
        // The wall between the two halves is never built, so no doorway is cut there.
        if (x == 0 && cell.openings[Direction3.WEST.getIndex()]) {
            this.fillWithBlocks(world, box, 0, y, 3, 0, y + 1, 4, CEILING, CEILING, false);
        }
        if (x == 8 && cell.openings[Direction3.EAST.getIndex()]) {
            this.fillWithBlocks(world, box, 15, y, 3, 15, y + 1, 4, CEILING, CEILING, false);
        }
    }
}
