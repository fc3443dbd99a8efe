/*
 * Base for structure pieces that grow a layout by attaching new pieces beside their bounding box,
 * choosing each by weight. generateNext, generateLeft and generateRight turn the box and facing
 * into a point one block outside a face. generatePiece checks that point against the start piece
 * and calls pickPiece. pickPiece draws from the start piece's primary or secondary entry list,
 * updates placed counts and the start's lastEntry, and drops used-up entries, so those lists are
 * state shared by every call. When no pick succeeds, a VillageTowerPiece is made instead.
 */
package game;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.BuildingStart;
import client.CompoundTag;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;

public abstract class StructurePiece6 extends StructurePiece4
{
    /** Weighted loot entries used by these pieces. */
    protected static final List chestLoot = Lists.newArrayList(new StructureUtil[] {new StructureUtil(Items.diamond,0,1,3,5), new StructureUtil(Items.ironIngot,0,1,5,5), new StructureUtil(Items.goldIngot,0,1,3,15), new StructureUtil(Items.goldenSword,0,1,1,5), new StructureUtil(Items.goldenChestplate,0,1,1,5), new StructureUtil(Items.flintAndSteel,0,1,1,5), new StructureUtil(Items.netherWart,0,3,7,5), new StructureUtil(Items.saddle,0,1,1,10), new StructureUtil(Items.goldenHorseArmor,0,1,1,8), new StructureUtil(Items.ironHorseArmor,0,1,1,5), new StructureUtil(Items.diamondHorseArmor,0,1,1,3), new StructureUtil(Item4.fromBlock(Blocks.obsidian),0,2,4,2)});

    public StructurePiece6() {}

    protected StructurePiece6(int par1)
    {
        super(par1);
    }

    /**
     * Saves no fields of its own; this and readAdditional only defer to StructurePiece4, so any
     * new state must be added to both.
     */
    @Override
    protected void writeAdditional(CompoundTag par1CompoundTag) { super.writeAdditional(par1CompoundTag); }

    @Override
    protected void readAdditional(CompoundTag par1CompoundTag) { super.readAdditional(par1CompoundTag); }

    /**
     * Sum of all weights, or -1 if no limited entry is still below its limit.
     */
    private int totalWeight(List par0List)
    {
        boolean flag = false;
        int i = 0;
        PieceEntry villagecomponent_componentinformation;

        // The weight is added in the update clause after the body has looked at the entry, so
        // every entry counts toward the sum whether or not it is still open.
        for (Iterator iterator = par0List.iterator(); iterator.hasNext(); i += villagecomponent_componentinformation.weight)
        {
            villagecomponent_componentinformation = (PieceEntry)iterator.next();

            // An entry with maxCount 0 never sets the flag. With weights 5 and 3, where only the
            // second has maxCount 4 and placedCount 1, the result is 8; at placedCount 4 it is -1.
            if (villagecomponent_componentinformation.maxCount > 0 && villagecomponent_componentinformation.placedCount < villagecomponent_componentinformation.maxCount)
            {
                flag = true;
            }
        }

        return flag ? i : -1;
    }

