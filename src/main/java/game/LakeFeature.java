/*
 * Starting from a water block, replaces dirt and grass with the configured block inside a disc of
 * random radius around that position, spanning two blocks above and below it. A non-water start
 * changes nothing.
 */
package game;

import java.util.Random;
import Lorvilix.Blocks;
import client.Config;

public class LakeFeature extends Feature
{
    private Config block;
    private int size;
    
    public LakeFeature(final Config block, final int i) {
        this.block = block;
        this.size = i;
    }
    
    @Override
    public boolean generate(final World world, final Random random, final BlockPos3 blockposition) {
        if (world.getBlockState(blockposition).getBlock().getMaterial() != Material.WATER) {
            return false;
        }
        // Radius ranges from 2 to size-1, so size must exceed 2 for nextInt to accept its bound;
        // size 5 gives 2, 3 or 4.
        int minx = random.nextInt(this.size - 2) + 2;
        final int miny = 2;
        for (int i = blockposition.getX() - minx; i <= blockposition.getX() + minx; ++i) {
            for (int j = blockposition.getZ() - minx; j <= blockposition.getZ() + minx; ++j) {
                final int k = i - blockposition.getX();
                final int l = j - blockposition.getZ();
                // Keeps only columns inside the circle: with radius 2, offset (2,0) passes at 4
                // but (2,1) gives 5 and is skipped.
                if (k * k + l * l <= minx * minx) {
                    for (int i2 = blockposition.getY() - miny; i2 <= blockposition.getY() + miny; ++i2) {
                        final BlockPos3 blockposition2 = new BlockPos3(i, i2, j);
                        final Config material = world.getBlockState(blockposition2).getBlock();
                        if (material == Blocks.DIRT) {
                            world.setBlockState(blockposition2, this.block.getDefaultState(), 2);
                        }
                        else if (material == Blocks.GRASS) {
                            world.setBlockState(blockposition2, this.block.getDefaultState(), 2);
                        }
                    }
                }
            }
        }
        return true;
    }
}
