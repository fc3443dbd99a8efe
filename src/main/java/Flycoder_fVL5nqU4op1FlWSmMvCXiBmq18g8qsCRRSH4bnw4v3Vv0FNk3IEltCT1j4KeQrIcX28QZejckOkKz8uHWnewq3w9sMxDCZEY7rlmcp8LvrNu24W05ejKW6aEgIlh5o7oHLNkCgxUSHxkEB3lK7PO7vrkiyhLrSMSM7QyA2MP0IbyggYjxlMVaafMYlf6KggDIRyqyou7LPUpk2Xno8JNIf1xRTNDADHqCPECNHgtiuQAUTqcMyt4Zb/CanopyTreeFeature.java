/*
 * Grows a small bush-like tree. From the start position it sinks through air and leaves to the
 * first other block, and only when that block is dirt or grass does it place one log above it and
 * a stepped mound of leaves around the log. The mound has three layers of shrinking radius, and
 * corner cells are filled only half the time.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Material;
import client.Config;
import game.World;

import game.TreeFeatureGenerator;
public class CanopyTreeFeature extends TreeFeatureGenerator {
    /**
     * Metadata given with each log placed; set once in the constructor.
     */
    private int logMeta;
    private int leafMeta;

    public CanopyTreeFeature(int logMeta, int leafMeta) {
        super(false);
        this.logMeta = logMeta;
        this.leafMeta = leafMeta;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos3 pos) {
        BlockPos3 pos2;
        Config block;
        int i;
        // descend through air and leaves down to the ground
        for (pos2 = pos; (((block = world.getBlockState(pos2).getBlock()).getMaterial() == Material.AIR) || (block.getMaterial() == Material.LEAVES)) && pos2.getY() > 0; pos2 = pos2.down())
            ;
        // The block is read again because the loop can stop at y 0 while still on air or leaves,
        // and then the dirt/grass test fails and nothing is placed.
        block = world.getBlockState(pos2).getBlock();
        if (block == Blocks.DIRT || block == Blocks.GRASS) {
            // The log goes in the first cell above the ground, and the lowest leaf layer starts at
            // this same height.
            pos2 = pos2.up();
            this.setBlockAndMeta(world, pos2, Blocks.LOG, this.logMeta);
            for (i = pos2.getY(); i <= pos2.getY() + 2; i++) {
                // The radius drops by one per layer: j is 2 at the log's height, 1 one above and 0
                // two above, which gives 5x5, 3x3 and a single cell.
                int j = 2 - (i - pos2.getY());
                for (int k = pos2.getX() - j; k <= pos2.getX() + j; k++) {
                    int l = k - pos2.getX();
                    for (int i1 = pos2.getZ() - j; i1 <= pos2.getZ() + j; i1++) {
                        int j1 = i1 - pos2.getZ();
                        // corners of each layer are filled only at random
                        if ((Math.abs(l) != j || Math.abs(j1) != j || random.nextInt(2) != 0)) {
                            BlockPos3 blockPos = new BlockPos3(k, i, i1);
                            // Cells that already hold an opaque cube are not overwritten.
                            if (!world.getBlockState(blockPos).getBlock().isOpaqueCube()) {
                                this.setBlockAndMeta(world, blockPos, Blocks.LEAVES, this.leafMeta);
                            }
                        }
                    }
                }
            }
        }
        // Returns true even when no ground was found and nothing was placed.
        return true;
    }
}
