package game;

import java.util.Random;

import Lorvilix.Blocks;
import client.BlockState;
import client.Config;
import client.IntegerProperty;
import client.ParticleType;
import client.Property2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * Water or lava (the liquid base of game/WireBlock and game/SpreadingBlock). LEVEL 0 is a source;
 * 1 to 7 are ever thinner flowing layers; 8 and up is liquid falling from above.
 */
public abstract class HeightBlock extends Config {
    /**
     * 0 to 15 matches the metadata range, and getStateFromMeta stores meta as LEVEL unchanged.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);

    /** The sound where lava and water meet: hidden, as game/Item3's. */
    private static final String MIX_SOUND = "";

    protected HeightBlock(Material material) {
        super(material);
        // New liquid starts as a source.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(LEVEL, Integer.valueOf(0)));
        this.setTickRandomly(true);
    }

    /**
     * How much of the block's height stands above the liquid's surface, for a LEVEL value.
     */
    public static float getLiquidHeightPercent(int level) {
        // Falling liquid counts as 0. Level 0 gives 1/9 and level 7 gives 8/9.
        if (level >= 8) {
            level = 0;
        }
        return (float) (level + 1) / 9.0F;
    }

    /** = {@link #getLiquidHeightPercent(int)}. */
    public static float getHeightPercent(int level) {
        return getLiquidHeightPercent(level);
    }

    /**
     * The angle (radians, as the renderer turns the flowing texture) the liquid at pos flows in: down the slope of the
     * levels around it, or -1000 where it stands still.
     */
    public static double getFlowDirection(BlockAccess world, BlockPos3 pos, Material material) {
        HeightBlock liquid = (HeightBlock) getFlowingBlock(material);
        int level = liquid.getEffectiveLevel(world, pos);
        double dx = 0.0D;
        double dz = 0.0D;
        for (Direction3 side : Plane.HORIZONTAL) {
            BlockPos3 next = pos.offset(side);
            int other = liquid.getEffectiveLevel(world, next);
            int difference;
            // The neighbour is not this liquid. If it can be passed, the liquid below it is used
            // instead.
            if (other < 0) {
                if (world.getBlockState(next).getBlock().getMaterial().blocksMovement()) {
                    continue;
                }
                other = liquid.getEffectiveLevel(world, next.down());
                if (other < 0) {
                    continue;
                }
                // level - 8 lies below any real level, so a drop pulls the flow hard: level 3
                // beside 0 below gives 0 - (3 - 8) = 5.
                difference = other - (level - 8);
            } else {
                difference = other - level;
            }
            dx += side.getOffsetX() * difference;
            dz += side.getOffsetZ() * difference;
        }
        // -1000 is the still value callers look for. Otherwise atan2 is turned back a quarter
        // turn.
        return dx == 0.0D && dz == 0.0D ? -1000.0D : Math.atan2(dz, dx) - Math.PI / 2.0D;
    }

    /** The LEVEL at pos with falling liquid (8 and up) counted as 0, or -1 when another block stands there. */
    protected int getEffectiveLevel(BlockAccess world, BlockPos3 pos) {
        int level = this.getLevel(world, pos);
        return level >= 8 ? 0 : level;
    }

    /**
     * The flowing block of the material (water or lava).
     */
    public static WireBlock getFlowingBlock(Material material) {
        // Any material other than material08 gets the other liquid's block.
        return material == Material.material08 ? Blocks.block9 : Blocks.block11;
    }

    /**
     * The still block of the material (water or lava).
     */
    public static Config getStaticBlock(Material material) {
        return material == Material.material08 ? Blocks.block10 : Blocks.block12;
    }

    /**
     * Lava that touches water on a side or from above hardens: a source (LEVEL 0) into obsidian, a thin flow (LEVEL 1
     * to 4) into cobblestone. Returns whether the block was replaced.
     */
    public boolean checkForMixing(World world, BlockPos3 pos, BlockState state) {
        if (this.material == Material.LAVA) {
            boolean touchesWater = false;
            for (Direction3 side : Direction3.values()) {
                // Water below does not count: lava with water only underneath stays lava.
                if (side != Direction3.DOWN && world.getBlockState(pos.offset(side)).getBlock().getMaterial() == Material.WATER) {
                    touchesWater = true;
                    break;
                }
            }
            if (touchesWater) {
                int level = ((Integer) state.getValue(LEVEL)).intValue();
                if (level == 0) {
                    world.setBlockState(pos, Blocks.OBSIDIAN.getDefaultState());
                    this.triggerMixEffects(world, pos);
                    return true;
                }
                // Levels 5 to 7 and falling lava (8 and up) touch water without hardening.
                if (level <= 4) {
                    world.setBlockState(pos, Blocks.COBBLESTONE.getDefaultState());
                    this.triggerMixEffects(world, pos);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The hiss and smoke where lava and water met at pos (the sound is the hidden one game/Item3 plays where water
     * vaporizes).
     */
    protected void triggerMixEffects(World world, BlockPos3 pos) {
        double x = pos.getX();
        double y = pos.getY();
        double z = pos.getZ();
        // Pitch 2.6, varied by up to 0.8 either way.
        world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, MIX_SOUND, 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
        for (int i = 0; i < 8; ++i) {
            // Eight puffs at random points over the top of the block.
            world.spawnParticle(ParticleType.SMOKE_LARGE, x + Math.random(), y + 1.2D, z + Math.random(), 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    /** Placed liquid first checks whether it hardens where it meets the other liquid. */
    @Override
    public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
        this.checkForMixing(world, pos, state);
    }

    /** A changed neighbour may be the other liquid, so the liquid checks whether it hardens. */
    @Override
    public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighborBlock) {
        this.checkForMixing(world, pos, state);
    }

    /**
     * The LEVEL of this liquid at pos, or -1 when another block stands there.
     */
    protected int getLevel(BlockAccess world, BlockPos3 pos) {
        BlockState state = world.getBlockState(pos);
        // Matched by material, so the still and flowing blocks of one liquid count as the same.
        return state.getBlock().getMaterial() == this.material ? ((Integer) state.getValue(LEVEL)).intValue() : -1;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isPassable(BlockAccess world, BlockPos3 pos) {
        return this.material != Material.material09;
    }

    @Override
    public boolean canCollideCheck(BlockState state, boolean hitIfLiquid) {
        // Only sources can be hit, and only when the ray is looking for liquids.
        return hitIfLiquid && ((Integer) state.getValue(LEVEL)).intValue() == 0;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        // No collision box, so entities move through liquid.
        return null;
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // Breaking liquid drops nothing.
        return null;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public int tickRate(World world) {
        return this.material == Material.material08 ? 5 : 30;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // meta must lie in 0 to 15, the range of LEVEL.
        return this.getDefaultState().withProperty(LEVEL, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Integer) state.getValue(LEVEL)).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {LEVEL});
    }

    /** Whether the liquid surface at pos also needs its underside drawn: some neighbour around it (same level) is neither this liquid nor a full block, so the surface can be seen from below. */
    public boolean shouldRenderTopBackFace(BlockAccess world, BlockPos3 pos) {
        // Scans the 3x3 square at the same height, pos included; pos is this liquid and never
        // matches.
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                BlockState state = world.getBlockState(pos.add(dx, 0, dz));
                Config block = state.getBlock();

                if (block.getMaterial() != this.getMaterial() && !block.isFullBlock()) {
                    return true;
                }
            }
        }

        return false;
    }
}