    /**
     * Makes up to five weighted picks from the entries; falls back to an end piece.
     */
    private StructurePiece6 pickPiece(BuildingStart par1ComponentVillageStartPiece, List par2List, List par3List, Random par4Random, int par5, int par6, int par7, Direction3 par8, int par9)
    {
        int j = totalWeight(par2List);
        // A total of -1 or 0, or a depth above 30, skips straight to the fallback; this also keeps
        // nextInt from getting a bound of zero or less, which throws.
        boolean flag = j > 0 && par9 <= 30;
        int k = 0;

        while (k < 5 && flag)
        {
            ++k;
            int l = par4Random.nextInt(j);
            Iterator iterator = par2List.iterator();

            while (iterator.hasNext())
            {
                PieceEntry villagecomponent_componentinformation = (PieceEntry)iterator.next();
                // Walks the draw down by each weight until it goes below zero. With weights 5 and
                // 3, a draw of 6 leaves 1, then -2, so the second entry is chosen; a draw of 2
                // picks the first.
                l -= villagecomponent_componentinformation.weight;

                if (l < 0)
                {
                    if (!villagecomponent_componentinformation.canPlaceAt(par9) || villagecomponent_componentinformation == par1ComponentVillageStartPiece.lastEntry && !villagecomponent_componentinformation.allowConsecutive)
                    {
                        // Ends this draw only, and the outer loop draws again while attempts
                        // remain. The entry placed last is refused unless it allows consecutive
                        // use.
                        break;
                    }

                    StructurePiece6 structurevillagepieces$village = PieceFactory.createPiece(villagecomponent_componentinformation, par3List, par4Random, par5, par6, par7, par8, par9);

                    // On a null result the inner loop goes on, and since the remainder is already
                    // below zero, the next entry in the list is tried without a new draw.
                    if (structurevillagepieces$village != null)
                    {
                        ++villagecomponent_componentinformation.placedCount;
                        par1ComponentVillageStartPiece.lastEntry = villagecomponent_componentinformation;

                        if (!villagecomponent_componentinformation.canPlaceMore())
                        {
                            // The list changes only just before returning, so the iterator is
                            // never used after the removal. Later calls see a smaller list and
                            // total.
                            par2List.remove(villagecomponent_componentinformation);
                        }

                        return structurevillagepieces$village;
                    }
                }
            }
        }

        // Reached after five failed draws, an empty or used-up list, or a depth above 30.
        return VillageTowerPiece.create(par3List, par4Random, par5, par6, par7, par8, par9);
    }

    private StructurePiece4 generatePiece(BuildingStart par1ComponentVillageStartPiece, List par2List, Random par3Random, int par4, int par5, int par6, Direction3 par7, int par8, boolean par9)
    {
        // Only x and z are checked, against the start piece's minimum corner; y is not. Outside
        // that range the fallback piece is made at the unchanged depth and added to neither list.
        if (Math.abs(par4 - par1ComponentVillageStartPiece.getBoundingBox().minX) <= 112 && Math.abs(par6 - par1ComponentVillageStartPiece.getBoundingBox().minZ) <= 112)
        {
            List list1 = par1ComponentVillageStartPiece.primaryEntries;

            if (par9)
            {
                list1 = par1ComponentVillageStartPiece.secondaryEntries;
            }

            // Depth is raised by one here, so the limit of 30 in pickPiece applies to the child's
            // depth.
            StructurePiece6 structurevillagepieces$village = pickPiece(par1ComponentVillageStartPiece, list1, par2List, par3Random, par4, par5, par6, par7, par8 + 1);

            if (structurevillagepieces$village != null)
            {
                par2List.add(structurevillagepieces$village);
                // A null result is returned without adding anything to either list.
                par1ComponentVillageStartPiece.pendingPieces.add(structurevillagepieces$village);
            }

            return structurevillagepieces$village;
        }
        else
        {
            return VillageTowerPiece.create(par2List, par3Random, par4, par5, par6, par7, par8);
        }
    }

    /**
     * Places the child one block past the face the piece is facing, keeping that facing; the first
     * int shifts sideways from the box's minimum corner and the second shifts up from minY. With
     * minX 10, minY 64, minZ 20 facing NORTH, offsets 2 and 1 give x 12, y 65, z 19. With no
     * facing, null is returned.
     */
    protected StructurePiece4 generateNext(BuildingStart par1ComponentVillageStartPiece, List par2List, Random par3Random, int par4, int par5, boolean par6)
    {
        if (facing != null)
        {
            switch (facing)
            {
                case NORTH:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.minX + par4, boundingBox.minY + par5, boundingBox.minZ - 1, facing, getDepth(), par6);

                case SOUTH:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.minX + par4, boundingBox.minY + par5, boundingBox.maxZ + 1, facing, getDepth(), par6);

                case WEST:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.minX - 1, boundingBox.minY + par5, boundingBox.minZ + par4, facing, getDepth(), par6);

