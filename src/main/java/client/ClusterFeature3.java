/*
 * Scatters reed columns around a position: it tries twenty nearby spots and plants reeds on each
 * air spot where the block below has water on a horizontal side.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import game.World;

public class ClusterFeature3 extends Feature
{
    @Override
    public boolean generate(final World world, final Random random, final BlockPos3 pos) {
        for (int i = 0; i < 20; ++i) {
            // Each offset is the difference of two nextInt(4) values, so it runs from -3 to 3 and
            // favours 0; y stays at pos.
            final BlockPos3 target = pos.add(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
            if (world.isAirBlock(target)) {
                final BlockPos3 below = target.down();
                if (world.getBlockState(below.west()).getBlock().getMaterial() == Material.WATER || world.getBlockState(below.east()).getBlock().getMaterial() == Material.WATER || world.getBlockState(below.north()).getBlock().getMaterial() == Material.WATER || world.getBlockState(below.south()).getBlock().getMaterial() == Material.WATER) {
                    // The inner call gives a bound of 1 to 3, so k runs from 2 to 4; an inner 0
                    // forces nextInt(1), giving k = 2.
                    for (int k = 2 + random.nextInt(random.nextInt(3) + 1), j = 0; j < k; ++j) {
                        if (Blocks.REEDS.canBlockStay(world, target)) {
                            world.setBlockState(target.up(j), Blocks.REEDS.getDefaultState(), 2);
                        }
                    }
                }
            }
        }
        // Returns true whether or not any reed was placed.
        return true;
    }
}
