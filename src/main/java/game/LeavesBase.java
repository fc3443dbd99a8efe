/*
 * Base class for leaf blocks that handles foliage tinting, leaf decay, rain drip particles and
 * sapling drops, and switches between fast and fancy rendering. Breaking any block here sets the
 * check flag on nearby leaves, and the random tick acts only on leaves whose flag is set. On that
 * tick a cube of blocks around the leaf is scanned into the reused distances grid and the distance
 * from logs is spread through connected leaves. The leaf then either breaks with drops or has its
 * flag cleared. The fancy setting chosen in setGraphicsLevel also drives isOpaqueCube and the
 * render layer.
 */
package game;

import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ColorMap2;
import client.PartialBlock;
import client.Config;
import client.ParticleType;
import client.RenderShape;
import client.BooleanProperty;

public abstract class LeavesBase extends PartialBlock {

    /**
     * Only leaves with this set to true are checked by the decay pass in updateTick.
     */
    public static final BooleanProperty DECAYABLE = BooleanProperty.create("decayable");
    public static final BooleanProperty PERSISTENT = BooleanProperty.create("check_decay");
    /** = PERSISTENT: set when a neighbouring block changes, so the next random tick checks whether to decay. */
    public static final BooleanProperty CHECK_DECAY = PERSISTENT;

    // Scratch grid for the decay check: 0 = log, -2 = leaves, -1 = anything else,
    // positive values = steps from the nearest log.
    int[] distances;
    /**
     * Set by setGraphicsLevel: 0 in fancy mode and 1 in fast mode when Config.branchGuard is zero.
     */
    protected int graphicsIndex;
    /**
     * Chooses the render layer in getBlockLayer.
     */
    protected boolean fancyGraphics;

    public LeavesBase() {
        super(Material.LEAVES, false);
        // Random ticks are what call updateTick, so without this the leaves would never decay.
        setTickRandomly(true);
        setCreativeTab(CreativeTabs.GRASS);
        setHardness(0.2F);
        setLightOpacity(1);
        setStepSound(soundTypeGrass);
    }

    public abstract WoodType getVariant(int meta);

    @Override
    public int getRenderColor(BlockState state) {
        return ColorMap2.getDefaultFoliageColor();
    }

