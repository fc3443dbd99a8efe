package game;

import java.util.Random;
import Brarolix.Node;
import client.BoundingBox2;

/**
 * The plainest ocean-monument room: one cell of 8 by 4 by 8 with prismarine walls, a doorway of water on each side
 * that is open to the next cell, its own ceiling where no room lies above, and a sea lantern in the middle of a room on
 * the ground layer.
 */
public class NodePiece extends StructurePiece5 {

    public NodePiece() {
    }

    public NodePiece(Direction3 facing, Node node, Random random) {
        super(1, facing, node, 1, 1, 1);
    }

    @Override
    public boolean build(World world, Random random, BoundingBox2 box) {
        // Indices of 25 and above lie above the ground layer. Those cells get a floor frame, open
        // downward where the cell below is open.
        if (this.node.index / 25 > 0) {
            this.buildFrame(world, box, 0, 0, this.node.openings[Direction3.DOWN.getIndex()]);
        }
        if (this.node.neighbors[Direction3.UP.getIndex()] == null) {
            // A ceiling is built at y 4 only where no room lies directly above.
            this.fillArea(world, box, 1, 4, 1, 6, 4, 6, INNER_WALL);
        }
        // The four walls run from y 1 to 3 along x = 0, x = 7, z = 0 and z = 7.
        this.fillWithBlocks(world, box, 0, 1, 0, 0, 3, 7, INNER_WALL, INNER_WALL, false);
        this.fillWithBlocks(world, box, 7, 1, 0, 7, 3, 7, INNER_WALL, INNER_WALL, false);
        this.fillWithBlocks(world, box, 1, 1, 0, 6, 3, 0, INNER_WALL, INNER_WALL, false);
        this.fillWithBlocks(world, box, 1, 1, 7, 6, 3, 7, INNER_WALL, INNER_WALL, false);
        this.fillWithBlocks(world, box, 1, 2, 0, 6, 2, 0, FILL, FILL, false);
        this.fillWithBlocks(world, box, 1, 2, 7, 6, 2, 7, FILL, FILL, false);
        if (this.node.index < 25) {
            // The lantern sits near the middle of the 8-wide cell, and only on the ground layer.
            this.setBlockState(world, FLOOR, 3, 1, 3, box);
        }
        // Doorways are cut after the walls are built, so they overwrite them.
        this.cutDoorways(world, box);
        return true;
    }

    /** Opens a doorway of water, two wide and two high, in each wall whose side of the cell is open. */
    protected void cutDoorways(World world, BoundingBox2 box) {
        if (this.node.openings[Direction3.SOUTH.getIndex()]) {
            // Each doorway spans 3..4 across the wall and y 1..2, in its middle. South cuts the z
            // = 0 wall, north the z = 7 wall.
            this.fillWithBlocks(world, box, 3, 1, 0, 4, 2, 0, CEILING, CEILING, false);
        }
        if (this.node.openings[Direction3.NORTH.getIndex()]) {
            this.fillWithBlocks(world, box, 3, 1, 7, 4, 2, 7, CEILING, CEILING, false);
        }
        if (this.node.openings[Direction3.WEST.getIndex()]) {
            this.fillWithBlocks(world, box, 0, 1, 3, 0, 2, 4, CEILING, CEILING, false);
        }
        if (this.node.openings[Direction3.EAST.getIndex()]) {
            this.fillWithBlocks(world, box, 7, 1, 3, 7, 2, 4, CEILING, CEILING, false);
        }
    }
}
