package worldgen;

import java.util.Random;
import Lorvilix.Blocks;
import game.BlockPos3;
import game.Feature;
import game.World;

/** Nether fire: 64 tries around the position, each lighting fire in air above netherrack. Always returns true. */
public class FireFeature extends Feature {

    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        for (int i = 0; i < 64; ++i) {
            // Two draws are subtracted, so offsets run -7 to 7 across and -3 to 3 up, most often
            // near the centre.
            BlockPos3 target = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            if (world.isAir(target) && world.getBlockState(target.down()).getBlock() == Blocks.NETHERRACK) {
                world.setBlockState(target, Blocks.FIRE.getDefaultState(), 2);
            }
        }
        return true;
    }
}
