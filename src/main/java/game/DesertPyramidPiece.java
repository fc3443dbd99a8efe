package game;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;

/**
 * A desert temple: a stepped pyramid of sandstone 21 by 21 blocks at its foot, with a hall inside. Under the middle
 * of the hall a shaft leads down to a hidden chamber with a chest against each of its four walls; the chamber's floor
 * hides a pressure plate over a charge of TNT.
 */
public class DesertPyramidPiece extends StructurePiece2 {
    private static final String CHESTS_KEY = "Chests";
    private static final List LOOT = Lists.newArrayList(new StructureUtil[] {new StructureUtil(Items.DIAMOND, 0, 1, 3, 3), new StructureUtil(Items.IRON_INGOT, 0, 1, 5, 10), new StructureUtil(Items.GOLD_INGOT, 0, 2, 7, 15), new StructureUtil(Items.EMERALD, 0, 1, 3, 2), new StructureUtil(Items.BONE, 0, 4, 6, 20), new StructureUtil(Items.ROTTEN_FLESH, 0, 3, 7, 16)});
    /** Which of the four chests stand already (bit i for chest i). */
    private int chestsPlaced;

    public DesertPyramidPiece() {
    }

    public DesertPyramidPiece(Random random, int x, int z) {
        super(random, x, 64, z, 21, 15, 21);
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        // Saved so that chests already placed are not placed again when the piece is generated
        // after loading.
        tag.putInt(CHESTS_KEY, this.chestsPlaced);
    }

    @Override
    protected void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        this.chestsPlaced = tag.getInt(CHESTS_KEY);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        // Nothing is built until a ground level is found in this box.
        if (!this.findGroundLevel(world, box, 0)) {
            return false;
        }
        // the foundation down into the ground and the steps of the pyramid
        this.fillBlocks(world, box, 0, -4, 0, this.width - 1, 0, this.depth - 1, Blocks.SANDSTONE.getDefaultState(), Blocks.SANDSTONE.getDefaultState(), false);
        for (int step = 1; step <= 9; ++step) {
            // Each step fills a whole layer and then hollows it out to a one-block rim, so step s
            // spans s to 20 - s. Step 9 spans 9 to 11.
            this.fillBlocks(world, box, step, step, step, this.width - 1 - step, step, this.depth - 1 - step, Blocks.SANDSTONE.getDefaultState(), Blocks.SANDSTONE.getDefaultState(), false);
            this.fillBlocks(world, box, step + 1, step, step + 1, this.width - 2 - step, step, this.depth - 2 - step, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        }
        for (int x = 0; x < this.width; ++x) {
            for (int z = 0; z < this.depth; ++z) {
                // Each column is extended down from y -5 so the foundation reaches the ground
                // below.
                this.fillColumnDownWith(world, Blocks.SANDSTONE.getDefaultState(), x, -5, z, box);
            }
        }

        // the hall inside, its door on the front side and stairs up to it
        this.fillBlocks(world, box, 4, 1, 4, 16, 4, 16, Blocks.SANDSTONE.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        // The doorway cuts through the front wall at x 9 to 11.
        this.fillBlocks(world, box, 9, 1, 0, 11, 3, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        int stairs = this.getRotationMeta(Blocks.SANDSTONE_STAIRS, 3);
        this.fillBlocks(world, box, 9, 0, 0, 11, 0, 0, Blocks.SANDSTONE_STAIRS.getStateFromMeta(stairs), Blocks.SANDSTONE_STAIRS.getStateFromMeta(stairs), false);

        // the shaft from the middle of the hall down to the hidden chamber
        this.fillBlocks(world, box, 10, -11, 10, 10, 0, 10, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        // The chamber's walls span 7 to 13 on x and z with a hollow inside. The shaft at (10,10)
        // opens into it from y -11.
        this.fillBlocks(world, box, 7, -14, 7, 13, -10, 13, Blocks.SANDSTONE.getDefaultState(), Blocks.AIR.getDefaultState(), false);

        // the trap: a pressure plate in the middle of the chamber over a charge of TNT
        this.fillBlocks(world, box, 9, -14, 9, 11, -14, 11, Blocks.TNT.getDefaultState(), Blocks.TNT.getDefaultState(), false);
        this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState(), 10, -13, 10, box);

        // the four chests, each once
        int[][] chests = {{10, 8}, {10, 12}, {8, 10}, {12, 10}};
        for (int i = 0; i < chests.length; ++i) {
            // A bit is set only when placeChest succeeds, so a chest that wasn't placed is tried
            // again on a later pass.
            if ((this.chestsPlaced & 1 << i) == 0
                    && this.placeChest(world, box, random, chests[i][0], -13, chests[i][1], LOOT, 2 + random.nextInt(5))) {
                this.chestsPlaced |= 1 << i;
            }
        }
        return true;
    }
}
