package game;

import java.util.Random;
import Brarolix.Node;
import client.BoundingBox2;

/**
 * An ocean-monument room at a dead end of the top layer: one cell with no way out but down, closed by a ceiling of
 * dark prismarine with a sea lantern set in its middle and a frame of prismarine bricks round its walls.
 */
public class WallFramePiece extends StructurePiece5 {

    public WallFramePiece() {
    }

    public WallFramePiece(Direction3 facing, Node node, Random random) {
        super(1, facing, node, 1, 1, 1);
    }

    @Override
    public boolean build(World world, Random random, BoundingBox2 box) {
        // Only nodes with index 25 or more (index / 25 > 0) get the frame, passing the node's down
        // opening.
        if (this.node.index / 25 > 0) {
            this.buildFrame(world, box, 0, 0, this.node.openings[Direction3.DOWN.getIndex()]);
        }
        this.fillWithBlocks(world, box, 0, 1, 0, 7, 3, 7, INNER_WALL, CEILING, false);
        // Layer 4 is filled before the two FLOOR blocks, which then replace two of its blocks near
        // the middle.
        this.fillWithBlocks(world, box, 0, 4, 0, 7, 4, 7, FILL, FILL, false);
        this.setBlockState(world, FLOOR, 3, 4, 3, box);
        this.setBlockState(world, FLOOR, 4, 4, 4, box);
        // These rows are drawn after layers 1 to 3, so they replace the blocks at z 1 and z 6 of
        // layer 3.
        this.fillWithBlocks(world, box, 1, 3, 1, 6, 3, 1, WALL, WALL, false);
        this.fillWithBlocks(world, box, 1, 3, 6, 6, 3, 6, WALL, WALL, false);
        return true;
    }
}
