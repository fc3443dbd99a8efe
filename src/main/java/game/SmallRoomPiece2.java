/*
 * Builds one rectangular building piece, 5 wide, 12 high and 9 deep, from cobblestone, stairs,
 * glass panes, torches, a ladder and a door. create sizes the box for a facing and returns null
 * when canGoDeeper fails or another piece overlaps it. addComponentParts first lifts the box once
 * to the averaged ground level. It then places blocks by piece-local coordinates, x 0 to 4, y 0 to
 * 11 and z 0 to 8, with the door in the z 0 wall. It ends with a spawnVillagers call, and
 * chooseProfession answers 2 for every request.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;

public class SmallRoomPiece2 extends StructurePiece3
{
    /**
     * Sets no facing or box of its own.
     */
    public SmallRoomPiece2()
    {
        super();
    }

    /**
     * Keeps the given facing and box; start and type go to the superclass.
     */
    public SmallRoomPiece2(StartPiece start, int type, Random random, BoundingBox2 box, Direction3 facing)
    {
        super(start, type);
        this.facing = facing;
        this.boundingBox = box;
    }

    /**
     * Creates and returns a new component piece. Or null if it could not find enough room to place it.
     */
    public static SmallRoomPiece2 create(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 facing, int type)
    {
        // Offset (0, 0, 0) and size 5 x 12 x 9 are turned by facing into a box anchored at (x, y,
        // z); the same size reappears as the 12 in addComponentParts and as the 5 x 9 column loop.
        BoundingBox2 box = BoundingBox2.getComponentToAddBoundingBox(x, y, z, 0, 0, 0, 5, 12, 9, facing);
        // Returns null when canGoDeeper rejects the box or findIntersecting finds an existing
        // piece overlapping it; a new piece is not added to pieces here.
        return canGoDeeper(box) && StructurePiece4.findIntersecting(pieces, box) == null ? new SmallRoomPiece2(start, type, random, box, facing) : null;
    }

    /**
     * Places the blocks of this piece that fall inside the given box.
     */
    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox2 box)
    {
        // A negative groundLevel means the piece has not been seated yet; once set it is kept, so
        // the box moves at most once.
        if (this.groundLevel < 0)
        {
            this.groundLevel = this.getAverageGroundLevel(world, box);

            // With no ground found, nothing is placed, true is returned and groundLevel stays
            // negative, so a later call tries again. Otherwise the shift groundLevel - maxY + 11
            // puts minY on the ground when maxY = minY + 11: with minY 64, maxY 75 and groundLevel
            // 70, the offset is 6 and the box spans 70 to 81.
            if (this.groundLevel < 0)
            {
                return true;
            }

            // Move the piece so that it stands on the ground.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 12 - 1, 0);
        }

        // Air clears the ground room (x 1-3, y 1-3, z 1-7) and the tower room (y 5-9, z 1-3)
        // before anything is placed inside them.
        this.fillWithBlocks(world, box, 1, 1, 1, 3, 3, 7, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillWithBlocks(world, box, 1, 5, 1, 3, 9, 3, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        // Shell: floor at y 0, front wall at z 0 up to y 10, tower side walls up to y 10, back
        // room side walls up to y 4 and its back wall at z 8.
        this.fillWithBlocks(world, box, 1, 0, 0, 3, 0, 8, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 1, 1, 0, 3, 10, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 1, 1, 0, 10, 3, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 4, 1, 1, 4, 10, 3, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 0, 4, 0, 4, 7, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 4, 0, 4, 4, 4, 7, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 1, 1, 8, 3, 4, 8, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        // z 4 closes the tower above the back room, whose roof is y 5; the y 9 layer overwrites
        // the top of the tower air, leaving y 5 to 8 open, and y 4 is the floor between storeys.
        this.fillWithBlocks(world, box, 1, 5, 4, 3, 10, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 1, 5, 5, 3, 5, 7, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 9, 0, 4, 9, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, box, 0, 4, 0, 4, 4, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        // One block on the middle of each tower edge at y 11.
        this.setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 0, 11, 2, box);
        this.setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 4, 11, 2, box);
        this.setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 2, 11, 0, box);
        this.setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 2, 11, 4, box);
        // Corner blocks and the stairs that follow shape the back of the ground room; every stair
        // and ladder metadata first goes through getMetadataWithOffset.
        this.setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 1, 1, 6, box);
        this.setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 1, 1, 7, box);
        this.setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 2, 1, 7, box);
        this.setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 3, 1, 6, box);
        this.setBlockState(world, Blocks.COBBLESTONE.getDefaultState(), 3, 1, 7, box);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 3)), 1, 1, 5, box);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 3)), 2, 1, 6, box);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 3)), 3, 1, 5, box);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 1)), 1, 2, 7, box);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 0)), 3, 2, 7, box);
        // Panes sit in pairs at y 2-3 and y 6-7 on the side walls, at y 6-7 in the middle of the
        // front and z 4 walls, and singly at y 3 in the back room's three outer walls.
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 3, 2, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 2, 2, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 3, 2, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 6, 2, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 7, 2, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 6, 2, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 7, 2, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 6, 0, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 7, 0, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 6, 4, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 7, 4, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 0, 3, 6, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 4, 3, 6, box);
        this.setBlockState(world, Blocks.GLASS_PANE.getDefaultState(), 2, 3, 8, box);
        // The four torches at y 4 surround (2, 4, 6), and each FACING comes from this.facing, its
        // opposite or one of its rotations.
        this.setBlockState(world, Blocks.TORCH.getDefaultState().withProperty(BlockBase.FACING, this.facing.opposite()), 2, 4, 7, box);
        this.setBlockState(world, Blocks.TORCH.getDefaultState().withProperty(BlockBase.FACING, this.facing.rotateY()), 1, 4, 6, box);
        this.setBlockState(world, Blocks.TORCH.getDefaultState().withProperty(BlockBase.FACING, this.facing.rotateYCCW()), 3, 4, 6, box);
        this.setBlockState(world, Blocks.TORCH.getDefaultState().withProperty(BlockBase.FACING, this.facing), 2, 4, 5, box);
        // Computed once for all nine ladders at (3, y, 3); placed after the y 4 and y 9 floors,
        // they replace those two floor blocks and leave an open shaft.
        int ladderMeta = this.getMetadataWithOffset(Blocks.LADDER, 4);

        for (int y = 1; y <= 9; ++y)
        {
            this.setBlockState(world, Blocks.LADDER.getStateFromMeta(ladderMeta), 3, y, 3, box);
        }

        // The opening is cut after the front wall is built, since cutting it earlier would be
        // filled again; the door direction comes from getMetadataWithOffset(OAK_DOOR, 1) used as a
        // horizontal index.
        this.setBlockState(world, Blocks.AIR.getDefaultState(), 2, 1, 0, box);
        this.setBlockState(world, Blocks.AIR.getDefaultState(), 2, 2, 0, box);
        this.placeDoor(world, box, random, 2, 1, 0, Direction3.byHorizontalIndex(getMetadataWithOffset(Blocks.OAK_DOOR, 1)));

        // A step in front of the door when the ground below it is missing.
        if (this.getBlockStateFromPos(world, 2, 0, -1, box).getBlock().getMaterial() == Material.AIR && this.getBlockStateFromPos(world, 2, -1, -1, box).getBlock().getMaterial() != Material.AIR)
        {
            // z -1 lies just outside the front wall, the only placement outside the piece's
            // footprint.
            this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_STAIRS, 3)), 2, 0, -1, box);
        }

        // Covers all 45 columns of the footprint: clearing starts at y 12, one above the top
        // layer, and cobblestone filling starts at y -1, one below the floor.
        for (int z = 0; z < 9; ++z)
        {
            for (int x = 0; x < 5; ++x)
            {
                clearCurrentPositionBlocksUpwards(world, x, 12, z, box);
                replaceAirAndLiquidDownwards(world, Blocks.COBBLESTONE.getDefaultState(), x, -1, z, box);
            }
        }

        // Local (2, 1, 2) lies inside the ground room; the last argument is 1.
        this.spawnVillagers(world, box, 2, 1, 2, 1);
        return true;
    }

    /**
     * Returns 2 whatever villager index or proposed profession is passed.
     */
    @Override
    protected int chooseProfession(int villagerIndex, int profession)
    {
        return 2;
    }
}
