package client;

import java.util.Random;
import game.BlockPos3;
import game.Feature;
import game.World;

/**
 * Each call makes exactly 64 attempts and always returns true, however many blocks were placed.
 */
public class RandomPatchFeature extends Feature {

    private FeatureConfig config;
    private BlockState state;

    public RandomPatchFeature(FeatureConfig config, Entity8 state) {
        setup(config, state);
    }

    public void setup(FeatureConfig config, Entity8 state) {
        this.config = config;
        this.state = config.getStateProvider().getState(config.getPos(), state);
    }

    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        for(int i = 0; i < 64; ++i) {
            // Each offset is the difference of two draws, so x and z range over -7..7 and y over
            // -3..3, clustered toward pos.
            BlockPos3 pos2 = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            if (world.isAir(pos2) && (!world.provider.isSurface() || pos2.getY() < 255) && config.canPlace(world, pos2, state)) {
               world.setBlockState(pos2, state, 2);
            }
        }
        return true;
    }

}
