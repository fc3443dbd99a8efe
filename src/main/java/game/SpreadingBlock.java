/*
 * Represents a still liquid block that turns into its flowing variant when a neighbour changes and
 * does not mix. Lava versions also tick randomly; when a game rule named by KEY is on, each tick
 * places block54 either somewhere above the lava or directly on top of flammable blocks beside it.
 */
package game;

import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.Config;

public class SpreadingBlock extends HeightBlock {
    private static final String KEY;

    static {
        // Decodes the stored key; the first character is always processed.
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 46;
                    break;
                case 1:
                    mask = 110;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 13;
                    break;
                default:
                    mask = 90;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        }
        // The decoded text is interned and used only as the game-rule name read in randomTick.
        KEY = new String(chars).intern();
    }

    public SpreadingBlock(Material material) {
        super(material);
        // Random ticking is turned off first, so only the lava material gets it back in the next
        // step.
        this.setTickRandomly(false);
        if (material == Material.LAVA) {
            this.setTickRandomly(true);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config cfg) {
        // Only when checkForMixing reports no mixing does the block give way to its flowing form.
        if (!this.checkForMixing(world, pos, state)) {
            this.spread(world, pos, state);
        }
    }

    private void spread(World world, BlockPos3 pos, BlockState state) {
        WireBlock block = this.getFlowingBlock(this.material);
        // The LEVEL value is copied over so the flowing block keeps the same fluid level; flag 2
        // is passed to setBlockState.
        world.setBlockState(pos, block.getDefaultState().withProperty(LEVEL, state.getValue(LEVEL)), 2);
        // Scheduling an update makes the new flowing block tick after tickRate, so it starts
        // spreading.
        world.scheduleUpdate(pos, block, this.tickRate(world));
    }

    @Override
    public void randomTick(World world, BlockPos3 pos, BlockState state, Random rand) {
        if (this.material == Material.LAVA) {
            boolean enabled = world.getRules().getBoolean(KEY);
            if (!enabled) {
                return;
            }
            // nextInt(3) gives 0, 1 or 2; 1 or 2 means that many upward steps, while 0 (one chance
            // in three) uses the same-height branch below.
            int threshold = rand.nextInt(3);
            if (threshold > 0) {
                // Walks upward step by step, stopping at the first placed fire or solid block.
                BlockPos3 p = pos;
                for (int i = 0; i < threshold; i++) {
                    // Each step shifts x and z by -1, 0 or 1, so with threshold 2 the walk can end
                    // two blocks up and up to two blocks across.
                    int sx = rand.nextInt(3) - 1;
                    int sz = rand.nextInt(3) - 1;
                    p = p.add(sx, 1, sz);

                    Config block = world.getBlockState(p).getBlock();
                    if (block.material == Material.AIR) {
                        if (this.hasSupportNearby(world, p)) {
                            world.setBlockState(p, Blocks.block54.getDefaultState());
                            return;
                        }
                    } else if (block.material.isSolid()) {
                        return;
                    }
                }
                return;
            }

            // Three random cells at the lava's height are tried, and the lava's own cell can be
            // one of them when both offsets are 0; each try places block54 on top of a flammable
            // block whose upper neighbour is air.
            for (int i = 0; i < 3; ++i) {
                int sx = rand.nextInt(3) - 1;
                int sz = rand.nextInt(3) - 1;
                BlockPos3 p = pos.add(sx, 0, sz);
                if (world.isAir(p.up()) && this.canSupport(world, p)) {
                    world.setBlockState(p.up(), Blocks.block54.getDefaultState());
                }
            }
        }
    }

    protected boolean hasSupportNearby(World world, BlockPos3 pos) {
        // Returns on the first neighbour in any of the Direction3 values that canSupport accepts,
        // and false when none is flammable.
        for (Direction3 face : Direction3.values()) {
            if (this.canSupport(world, pos.offset(face))) {
                return true;
            }
        }
        return false;
    }

    private boolean canSupport(World world, BlockPos3 pos) {
        Config support = world.getBlockState(pos).getBlock();
        return support.getMaterial().isFlammable();
    }
}
