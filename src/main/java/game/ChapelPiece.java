package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.BuildingStart;

/**
 * A fortress hall where the corridor splits: a room of nether brick 7 wide, 5 high inside and 7 deep, entered from
 * the front, with ways on to the left and to the right and fence windows in its back wall.
 */
public class ChapelPiece extends StructurePiece6 {

    public ChapelPiece() {
    }

    public ChapelPiece(int depth, Random random, BoundingBox2 box, Direction3 facing) {
        super(depth);
        this.facing = facing;
        this.boundingBox = box;
    }

    /** The hall at the given place, or null where its box is too low or overlaps another piece. */
    public static ChapelPiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
        // The box is 9 by 7 by 9, shifted 3 to one side of the given point. The hall is made only
        // if the box is valid and meets no other piece.
        BoundingBox2 box = BoundingBox2.forDirection(x, y, z, -3, 0, 0, 9, 7, 9, facing);
        return isValidBox(box) && StructurePiece4.findIntersecting(pieces, box) == null ? new ChapelPiece(depth, random, box, facing) : null;
    }

    @Override
    public void buildComponent(StructurePiece4 start, List pieces, Random random) {
        // The offset of 3 lines the new pieces up with the side doorways at z 3 to 5.
        this.generateLeft((BuildingStart) start, pieces, random, 0, 3, true);
        this.generateRight((BuildingStart) start, pieces, random, 0, 3, true);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        // floor, hollow, walls and roof
        this.fillWithBlocks(world, box, 0, 0, 0, 8, 1, 8, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.NETHER_BRICKS.getDefaultState(), false);
        // The outer shell up to the roof at y 6, filled with air.
        this.fillWithBlocks(world, box, 0, 2, 0, 8, 6, 8, Blocks.NETHER_BRICKS.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        // Clears the whole inside, 7 by 7, from the floor up to y 5.
        this.fillWithBlocks(world, box, 1, 2, 1, 7, 5, 7, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);

        // the three doorways: front, left and right, three wide and three high
        this.fillWithBlocks(world, box, 3, 2, 0, 5, 4, 0, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 2, 3, 0, 4, 5, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillWithBlocks(world, box, 8, 2, 3, 8, 4, 5, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);

        // fence windows in the back wall
        this.fillWithBlocks(world, box, 2, 3, 8, 2, 4, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 6, 3, 8, 6, 4, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);

        // pillars of nether brick down to the ground under the corners
        for (int x = 0; x <= 8; x += 8) {
            // Steps of 8, so only the four corners at 0 and 8.
            for (int z = 0; z <= 8; z += 8) {
                // From y -1 downward, below the floor.
                this.fillColumnDownWith(world, Blocks.NETHER_BRICKS.getDefaultState(), x, -1, z, box);
            }
        }
        return true;
    }
}
