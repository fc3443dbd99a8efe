/*
 * Grows a birch tree when the spot allows: it picks a trunk height, checks clearance, requires
 * grass, dirt or farmland below, then sets leaves and logs and returns true.
 */
package game;

import java.util.Random;
import client.AbstractTreeFeature;
import Lorvilix.Blocks;
import client.Config;

public class TreeFeature extends AbstractTreeFeature {
    private boolean large;

    public TreeFeature(boolean flag, boolean large) {
        super(flag);
        this.large = large;
    }

    @Override
    public boolean place(World world, Random random, BlockPos3 pos) {
        // Height 5 to 7 is drawn before the mode check, so the random stream advances even when
        // nothing is placed.
        int i = random.nextInt(3) + 5;
        // When the shared mode flag is set nothing is placed
        if (Config.mode != 0)
            return (pos.getY() & 1) != 0;
        if (this.large) {
            i += random.nextInt(7);
        }
        boolean fits = true;
        // The tree top y+i+1 must stay within 256.
        if (pos.getY() < 1 || pos.getY() + i + 1 > 256)
            return false;
        
        for (int k = pos.getY(); k <= pos.getY() + 1 + i; k++) {
            byte b = 0;
            if (k == pos.getY())
                b = 0; 
            // Only the top three layers scan a 5x5 area; lower layers check just the trunk column.
            if (k >= pos.getY() + 1 + i - 2)
                b = 2; 
            int x = pos.getX() - b;
            
            while (x <= pos.getX() + b && fits) {
              int j = pos.getZ() - b;
				
          while (true)
				{
					if (j > pos.getZ() + b)
						break;
              
              if (k >= 0 && k < 256) {
                if (!isReplaceable(world.getBlockState(new BlockPos3(x, k, j)).getBlock())) {
                  fits = false;
						break;
                } 
              } else {
                fits = false;
					break;
              } 
							j++ ;
						}
						x++ ;
				}
		}
		if (!fits)
			return false;
      Config block = world.getBlockState(pos.down()).getBlock();
      if ((block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.FARMLAND) && pos.getY() < 256 - i - 1) {
        setDirt(world, pos.down());
        int j = pos.getY() - 3 + i;
		  while (true)
				{
					if (j > pos.getY() + i)
						break;
					int k = j - (pos.getY() + i);
					// Java division truncates: k of -3 or -2 gives radius 2, -1 or 0 gives radius
					// 1.
					int m = 1 - k / 2;
          int n = pos.getX() - m;
			
				while (true)
					{
						if (n > pos.getX() + m)
							break;
						int i1 = n - pos.getX();
            int i2 = pos.getZ() - m;
						while (true)
						{
							if (i2 > pos.getZ() + m)
								break;	
							int i3 = i2 - pos.getZ();
						// Corners are skipped on the top layer and kept at even odds below it.
						if (Math.abs(i1) != m || Math.abs(i3) != m || (random.nextInt(2) != 0 && k != 0)) {
						   BlockPos3 blockPos = new BlockPos3(n, j, i2);
							block = world.getBlockState(blockPos).getBlock();
							if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.REPLACEABLE)
								setBlock(world, blockPos, Blocks.LEAVES, WoodType.BIRCH.getMeta());
						} 
						i2++ ;
					}
					n++ ;
				}
				j++;
		  }

        // With i = 5 at y 64, logs fill 64 to 68 and leaves 66 to 69, capping the trunk.
        for (byte b = 0; b < i; b++) {
          Config block1 = world.getBlockState(pos.up(b)).getBlock();
          if (block1.getMaterial() == Material.AIR || block1.getMaterial() == Material.REPLACEABLE)
            setBlock(world, pos.up(b), Blocks.LOG, WoodType.BIRCH.getMeta()); 
		}
		  return true;
	  	}
     return false;
	}
}