    @Override
    public int colorMultiplier(BlockAccess world, BlockPos3 pos, int layer) {
        return ColorAverager.getFoliageColor(world, pos);
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state) {
        // A radius of 1 covers a 3x3x3 cube, the broken position included; the loaded check adds a
        // margin of one, giving l = 2.
        int radius = 1;
        int l = radius + 1;
        int cx = pos.getX();
        int cy = pos.getY();
        int cz = pos.getZ();

        if (world.isAreaLoaded(new BlockPos3(cx - l, cy - l, cz - l), new BlockPos3(cx + l, cy + l, cz + l))) {
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dy = -radius; dy <= radius; ++dy) {
                    for (int dz = -radius; dz <= radius; ++dz) {
                        BlockPos3 nb = pos.add(dx, dy, dz);
                        BlockState ns = world.getBlockState(nb);

                        // When Config.branchGuard is zero, only leaf blocks are flagged, and only
                        // if their flag is not already set.
                        if (Config.branchGuard != 0 || ns.getBlock().getMaterial() == Material.LEAVES) {
                            boolean kept = ((Boolean) ns.getValue(PERSISTENT)).booleanValue();

                            if (Config.branchGuard == 0 && !kept) {
                                world.setBlockState(nb, ns.withProperty(PERSISTENT, Boolean.valueOf(true)), 4);
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random rand) {
        if (Config.branchGuard == 0 && world.isRemote) {
            return;
        }

        if (Config.branchGuard == 0 && !((Boolean) state.getValue(PERSISTENT)).booleanValue()) {
            return;
        }

        if (Config.branchGuard == 0 && !((Boolean) state.getValue(DECAYABLE)).booleanValue()) {
            return;
        }

        // The scan covers dx, dy and dz from -4 to 4, and the loaded check uses a margin of l = 5.
        int radius = 4;
        int l = radius + 1;
        int cx = pos.getX();
        int cy = pos.getY();
        int cz = pos.getZ();
        // Grid cell (dx, dy, dz) sits at index (dx+16)*1024 + (dy+16)*32 + (dz+16). The centre
        // (0,0,0) is index 16*1024 + 16*32 + 16 = 16912.
        int size = 32;
        int sqSize = size * size;
        int half = size / 2;

        // With the guard at zero, the 32768-entry grid is allocated once and reused on later ticks
        // by this block instance.
        if (Config.branchGuard == 0) {
            if (this.distances == null) {
                this.distances = new int[size * size * size];
            }
        } else {
            this.distances = new int[size * size * size];
        }

        if (Config.branchGuard == 0) {
            if (world.isAreaLoaded(new BlockPos3(cx - l, cy - l, cz - l), new BlockPos3(cx + l, cy + l, cz + l))) {
                for (int dx = -radius; dx <= radius; ++dx) {
                    for (int dy = -radius; dy <= radius; ++dy) {
                        for (int dz = -radius; dz <= radius; ++dz) {
                            Config bt = world.getBlockState(new BlockPos3(cx + dx, cy + dy, cz + dz)).getBlock();

                            if (bt == Blocks.LOG) {
                                // Both log kinds count as distance 0, the starting points for the
                                // spread.
                                this.distances[(dx + half) * sqSize + (dy + half) * size + dz + half] = 0;
                            } else if (bt == Blocks.LOG2) {
                                this.distances[(dx + half) * sqSize + (dy + half) * size + dz + half] = 0;
                            } else if (bt.getMaterial() == Material.LEAVES) {
                                this.distances[(dx + half) * sqSize + (dy + half) * size + dz + half] = -2;
                            } else {
                                this.distances[(dx + half) * sqSize + (dy + half) * size + dz + half] = -1;
                            }
                        }
                    }
                }

                // Spread the distance from the logs through connected leaves, up to four steps.
                for (int step = 1; step <= 4; ++step) {
                    for (int dx = -radius; dx <= radius; ++dx) {
                        for (int dy = -radius; dy <= radius; ++dy) {
                            for (int dz = -radius; dz <= radius; ++dz) {
                                // Each step finds cells whose value is step-1 and gives the value
                                // step to any of their six face neighbours still marked -2. For
                                // example, a leaf two faces away from a log becomes 2 on the
                                // second step.
                                if (this.distances[(dx + half) * sqSize + (dy + half) * size + dz + half] == step - 1) {
                                    if (this.distances[(dx + half - 1) * sqSize + (dy + half) * size + dz + half] == -2) {
                                        this.distances[(dx + half - 1) * sqSize + (dy + half) * size + dz + half] = step;
                                    }

                                    if (this.distances[(dx + half + 1) * sqSize + (dy + half) * size + dz + half] == -2) {
                                        this.distances[(dx + half + 1) * sqSize + (dy + half) * size + dz + half] = step;
                                    }

                                    if (this.distances[(dx + half) * sqSize + (dy + half - 1) * size + dz + half] == -2) {
                                        this.distances[(dx + half) * sqSize + (dy + half - 1) * size + dz + half] = step;
                                    }

                                    if (this.distances[(dx + half) * sqSize + (dy + half + 1) * size + dz + half] == -2) {
                                        this.distances[(dx + half) * sqSize + (dy + half + 1) * size + dz + half] = step;
                                    }

                                    if (this.distances[(dx + half) * sqSize + (dy + half) * size + (dz + half - 1)] == -2) {
                                        this.distances[(dx + half) * sqSize + (dy + half) * size + (dz + half - 1)] = step;
                                    }

                                    if (this.distances[(dx + half) * sqSize + (dy + half) * size + dz + half + 1] == -2) {
                                        this.distances[(dx + half) * sqSize + (dy + half) * size + dz + half + 1] = step;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A non-negative centre means a log was reached within four steps. A value of -2 means
            // the centre leaf is not connected to any log within four steps.
            int centre = this.distances[half * sqSize + half * size + half];

            // A disconnected leaf breaks and drops its items. A connected one only clears its
            // flag, so it is not checked again until a neighbour changes.
            if (centre < 0) {
                removeLeaves(world, pos);
            } else {
                world.setBlockState(pos, state.withProperty(PERSISTENT, Boolean.valueOf(false)), 4);
            }
        }
    }

    @Override
    public void randomDisplayTick(World world, BlockPos3 pos, BlockState state, Random rand) {
        // The result is 1 when rain falls at the block above and 0 otherwise.
        int base = world.isRainingAt(pos.up()) ? 1 : 0;

        if (Config.branchGuard == 0) {
            if (base == 0) {
                return;
            }

            if (World.doesBlockHaveSolidTopSurface(world, pos.down())) {
                return;
            }

            // With the guard at zero, a drip needs rain above and a block below with no solid top,
            // and even then it spawns only 1 time in 15.
            if (rand.nextInt(15) != 1) {
                return;
            }

            base = pos.getX();
        }

        // The particle appears at a random point across the block's width, just below its bottom
        // face.
        double dx = base + rand.nextFloat();
        double dy = pos.getY() - 0.05D;
        double dz = pos.getZ() + rand.nextFloat();
        world.spawnParticle(ParticleType.DRIP_WATER, dx, dy, dz, 0.0D, 0.0D, 0.0D, new int[0]);
    }

    /**
     * Drops are spawned first while the block state is still there to read, and only then is the
     * block cleared.
     */
    private void removeLeaves(World world, BlockPos3 pos) {
        dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
        world.setBlockToAir(pos);
    }

    @Override
    public int quantityDropped(Random rand) {
        // With the guard at zero, this gives 1 only when nextInt(20) is 0, so a single item drops
        // 1 time in 20.
        int count = rand.nextInt(20);

        if (Config.branchGuard == 0) {
            count = count == 0 ? 1 : 0;
        }

        return count;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random rand, int fortune) {
        return Item4.fromBlock(Blocks.SAPLING);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos3 pos, BlockState state, float chance, int fortune) {
        if (Config.branchGuard == 0 && world.isRemote) {
            return;
        }

        // For a 1-in-i sapling drop, fortune lowers i by 2 << fortune, with a floor of 10. For
        // example, 20 becomes 16 at fortune 1, 12 at fortune 2, and 20 - 16 = 4 at fortune 3,
        // which is then raised to 10.
        int i = getSaplingDropChance(state);
        int offset = fortune;

        if (Config.branchGuard == 0) {
            if (offset > 0) {
                i -= 2 << fortune;

                if (i < 10) {
                    i = 10;
                }
            }

            // The sapling drops only when this roll is 0.
            offset = world.rand.nextInt(i);

            if (offset == 0) {
                Item4 item = getItemDropped(state, world.rand, fortune);
                spawnAsEntity(world, pos, new ItemStack(item, 1, damageDropped(state)));
            }
        }

        // The bonus chance starts at 200, and each fortune level lowers it by 10 << fortune down
        // to a floor of 40. That gives 180 at fortune 1, 160 at 2 and 120 at 3, while fortune 5
        // gives 200 - 320, which becomes 40.
        offset = 200;

        if (fortune > 0) {
            offset = 200 - (10 << fortune);

            if (offset < 40) {
                offset = 40;
            }
        }

        // The value is passed as the chance parameter.
        dropBonusItem(world, pos, state, offset);
    }

    /**
     * Empty hook that subclasses override to drop extra items using the chance computed above.
     */
    protected void dropBonusItem(World world, BlockPos3 pos, BlockState state, int chance) {
    }

    /**
     * Subclasses override this to change the sapling odds; 20 here means 1 in 20 before fortune.
     */
    protected int getSaplingDropChance(BlockState state) {
        return 20;
    }

    @Override
    public boolean isOpaqueCube() {
        // With the guard at zero this returns the opposite of allowSameBlock, so fancy leaves are
        // not opaque and fast leaves are.
        boolean opaque = allowSameBlock;

        if (Config.branchGuard == 0) {
            opaque = !opaque;
        }

        return opaque;
    }

    public void setGraphicsLevel(boolean fancy) {
        this.fancyGraphics = fancy;
        allowSameBlock = fancy;
        // With the guard at zero the index is flipped, so fancy gives 0 and fast gives 1.
        int index = fancy ? 1 : 0;

        if (Config.branchGuard == 0) {
            index = index != 0 ? 0 : 1;
        }

        this.graphicsIndex = index;
    }

    @Override
    public RenderShape getBlockLayer() {
        // Fancy leaves use the cutout layer with mipmaps; fast leaves are drawn as solid.
        return fancyGraphics ? RenderShape.CUTOUT_MIPPED
               : RenderShape.SOLID;
    }

    @Override
    public boolean isVisuallyOpaque() {
        return false;
    }
}
