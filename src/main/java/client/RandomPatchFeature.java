package client;

import java.util.Random;
import game.BlockPos3;
import game.Feature;
import game.AbstractHeadBlock;
import game.FlowerType;
import game.World;

/**
 * The flower patch: each call makes exactly 64 attempts and always returns true, however many flowers were placed.
 */
public class RandomPatchFeature extends Feature {

    private AbstractHeadBlock flower;
    private BlockState state;

    public RandomPatchFeature(AbstractHeadBlock flower, FlowerType type) {
        setup(flower, type);
    }

    public void setup(AbstractHeadBlock flower, FlowerType type) {
        this.flower = flower;
        this.state = flower.getDefaultState().withProperty(flower.getProperty(), type);
    }

    /** The flower block and kind the next patches place. */
    public void configure(Config block, FlowerType type) {
        setup((AbstractHeadBlock) block, type);
    }

    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        for(int i = 0; i < 64; ++i) {
            // Each offset is the difference of two draws, so x and z range over -7..7 and y over
            // -3..3, clustered toward pos.
            BlockPos3 pos2 = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            if (world.isAir(pos2) && (!world.provider.hasNoSky() || pos2.getY() < 255) && flower.hasSupport(world, pos2, state)) {
               world.setBlockState(pos2, state, 2);
            }
        }
        return true;
    }

}
