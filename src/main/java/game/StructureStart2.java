package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import core.RegistryInitC;

/**
 * The portal room of a stronghold, 11 wide, 8 high and 16 deep: a stone hall with a pool of lava at its far end, a
 * flight of stairs up to a platform over the pool and, on the platform, the twelve frames of the portal around a
 * hole of three by three. A spawner stands on the stairs. The stronghold's position (what a search for it finds) is
 * the middle of the portal.
 */
public class StructureStart2 extends StructurePiece {
    private static final String SPAWNER_KEY = "Spawner";
    private boolean hasSpawner;

    public StructureStart2() {
    }

    public StructureStart2(int depth, Random random, BoundingBox2 box, Direction3 facing) {
        super(depth);
        this.facing = facing;
        this.boundingBox = box;
    }

    /** The room at the given place, or null where its box is too low or overlaps another piece. */
    public static StructureStart2 create(List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
        // The box is 11 by 8 by 16, turned to face the given way. The offsets -4, -1, 0 match the
        // door's local place 4, 1, 0 in build.
        BoundingBox2 box = BoundingBox2.forDirection(x, y, z, -4, -1, 0, 11, 8, 16, facing);
        return isHighEnough(box) && StructurePiece4.findIntersecting(pieces, box) == null ? new StructureStart2(depth, random, box, facing) : null;
    }

    /** The middle of the portal, in world coordinates. */
    public BlockPos3 getPosition() {
        // Local 5, 4, 11 is the middle of the hole, which spans x 4 to 6 and z 10 to 12 on the
        // frame layer at y 4.
        return new BlockPos3(this.transformX(5, 11), this.transformY(4), this.transformZ(5, 11));
    }

    @Override
    protected void writeExtra(CompoundTag tag) {
        super.writeExtra(tag);
        // The flag is saved so that a reloaded room does not place a second spawner.
        tag.putBoolean(SPAWNER_KEY, this.hasSpawner);
    }

    @Override
    protected void readExtra(CompoundTag tag) {
        super.readExtra(tag);
        this.hasSpawner = tag.getBoolean(SPAWNER_KEY);
    }

    @Override
    public void addChildren(StructurePiece4 start, List pieces, Random random) {
        // Only a StartPiece2 start records the room. Under any other start, nothing is recorded.
        if (start instanceof StartPiece2) {
            ((StartPiece2) start).structureStart = this;
        }
    }

    @Override
    public boolean build(World world, Random random, BoundingBox2 box) {
        // the hall, its entrance and the pool
        this.fillBlocksSelect(world, box, 0, 0, 0, 10, 7, 15, false, random, RegistryInitC.pieceFactory);
        this.placeDoor(world, random, box, DoorType.GRATES, 4, 1, 0);
        this.fillBlocksSelect(world, box, 1, 6, 1, 9, 6, 14, false, random, RegistryInitC.pieceFactory);
        this.fillBlocks(world, box, 1, 1, 1, 9, 5, 14, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        // The pool fills the floor from z 10 to 14 inside the walls. The two fills after it lay
        // the wall's floor edge along that stretch.
        this.fillBlocks(world, box, 1, 0, 10, 9, 0, 14, Blocks.LAVA.getDefaultState(), Blocks.LAVA.getDefaultState(), false);
        this.fillBlocksSelect(world, box, 0, 0, 10, 0, 0, 14, false, random, RegistryInitC.pieceFactory);
        this.fillBlocksSelect(world, box, 10, 0, 10, 10, 0, 14, false, random, RegistryInitC.pieceFactory);

        // iron bars in the side walls, torches above them
        for (int z = 3; z < 14; z += 2) {
            this.fillBlocks(world, box, 0, 3, z, 0, 4, z, Blocks.ironBars.getDefaultState(), Blocks.ironBars.getDefaultState(), false);
            this.fillBlocks(world, box, 10, 3, z, 10, 4, z, Blocks.ironBars.getDefaultState(), Blocks.ironBars.getDefaultState(), false);
            this.placeBlock(world, Blocks.TORCH.getDefaultState(), 1, 5, z, box);
            this.placeBlock(world, Blocks.TORCH.getDefaultState(), 9, 5, z, box);
        }

        // the stairs up to the platform over the pool, and the platform
        int stairs = this.getRotationMeta(Blocks.STONE_BRICK_STAIRS, 3);
        // Step s stands at z 4 + s with its top at y s + 1: solid bricks under a stair block. The
        // last step, at z 7, reaches y 4.
        for (int step = 0; step <= 3; ++step) {
            int z = 4 + step;
            this.fillBlocks(world, box, 4, 1, z, 6, step + 1, z, Blocks.STONE_BRICKS.getDefaultState(), Blocks.STONE_BRICKS.getDefaultState(), false);
            this.fillBlocks(world, box, 4, step + 1, z, 6, step + 1, z, Blocks.STONE_BRICK_STAIRS.getStateFromMeta(stairs), Blocks.STONE_BRICK_STAIRS.getStateFromMeta(stairs), false);
        }
        // The platform tops out at y 3, so the frames placed at y 4 stand on it.
        this.fillBlocks(world, box, 3, 1, 8, 7, 3, 14, Blocks.STONE_BRICKS.getDefaultState(), Blocks.STONE_BRICKS.getDefaultState(), false);

        // the portal: twelve frames around a hole of three by three
        for (int x = 4; x <= 6; ++x) {
            this.placeBlock(world, Blocks.endPortalFrame.getDefaultState(), x, 4, 9, box);
            this.placeBlock(world, Blocks.endPortalFrame.getDefaultState(), x, 4, 13, box);
        }
        for (int z = 10; z <= 12; ++z) {
            this.placeBlock(world, Blocks.endPortalFrame.getDefaultState(), 3, 4, z, box);
            this.placeBlock(world, Blocks.endPortalFrame.getDefaultState(), 7, 4, z, box);
        }
        // Clears the 3 by 3 hole inside the ring of frames.
        this.fillBlocks(world, box, 4, 4, 10, 6, 4, 12, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);

        // the spawner on the middle step, once
        if (!this.hasSpawner) {
            // Local 5, 3, 6 is the top of step 2, so the spawner replaces that stair block.
            BlockPos3 pos = new BlockPos3(this.transformX(5, 6), this.transformY(3), this.transformZ(5, 6));
            // The flag is set only when this call's box holds the spot. A later call, with the box
            // that does, places it, and it is placed only once.
            if (box.contains(pos)) {
                this.hasSpawner = true;
                world.setBlockState(pos, Blocks.SPAWNER.getDefaultState(), 2);
            }
        }
        return true;
    }
}
