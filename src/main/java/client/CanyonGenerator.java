/*
 * Carves a long, narrow ravine through a ChunkPrimer by walking a point along a drifting direction
 * and hollowing an ellipsoid around it at each step. generate decides whether and where a ravine
 * starts and passes a fresh seed to carve. carve reseeds its own Random from that seed, so one
 * seed always gives the same path. carve fills the sizes table once per call, and every step of
 * that call reuses it. A step is skipped if its box touches water; otherwise it replaces stone,
 * dirt and grass with air, or with lava near the bottom.
 */
package client;

import java.util.Random;
import Lorvilix.Blocks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.BlockPos3;
import game.World;

public class CanyonGenerator extends MapGenBase
{
    /** Squared vertical scale factor for each height level. */
    private float[] sizes = new float[1024];

    protected void carve(long seed, int chunkX, int chunkZ, ChunkPrimer primer, double x, double y, double z, float width, float yaw, float pitch, int step, int steps, double heightRatio)
    {
    	int mode=Config.mode;
        Random random = new Random(seed);
        // centerX and centerZ are the middle of the chunk being carved, in world coordinates. They
        // decide when the path has wandered too far to come back.
        double centerX = chunkX * 16 + 8;
        double centerZ = chunkZ * 16 + 8;
        float yawChange = 0.0F;
        float pitchChange = 0.0F;

        
        if(mode==0)
        if (steps <= 0)
        {
            // With range 8, length is 112 and steps falls between 85 and 112.
            int length = this.range * 16 - 16;
            steps = length - random.nextInt(length / 4);
        }

        boolean singleStep = false;

        if(mode==0)
        {
            // A step of -1 asks for a carve starting at the midpoint of the path, with singleStep
            // set.
            if (step == -1)
            {
                step = steps / 2;
                singleStep = true;
            }
        }
        else
        {
            // Outside mode 0 the step is negated and singleStep is set, so the random one-in-four
            // skip below never applies.
            step = step / -1;
            singleStep = true;
        }

        float scale = 1.0F;

        // Random vertical stretch, changing on about a third of the height levels
        for (int level = 0; level < 256; ++level)
        {
            // Level 0 always picks a scale. In mode 0 each later level rerolls with chance 1 in 3
            // and otherwise keeps the previous one. Scale lies in [1, 2), so entries lie in [1,
            // 4).
            if (level == 0 || mode == 0 && random.nextInt(3) == 0)
            {
                scale = 1.0F + random.nextFloat() * random.nextFloat() * 1.0F;
            }

            this.sizes[level] = scale * scale;
        }

        for (; step < steps; ++step)
        {


// The sine makes the radius peak at the middle of the path: with width 4 at step = steps/2 it is
// 1.5 + 4 = 5.5, and it falls back to 1.5 at both ends.
double horizontalRadius = 1.5D + (double)(MathHelper.sin((float)step * (float)Math.PI / (float)steps) * width * 1.0F);

            // With heightRatio 3.0 from generate, the vertical radius starts at three times the
            // horizontal one. Each is then shrunk independently by a random factor in [0.75, 1.0).
            double verticalRadius = horizontalRadius * heightRatio;
            horizontalRadius *= (double)random.nextFloat() * 0.25D + 0.75D;
            verticalRadius *= (double)random.nextFloat() * 0.25D + 0.75D;
            float cosPitch = MathHelper.cos(pitch);
            float sinPitch = MathHelper.sin(pitch);
            // The point advances one block along the unit direction given by yaw and pitch.
            x += (double)(MathHelper.cos(yaw) * cosPitch);
            y += (double)sinPitch;
            z += (double)(MathHelper.sin(yaw) * cosPitch);

            if (mode==0)
            {
                // Each step damps pitch toward level while yaw drifts slowly, so the path stays
                // mostly horizontal and bends gently.
                pitch = pitch * 0.7F + pitchChange * 0.05F;
                yaw += yawChange * 0.05F;
                pitchChange = pitchChange * 0.8F + (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
                yawChange = yawChange * 0.5F + (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;
            }

            // Unless singleStep is set, about one step in four carves nothing, though the path
            // still advances.
            if (singleStep || random.nextInt(4) != 0)
            {
                double dx = x - centerX;
                double dz = z - centerZ;
                double remaining = (double)(steps - step);
                double maxDistance = (double)(width + 2.0F + 16.0F);
                
                // If the horizontal distance to the chunk center exceeds what the remaining steps
                // plus the margin could cover, the path can never reach this chunk again, so
                // carving stops entirely.
                if (mode==0)
                if (dx * dx + dz * dz - remaining * remaining > maxDistance * maxDistance)
                {
                    return;
                }

                // A step whose box lies wholly outside this chunk plus a margin is skipped, but
                // the walk continues.
                if(mode==0)
                if (x < centerX - 16.0D - horizontalRadius * 2.0D || z < centerZ - 16.0D - horizontalRadius * 2.0D || x > centerX + 16.0D + horizontalRadius * 2.0D || z > centerZ + 16.0D + horizontalRadius * 2.0D)
                {
                    continue;
                }

                // The bounds are converted to chunk-local coordinates with one block of padding on
                // each side. In mode 0, the clamps below keep them inside the 16-wide chunk and
                // between heights 1 and 248.
                int minX = MathHelper.floor(x - horizontalRadius) - chunkX * 16 - 1;
                int maxX = MathHelper.floor(x + horizontalRadius) - chunkX * 16 + 1;
                int minY = MathHelper.floor(y - verticalRadius) - 1;
                int maxY = MathHelper.floor(y + verticalRadius) + 1;
                int minZ = MathHelper.floor(z - horizontalRadius) - chunkZ * 16 - 1;
                int maxZ = MathHelper.floor(z + horizontalRadius) - chunkZ * 16 + 1;
                
                if(mode==0)
                if (minX < 0)
                {
                    minX = 0;
                }

                if(mode==0)
                if (maxX > 16)
                {
                    maxX = 16;
                }

                if(mode==0)
                if (minY < 1)
                {
                    minY = 1;
                }

                if(mode==0)
                if (maxY > 248)
                {
                    maxY = 248;
                }

                if(mode==0)
                if (minZ < 0)
                {
                    minZ = 0;
                }

                if(mode==0)
                if (maxZ > 16)
                {
                    maxZ = 16;
                }

                boolean hitWater = false;

                // Scan the shell of the carved box for water
                if (mode==0||(mode==0?!hitWater:true))
                for (int bx = minX; (mode==0?!hitWater:true) && bx < maxX; ++bx)
                {
                    for (int bz = minZ; (mode==0?!hitWater:true) && bz < maxZ; ++bz)
                    {
                        for (int by = maxY + 1; (mode==0?!hitWater:true) && by >= minY - 1; --by)
                        {
                        	if(mode==0)
                            if (by >= 0 && by < 256)
                            {
                                BlockState state = primer.getBlockState(bx, by, bz);

                                if 	(state.getBlock() == Blocks.FLOWING_WATER
                                	|| state.getBlock() == Blocks.WATER)
                                {
                                    hitWater = true;
                                }

                                // For a column not on the edge of the box, jumping to minY makes
                                // the loop's decrement land on minY-1, so only the layers just
                                // above and below the box are read there.
                                if (by != minY - 1 && bx != minX && bx != maxX - 1 && bz != minZ && bz != maxZ - 1)
                                {
                                    by = minY;
                                }
                            }
                        }
                    }
                }

                // A box that touches water is not carved at all.
                if (hitWater) continue;
                
                for (int bx = minX; bx < maxX; ++bx)
                {
                    double nx = ((double)(bx + chunkX * 16) + 0.5D - x) / horizontalRadius;

                    for (int bz = minZ; bz < maxZ; ++bz)
                    {
                        double nz = ((double)(bz + chunkZ * 16) + 0.5D - z) / horizontalRadius;
                        boolean foundTop = false;

                        // Columns outside the horizontal circle of the current radius are left
                        // untouched.
                        if (nx * nx + nz * nz < 1.0D)
                        {
                            for (int by = maxY; by > minY; --by)
                            {
                                double ny = ((double)(by - 1) + 0.5D - y) / verticalRadius;

                                // A larger sizes entry narrows the ravine on that level. Dividing
                                // ny squared by 6 weakens the vertical falloff, so the walls stay
                                // steep within the box. Example: nx²+nz² = 0.4 with sizes 2.0
                                // gives 0.8, which leaves room only for ny² below 1.2.
                                if ((nx * nx + nz * nz) * (double)this.sizes[by - 1] + ny * ny / 6.0D < 1.0D)
                                {
                                    BlockState state = primer.getBlockState(bx, by, bz);

                                    // foundTop records that grass was met higher in this column,
                                    // since by runs downward.
                                    if 	(state.getBlock() == Blocks.GRASS)
                                    {
                                        foundTop = true;
                                    }

                                    if 	(state.getBlock() == Blocks.STONE
                                    	|| state.getBlock() == Blocks.DIRT
                                    	|| state.getBlock() == Blocks.GRASS)
                                    {
                                        // Cells where by - 1 is below 10 become lava instead of
                                        // air.
                                        if (by - 1 < 10)
                                        {
                                            primer.setBlockState(bx, by, bz, Blocks.LAVA.getDefaultState());
                                        }
                                        else
                                        {
                                            primer.setBlockState(bx, by, bz, Blocks.AIR.getDefaultState());
                                            
                                            // Exposed ground below a carved surface gets the biome's filler block
                                            if (foundTop && primer.getBlockState(bx, by - 1, bz).getBlock() == Blocks.DIRT)
                                            {
                                                primer.setBlockState(bx, by - 1, bz,
                                                	this.world.getBiome(new BlockPos3(bx + chunkX * 16, 0, bz + chunkZ * 16)).fillerBlock);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // In mode 0, a single-step call stops after its first box that passes the skip,
                // distance and water checks.
                if (mode==0)
                if (singleStep)
                {
                    break;
                }
            }
        }
    }

    @Override
    protected void generate(World worldIn, int x, int z, int originChunkX, int originChunkZ, ChunkPrimer primer)
    {
    	int mode=Config.mode;
        // In mode 0, only about one chunk in 50 starts a ravine, and roll is then reused as the
        // start X: a random block column within chunk x.
        int roll = this.rand.nextInt(50);
        
        if (mode==0)
        {
            if(roll != 0) return;
            roll = x * 16 + this.rand.nextInt(16);
        }

        double startX = roll;
        // The nested nextInt biases the start height low. The inner bound ranges from 8 to 47, so
        // Y ranges from 20 to 66 but lower values are likelier.
        double startY = this.rand.nextInt(this.rand.nextInt(40) + 8) + 20;
        double startZ = z * 16 + this.rand.nextInt(16);
        int count = 1;

        for (int n = 0; n < count; ++n)
        {
            float yaw = this.rand.nextFloat() * ((float)Math.PI * 2F);
            // Pitch lies in [-0.125, 0.125) radians, so ravines start almost level. Width lies in
            // [0, 6).
            float pitch = (this.rand.nextFloat() - 0.5F) * 2.0F / 8.0F;
            float width = (this.rand.nextFloat() * 2.0F + this.rand.nextFloat()) * 2.0F;
            // Passing step 0 and steps 0 makes carve choose its own length and walk the whole
            // path. originChunkX and originChunkZ name the chunk being filled, while the start
            // point comes from chunk x, z.
            this.carve(this.rand.nextLong(), originChunkX, originChunkZ, primer, startX, startY, startZ, width, yaw, pitch, 0, 0, 3.0D);
        }
    }
}
