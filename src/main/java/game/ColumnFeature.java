/*
 * Grows a circular obsidian column on a patch of the configured block. place first checks that the
 * start cell is air and that every cell under the circular footprint matches. Only then does it
 * fill the column, spawn an Ambient entity at its top centre and set bedrock there. A false return
 * leaves the world unchanged.
 */
package game;

import java.util.Random;
import Lorvilix.Blocks;
import client.Config;

public class ColumnFeature extends Feature
{
    private Config config;
    
    public ColumnFeature(final Config config) {
        this.config = config;
    }
    
    @Override
    public boolean place(final World world, final Random rand, BlockPos3 pos) {
        if (!world.isAirBlock(pos)) {
            return false;
        }
        if (world.getBlockState(pos.down()).getBlock() != this.config) {
            return false;
        }
        // Height ranges from 6 to 37 and the radius from 1 to 4.
        final int height = rand.nextInt(32) + 6;
        final int widx = rand.nextInt(4) + 1;
        // the whole footprint must rest on the configured block before anything is placed
        for (int x = pos.getX() - widx; x <= pos.getX() + widx; ++x) {
            for (int z = pos.getZ() - widx; z <= pos.getZ() + widx; ++z) {
                final int dx = x - pos.getX();
                final int dz = z - pos.getZ();
                // Footprint test: with widx 2 the bound is 5, so offset (2,1) is inside (4+1=5)
                // while (2,2) is not (8).
                if (dx * dx + dz * dz <= widx * widx + 1) {
                    if (world.getBlockState(new BlockPos3(x, pos.getY() - 1, z)).getBlock() != this.config) {
                        return false;
                    }
                }
            }
        }
        for (int x = pos.getX() - widx; x <= pos.getX() + widx; ++x) {
            // Layers stop below y 256 even if the drawn height would reach higher.
            for (int y = pos.getY(); y < pos.getY() + height && y < 256; ++y) {
                for (int z = pos.getZ() - widx; z <= pos.getZ() + widx; ++z) {
                    final int dx = x - pos.getX();
                    final int dz = z - pos.getZ();
                    if (dx * dx + dz * dz <= widx * widx + 1) {
                        world.setBlockState(new BlockPos3(x, y, z), Blocks.OBSIDIAN.getDefaultState(), 2);
                    }
                }
            }
        }
        final Ambient entity = new Ambient(world); // the ender crystal (entity id 200)
        // The entity sits at the block centre one cell above the column's top layer, which is
        // pos.getY()+height-1.
        entity.setLocationAndAngles(pos.getX() + 0.5f, pos.getY() + height, pos.getZ() + 0.5f, rand.nextFloat() * 360.0f, 0.0f);
        world.spawnEntity(entity);
        world.setBlockState(pos.up(height), Blocks.BEDROCK.getDefaultState(), 2);
        return true;
    }
}
