/*
 * Builds one stone structure piece in a world: a walled, hollowed building on a solid base, a
 * stair flight down to a lower level, two tripwire lines wired to dispensers, two loot chests and
 * a row of levers over a small mechanism. postProcess first fits the piece to the ground, then
 * fills solid boxes and carves them out with clear boxes, so fills must come before the clears
 * that hollow them. Four flags record whether each chest and dispenser has been placed;
 * postProcess only tries to place a container while its flag is false, and the flags are written
 * and read through a tag under keys from s. The static block sets up s, the two loot lists and
 * BLOCK_MATCHER before any instance uses them.
 */
package game;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import client.BlockMatcher;
import Lorvilix.Blocks;
import client.CompoundTag;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;
import client.BoundingBox2;

public class MansionEntrance extends StructurePiece2
{
    /** Whether the chest at (8, -3, 3) has been placed. */
    private boolean chestPlacedA;
    /** Whether the chest at (9, -3, 10) has been placed. */
    private boolean chestPlacedB;
    /** Whether the dispenser at (3, -2, 1) has been placed. */
    private boolean chestPlacedC;
    /** Whether the dispenser at (9, -2, 3) has been placed. */
    private boolean chestPlacedD;


    /**
     * Leaves all four flags false; besides postProcess, readAdditionalData is the only code here
     * that sets them.
     */
    public MansionEntrance() {}

    /**
     * Passes the fixed values 64, 12, 10 and 15 with the two given coordinates; the coordinates
     * drawn in postProcess run x 0 to 11 and z 0 to 14.
     */
    public MansionEntrance(Random random, int i, int j)
    {
        super(random, i, 64, j, 12, 10, 15);
    }

    @Override
    protected void addAdditionalData(CompoundTag compoundTag)
    {
        // The superclass data is written first and then the four flags, each under its own key
        // from s.
        super.addAdditionalData(compoundTag);
        // The flag-to-key pairing here (A to s[3], B to s[0], C to s[1], D to s[2]) must match
        // readAdditionalData exactly, or the flags come back swapped on load.
        compoundTag.setBoolean(s[3], chestPlacedA);
        compoundTag.setBoolean(s[0], chestPlacedB);
        compoundTag.setBoolean(s[1], chestPlacedC);
        compoundTag.setBoolean(s[2], chestPlacedD);
    }

    @Override
    protected void readAdditionalData(CompoundTag compoundTag)
    {
        super.readAdditionalData(compoundTag);
        // Uses the same key pairing as addAdditionalData so each flag reads back the value it
        // saved.
        chestPlacedA = compoundTag.getBoolean(s[3]);
        chestPlacedB = compoundTag.getBoolean(s[0]);
        chestPlacedC = compoundTag.getBoolean(s[1]);
        chestPlacedD = compoundTag.getBoolean(s[2]);
    }

