package game;

import java.util.Random;

import Lorvilix.Blocks;
import client.BaseBlock2;
import client.BlockState;
import client.Config;
import client.IntegerProperty;
import client.Property2;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The crops base (wheat; carrots and potatoes build on it): grows through AGE 0-7 on farmland in light, faster on
 * moist farmland and in a field of one kind; bone meal adds two to five stages; broken ripe it drops its crop and some
 * seeds, else its seed. The seed and crop come from {@link #getSeed()} / {@link #getCrop()} (or, under the other names
 * subclasses use, getPrimaryItem / getSecondaryItem).
 */
public class AbstractItem extends BaseBlock2 implements IBlockInfo {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public AbstractItem() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
        this.setTickRandomly(true);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
        this.setHardness(0.0F);
    }

    @Override
    protected boolean canPlaceOn(Config block) {
        return block == Blocks.FARMLAND;
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        super.updateTick(world, pos, state, random);
        // super.updateTick may have changed the block here, so growth goes on only if this crop is
        // still in place. The light above must be at least 9.
        if (world.getBlockState(pos).getBlock() != this || world.getLightFromNeighbors(pos.up()) < 9) {
            return;
        }
        int age = ((Integer) state.getValue(AGE)).intValue();
        // The odds are 1 in (int)(25 / chance) + 1. Alone on dry farmland the chance is 2, giving
        // 1 in 13. On a full 3x3 of moist farmland it is 10, giving 1 in 3.
        if (age < 7 && random.nextInt((int) (25.0F / getGrowthChance(this, world, pos)) + 1) == 0) {
            world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(age + 1)), 2);
        }
    }

    /**
     * How well a crop grows at pos: farmland under it and around it counts (moist farmland three times as much), and
     * a crop of the same kind on two sides at once, or diagonally, halves it (the game's rows-of-one-kind rule).
     */
    public static float getGrowthChance(Config block, World world, BlockPos3 pos) {
        float chance = 1.0F;
        BlockPos3 below = pos.down();
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                float part = 0.0F;
                BlockState soil = world.getBlockState(below.add(dx, 0, dz));
                if (soil.getBlock() == Blocks.FARMLAND) {
                    part = 1.0F;
                    // The farmland's own AGE above 0 is what counts as moist here.
                    if (((Integer) soil.getValue(AgeBlock.AGE)).intValue() > 0) {
                        part = 3.0F;
                    }
                }
                // The block straight below counts in full. Each of the eight around it counts a
                // quarter (0.25 dry, 0.75 moist).
                if (dx != 0 || dz != 0) {
                    part /= 4.0F;
                }
                chance += part;
            }
        }
        boolean westOrEast = world.getBlockState(pos.west()).getBlock() == block || world.getBlockState(pos.east()).getBlock() == block;
        boolean northOrSouth = world.getBlockState(pos.north()).getBlock() == block || world.getBlockState(pos.south()).getBlock() == block;
        boolean diagonal = world.getBlockState(pos.north().west()).getBlock() == block
                || world.getBlockState(pos.north().east()).getBlock() == block
                || world.getBlockState(pos.south().east()).getBlock() == block
                || world.getBlockState(pos.south().west()).getBlock() == block;
        // && binds tighter than ||, so the chance halves when same-kind crops sit on both axes or
        // any diagonal. It halves at most once, so the result never drops below 0.5.
        if (westOrEast && northOrSouth || diagonal) {
            chance /= 2.0F;
        }
        return chance;
    }

    /** The seed of this crop (what it drops unripe; what planting uses). */
    protected Item4 getSeed() {
        return this.getPrimaryItem();
    }

    /** The crop itself (what it drops ripe). */
    protected Item4 getCrop() {
        return this.getSecondaryItem();
    }

    /** = the seed (the name carrots use): wheat seeds here. */
    protected Item4 getPrimaryItem() {
        return Items.SEEDS;
    }

    /** = the crop (the name carrots use): wheat here. */
    protected Item4 getSecondaryItem() {
        return Items.wheat;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // Only full age 7 drops the crop; any younger stage drops the seed.
        return ((Integer) state.getValue(AGE)).intValue() == 7 ? this.getCrop() : this.getSeed();
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos3 pos, BlockState state, float chance, int fortune) {
        this.dropItems(world, pos, state, chance, fortune);
    }

    /** The drops: the crop or the seed, and for a ripe crop up to 3 + fortune more seeds. */
    public void dropItems(World world, BlockPos3 pos, BlockState state, float chance, int fortune) {
        // The main drop ignores fortune. Fortune only adds extra seed tries below.
        super.dropBlockAsItemWithChance(world, pos, state, chance, 0);
        // Extra seeds are spawned only on the server side.
        if (world.isRemote) {
            return;
        }
        int age = ((Integer) state.getValue(AGE)).intValue();
        if (age >= 7) {
            for (int i = 0; i < 3 + fortune; ++i) {
                // nextInt(15) gives 0-14, and age here is always 7, so each try succeeds 8 times
                // in 15. With fortune 0 there are 3 tries, about 1.6 seeds on average.
                if (world.rand.nextInt(15) <= age) {
                    spawnAsEntity(world, pos, new ItemStack(this.getSeed(), 1, 0));
                }
            }
        }
    }

    @Override
    public Item4 getItem(World world, BlockPos3 pos) {
        return this.getSeed();
    }

    @Override
    public boolean canGrow(World world, BlockPos3 pos, BlockState state, boolean client) {
        // Bone meal is always accepted (canUseBonemeal), but a ripe crop reports it cannot grow.
        return ((Integer) state.getValue(AGE)).intValue() < 7;
    }

    @Override
    public boolean canUseBonemeal(World world, Random random, BlockPos3 pos, BlockState state) {
        return true;
    }

    @Override
    public void grow(World world, Random random, BlockPos3 pos, BlockState state) {
        // Bone meal adds 2 to 5 stages, capped at 7. For example, age 4 + 5 gives 7, not 9.
        int age = Math.min(7, ((Integer) state.getValue(AGE)).intValue() + 2 + random.nextInt(4));
        world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(age)), 2);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // meta & 7 keeps 0-7, the whole AGE range. getMetaFromState returns the age itself, so the
        // two round-trip.
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta & 7));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Integer) state.getValue(AGE)).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {AGE});
    }
}
