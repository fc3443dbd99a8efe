/*
 * Hollows winding tunnels and rounded rooms out of a chunk's block buffer during world generation.
 * recursiveGenerate draws from the inherited rand to decide how many cave systems start in a
 * source chunk and where, then calls carveRoom and carveTunnel against the chunk whose primer is
 * being filled. carveTunnel walks a path step by step from its own seeded Random, bending
 * smoothly, forking once into two narrower tunnels, and at each step cutting an ellipsoid wherever
 * canReplace allows. Because the path depends only on the seed and the start values, walking it
 * for another target chunk yields the same shape, and steps outside the current chunk are walked
 * but not carved.
 */
package game;

import com.google.common.base.Objects;

import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.ChunkPrimer;
import client.MapGenBase;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Config;

import client.BlockProperties4;
public class CaveCarver extends MapGenBase
{

    public CaveCarver()
    {
    }

    /**
     * Carves one flattened chamber: step -1 makes carveTunnel cut only its middle step, where the
     * radius is 1.5 plus the width (1 to 7), so 2.5 to 8.5, and heightScale 0.5 halves the
     * vertical radius. The width is drawn from the shared rand, so it shifts every later draw in
     * recursiveGenerate.
     */
    protected void carveRoom(long seed, int chunkX, int chunkZ, ChunkPrimer primer, double posX, double posY, double posZ)
    {
        carveTunnel(seed, chunkX, chunkZ, primer, posX, posY, posZ, 1.0F + rand.nextFloat() * 6F, 0.0F, 0.0F, -1, -1, 0.5D);
    }

