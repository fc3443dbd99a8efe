/*
 * Places a rough disc in the world. place checks that the start block has ground material, picks a
 * random radius, and replaces dirt or sand within a three-layer-thick circle around the position
 * with the disc block. The constructor fixes the disc block to sand, and radius bounds the random
 * size.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import game.World;

public class DiskFeature2 extends Feature
{
    /**
     * Block whose default state is written into each replaced position.
     */
    private Config diskBlock;
    /**
     * radiusIn must exceed 2, because Random.nextInt throws for a bound of zero or less.
     */
    private int radius;
    
    public DiskFeature2(final int radiusIn) {
        this.diskBlock = Blocks.SAND;
        this.radius = radiusIn;
    }
    
    @Override
	public boolean place(final World par1World, final Random par2Random, final BlockPos3 pos) {
        if (par1World.getBlockState(pos).getBlock().getMaterial() != Material.GROUND) {
        	return false;
        }
        // The random radius lies in [2, radius - 1]; radius 5 gives 2, 3 or 4.
        final int nrOfBlocks = par2Random.nextInt(this.radius - 2) + 2;
        for (int k = pos.getX() - nrOfBlocks; k <= pos.getX() + nrOfBlocks; ++k) {
            for (int l = pos.getZ() - nrOfBlocks; l <= pos.getZ() + nrOfBlocks; ++l) {
                final int i1 = k - pos.getX();
                final int j1 = l - pos.getZ();
                // Keeps only columns within the chosen distance of the centre, which cuts the
                // corners off the square loop.
                if (i1 * i1 + j1 * j1 <= nrOfBlocks * nrOfBlocks) {
                    for (int k2 = pos.getY() - 1; k2 <= pos.getY() + 1; ++k2) {
                        final BlockPos3 blockpos1 = new BlockPos3(k, k2, l);
                        final Config block1 = par1World.getBlockState(blockpos1).getBlock();
                        // Only dirt and sand are replaced; every other block in the disc stays as
                        // it is.
                        if (block1 == Blocks.DIRT || block1 == Blocks.SAND) {
                            par1World.setBlockState(blockpos1, this.diskBlock.getDefaultState(), 2);
                        }
                    }
                }
            }
        }
        return true;
    }
}
