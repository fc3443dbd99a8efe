package worldgen;

import java.util.Random;
import Lorvilix.Blocks;
import client.Config;
import game.BlockPos3;
import game.Feature;
import game.Material;
import game.World;

/**
 * A single liquid source in a cave wall: placed where the spot is stone or air, with stone above and below, stone
 * on three of its four sides and air on the fourth; the liquid then gets an immediate tick so it starts to flow.
 */
public class FeaturePlacer2 extends Feature {

    private final Config block;

    public FeaturePlacer2(Config block) {
        this.block = block;
    }

    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        // Stone must lie above and below, otherwise nothing is placed and false is returned.
        if (world.getBlockState(pos.up()).getBlock() != Blocks.STONE) {
            return false;
        }
        if (world.getBlockState(pos.down()).getBlock() != Blocks.STONE) {
            return false;
        }
        Config here = world.getBlockState(pos).getBlock();
        if (here.getMaterial() != Material.AIR && here != Blocks.STONE) {
            return false;
        }
        BlockPos3[] sides = {pos.west(), pos.east(), pos.north(), pos.south()};
        int stone = 0;
        int air = 0;
        for (BlockPos3 side : sides) {
            if (world.getBlockState(side).getBlock() == Blocks.STONE) {
                ++stone;
            }
            // A stone side is never air, so 3 stone and 1 air leaves exactly one open side.
            if (world.isAir(side)) {
                ++air;
            }
        }
        if (stone == 3 && air == 1) {
            world.setBlockState(pos, this.block.getDefaultState(), 2);
            world.forceBlockUpdateTick(this.block, pos, rand);
        }
        // True even when the sides fail and nothing is placed; only the checks above give false.
        return true;
    }
}