                case EAST:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.maxX + 1, boundingBox.minY + par5, boundingBox.minZ + par4, facing, getDepth(), par6);
            }
        }

        return null;
    }

    /**
     * Here the first int is the height offset and the second the sideways one. NORTH and SOUTH
     * both put the child at minX - 1 facing WEST, and WEST and EAST both put it at minZ - 1 facing
     * NORTH.
     */
    protected StructurePiece4 generateLeft(BuildingStart par1ComponentVillageStartPiece, List par2List, Random par3Random, int par4, int par5, boolean par6)
    {
        if (facing != null)
        {
            switch (facing)
            {
                case NORTH:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.minX - 1, boundingBox.minY + par4, boundingBox.minZ + par5, Direction3.WEST, getDepth(), par6);

                case SOUTH:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.minX - 1, boundingBox.minY + par4, boundingBox.minZ + par5, Direction3.WEST, getDepth(), par6);

                case WEST:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.minX + par5, boundingBox.minY + par4, boundingBox.minZ - 1, Direction3.NORTH, getDepth(), par6);

                case EAST:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.minX + par5, boundingBox.minY + par4, boundingBox.minZ - 1, Direction3.NORTH, getDepth(), par6);
            }
        }

        return null;
    }

    /**
     * Same argument order as generateLeft; NORTH or SOUTH gives maxX + 1 facing EAST, and WEST or
     * EAST gives maxZ + 1 facing SOUTH.
     */
    protected StructurePiece4 generateRight(BuildingStart par1ComponentVillageStartPiece, List par2List, Random par3Random, int par4, int par5, boolean par6)
    {
        if (facing != null)
        {
            switch (facing)
            {
                case NORTH:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.maxX + 1, boundingBox.minY + par4, boundingBox.minZ + par5, Direction3.EAST, getDepth(), par6);

                case SOUTH:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.maxX + 1, boundingBox.minY + par4, boundingBox.minZ + par5, Direction3.EAST, getDepth(), par6);

                case WEST:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.minX + par5, boundingBox.minY + par4, boundingBox.maxZ + 1, Direction3.SOUTH, getDepth(), par6);

                case EAST:
                    return generatePiece(par1ComponentVillageStartPiece, par2List, par3Random, boundingBox.minX + par5, boundingBox.minY + par4, boundingBox.maxZ + 1, Direction3.SOUTH, getDepth(), par6);
            }
        }

        return null;
    }

    /**
     * Returns true if the box is given and its lowest y is above 10
     */
    protected static boolean isTall(BoundingBox2 par0StructureBoundingBox)
    {
        if (par0StructureBoundingBox == null)
        {
            return false;
        }
        else
        {
            // The test is strict, so minY 10 gives false and minY 11 gives true.
            return par0StructureBoundingBox.minY > 10;
        }
    }

    // Other names the fortress pieces use for the three ways on (each piece file names them its own way).

    protected StructurePiece4 addPieceAhead(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        // Arguments pass through unchanged, so a is sideways and b is height; castle set to true
        // draws from secondaryEntries.
        return this.generateNext(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 nextPieceForward(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateNext(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 attachForward(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateNext(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 attachNextPiece(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateNext(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 addChildForward(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateNext(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 addNextPiece(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateNext(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 buildComponent(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateNext(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 addPieceLeft(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        // The left and right aliases take a as height and b as sideways, the reverse of the
        // forward ones.
        return this.generateLeft(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 nextPieceLeft(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateLeft(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 addChild(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateLeft(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 addForwardPiece(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateLeft(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 addPieceRight(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateRight(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 nextPieceRight(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateRight(start, pieces, random, a, b, castle);
    }

    protected StructurePiece4 buildNextPiece(BuildingStart start, List pieces, Random random, int a, int b, boolean castle)
    {
        return this.generateRight(start, pieces, random, a, b, castle);
    }

    /** The loot of the fortress chests, under the name one piece reads. */
    protected static final List chestContents = chestLoot;
}
