package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;

/**
 * A small village hut: one room of 4 by 5 blocks on a cobblestone floor, log corners, plank walls with a window on each
 * side, a door at the front, a table in a corner and a plank roof with a log ridge. One villager lives in it.
 */
public class TowerPiece extends StructurePiece3 {

    public TowerPiece() {
    }

    public TowerPiece(StartPiece start, int type, Random random, BoundingBox2 box, Direction3 facing) {
        super(start, type);
        this.facing = facing;
        this.boundingBox = box;
    }

    /** The hut at the given place, or null where its box is too low or overlaps another piece. */
    public static TowerPiece create(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 facing, int type) {
        // The box is 4 wide, 6 high and 5 deep, turned to face the given direction, with its
        // corner at x, y, z.
        BoundingBox2 box = BoundingBox2.forDirection(x, y, z, 0, 0, 0, 4, 6, 5, facing);
        return isValidBox(box) && StructurePiece4.findIntersecting(pieces, box) == null ? new TowerPiece(start, type, random, box, facing) : null;
    }

    @Override
    public boolean build(World world, Random random, BoundingBox2 box) {
        // A negative groundLevel means the hut has not been set on the ground yet. The height is
        // found once and then kept, so every later call builds at the same level.
        if (this.groundLevel < 0) {
            this.groundLevel = this.averageHeight(world, box);
            if (this.groundLevel < 0) {
                // No ground height was found, so nothing is built now. groundLevel stays negative,
                // so the next call tries again.
                return true;
            }
            // This moves the box so its top is at groundLevel + 5. Since the box is 6 tall, the
            // floor (y 0) lands on groundLevel. For example, ground at 64 gives a box from 64 to
            // 69.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 6 - 1, 0);
        }

        // the room, the floor and the walls between the corner logs
        this.fillWithBlocks(world, box, 1, 1, 1, 2, 4, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 0, 0, 3, 0, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        // This lays the plank shell with air inside. It must come before the logs, which overwrite
        // its four corners.
        this.fillWithBlocks(world, box, 0, 1, 0, 3, 3, 4, Blocks.PLANKS.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 1, 0, 0, 3, 0, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillWithBlocks(world, box, 3, 1, 0, 3, 3, 0, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 1, 4, 0, 3, 4, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillWithBlocks(world, box, 3, 1, 4, 3, 3, 4, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);

        // the roof: planks over the walls, a log ridge along the middle
        this.fillWithBlocks(world, box, 0, 4, 0, 3, 4, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillWithBlocks(world, box, 1, 5, 0, 2, 5, 4, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);

        // a window on each side, the table in the back corner
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 3, 2, 2, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 1, 2, 4, box);
        // A fence post with a pressure plate on top makes the table.
        this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 2, 1, 3, box);
        this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState(), 2, 2, 3, box);

        // the door in the front wall and a step before it where the ground drops away
        this.placeBlock(world, Blocks.AIR.getDefaultState(), 1, 1, 0, box);
        this.placeBlock(world, Blocks.AIR.getDefaultState(), 1, 2, 0, box);
        this.placeDoor(world, box, random, 1, 1, 0, Direction3.byHorizontalIndex(this.getRotationMeta(Blocks.OAK_DOOR, 1)));
        // The step is placed only where the ground in front of the door drops by exactly one
        // block: air at floor level with something below it.
        if (this.getBlockAt(world, 1, 0, -1, box).getBlock().getMaterial() == Material.AIR
                && this.getBlockAt(world, 1, -1, -1, box).getBlock().getMaterial() != Material.AIR) {
            this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(this.getRotationMeta(Blocks.STONE_STAIRS, 3)), 1, 0, -1, box);
        }

        // For every column of the hut, anything above the roof is cleared, and cobblestone fills
        // the gap under the floor down to the ground.
        for (int z = 0; z < 5; z++) {
            for (int x = 0; x < 4; x++) {
                this.clearUpwards(world, x, 6, z, box);
                this.fillColumnDownWith(world, Blocks.COBBLESTONE.getDefaultState(), x, -1, z, box);
            }
        }

        // The villager is placed in the room, at the free floor tile 1, 1, 2 beside the table.
        this.spawnVillagers(world, box, 1, 1, 2, 1);
        return true;
    }
}
