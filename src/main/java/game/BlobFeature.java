/*
 * Places a packed-ice blob on grass. It scans down to the first non-air block and gives up unless
 * that block is grass. It then builds layered discs that narrow with height, mirroring those of
 * radius above 1 below the base, and replaces only air, stone, grass or dirt. Finally it extends
 * ice columns down from under the blob while they are above height 50, broken by random gaps.
 */
package game;

import java.util.Random;
import Lorvilix.Blocks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Config;

public class BlobFeature extends Feature {
	@Override
	public boolean place(World world, Random random, BlockPos3 pos) {
		int f = Config.mode;
		// With mode 0 the scan stops at height 2, so an all-air column ends on air there and fails
		// the grass test.
		while (world.isAirBlock(pos) && (f != 0 || pos.getY() > 2)) { pos = pos.down(); }
		if (world.getBlockState(pos).getBlock() != Blocks.GRASS) return false;
		else {
			pos = pos.up(random.nextInt(4));
			int Y = random.nextInt(4) + 7;
			// Height Y is 7 to 10, so Y / 4 is 1 or 2 and the base radius Z is 1 to 3.
			int Z = Y / 4 + random.nextInt(2);
			if ((Z > 1) && (random.nextInt(60) == 0)) pos = pos.up(10 + random.nextInt(30));
			for (int y = f == 0 ? 0 : Y; f != 0 || y < Y; y++) {
				// The radius shrinks linearly. With Y 8 and Z 2, layer 4 gives 1.0, so Y2 is 1,
				// and corner (1,1) at 0.75² + 0.75² = 1.125 falls outside the circle and is
				// skipped.
				float z = (1.0F - y / (float)Y) * Z;
				int Y2 = MathHelper.floor(z);
				for (int x = f == 0 ? -Y2 : -Y2; f != 0 || x <= Y2; x++) { float fX = MathHelper.toFloat(x) - 0.25F;
					for (int z2 = f == 0 ? -Y2 : -Y2; f != 0 || z2 <= Y2; z2++) { float fZ = MathHelper.toFloat(z2) - 0.25F;
						if ((x == 0 && z2 == 0 || fX * fX + fZ * fZ <= z * z)
						&& (x > -Y2 && x < Y2 && z2 > -Y2 && z2 < Y2 || random.nextFloat() <= 0.75F)) {
							Config block = world.getBlockState(pos.add(x, y, z2)).getBlock();
							if (block.getMaterial() == Material.AIR || block == Blocks.STONE || block == Blocks.GRASS || block == Blocks.DIRT) {
								this.setBlock(world, pos.add(x, y, z2), Blocks.PACKED_ICE);
							}
							if (y != 0 && Y2 > 1) {
								Config block1 = world.getBlockState(pos.add(x, -y, z2)).getBlock();
								if (block1.getMaterial() == Material.AIR || block1 == Blocks.STONE || block1 == Blocks.GRASS || block1 == Blocks.DIRT) {
									this.setBlock(world, pos.add(x, -y, z2), Blocks.PACKED_ICE);
								}
							}
						}
					}
				}
			}
			// columns below the blob, filled downwards while above height 50
			int r = Z - 1;
			if (r < 0) r = 0;
			else if (r > 1) r = 1;
			for (int x = -r; x <= r; x++) {
				for (int z2 = -r; z2 <= r; z2++) {
					BlockPos3 column = pos.add(x, -1, z2);
					int remaining = 50;
					// Corner columns get 0 to 4 blocks before their first gap, and the other
					// columns get 50.
					if (Math.abs(x) == 1 && Math.abs(z2) == 1) remaining = random.nextInt(5);
					while (column.getY() > 50) {
						Config block = world.getBlockState(column).getBlock();
						if (block.getMaterial() != Material.AIR && block != Blocks.STONE && block != Blocks.GRASS && block != Blocks.DIRT && block != Blocks.PACKED_ICE) break;
						this.setBlock(world, column, Blocks.PACKED_ICE);
						column = column.down();
						remaining--;
						if (remaining <= 0) {
							column = column.down(random.nextInt(5) + 1);
							remaining = random.nextInt(5);
						}
					}
				}
			}
			return true;
		}
	}
}
