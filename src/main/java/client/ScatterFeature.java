/*
 * Grows a glowstone cluster downward from netherrack. The start position must be empty with
 * netherrack directly above, or the method returns false without changing anything. Otherwise the
 * start gets glowstone and 1500 random nearby positions are tried. Each air position that touches
 * exactly one glowstone block becomes glowstone, and the method returns true.
 */
package client;

import java.util.Random;
import Lorvilix.Blocks;
import game.Facing;
import game.Feature;
import game.Material;
import game.Direction3;
import game.World;

import game.BlockPos3;
public class ScatterFeature extends Feature {
    @Override
    public boolean place(World world, Random rand, BlockPos3 pos) {
        int mode = Config.MODE;
        BlockPos3 target = pos;
        if (mode == 0) {
            if (!world.isEmpty(target)) {
                return false;
            }
            target = pos.up();
        }
        if (mode == 0) {
            // The block directly above the start must be netherrack, so the cluster hangs from a
            // netherrack ceiling.
            if (world.getBlockState(target).getBlock() != Blocks.NETHERRACK) {
                return false;
            }
            target = pos;
        }
        // The start block is placed first, so later candidates have a glowstone neighbour to
        // attach to.
        world.setBlockState(target, Blocks.GLOWSTONE.getDefaultState(), 2);
        int attempt = 0;
        boolean checkAttempt = mode == 0;
        while (true) {
            if (checkAttempt) {
                if (attempt >= 1500) {
                    return true;
                }
                checkAttempt = false;
                continue;
            }
            // The x and z offsets are each the difference of two nextInt(8) draws, ranging from -7
            // to 7 and clustering near 0; for example, draws of 5 and 2 give +3. The y offset
            // ranges from 0 to -11, so growth only goes down.
            BlockPos3 candidate = pos.add(rand.nextInt(8) - rand.nextInt(8), -rand.nextInt(12), rand.nextInt(8) - rand.nextInt(8));
            if (world.getBlockState(candidate).getBlock().getMaterial() == Material.AIR) {
                int neighbours = 0;
                Direction3[] facings = Direction3.values();
                int count = facings.length;
                int index = 0;
                boolean checkIndex = mode == 0;
                // Counts glowstone blocks around the candidate over all Direction3 values. The
                // scan stops early once the count exceeds 1, because such a candidate is rejected
                // anyway.
                while (true) {
                    if (checkIndex) {
                        if (index < count) {
                            checkIndex = false;
                            continue;
                        }
                    } else {
                        if (world.getBlockState(candidate.offset(facings[index])).getBlock() == Blocks.GLOWSTONE) {
                            neighbours++;
                        }
                        if (neighbours <= 1) {
                            index++;
                            checkIndex = true;
                            continue;
                        }
                    }
                    // Only grow where exactly one neighbour is already part of the cluster
                    if (mode == 0 && neighbours == 1) {
                        world.setBlockState(candidate, Blocks.GLOWSTONE.getDefaultState(), 2);
                    }
                    break;
                }
            }
            attempt++;
            checkAttempt = true;
        }
    }
}