    /**
     * Walks a tunnel from (posX, posY, posZ), moving one block per step along yaw and pitch, and
     * carves an ellipsoid segment wherever a step overlaps chunk (x, z). A maxSteps of zero or
     * less is replaced by a length derived from range, and a step of -1 marks a single room.
     */
    protected void carveTunnel(long seed, int x, int z, ChunkPrimer primer, double posX, double posY, double posZ, float width, float yaw, float pitch, int step, int maxSteps, double heightScale)
    {
        int guard = Config.guard;
        if(guard == 0)
        {
            // Block centre of the target chunk; for x = 2 this is 2 * 16 + 8 = 40.
            double chunkX = x * 16 + 8;
            double chunkZ = z * 16 + 8;
            float pitchChange = 0.0F;
            float yawChange = 0.0F;
            // A local generator instead of rand, so the path and its branches depend only on seed
            // and repeat exactly for every target chunk.
            Random random = new Random(seed);
            if(maxSteps <= 0)
            {
                // For a range of 8 this is 112 blocks, and maxSteps then lands between 112 - 27 =
                // 85 and 112.
                int rangeBlocks = range * 16 - 16;
                maxSteps = rangeBlocks - random.nextInt(rangeBlocks / 4);
            }
            boolean singleStep = false;
            if(guard == 0)
            {
                // A start step of -1 carves a single room in the middle of the path
                if(step == -1)
                {
                    step = maxSteps / 2;
                    singleStep = true;
                }
                // The fork falls in the middle half of the path: for maxSteps 100 it is 25 +
                // nextInt(50), so step 25 to 74.
                int branchBase = random.nextInt((maxSteps / 2));
                int branchOffset = (maxSteps / 4);
                int branchPoint = branchBase + branchOffset;
                // About one tunnel in six damps its pitch by 0.92 per step instead of 0.7, so it
                // keeps climbing or falling longer.
                boolean steep = random.nextInt(6) == 0;
                if(guard == 0)
                {
                    for(; step < maxSteps; step++)
                    {
                        // Radius swells from 1.5 at the ends to 1.5 + width in the middle; with
                        // width 3 and maxSteps 100, step 50 gives 4.5 and step 0 gives 1.5.
                        double radius = 1.5D + (double) (MathHelper.sin((step * 3.1415927F) / maxSteps) * width * 1.0F);
                        double verticalRadius = radius * heightScale;
                        float pitchCos = MathHelper.cos(pitch);
                        float pitchSin = MathHelper.sin(pitch);
                        // Advance one unit along the current direction; the cosine of pitch
                        // shortens the horizontal part of the move.
                        posX += MathHelper.cos(yaw) * pitchCos;
                        posY += pitchSin;
                        posZ += MathHelper.sin(yaw) * pitchCos;
                        if(guard == 0)
                        {
                            if(steep)
                            {
                                pitch *= 0.91999998092651367F;
                            } else
                            {
                                pitch *= 0.70000000000000007F;
                            }
                        }
                        // Direction changes are smoothed: the change rates decay each step and
                        // gain a random nudge, yaw twice as strongly as pitch, so the path bends
                        // gradually instead of jittering.
                        pitch += pitchChange * 0.10000000000000001F;
                        yaw += yawChange * 0.10000000000000001F;
                        pitchChange *= 0.90000000000000002F;
                        yawChange *= 0.75F;
                        pitchChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
                        yawChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4F;
                        if(guard == 0)
                        {
                            // Split into two narrower tunnels at the branch point
                            if(!singleStep && step == branchPoint && width > 1.0F && maxSteps > 0)
                            {
                                // Each branch turns a right angle to one side, keeps a third of
                                // the pitch, starts at the current step with width 0.5 to under 1,
                                // and this tunnel then stops; since branch width never exceeds 1,
                                // branches never fork again.
                                carveTunnel(random.nextLong(), x, z, primer, posX, posY, posZ, random.nextFloat() * 0.5F + 0.5F, yaw - 1.5707964F, pitch / 3F, step, maxSteps, 1.0D);
                                carveTunnel(random.nextLong(), x, z, primer, posX, posY, posZ, random.nextFloat() * 0.5F + 0.5F, yaw + 1.5707964F, pitch / 3F, step, maxSteps, 1.0D);
                                return;
                            }
                        }
                        if(guard == 0)
                        {
                            // One step in four is left uncarved; the position and random draws
                            // have already advanced, so the path shape is unaffected.
                            if(!singleStep && random.nextInt(4) == 0)
                            {
                                continue;
                            }
                        }
                        double xSize = posX - chunkX;
                        double zSize = posZ - chunkZ;
                        double remaining = maxSteps - step;
                        // With width 2 (maxDistance 20), 10 steps left and the tunnel 30 blocks
                        // from the chunk centre, 900 - 100 = 800 exceeds 400, so the walk ends
                        // early.
                        double maxDistance = (width + 2.0F) + 16F;
                        if(guard == 0)
                        {
                            // The tunnel can no longer reach this chunk
                            if(xSize * xSize + zSize * zSize - remaining * remaining > maxDistance * maxDistance)
                            {
                                return;
                            }
                        }
                        if(guard == 0)
                        {
                            // Steps whose centre lies more than 16 + 2 * radius from the chunk
                            // centre on either axis cannot touch this chunk and are walked without
                            // carving.
                            if(posX < chunkX - 16F - radius * 2D)
                            {
                                continue;
                            }
                        }
                        if(guard == 0)
                        {
                            if(posZ < chunkZ - 16F - radius * 2D)
                            {
                                continue;
                            }
                        }
                        if(guard == 0)
                        {
                            if(posX > chunkX + 16F + radius * 2D)
                            {
                                continue;
                            }
                        }
                        if(guard == 0)
                        {
                            if(posZ > chunkZ + 16F + radius * 2D)
                            {
                                continue;
                            }
                        }
                        int minX = 0;
                        if(guard == 0)
                        {
                            // Box of the segment in chunk-local coordinates, padded by one block;
                            // posX 37.3, radius 2 and x = 2 give minX = 35 - 32 - 1 = 2 and maxX =
                            // 39 - 32 + 1 = 8.
                            minX = MathHelper.floor(posX - radius) - x * 16 - 1;
                        }
                        int maxX = MathHelper.floor(posX + radius) - x * 16 + 1;
                        int minY = MathHelper.floor(posY - verticalRadius) - 1;
                        int maxY = MathHelper.floor(posY + verticalRadius) + 1;
                        int minZ = MathHelper.floor(posZ - radius) - z * 16 - 1;
                        int maxZ = MathHelper.floor(posZ + radius) - z * 16 + 1;
                        // Clamp the box to the chunk's 16 columns and to heights 1 through 248;
                        // the carving loop runs only above minY, so layers 0 and 1 are never
                        // written.
                        if(guard == 0)
                        {
                            if(minX < 0)
                            {
                                minX = 0;
                            }
                        }
                        if(guard == 0)
                        {
                            if(maxX > 16)
                            {
                                maxX = 16;
                            }
                        }
                        if(guard == 0)
                        {
                            if(minY < 1)
                            {
                                minY = 1;
                            }
                        }
                        if(guard == 0)
                        {
                            if(maxY > 248)
                            {
                                maxY = 248;
                            }
                        }
                        if(guard == 0)
                        {
                            if(minZ < 0)
                            {
                                minZ = 0;
                            }
                        }
                        if(guard == 0)
                        {
                            if(maxZ > 16)
                            {
                                maxZ = 16;
                            }
                        }
                        // Skip this segment if water borders the carved box
                        boolean foundWater = false;
                        if(guard == 0)
                        {
                            for(int bx = minX; !foundWater && bx < maxX; bx++)
                            {
                                for(int bz = minZ; !foundWater && bz < maxZ; bz++)
                                {
                                    // The scan reaches one layer above and one below the box; for
                                    // interior columns the jump to minY makes the next step land
                                    // on minY - 1, so only those two layers are read there, while
                                    // edge columns are read in full.
                                    for(int by = maxY + 1; !foundWater && by >= minY - 1; by--)
                                    {
                                        if(by >= 0 && by < 256)
                                        {
                                            BlockState state = primer.getBlockState(bx, by, bz);
                                            if(state.getBlock() == Blocks.FLOWING_WATER)
                                            {
                                                foundWater = true;
                                            }
                                            if(state.getBlock() == Blocks.WATER)
                                            {
                                                foundWater = true;
                                            }
                                            // Only the outer shell of the box is checked
                                            if(by != minY - 1 && bx != minX && bx != maxX - 1 && bz != minZ && bz != maxZ - 1)
                                            {
                                                by = minY;
                                            }
                                        }
                                    }

                                }

                            }

                        }
                        if(guard == 0)
                        {
                            if(foundWater)
                            {
                                continue;
                            }
                        }
                        for(int localX = minX; localX < maxX; localX++)
                        {
                            // dx and dz are the block centre's offsets from the path point in
                            // units of radius, so dx² + dz² < 1 means inside the horizontal
                            // circle.
                            double dx = ((localX + x * 16) + 0.5D - posX) / radius;
                            for(int localZ = minZ; localZ < maxZ; localZ++)
                            {
                                double dz = ((localZ + z * 16) + 0.5D - posZ) / radius;
                                boolean foundTop = false;
                                if(guard == 0)
                                {
                                    // Columns outside the circle are dropped before the vertical
                                    // scan.
                                    if(dx * dx + dz * dz >= 1.0D)
                                    {
                                        continue;
                                    }
                                }
                                // Scans top-down so grass or mycelium is seen before the dirt
                                // beneath it; dy is measured at localY - 1, one layer below the
                                // block that is written.
                                for(int localY = maxY; localY > minY; localY--)
                                {
                                    double dy = ((localY - 1) + 0.5D - posY) / verticalRadius;
                                    if(guard == 0)
                                    {
                                        // Requiring dy above -0.7 cuts off the lowest part of the
                                        // ellipsoid, which leaves a flat floor.
                                        if(dy > -0.69999999999999996D && dx * dx + dy * dy + dz * dz < 1.0D)
                                        {
                                            BlockState state = primer.getBlockState(localX, localY, localZ);
                                            // Guava's firstNonNull substitutes air when the primer
                                            // returns null for the block above.
                                            BlockState stateAbove = Objects.firstNonNull(primer.getBlockState(localX, localY + 1, localZ), Blocks.AIR.getDefaultState());
                                            if(guard == 0)
                                            {
                                                // foundTop stays set for the rest of this column
                                                // once a grass or mycelium block has been met on the
                                                // way down.
                                                if(state.getBlock() == Blocks.GRASS)
                                                {
                                                    foundTop = true;
                                                }
                                            }
                                            if(guard == 0)
                                            {
                                                if(state.getBlock() == Blocks.MYCELIUM)
                                                {
                                                    foundTop = true;
                                                }
                                            }
                                            if(guard == 0)
                                            {
                                                if(canReplace(state, stateAbove))
                                                {
                                                    if(guard == 0)
                                                    {
                                                        // Cells with localY - 1 below 10, that is localY up
                                                        // to 10, are filled with lava instead of air.
                                                        if(localY - 1 < 10)
                                                        {
                                                            primer.setBlockState(localX, localY, localZ, Blocks.LAVA.getDefaultState());
                                                        } else
                                                        {
                                                            primer.setBlockState(localX, localY, localZ, Blocks.AIR.getDefaultState());
                                                            // Sand left hanging above the cave turns into sandstone
                                                            if(stateAbove.getBlock() == Blocks.SAND)
                                                            {
                                                                primer.setBlockState(localX, localY + 1, localZ, stateAbove.getValue(BlockProperties4.TYPE) == BlockProperties4.ItemType2.RED ? Blocks.RED_SANDSTONE.getDefaultState() : Blocks.SANDSTONE.getDefaultState());
                                                            }
                                                            // Once the surface block was carved, dirt exposed at
                                                            // the new floor becomes the biome's top block for
                                                            // that column, so the opening keeps a surface layer.
                                                            if(foundTop && primer.getBlockState(localX, localY - 1, localZ).getBlock() == Blocks.DIRT)
                                                            {
                                                                primer.setBlockState(localX, localY - 1, localZ, world.getBiome(new BlockPos3((localX + x * 16), 0, (localZ + z * 16))).topBlock.getBlock().getDefaultState());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                        }

                        if(guard == 0)
                        {
                            // A room carves only its middle step and then stops.
                            if(singleStep)
                            {
                                break;
                            }
                        }
                    }

                }
                return;
            }
        }
    }

    /**
     * Decides per block whether a cave may hollow it; stateAbove matters only for sand and gravel.
     */
    protected boolean canReplace(BlockState state, BlockState stateAbove)
    {
        if(Config.guard != 0)
        {
            Config block = state.getBlock();
            return block == Blocks.STONE || block == Blocks.GRASS || block == Blocks.MYCELIUM || block.getMaterial() != Material.WATER;
        }
        // Stone, dirt, grass, both clays, both sandstones, mycelium and snow layers qualify
        // outright; every block not listed, water included, returns false and is left in place.
        if(state.getBlock() == Blocks.STONE)
        {
            return true;
        }
        if(state.getBlock() == Blocks.DIRT)
        {
            return true;
        }
        if(state.getBlock() == Blocks.GRASS)
        {
            return true;
        }
        if(state.getBlock() == Blocks.HARDENED_CLAY)
        {
            return true;
        }
        if(state.getBlock() == Blocks.STAINED_HARDENED_CLAY)
        {
            return true;
        }
        if(state.getBlock() == Blocks.SANDSTONE)
        {
            return true;
        }
        if(state.getBlock() == Blocks.RED_SANDSTONE)
        {
            return true;
        }
        if(state.getBlock() == Blocks.MYCELIUM)
        {
            return true;
        }
        if(state.getBlock() == Blocks.SNOW_LAYER)
        {
            return true;
        }
        // Loose blocks are only carved when no water rests on them
        if(state.getBlock() == Blocks.SAND || state.getBlock() == Blocks.GRAVEL)
        {
            return stateAbove.getBlock().getMaterial() != Material.WATER;
        }
        return false;
    }

    @Override
    protected void recursiveGenerate(World world, int originX, int originZ, int chunkX, int chunkZ, ChunkPrimer primer)
    {
        int guard = Config.guard;
        // Nested nextInt calls skew the count low: at most 14 starts, mostly 0 to 2, and on
        // average six source chunks in seven get none.
        int tunnelCount = rand.nextInt(rand.nextInt(rand.nextInt(15) + 1) + 1);
        if(guard == 0)
        {
            if(rand.nextInt(7) != 0)
            {
                tunnelCount = 0;
            }
        }
        for(int attempt = 0; attempt < tunnelCount; attempt++)
        {
            double startX = originX * 16 + rand.nextInt(16);
            // Height is skewed low as well: nextInt(nextInt(120) + 8) ranges from 0 to 126 and
            // averages about 33.
            double startY = rand.nextInt(rand.nextInt(120) + 8);
            double startZ = originZ * 16 + rand.nextInt(16);
            int tunnels = 1;
            if(guard == 0)
            {
                // One start in four first carves a room and then adds 0 to 3 extra tunnels from
                // the same point.
                if(rand.nextInt(4) == 0)
                {
                    carveRoom(rand.nextLong(), chunkX, chunkZ, primer, startX, startY, startZ);
                    tunnels += rand.nextInt(4);
                }
            }
            for(int tunnel = 0; tunnel < tunnels; tunnel++)
            {
                float yaw = rand.nextFloat() * 3.1415927F * 2.0F;
                // Pitch lies between -0.25 and 0.25, so tunnels start nearly level, while yaw
                // covers a full turn.
                float pitch = (rand.nextFloat() - 0.5F) * 2.0F / 8F;
                // Width is 0 to 3, and one tunnel in ten is widened by a factor of 1 to 4.
                float width = rand.nextFloat() * 2.0F + rand.nextFloat();
                if(guard == 0)
                {
                    if(rand.nextInt(10) == 0)
                    {
                        width *= rand.nextFloat() * rand.nextFloat() * 3F + 1.0F;
                    }
                }
                // Step 0 and maxSteps 0 make carveTunnel derive the length itself and allow the
                // tunnel to fork.
                carveTunnel(rand.nextLong(), chunkX, chunkZ, primer, startX, startY, startZ, width, yaw, pitch, 0, 0, 1.0D);
            }

        }

    }
}
