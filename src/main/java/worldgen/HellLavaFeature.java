package worldgen;

import java.util.Random;
import Lorvilix.Blocks;
import client.Config;
import game.BlockPos3;
import game.Feature;
import game.Material;
import game.World;

/**
 * A nether lava source: placed in netherrack (or air) under netherrack where the spot has netherrack on four of its
 * five sides (four sides and below) and air on the fifth, or, for sources inside the rock, netherrack on all five;
 * it then gets an immediate tick so it starts to flow.
 */
public class HellLavaFeature extends Feature {

    private final Config block;
    private final boolean insideRock;

    public HellLavaFeature(Config block, boolean insideRock) {
        this.block = block;
        this.insideRock = insideRock;
    }

    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        if (world.getBlockState(pos.up()).getBlock() != Blocks.NETHERRACK) {
            return false;
        }
        Config here = world.getBlockState(pos).getBlock();
        if (here.getMaterial() != Material.AIR && here != Blocks.NETHERRACK) {
            return false;
        }
        BlockPos3[] sides = {pos.west(), pos.east(), pos.north(), pos.south(), pos.down()};
        int rock = 0;
        int air = 0;
        for (BlockPos3 side : sides) {
            if (world.getBlockState(side).getBlock() == Blocks.NETHERRACK) {
                ++rock;
            }
            if (world.isAir(side)) {
                ++air;
            }
        }
        if (!this.insideRock && rock == 4 && air == 1 || rock == 5) {
            world.setBlockState(pos, this.block.getDefaultState(), 2);
            world.forceBlockUpdateTick(this.block, pos, rand);
        }
        return true;
    }
}
