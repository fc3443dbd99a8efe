package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import game.World;

public abstract class AbstractTreeFeature extends Feature {
    public AbstractTreeFeature(boolean notify) {
        super(notify);
    }

    protected boolean canReplace(Config state) {
        Material material = state.getMaterial();
        return material == Material.air ||
               material == Material.leaves ||
               state == Blocks.grass ||
               state == Blocks.dirt ||
               state == Blocks.log ||
               state == Blocks.log2 ||
               state == Blocks.sapling ||
               state == Blocks.vine;
    }

    public void decorate(World world, Random rand, BlockPos3 pos) {
        // No decoration by default.
    }

    protected void setDirt(World world, BlockPos3 pos) {
        if (world.getBlockState(pos).getBlock() != Blocks.dirt) {
            setBlock(world, pos, Blocks.dirt.getDefaultState());
        }
    }
}
