/*
 * Carves a stretched blob of one block state into the world. A straight segment of random
 * direction is centred on pos shifted by 8 on X and Z, and generate walks along it in radius
 * steps. At each step it fills a sphere around the step point with state, wherever the predicate
 * accepts the block already there. The constructors only store the settings, so one instance can
 * serve many calls.
 */
package client;

import com.google.common.base.Predicate;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Predicates2;
import game.World;

public class BlobVeinGenerator extends Feature {
	private final BlockState state;
	private final int radius;
	private final Predicate predicate;

	/**
	 * Uses Predicates2.forBlock(Blocks.DEFAULT_TARGET) as the test for which blocks may be
	 * replaced.
	 */
	public BlobVeinGenerator(BlockState state, int radius) {
		this(state, radius, Predicates2.forBlock(Blocks.DEFAULT_TARGET));
	}

	public BlobVeinGenerator(BlockState state, int radius, Predicate predicate) {
		this.state = state;
		this.radius = radius;
		this.predicate = predicate;
	}

	@Override
	public boolean generate(World world, Random random, BlockPos3 pos) {
		// The angle lies in [0, π), and the two endpoints are placed symmetrically about the
		// centre, so every horizontal heading is still covered. With radius 16 and angle 0, x1 =
		// x2 = pos.x + 8, while z runs from pos.z + 10 to pos.z + 6.
		float direction = random.nextFloat() * (float)Math.PI;

		double x1 = (double)((float)(pos.getX() + 8) + MathHelper.sin(direction) * (float)this.radius / 8.0F);
		double x2 = (double)((float)(pos.getX() + 8) - MathHelper.sin(direction) * (float)this.radius / 8.0F);
		double z1 = (double)((float)(pos.getZ() + 8) + MathHelper.cos(direction) * (float)this.radius / 8.0F);
		double z2 = (double)((float)(pos.getZ() + 8) - MathHelper.cos(direction) * (float)this.radius / 8.0F);
		// Each endpoint's Y is pos.y minus 2, 1 or 0, drawn independently.
		double y1 = (double)(pos.getY() + random.nextInt(3) - 2);
		double y2 = (double)(pos.getY() + random.nextInt(3) - 2);

		for(int step = 0; step < this.radius; ++step) {
			float blend = (float)step / (float)this.radius;
			double x = x1 + (x2 - x1) * (double)blend;
			double y = y1 + (y2 - y1) * (double)blend;
			double z = z1 + (z2 - z1) * (double)blend;
			// r1 is redrawn at every step and lies in [0, radius/16). r2 and r3 come out equal, so
			// each step fills a sphere whose diameter peaks mid-segment, where sin(π·blend) = 1.
			// For radius 16 and r1 = 1, the diameter is 3 there and 2 at the start.
			double r1 = random.nextDouble() * (double)this.radius / 16.0D;
			double r2 = (double)(MathHelper.sin((float)Math.PI * blend) + 1.0F) * r1 + 1.0D;
			double r3 = (double)(MathHelper.sin((float)Math.PI * blend) + 1.0F) * r1 + 1.0D;
			int startX = MathHelper.floor(x - r2 / 2.0D);
			int startY = MathHelper.floor(y - r3 / 2.0D);
			int startZ = MathHelper.floor(z - r2 / 2.0D);
			int endX = MathHelper.floor(x + r2 / 2.0D);
			int endY = MathHelper.floor(y + r3 / 2.0D);
			int endZ = MathHelper.floor(z + r2 / 2.0D);

			// Offsets are measured from block centres (+0.5) and divided by the half-diameter. The
			// X term, and then the X+Y sum, are checked before the inner loops run, which skips
			// whole columns and rows outside the sphere.
			for(int i = startX; i <= endX; ++i) {
				double ix = ((double)i + 0.5D - x) / (r2 / 2.0D);
				if (ix * ix < 1.0D) {
					for(int j = startY; j <= endY; ++j) {
						double iy = ((double)j + 0.5D - y) / (r3 / 2.0D);
						if (ix * ix + iy * iy < 1.0D) {
							for(int k = startZ; k <= endZ; ++k) {
								double iz = ((double)k + 0.5D - z) / (r2 / 2.0D);
								if (ix * ix + iy * iy + iz * iz < 1.0D) {
									BlockPos3 position = new BlockPos3(i, j, k);
									if (this.predicate.apply(world.getBlockState(position))) {
										world.setBlockState(position, this.state, 2);
									}
								}
							}
						}
					}
				}
			}
		}

		// Reports success even when no block matched the predicate.
		return true;
	}
}