    /**
     * Places the blocks, traps and loot containers of this piece inside the given bounding box.
     * Returns false if the piece could not be fitted to the ground.
     */
    @Override
    public boolean postProcess(World world, Random random, BoundingBox2 boundingBox)
    {
        // Returning here happens before any block is placed, so the flags and the world stay
        // unchanged.
        if(!fitToGround(world, boundingBox, 0))
        {
            return false;
        }

        // i serves the stair row at y 0, z 0, the stairs at y 9, z 6 and the two climbing flights
        // at x 4 and x 7; j serves the stairs at y 9, z 8 and the descending flight; k and l serve
        // the two ends of the step at y 4, z 5.
        int i = variantOf(Blocks.stoneStairs, 3);
        int j = variantOf(Blocks.stoneStairs, 2);
        int k = variantOf(Blocks.stoneStairs, 0);
        int l = variantOf(Blocks.stoneStairs, 1);
        // Fills the whole footprint solid from y -4 up to 0; later clearBox calls carve the lower
        // rooms out of this mass, so it has to come first.
        fillBox(world, boundingBox, 0, -4, 0, width - 1, 0, depth - 1, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 2, 1, 2, 9, 2, 2, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 2, 1, 12, 9, 2, 12, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 2, 1, 3, 2, 2, 11, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 9, 1, 3, 9, 2, 11, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 1, 3, 1, 10, 6, 1, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 1, 3, 13, 10, 6, 13, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 1, 3, 2, 1, 6, 12, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 10, 3, 2, 10, 6, 12, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 2, 3, 2, 9, 3, 12, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 2, 6, 2, 9, 6, 12, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 3, 7, 3, 8, 7, 11, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 4, 8, 4, 7, 8, 10, false, random, BLOCK_MATCHER);
        // These clears must follow the fills above; moving them earlier would let the fills refill
        // the interior.
        clearBox(world, boundingBox, 3, 1, 3, 8, 2, 11);
        clearBox(world, boundingBox, 4, 3, 6, 7, 3, 9);
        clearBox(world, boundingBox, 2, 4, 2, 9, 5, 12);
        clearBox(world, boundingBox, 4, 6, 5, 7, 6, 9);
        clearBox(world, boundingBox, 5, 7, 6, 6, 7, 8);
        clearBox(world, boundingBox, 5, 1, 2, 6, 2, 2);
        clearBox(world, boundingBox, 5, 2, 12, 6, 2, 12);
        clearBox(world, boundingBox, 5, 5, 1, 6, 5, 1);
        clearBox(world, boundingBox, 5, 5, 13, 6, 5, 13);
        // Single air blocks open the side walls at x 1 and x 10, y 5, at z 5 and z 9.
        placeBlock(world, Blocks.air.getDefaultState(), 1, 5, 5, boundingBox);
        placeBlock(world, Blocks.air.getDefaultState(), 10, 5, 5, boundingBox);
        placeBlock(world, Blocks.air.getDefaultState(), 1, 5, 9, boundingBox);
        placeBlock(world, Blocks.air.getDefaultState(), 10, 5, 9, boundingBox);
        // i1 takes only 0 and 14 (the next step, 28, stops the loop), so the same four columns are
        // drawn on the front and back faces.
        for(int i1 = 0; i1 <= 14; i1 += 14)
        {
            fillBox(world, boundingBox, 2, 4, i1, 2, 5, i1, false, random, BLOCK_MATCHER);
            fillBox(world, boundingBox, 4, 4, i1, 4, 5, i1, false, random, BLOCK_MATCHER);
            fillBox(world, boundingBox, 7, 4, i1, 7, 5, i1, false, random, BLOCK_MATCHER);
            fillBox(world, boundingBox, 9, 4, i1, 9, 5, i1, false, random, BLOCK_MATCHER);
        }

        // Fills only the front face at z 0; the back face gets no matching block.
        fillBox(world, boundingBox, 5, 6, 0, 6, 6, 0, false, random, BLOCK_MATCHER);
        // j1 takes only 0 and 11, the two side faces; k1 runs 2, 4, ..., 12, giving six columns on
        // each side.
        for(int j1 = 0; j1 <= 11; j1 += 11)
        {
            for(int k1 = 2; k1 <= 12; k1 += 2)
            {
                fillBox(world, boundingBox, j1, 4, k1, j1, 5, k1, false, random, BLOCK_MATCHER);
            }

            fillBox(world, boundingBox, j1, 6, 5, j1, 6, 5, false, random, BLOCK_MATCHER);
            fillBox(world, boundingBox, j1, 6, 9, j1, 6, 9, false, random, BLOCK_MATCHER);
        }

        // Posts at the four corners (2,2), (9,2), (2,12) and (9,12), rising from y 7 to 9.
        fillBox(world, boundingBox, 2, 7, 2, 2, 9, 2, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 9, 7, 2, 9, 9, 2, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 2, 7, 12, 2, 9, 12, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 9, 7, 12, 9, 9, 12, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 4, 9, 4, 4, 9, 4, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 7, 9, 4, 7, 9, 4, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 4, 9, 10, 4, 9, 10, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 7, 9, 10, 7, 9, 10, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 5, 9, 7, 6, 9, 7, false, random, BLOCK_MATCHER);
        // Two pairs of stairs face each other across the single row at z 7, y 9.
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 5, 9, 6, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 6, 9, 6, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(j), 5, 9, 8, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(j), 6, 9, 8, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 4, 0, 0, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 5, 0, 0, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 6, 0, 0, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 7, 0, 0, boundingBox);
        // Each flight climbs one step in y per step in z, from (y 1, z 8) to (y 3, z 10), on x 4
        // and x 7.
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 4, 1, 8, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 4, 2, 9, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 4, 3, 10, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 7, 1, 8, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 7, 2, 9, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(i), 7, 3, 10, boundingBox);
        fillBox(world, boundingBox, 4, 1, 9, 4, 1, 9, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 7, 1, 9, 7, 1, 9, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 4, 1, 10, 7, 2, 10, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 5, 4, 5, 6, 4, 5, false, random, BLOCK_MATCHER);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(k), 4, 4, 5, boundingBox);
        placeBlock(world, Blocks.stoneStairs.getStateFromMeta(l), 7, 4, 5, boundingBox);
        // Each pass steps one lower and one farther back: l1 = 0 puts stairs at y 0, z 6 and
        // clears z 7 to 9; l1 = 3 puts them at y -3, z 9 and clears z 10 to 12.
        for(int l1 = 0; l1 < 4; l1++)
        {
            placeBlock(world, Blocks.stoneStairs.getStateFromMeta(j), 5, 0 - l1, 6 + l1, boundingBox);
            placeBlock(world, Blocks.stoneStairs.getStateFromMeta(j), 6, 0 - l1, 6 + l1, boundingBox);
            clearBox(world, boundingBox, 5, 0 - l1, 7 + l1, 6, 0 - l1, 9 + l1);
        }

        // These three clears cut the lower corridors at y -3 to -1 out of the solid base filled
        // earlier.
        clearBox(world, boundingBox, 1, -3, 12, 10, -1, 13);
        clearBox(world, boundingBox, 1, -3, 1, 3, -1, 13);
        clearBox(world, boundingBox, 1, -3, 1, 9, -1, 5);
        // i2 takes the seven odd values 1 to 13, drawing short columns along the x 1 wall.
        for(int i2 = 1; i2 <= 13; i2 += 2)
        {
            fillBox(world, boundingBox, 1, -3, i2, 1, -2, i2, false, random, BLOCK_MATCHER);
        }

        // j2 takes the six even values 2 to 12, laying ceiling strips at y -1 across x 1 to 3.
        for(int j2 = 2; j2 <= 12; j2 += 2)
        {
            fillBox(world, boundingBox, 1, -1, j2, 3, -1, j2, false, random, BLOCK_MATCHER);
        }

        fillBox(world, boundingBox, 2, -2, 1, 5, -2, 1, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 7, -2, 1, 9, -2, 1, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 6, -3, 1, 6, -3, 1, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 6, -1, 1, 6, -1, 1, false, random, BLOCK_MATCHER);
        // The hooks at x 1 and x 4 face east and west toward each other, and the tripwire at x 2
        // and x 3 spans the gap along z 8; all are marked attached.
        placeBlock(world, Blocks.tripwireHook.getStateFromMeta(variantOf(Blocks.tripwireHook, Direction3.EAST.getHorizontalIndex())).withProperty(TripwireHook.ATTACHED, Boolean.valueOf(true)), 1, -3, 8, boundingBox);
        placeBlock(world, Blocks.tripwireHook.getStateFromMeta(variantOf(Blocks.tripwireHook, Direction3.WEST.getHorizontalIndex())).withProperty(TripwireHook.ATTACHED, Boolean.valueOf(true)), 4, -3, 8, boundingBox);
        placeBlock(world, Blocks.tripwire.getDefaultState().withProperty(Tripwire.ATTACHED, Boolean.valueOf(true)), 2, -3, 8, boundingBox);
        placeBlock(world, Blocks.tripwire.getDefaultState().withProperty(Tripwire.ATTACHED, Boolean.valueOf(true)), 3, -3, 8, boundingBox);
        // The redstone runs from (5,-3,7) along x 5 down to z 1 and then to (4,-3,1), next to the
        // mossy block under the dispenser at (3,-2,1).
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 5, -3, 7, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 5, -3, 6, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 5, -3, 5, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 5, -3, 4, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 5, -3, 3, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 5, -3, 2, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 5, -3, 1, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 4, -3, 1, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 3, -3, 1, boundingBox);
        // The result of placeDispenser is stored in the flag, so once a call returns true later
        // runs skip this dispenser and its loot.
        if (!chestPlacedC)
        {
            chestPlacedC = placeDispenser(world, boundingBox, random, 3, -2, 1, Direction3.NORTH.getIndex(), lootSecondary, 2);
        }

        placeBlock(world, Blocks.vine.getStateFromMeta(15), 3, -2, 2, boundingBox);
        // The second line runs along x 7 from a hook at z 1 to a hook at z 5, with tripwire on z 2
        // to 4.
        placeBlock(world, Blocks.tripwireHook.getStateFromMeta(variantOf(Blocks.tripwireHook, Direction3.NORTH.getHorizontalIndex())).withProperty(TripwireHook.ATTACHED, Boolean.valueOf(true)), 7, -3, 1, boundingBox);
        placeBlock(world, Blocks.tripwireHook.getStateFromMeta(variantOf(Blocks.tripwireHook, Direction3.SOUTH.getHorizontalIndex())).withProperty(TripwireHook.ATTACHED, Boolean.valueOf(true)), 7, -3, 5, boundingBox);
        placeBlock(world, Blocks.tripwire.getDefaultState().withProperty(Tripwire.ATTACHED, Boolean.valueOf(true)), 7, -3, 2, boundingBox);
        placeBlock(world, Blocks.tripwire.getDefaultState().withProperty(Tripwire.ATTACHED, Boolean.valueOf(true)), 7, -3, 3, boundingBox);
        placeBlock(world, Blocks.tripwire.getDefaultState().withProperty(Tripwire.ATTACHED, Boolean.valueOf(true)), 7, -3, 4, boundingBox);
        // This wire goes from (8,-3,6) to (9,-3,5), past the mossy block at (9,-3,4), and up to
        // (9,-2,4) beside the second dispenser.
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 8, -3, 6, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 9, -3, 6, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 9, -3, 5, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 9, -3, 4, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 9, -2, 4, boundingBox);
        if (!chestPlacedD)
        {
            chestPlacedD = placeDispenser(world, boundingBox, random, 9, -2, 3, Direction3.WEST.getIndex(), lootSecondary, 2);
        }

        placeBlock(world, Blocks.vine.getStateFromMeta(15), 8, -1, 3, boundingBox);
        placeBlock(world, Blocks.vine.getStateFromMeta(15), 8, -2, 3, boundingBox);
        // The chest's loot is lootMain plus one enchanted-book entry; the count is 2 + nextInt(5),
        // so 2 to 6. Java evaluates arguments left to right, so the book entry draws from random
        // before the count does, and reordering them changes what a given seed yields.
        if (!chestPlacedA)
        {
            chestPlacedA = placeChest(world, boundingBox, random, 8, -3, 3, StructureUtil.combine(lootMain, new StructureUtil[] {
                        Items.enchantedBook.getRandomEntry(random)
                    }), 2 + random.nextInt(5));
        }

        // These mossy blocks go in after the chest, on its tunnel floor and walls.
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 9, -3, 2, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 8, -3, 1, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 4, -3, 5, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 5, -2, 5, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 5, -1, 5, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 6, -3, 5, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 7, -2, 5, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 7, -1, 5, boundingBox);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 8, -3, 5, boundingBox);
        // Closes the ceiling at y -1 over x 9, z 1 to 5 after the blocks below it are placed.
        fillBox(world, boundingBox, 9, -1, 1, 9, -1, 5, false, random, BLOCK_MATCHER);
        // Hollows a 3 by 3 by 3 space at x 8 to 10, z 8 to 10 for the lever mechanism; the floor
        // fills at y -3 follow it.
        clearBox(world, boundingBox, 8, -3, 8, 10, -1, 10);
        // Three chiseled blocks at z 11 carry the three levers placed at z 12.
        placeBlock(world, Blocks.stoneBrick.getStateFromMeta(StoneBrick.CHISELED_META), 8, -2, 11, boundingBox);
        placeBlock(world, Blocks.stoneBrick.getStateFromMeta(StoneBrick.CHISELED_META), 9, -2, 11, boundingBox);
        placeBlock(world, Blocks.stoneBrick.getStateFromMeta(StoneBrick.CHISELED_META), 10, -2, 11, boundingBox);
        // Each lever's facing is variantOf applied to the NORTH index and then turned into
        // metadata by Lever.metaForFacing.
        placeBlock(world, Blocks.lever.getStateFromMeta(Lever.metaForFacing(Direction3.byIndex(variantOf(Blocks.lever, Direction3.NORTH.getIndex())))), 8, -2, 12, boundingBox);
        placeBlock(world, Blocks.lever.getStateFromMeta(Lever.metaForFacing(Direction3.byIndex(variantOf(Blocks.lever, Direction3.NORTH.getIndex())))), 9, -2, 12, boundingBox);
        placeBlock(world, Blocks.lever.getStateFromMeta(Lever.metaForFacing(Direction3.byIndex(variantOf(Blocks.lever, Direction3.NORTH.getIndex())))), 10, -2, 12, boundingBox);
        fillBox(world, boundingBox, 8, -3, 8, 8, -3, 10, false, random, BLOCK_MATCHER);
        fillBox(world, boundingBox, 10, -3, 8, 10, -3, 10, false, random, BLOCK_MATCHER);
        placeBlock(world, Blocks.mossyCobblestone.getDefaultState(), 10, -2, 9, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 8, -2, 9, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 8, -2, 10, boundingBox);
        placeBlock(world, Blocks.redstoneWire.getDefaultState(), 10, -1, 9, boundingBox);
        // The block at (9,-2,8) takes the UP index as its metadata directly; the two at x 10 go
        // through variantOf with the WEST index.
        placeBlock(world, Blocks.block32.getStateFromMeta(Direction3.UP.getIndex()), 9, -2, 8, boundingBox);
        placeBlock(world, Blocks.block32.getStateFromMeta(variantOf(Blocks.block32, Direction3.WEST.getIndex())), 10, -2, 8, boundingBox);
        placeBlock(world, Blocks.block32.getStateFromMeta(variantOf(Blocks.block32, Direction3.WEST.getIndex())), 10, -1, 8, boundingBox);
        placeBlock(world, Blocks.repeater.getStateFromMeta(variantOf(Blocks.repeater, Direction3.NORTH.getHorizontalIndex())), 10, -2, 10, boundingBox);
        // The same flag rule and left-to-right draw order as the first chest apply to this one at
        // (9,-3,10).
        if (!chestPlacedB)
        {
            chestPlacedB = placeChest(world, boundingBox, random, 9, -3, 10, StructureUtil.combine(lootMain, new StructureUtil[] {
                        Items.enchantedBook.getRandomEntry(random)
                    }), 2 + random.nextInt(5));
        }

        // Reaching here means the whole layout was placed; the flags keep any containers whose
        // placement returned true.
        return true;
    }

    /**
     * Both lists are built once in the static block and shared by every instance.
     */
    private static final List lootMain;
    /**
     * Holds a single arrow entry, used for both dispensers.
     */
    private static final List lootSecondary;
    /**
     * Not final, but set only once, at the end of the static block, and passed to every fillBox
     * call.
     */
    private static BlockMatcher BLOCK_MATCHER;
    /**
     * Holds the four tag keys used by addAdditionalData and readAdditionalData.
     */
    private static final String[] s;
    /** XOR key applied to each character of an encoded string, by character position. */
    private static final int[] xi=new int[]{27,65,55,70,46};

    /**
     * xi is declared with its initializer above this block, and Java runs static initializers in
     * text order, so xi is set before the loop reads it; moving it below the block would leave it
     * null here.
     */
    static
    {
        String[] strings = new String[4];
        // strings and realStrings point to the same array, so writes through either land in s.
        String[] realStrings = strings;
        String string= "";
        int index = -1;
        // index steps 0, 1, 2, 3, and the break after 3 ends the loop, so exactly four passes run,
        // one per slot.
        for(;;){
            index++;
            index%=4;
            char[] chars=string.toCharArray();
            int range=chars.length;
            for(int idx=0;idx<range;idx++){
                // Each character is XORed with xi at its position mod 5; a character at position 7
                // takes xi[2].
                chars[idx] ^= xi[idx % 5];
            }
            // Each case writes its slot in the array; cases 0 to 2 also reset string for the next
            // pass, and case 3 does not because the loop ends after it.
            switch(index)
            {
                case 0:
                    realStrings[0] = new String(chars).intern();
                    strings=realStrings;
                    string="";
                    break;
                case 1:
                    realStrings[1] = new String(chars).intern();
                    strings=realStrings;
                    string="";
                    break;
                case 2:
                    realStrings[2] = new String(chars).intern();
                    strings=realStrings;
                    string="";
                    break;
                case 3:
                    realStrings[3] = new String(chars).intern();
                    strings=realStrings;
                    break;
            }
            if(index==3)break;
        }
        // s takes the filled four-slot array.
        s = strings;

        // Each entry pairs an item with four numbers, and the chests receive this list combined
        // with one enchanted-book entry.
        lootMain = Lists.newArrayList(new StructureUtil[] {
                new StructureUtil(Items.diamond, 0, 1, 3, 3), new StructureUtil(Items.ironIngot, 0, 1, 5, 10), new StructureUtil(Items.goldIngot, 0, 2, 7, 15), new StructureUtil(Items.emerald, 0, 1, 3, 2), new StructureUtil(Items.bone, 0, 4, 6, 20), new StructureUtil(Items.rottenFlesh, 0, 3, 7, 16), new StructureUtil(Items.saddle, 0,
                        1, 1, 3), new StructureUtil(Items.ironHorseArmor, 0, 1, 1, 1), new StructureUtil(Items.goldenHorseArmor, 0, 1, 1, 1), new StructureUtil(Items.diamondHorseArmor, 0, 1, 1, 1)
                });
        lootSecondary = Lists.newArrayList(new StructureUtil[]
                {
                    new StructureUtil(Items.arrow, 0, 2, 7, 30)
                });
        // Built with a null argument and shared by every fillBox call in postProcess.
        BLOCK_MATCHER = new BlockMatcher(null);
    }

    /** The stone bricks' variants under the name this temple reads them by. */
    private static final class StoneBrick
    {
        /**
         * Gives the three blocks beneath the levers their chiseled variant from Facing.CHISELED.
         */
        static final int CHISELED_META = Facing.CHISELED;
    }

    /** The lever's metadata under the name this temple reads it by. */
    private static final class Lever
    {
        /** The lever fixed facing the given way (a lever on a wall sticks out from it). */
        static int metaForFacing(Direction3 facing)
        {
            // The second facing is fixed to NORTH whatever facing is passed in.
            return LeverBlock.Orientation.forFacings(facing, Direction3.NORTH).getMetadata();
        }
    }
}
