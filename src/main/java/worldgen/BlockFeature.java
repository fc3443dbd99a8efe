package worldgen;

import java.util.Random;
import client.Config;
import game.BlockPos3;
import game.Feature;
import game.World;

/**
 * A patch of one small plant (the mushrooms): 64 tries around the position, each placing the block where the spot
 * is air and the block can stay there. Always returns true.
 */
public class BlockFeature extends Feature {

    private final Config block;

    public BlockFeature(Config block) {
        this.block = block;
    }

    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        for (int i = 0; i < 64; ++i) {
            BlockPos3 target = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            if (world.isAir(target) && (!world.provider.hasNoSky() || target.getY() < 255) && this.block.canBlockStay(world, target)) {
                world.setBlockState(target, this.block.getDefaultState(), 2);
            }
        }
        return true;
    }
}
