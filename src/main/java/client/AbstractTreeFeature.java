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

    /**
     * Whether a tree of this height fits here: inside the world, every block of the trunk column and of the crown
     * (within the radius, for the top three layers) replaceable, and grass or dirt under it.
     */
    protected boolean canGrow(World world, BlockPos3 pos, int height, int crownRadius) {
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256) {
            return false;
        }
        for (int y = pos.getY(); y <= pos.getY() + height + 1; ++y) {
            int radius = y >= pos.getY() + height - 2 ? crownRadius : (y == pos.getY() ? 0 : 1);
            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
                    if (!this.canReplace(world.getBlockState(new BlockPos3(x, y, z)).getBlock())) {
                        return false;
                    }
                }
            }
        }
        Config ground = world.getBlockState(pos.down()).getBlock();
        return ground == Blocks.GRASS || ground == Blocks.DIRT;
    }

    protected void placeLeaves(World world, BlockPos3 pos, int meta) {
        Config block = world.getBlockState(pos).getBlock();
        if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
            this.setBlock(world, pos, Blocks.LEAVES, meta);
        }
    }

    protected void placeTrunk(World world, BlockPos3 pos, int height, int meta) {
        for (int i = 0; i < height; ++i) {
            if (this.canReplace(world.getBlockState(pos.up(i)).getBlock())) {
                this.setBlock(world, pos.up(i), Blocks.LOG, meta);
            }
        }
    }

    public void prepare() {
        this.reset();
    }

    /** The same as afterGenerate, under the name the forest biome uses. */
    public void finish(World world, Random rand, BlockPos3 pos) {
        this.afterGenerate(world, rand, pos);
    }

    public void afterGenerate(World world, Random rand, BlockPos3 pos) {
        this.decorate(world, rand, pos);
    }

    protected boolean isReplaceable(Config block) {
        return this.canReplace(block);
    }
}
