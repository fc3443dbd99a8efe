/*
 * Builds a randomly sized corridor hub whose box spans y 50 up to 54–59, then scatters branch
 * pieces along its four walls. addComponentParts asks PieceFactory for branch pieces on each face
 * and records a two-block slab of wall where each one joins. postProcess later carves the floor,
 * the walking space, each recorded opening and the space above. The recorded slabs are kept in
 * branches, written to and read back from the save tag, so addComponentParts (or
 * readAdditionalSaveData) must fill it before postProcess runs.
 */
package game;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import client.NbtList;

public class BranchingCorridorPiece extends StructurePiece4
{
    /**
     * Wall slabs where branches attach, one BoundingBox2 per branch created; postProcess cuts
     * doorways through them.
     */
    private List branches;
    private static final String KEY = "";

    public BranchingCorridorPiece()
    {
        branches = Lists.newLinkedList();
    }

    public BranchingCorridorPiece(int genDepth, Random random, int x, int z)
    {
        super(genDepth);
        branches = Lists.newLinkedList();
        // Each horizontal extent is 7 plus 0–5; e.g. nextInt returning 2 for X gives maxX = x + 9.
        boundingBox = new BoundingBox2(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6));
    }

    @Override
    public void addComponentParts(StructurePiece4 start, List pieces, Random random)
    {
        int genDepth = getGenDepth();
        // Random.nextInt needs a positive bound, so the range is clamped to 1; with a YSize of 7
        // it is 3, putting branch floors at minY+1 to minY+3.
        int heightRange = boundingBox.getYSize() - 3 - 1;

        if (heightRange <= 0)
        {
            heightRange = 1;
        }

        int offset;
        // Branches along the min Z side
        offset = 0;
        do
        {
            if (offset >= boundingBox.getXSize())
            {
                break;
            }

            // Random jump along the wall; nextInt needs a positive XSize.
            offset += random.nextInt(boundingBox.getXSize());

            // Stops when a branch starting here would run past the wall, e.g. XSize 9 and offset 7
            // gives 10 > 9.
            if (offset + 3 > boundingBox.getXSize())
            {
                break;
            }

            // The branch starts one block outside the min Z face and heads NORTH; PieceFactory may
            // return null, in which case no opening is recorded.
            StructurePiece4 branch = PieceFactory.createPiece(start, pieces, random, boundingBox.minX + offset, boundingBox.minY + random.nextInt(heightRange) + 1, boundingBox.minZ - 1, Direction3.NORTH, genDepth);

            if (branch != null)
            {
                BoundingBox2 branchBox = branch.getBoundingBox();
                // Keeps the branch's X and Y extent but limits Z to the two blocks minZ..minZ+1 of
                // this piece's own wall.
                branches.add(new BoundingBox2(branchBox.minX, branchBox.minY, boundingBox.minZ, branchBox.maxX, branchBox.maxY, boundingBox.minZ + 1));
            }

            // Leaves at least four blocks before the next attempt; e.g. XSize 9: offset 0, jump 2
            // places a branch at minX+2, offset becomes 6, and a jump of 4 makes 10, which ends
            // the loop.
            offset += 4;
        }
        while (true);

        // Branches along the max Z side
        offset = 0;
        do
        {
            if (offset >= boundingBox.getXSize())
            {
                break;
            }

            offset += random.nextInt(boundingBox.getXSize());

            if (offset + 3 > boundingBox.getXSize())
            {
                break;
            }

            // Same walk as the min Z side, but one block beyond maxZ, heading SOUTH.
            StructurePiece4 branch = PieceFactory.createPiece(start, pieces, random, boundingBox.minX + offset, boundingBox.minY + random.nextInt(heightRange) + 1, boundingBox.maxZ + 1, Direction3.SOUTH, genDepth);

            if (branch != null)
            {
                BoundingBox2 branchBox = branch.getBoundingBox();
                branches.add(new BoundingBox2(branchBox.minX, branchBox.minY, boundingBox.maxZ - 1, branchBox.maxX, branchBox.maxY, boundingBox.maxZ));
            }

            offset += 4;
        }
        while (true);

        // Branches along the min X side
        offset = 0;
        do
        {
            if (offset >= boundingBox.getZSize())
            {
                break;
            }

            // The X faces walk along the Z extent instead, so their bound is ZSize.
            offset += random.nextInt(boundingBox.getZSize());

            if (offset + 3 > boundingBox.getZSize())
            {
                break;
            }

            StructurePiece4 branch = PieceFactory.createPiece(start, pieces, random, boundingBox.minX - 1, boundingBox.minY + random.nextInt(heightRange) + 1, boundingBox.minZ + offset, Direction3.WEST, genDepth);

            if (branch != null)
            {
                BoundingBox2 branchBox = branch.getBoundingBox();
                // Opening slab spans minX..minX+1 with the branch's Y and Z extent.
                branches.add(new BoundingBox2(boundingBox.minX, branchBox.minY, branchBox.minZ, boundingBox.minX + 1, branchBox.maxY, branchBox.maxZ));
            }

            offset += 4;
        }
        while (true);

        // Branches along the max X side
        offset = 0;
        do
        {
            if (offset >= boundingBox.getZSize())
            {
                break;
            }

            offset += random.nextInt(boundingBox.getZSize());

            if (offset + 3 > boundingBox.getZSize())
            {
                break;
            }

            StructurePiece4 branch = PieceFactory.createPiece(start, pieces, random, boundingBox.maxX + 1, boundingBox.minY + random.nextInt(heightRange) + 1, boundingBox.minZ + offset, Direction3.EAST, genDepth);

            if (branch != null)
            {
                BoundingBox2 branchBox = branch.getBoundingBox();
                // Opening slab spans maxX-1..maxX on the opposite face.
                branches.add(new BoundingBox2(boundingBox.maxX - 1, branchBox.minY, branchBox.minZ, boundingBox.maxX, branchBox.maxY, branchBox.maxZ));
            }

            offset += 4;
        }
        while (true);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox2 chunkBox)
    {
        // Skips carving entirely and reports false when liquid is in the clipped area.
        if (isLiquidInBox(world, chunkBox))
        {
            return false;
        }

        // Single floor layer at minY, given the dirt state with air as the second state.
        fillWithBlocks(world, chunkBox, boundingBox.minX, boundingBox.minY, boundingBox.minZ, boundingBox.maxX, boundingBox.minY, boundingBox.maxZ, Blocks.DIRT.getDefaultState(), Blocks.AIR.getDefaultState(), true);
        // Clears up to three layers above the floor; Math.min keeps the top inside the box when it
        // is shorter.
        fillWithBlocks(world, chunkBox, boundingBox.minX, boundingBox.minY + 1, boundingBox.minZ, boundingBox.maxX, Math.min(boundingBox.minY + 3, boundingBox.maxY), boundingBox.maxZ, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        BoundingBox2 branchBox;

        // The update clause runs after the body, so each box is fetched first and then its top
        // three layers (maxY-2..maxY) are cleared as a doorway.
        for (Iterator iterator = branches.iterator(); iterator.hasNext(); fillWithBlocks(world, chunkBox, branchBox.minX, branchBox.maxY - 2, branchBox.minZ, branchBox.maxX, branchBox.maxY, branchBox.maxZ, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false))
        {
            branchBox = (BoundingBox2)iterator.next();
        }

        // Clears from minY+4 to the ceiling of the box.
        fillWithSingleBlock(world, chunkBox, boundingBox.minX, boundingBox.minY + 4, boundingBox.minZ, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ, Blocks.AIR.getDefaultState(), false);
        return true;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag)
    {
        NbtList list = new NbtList();
        BoundingBox2 branchBox;

        // Serializes each slab via toNbt in list order, as the loop update after each fetch.
        for (Iterator iterator = branches.iterator(); iterator.hasNext(); list.add(branchBox.toNbt()))
        {
            branchBox = (BoundingBox2)iterator.next();
        }

        tag.put(KEY, list);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag)
    {
        // Appends to branches rather than replacing it; rebuilds each box from its list element.
        NbtList list = tag.getList(KEY, 11);

        for (int i = 0; i < list.size(); i++)
        {
            branches.add(new BoundingBox2(list.get(i)));
        }
    }
}
