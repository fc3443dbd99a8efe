/*
 * Finds the ground below the given point, checks it, then builds the well in layers from the basin
 * upwards, with later layers overwriting blocks of earlier ones where needed. Either nothing is
 * placed and false is returned, or the whole well is placed and true is returned. With ground at y
 * 64, the basin fills 63 and 64, the rim is at 65, the pillars run from 65 to 67 and the roof sits
 * at 68.
 */
package client;

import java.util.Random;
import Lorvilix.Blocks;
import game.BlockPos3;
import game.Feature;
import game.World;

/**
 * The desert well: on plain sand with no hollow beneath, a 5×5 sandstone basin around a cross of water, a rim of
 * sandstone with sandstone slabs in the middle of each side, four sandstone pillars and a slab roof with a sandstone
 * centre.
 */
public class SurfaceFeature extends Feature {

    /** Metadata of the sandstone slab (bottom half). */
    private static final int SANDSTONE_SLAB_META = 1;

    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        // Walks down through air but stops at y 2, so the search stays inside the world; the block
        // it stops on is taken as the ground.
        while (world.isAir(pos) && pos.getY() > 2) {
            pos = pos.down();
        }
        BlockState ground = world.getBlockState(pos);
        // Only sand with metadata 0 is accepted; any other block, or sand with other metadata,
        // places nothing.
        if (ground.getBlock() != Blocks.sand || Blocks.sand.getMetaFromState(ground) != 0) {
            return false;
        }
        for (int x = -2; x <= 2; ++x) {
            for (int z = -2; z <= 2; ++z) {
                // Rejects the site if any of the 25 columns has air both one and two blocks under
                // the ground; a single air block is allowed.
                if (world.isAir(pos.add(x, -1, z)) && world.isAir(pos.add(x, -2, z))) {
                    return false;
                }
            }
        }
        BlockState sandstone = Blocks.sandstone.getDefaultState();
        BlockState slab = Blocks.stone_slab.getStateFromMeta(SANDSTONE_SLAB_META);
        BlockState water = Blocks.flowing_water.getDefaultState();
        for (int y = -1; y <= 0; ++y) {
            for (int x = -2; x <= 2; ++x) {
                for (int z = -2; z <= 2; ++z) {
                    // Two full 5 x 5 layers of sandstone, the ground layer included, make the
                    // basin's floor and walls.
                    world.setBlockState(pos.add(x, y, z), sandstone, 2);
                }
            }
        }
        // The water cross replaces sandstone laid by the loop above, so it has to come after the
        // basin.
        world.setBlockState(pos, water, 2);
        world.setBlockState(pos.north(), water, 2);
        world.setBlockState(pos.east(), water, 2);
        world.setBlockState(pos.south(), water, 2);
        world.setBlockState(pos.west(), water, 2);
        for (int x = -2; x <= 2; ++x) {
            for (int z = -2; z <= 2; ++z) {
                // Only the outer ring of 16 blocks one layer up is filled.
                if (x == -2 || x == 2 || z == -2 || z == 2) {
                    world.setBlockState(pos.add(x, 1, z), sandstone, 2);
                }
            }
        }
        // The middle of each rim side then becomes a slab, overwriting the sandstone placed just
        // before.
        world.setBlockState(pos.add(2, 1, 0), slab, 2);
        world.setBlockState(pos.add(-2, 1, 0), slab, 2);
        world.setBlockState(pos.add(0, 1, 2), slab, 2);
        world.setBlockState(pos.add(0, 1, -2), slab, 2);
        for (int x = -1; x <= 1; ++x) {
            for (int z = -1; z <= 1; ++z) {
                // The roof is the 3 x 3 layer four blocks up, resting on the pillars.
                world.setBlockState(pos.add(x, 4, z), x == 0 && z == 0 ? sandstone : slab, 2);
            }
        }
        for (int y = 1; y <= 3; ++y) {
            // The pillars stand on the inner diagonal corners from y+1 to y+3, directly under the
            // roof's corner slabs.
            world.setBlockState(pos.add(-1, y, -1), sandstone, 2);
            world.setBlockState(pos.add(-1, y, 1), sandstone, 2);
            world.setBlockState(pos.add(1, y, -1), sandstone, 2);
            world.setBlockState(pos.add(1, y, 1), sandstone, 2);
        }
        return true;
    }
}
