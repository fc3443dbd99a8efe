/*
 * Places a roughly circular disk of packed ice on a snow surface by dropping from the start
 * position to the first non-empty block, then replacing dirt, snow and ice within the radius.
 */
package worldgen;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import client.Config;
import game.World;

public class DiskFeature extends Feature {
	private Config block = Blocks.PACKED_ICE;
	private int height;
	
	public DiskFeature(int height) {
		this.height = height;		
	}
	
	@Override
	public boolean place(World world, Random rand, BlockPos3 pos) {
		// Move down through empty space until the surface is reached
		while (world.isEmpty(pos) && pos.getY() > 2) pos = pos.down();
		// Nothing is changed unless the found surface is snow.
		if (world.getState(pos).getBlock() != Blocks.SNOW) return false;
		
		// Radius falls between 2 and height-1, so height must exceed 2; height 5 gives 2 to 4.
		final int radius = 2 + rand.nextInt(height - 2);
		for (int x = pos.getX() - radius; x <= pos.getX() + radius; x++) {
			for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; z++) {
				int distSq = (x - pos.getX()) * (x - pos.getX()) + (z - pos.getZ()) * (z - pos.getZ());
				// Radius 2 keeps offset (1,1), distSq 2, but skips corner (2,2), distSq 8.
				if (distSq > radius * radius) continue;
				
				// Replace a layer three blocks thick around the surface
				for (int y = pos.getY() - 1; y <= pos.getY() + 1; y++) {
					BlockPos3 diskPos = new BlockPos3(x, y, z);
					Config toReplace = world.getState(diskPos).getBlock();
					if (toReplace == Blocks.DIRT || toReplace == Blocks.SNOW || toReplace == Blocks.ICE) {
						world.setState(diskPos, block.getDefaultState(), 2);
					}
				}
			}
		}
		// True even if no block was replaced.
		return true;
	}

}
