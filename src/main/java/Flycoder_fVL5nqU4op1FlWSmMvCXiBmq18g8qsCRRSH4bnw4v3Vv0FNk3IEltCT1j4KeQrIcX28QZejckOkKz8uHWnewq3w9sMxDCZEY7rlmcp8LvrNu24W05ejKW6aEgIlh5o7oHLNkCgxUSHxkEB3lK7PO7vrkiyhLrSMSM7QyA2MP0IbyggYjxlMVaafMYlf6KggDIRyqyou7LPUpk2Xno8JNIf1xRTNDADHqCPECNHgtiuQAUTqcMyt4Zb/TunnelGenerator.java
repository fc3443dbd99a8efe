/*
 * Carves cave tunnels and rooms into the block data of a chunk being generated. generateInChunk,
 * called for a nearby source chunk, picks random start points there and hands them to addRoom and
 * addTunnel. These walk a wandering path step by step and turn stone, dirt and grass inside an
 * ellipsoid around each step into air, but only within the current chunk. Each path draws from its
 * own Random seeded by the caller's random, so the order of the random calls fixes the shape, and
 * reordering them changes the terrain.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.ChunkPrimer;
import client.MapGenBase;
import client.Config;
import game.World;

public class TunnelGenerator extends MapGenBase
{
    protected void addRoom(final long seed, final int chunkX, final int chunkZ, final ChunkPrimer primer, final double x, final double y, final double z) {
        // Passing step -1 and maxSteps -1 makes addTunnel choose a length, jump to its midpoint
        // and carve a single blob there. At that point the sine term is about 1, so the radius is
        // about 1.5 plus width, between 2.5 and 8.5.
        this.addTunnel(seed, chunkX, chunkZ, primer, x, y, z, 1.0f + this.rand.nextFloat() * 6.0f, 0.0f, 0.0f, -1, -1, 0.5);
    }
    
    protected void addTunnel(final long seed, final int chunkX, final int chunkZ, final ChunkPrimer primer, double x, double y, double z, final float width, float yaw, float pitch, int step, int maxSteps, final double heightScale) {
        final int flag = Config.controlFlag;
        final double centerX = chunkX * 16 + 8;
        final double centerZ = chunkZ * 16 + 8;
        float yawChange = 0.0f;
        float pitchChange = 0.0f;
        final Random random = new Random(seed);
        int room = maxSteps;
        if (flag == 0) {
            if (room <= 0) {
                final int limit = this.range * 16 - 16;
                // With range 8, limit is 112 and the length falls between 85 and 112 steps. limit
                // / 4 must be positive, or nextInt throws.
                maxSteps = limit - random.nextInt(limit / 4);
            }
            room = 0;
        }
        int branchBase = step;
        int branchOffset = -1;
        if (flag == 0) {
            if (branchBase == branchOffset) {
                step = maxSteps / 2;
                room = 1;
            }
            branchBase = random.nextInt(maxSteps / 2);
            // The branch step lies between a quarter and three quarters of the length, e.g. 25 to
            // 74 for 100 steps.
            branchOffset = maxSteps / 4;
        }
        final int branchStep = branchBase + branchOffset;
        // One path in six keeps its pitch longer, decaying by 0.92 instead of 0.7 per step.
        final boolean steep = random.nextInt(6) == 0;
        boolean check = flag == 0;
        while (true) {
            if (check && step >= maxSteps) {
                return;
            }
            // The radius swells along a half sine wave: with width 4 it is 1.5 at the ends and 5.5
            // halfway. A heightScale of 0.5 halves the vertical size.
            final double radius = 1.5 + MathHelper.sin(step * 3.1415927f / maxSteps) * width * 1.0f;
            final double height = radius * heightScale;
            final float cosPitch = MathHelper.cos(pitch);
            final float sinPitch = MathHelper.sin(pitch);
            x += MathHelper.cos(yaw) * cosPitch;
            y += sinPitch;
            z += MathHelper.sin(yaw) * cosPitch;
            if (flag == 0) {
                if (steep) {
                    pitch *= 0.92f;
                }
                else {
                    pitch *= 0.7f;
                }
            }
            if (flag != 0) {
                pitch *= 0.7f;
            }
            // Turning is smoothed: the current turn rates nudge yaw and pitch, then the rates
            // decay and take random jitter for the next step.
            pitch += pitchChange * 0.1f;
            yaw += yawChange * 0.1f;
            pitchChange *= 0.9f;
            yawChange *= 0.75f;
            pitchChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0f;
            yawChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0f;
            if (flag == 0) {
                // Split into two side tunnels at the branch point
                if (room == 0 && step == branchStep && width > 1.0f) {
                    this.addTunnel(random.nextLong(), chunkX, chunkZ, primer, x, y, z, random.nextFloat() * 0.5f + 0.5f, yaw - 1.5707964f, pitch / 3.0f, step, maxSteps, 1.0);
                    this.addTunnel(random.nextLong(), chunkX, chunkZ, primer, x, y, z, random.nextFloat() * 0.5f + 0.5f, yaw + 1.5707964f, pitch / 3.0f, step, maxSteps, 1.0);
                    return;
                }
            }
            int skipRoll = room;
            if (flag == 0 && room == 0) {
                // Away from a room, one step in four moves without carving.
                skipRoll = random.nextInt(4);
            }
            if (skipRoll == 0) {
                ++step;
                check = true;
                continue;
            }
            final double dx = x - centerX;
            final double dz = z - centerZ;
            final double remaining = maxSteps - step;
            final double maxDistance = width + 2.0f + 16.0f;
            if (flag == 0) {
                // Each step moves at most one block horizontally. Once the remaining steps can no
                // longer bring the horizontal distance within maxDistance (20 for width 2), the
                // tunnel cannot reach this chunk and stops.
                if (dx * dx + dz * dz - remaining * remaining > maxDistance * maxDistance) {
                    return;
                }
                // Only carve while the tunnel is near the current chunk
                if (x < centerX - 16.0 - radius * 2.0 || z < centerZ - 16.0 - radius * 2.0 || x > centerX + 16.0 + radius * 2.0 || z > centerZ + 16.0 + radius * 2.0) {
                    ++step;
                    check = true;
                    continue;
                }
            }
            // Bounds are in chunk-local coordinates, padded by one block. X and Z are clamped to
            // 0..16 and Y to 1..120, and the upper bounds are exclusive in the loops.
            int minX = MathHelper.floor(x - radius) - chunkX * 16 - 1;
            int maxX = MathHelper.floor(x + radius) - chunkX * 16 + 1;
            int minY = MathHelper.floor(y - height) - 1;
            int maxY = MathHelper.floor(y + height) + 1;
            int minZ = MathHelper.floor(z - radius) - chunkZ * 16 - 1;
            int maxZ = MathHelper.floor(z + radius) - chunkZ * 16 + 1;
            if (flag == 0) {
                if (minX < 0) {
                    minX = 0;
                }
                if (maxX > 16) {
                    maxX = 16;
                }
            }
            if (flag == 0) {
                if (minY < 1) {
                    minY = 1;
                }
                if (maxY > 120) {
                    maxY = 120;
                }
            }
            if (flag == 0) {
                if (minZ < 0) {
                    minZ = 0;
                }
                if (maxZ > 16) {
                    maxZ = 16;
                }
            }
            // Skip this step if liquid touches the area; only the shell is scanned
            boolean liquid = false;
            for (int blockX = minX; !liquid && blockX < maxX; ++blockX) {
                for (int blockZ = minZ; !liquid && blockZ < maxZ; ++blockZ) {
                    for (int blockY = maxY + 1; !liquid && blockY >= minY - 1; --blockY) {
                        if (blockY >= 0 && blockY < 128) {
                            final BlockState state = primer.getBlockState(blockX, blockY, blockZ);
                            if (state.getBlock() == Blocks.WATER || state.getBlock() == Blocks.FLOWING_WATER) {
                                liquid = true;
                            }
                            // For inner columns only the topmost block is read. blockY then jumps
                            // to minY, so the decrement lands on minY - 1, the bottom layer.
                            if (blockY != minY - 1 && blockX != minX && blockX != maxX - 1 && blockZ != minZ && blockZ != maxZ - 1) {
                                blockY = minY;
                            }
                        }
                    }
                }
            }
            if (liquid) {
                ++step;
                check = true;
                continue;
            }
            // Replace ground blocks inside the ellipsoid with air
            for (int blockX = minX; blockX < maxX; ++blockX) {
                // Offsets are measured from block centres and divided by the radii, so a block is
                // inside when the squared sum is below 1. The ny > -0.7 test cuts off the bottom
                // of the ellipsoid, leaving a flat floor.
                final double nx = (blockX + chunkX * 16 + 0.5 - x) / radius;
                for (int blockZ = minZ; blockZ < maxZ; ++blockZ) {
                    final double nz = (blockZ + chunkZ * 16 + 0.5 - z) / radius;
                    for (int blockY = maxY; blockY > minY; --blockY) {
                        final double ny = (blockY - 1 + 0.5 - y) / height;
                        if (ny > -0.7 && nx * nx + ny * ny + nz * nz < 1.0) {
                            final BlockState state = primer.getBlockState(blockX, blockY, blockZ);
                            // Any other block, such as water, is left in place.
                            if (state.getBlock() == Blocks.STONE) {
                                primer.setBlockState(blockX, blockY, blockZ, Blocks.AIR.getDefaultState());
                            }
                            else if (state.getBlock() == Blocks.DIRT) {
                                primer.setBlockState(blockX, blockY, blockZ, Blocks.AIR.getDefaultState());
                            }
                            else if (state.getBlock() == Blocks.GRASS) {
                                primer.setBlockState(blockX, blockY, blockZ, Blocks.AIR.getDefaultState());
                            }
                        }
                    }
                }
            }
            // A room is a single carve, so it ends after its first step.
            if (room != 0) {
                return;
            }
            ++step;
            check = true;
        }
    }
    
    @Override
    protected void generateInChunk(final World world, final int sourceX, final int sourceZ, final int chunkX, final int chunkZ, final ChunkPrimer primer) {
        final int flag = Config.controlFlag;
        // Nested nextInt calls skew the count toward small numbers within 0..9. The extra 1-in-5
        // roll then clears it, so most source chunks start no caves.
        int count = this.rand.nextInt(this.rand.nextInt(this.rand.nextInt(10) + 1) + 1);
        int index = this.rand.nextInt(5);
        if (flag == 0) {
            if (index != 0) {
                count = 0;
            }
            index = 0;
        }
        boolean check = flag == 0;
        while (true) {
            if (check && index >= count) {
                return;
            }
            final double x = sourceX * 16 + this.rand.nextInt(16);
            // Start points lie inside the source chunk, at a height from 0 to 127.
            final double y = this.rand.nextInt(128);
            final double z = sourceZ * 16 + this.rand.nextInt(16);
            int tunnels = 1;
            int tunnel = this.rand.nextInt(4);
            if (flag == 0) {
                // One start in four also gets a room, followed by 1 to 4 tunnels instead of one.
                if (tunnel == 0) {
                    this.addRoom(this.rand.nextLong(), chunkX, chunkZ, primer, x, y, z);
                    tunnels += this.rand.nextInt(4);
                }
                tunnel = 0;
            }
            boolean checkTunnel = flag == 0;
            while (true) {
                if (checkTunnel && tunnel >= tunnels) {
                    break;
                }
                final float yaw = this.rand.nextFloat() * 3.1415927f * 2.0f;
                // Yaw covers the full circle, pitch stays within ±0.125 radians, and width lies in
                // 0..3 before doubling. Passing 0 as maxSteps lets addTunnel choose the length.
                final float pitch = (this.rand.nextFloat() - 0.5f) * 2.0f / 8.0f;
                final float width = this.rand.nextFloat() * 2.0f + this.rand.nextFloat();
                this.addTunnel(this.rand.nextLong(), chunkX, chunkZ, primer, x, y, z, width * 2.0f, yaw, pitch, 0, 0, 0.5);
                ++tunnel;
                checkTunnel = true;
            }
            ++index;
            check = true;
        }
    }
}
