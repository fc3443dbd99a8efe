package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;

/**
 * A village workshop: a cobblestone house of 6 by 5 blocks with a plank roof and, in front of it, a porch under a
 * stone arch (two cobblestone pillars carrying a slab lintel). Inside stand a crafting table and a furnace. Two
 * villagers work in it.
 */
public class ArchPiece extends StructurePiece3 {

    public ArchPiece() {
    }

    public ArchPiece(StartPiece start, int type, Random random, BoundingBox2 box, Direction3 facing) {
        super(start, type);
        this.facing = facing;
        this.boundingBox = box;
    }

    /** The workshop at the given place, or null where its box is too low or overlaps another piece. */
    public static ArchPiece create(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 facing, int type) {
        // The box is 6 by 6 by 8 from (x, y, z), turned to the given facing, matching the x 0..5
        // and z 0..7 used in build.
        BoundingBox2 box = BoundingBox2.forDirection(x, y, z, 0, 0, 0, 6, 6, 8, facing);
        // Null when the box fails isValidBox or overlaps a piece already in the list.
        return isValidBox(box) && StructurePiece4.findIntersecting(pieces, box) == null ? new ArchPiece(start, type, random, box, facing) : null;
    }

    @Override
    public boolean build(World world, Random random, BoundingBox2 box) {
        // The ground level is found only on the first call that finds ground, and the box is moved
        // to it once.
        if (this.groundLevel < 0) {
            this.groundLevel = this.averageHeight(world, box);
            // No ground was found, so nothing is placed and the call reports done. groundLevel
            // stays negative, so a later call tries again.
            if (this.groundLevel < 0) {
                return true;
            }
            // This moves maxY to groundLevel + 5, which puts relative y 0 at the ground. For
            // example, ground 64 gives a maxY of 69 and a minY of 64.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 6 - 1, 0);
        }

        // clear the whole box, then the floor of the house (z 3 to 7) and of the porch (z 0 to 2)
        this.fillWithBlocks(world, box, 0, 1, 0, 5, 5, 7, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 0, 3, 5, 0, 7, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 1, 0, 0, 4, 0, 2, Blocks.GRAVEL.getDefaultState(), Blocks.GRAVEL.getDefaultState(), false);

        // the house: cobblestone walls, a plank roof over them
        this.fillWithBlocks(world, box, 0, 1, 3, 5, 3, 7, Blocks.COBBLESTONE.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 4, 3, 5, 4, 7, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 5, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 5, 2, 5, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 3, 2, 7, box);

        // the arch over the porch: two pillars and the lintel that joins them to the roof
        this.fillWithBlocks(world, box, 1, 1, 0, 1, 3, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 4, 1, 0, 4, 3, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 1, 4, 0, 4, 4, 2, Blocks.STONE_SLAB.getDefaultState(), Blocks.STONE_SLAB.getDefaultState(), false);

        // inside: the crafting table and the furnace against the back wall
        this.placeBlock(world, Blocks.CRAFTING_TABLE.getDefaultState(), 1, 1, 6, box);
        this.placeBlock(world, Blocks.FURNACE.getDefaultState(), 4, 1, 6, box);

        // the door from the porch into the house
        this.placeBlock(world, Blocks.AIR.getDefaultState(), 2, 1, 3, box);
        this.placeBlock(world, Blocks.AIR.getDefaultState(), 2, 2, 3, box);
        this.placeDoor(world, box, random, 2, 1, 3, Direction3.byHorizontalIndex(this.getRotationMeta(Blocks.OAK_DOOR, 1)));

        // For every column of the 6 by 8 footprint, this clears everything from relative y 6 up
        // and fills from y -1 down with cobblestone, so the piece sits on uneven ground.
        for (int z = 0; z < 8; z++) {
            for (int x = 0; x < 6; x++) {
                this.clearUpwards(world, x, 6, z, box);
                this.fillColumnDownWith(world, Blocks.COBBLESTONE.getDefaultState(), x, -1, z, box);
            }
        }

        // Two villagers, placed from relative (2, 1, 5).
        this.spawnVillagers(world, box, 2, 1, 5, 2);
        return true;
    }
}
