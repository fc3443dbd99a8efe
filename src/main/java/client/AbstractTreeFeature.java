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
        return material == Material.material01 ||
               material == Material.material10 ||
               state == Blocks.block3 ||
               state == Blocks.block4 ||
               state == Blocks.block18 ||
               state == Blocks.block19 ||
               state == Blocks.block7 ||
               state == Blocks.vine;
    }

    public void decorate(World world, Random rand, BlockPos3 pos) {
        // No decoration by default.
    }

    protected void setDirt(World world, BlockPos3 pos) {
        if (world.getBlockState(pos).getBlock() != Blocks.block4) {
            setBlock(world, pos, Blocks.block4.getDefaultState());
        }
    }
}
