/*
 * A block that turns to dirt in dark, opaque surroundings, spreads onto nearby lit dirt on random
 * ticks, and scatters flowers and tall grass when grown. Its one boolean property is not kept in
 * metadata; getActualState works it out on each lookup from whether a cover block sits directly
 * above. Colour comes from a fixed colour-map sample for the bare state and from a neighbourhood
 * average in the world.
 */
package game;

import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.ColorMap;
import client.Config;
import client.RenderShape;
import client.Property2;
import client.BooleanProperty;

public class SpreadingPlantBlock extends Config implements IBlockInfo {
    public static final BooleanProperty PROPERTY;

    static {
        // XOR-decode the property name
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        PROPERTY = BooleanProperty.create(new String(chars).intern());
    }

    public SpreadingPlantBlock() {
        super(Material.GRASS);
        // The stored default has the flag false; the real value only appears through
        // getActualState.
        setDefaultState(stateContainer.getDefaultState().withProperty(PROPERTY, Boolean.FALSE));
        setTickRandomly(true);
        setCategory(CreativeTabs.SOLID);
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess access, BlockPos3 pos) {
        Config above = access.getBlockState(pos.up()).getBlock();
        // True only when the block directly above is one of the two cover blocks.
        return state.withProperty(PROPERTY, Boolean.valueOf(above == Blocks.COVER_BLOCK || above == Blocks.COVER_LAYER));
    }

    public int getColorValue() {
        // A colour that does not depend on position, used by getRenderColor; in-world tinting
        // instead goes through colorMultiplier's neighbourhood average.
        return ColorMap.getColor(0.5D, 1.0D);
    }

    @Override
    public int getRenderColor(BlockState state) {
        return getColorValue();
    }

    @Override
    public int colorMultiplier(BlockAccess access, BlockPos3 pos, int pass) {
        return ColorAverager.average(access, pos);
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        // Block changes happen only in the non-remote world.
        if (!world.isRemote) {
            // Decays only when the space above is both dark (light below 4) and opaque enough
            // (opacity above 2).
            if (world.getLight(pos.up()) < 4 && world.getBlockState(pos.up()).getBlock().getLightOpacity() > 2) {
                world.setBlockState(pos, Blocks.DIRT.getDefaultState());
            } else {
                // From light 4 to 8 the block neither decays nor spreads.
                if (world.getLight(pos.up()) < 9) {
                    return;
                }

                // Spread onto nearby plain dirt that has enough light above it
                for (int attempt = 0; attempt < 4; ++attempt) {
                    // Offsets put x and z in -1..1 and y in -3..1, so spreading reaches one block
                    // up and three blocks down.
                    BlockPos3 target = pos.add(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
                    Config aboveTarget = world.getBlockState(target.up()).getBlock();
                    BlockState targetState = world.getBlockState(target);
                    // Only the DEFAULT variant of block4 can be converted; other variants are
                    // skipped.
                    if (targetState.getBlock() == Blocks.block4 && targetState.getValue(BlockProperty4.TYPE) == BlockProperty4.FeatureConfig.DEFAULT) {
                        // These are the decay test's thresholds inverted, so a freshly converted
                        // block does not meet the decay condition at that moment.
                        if (world.getLight(target.up()) >= 4 && aboveTarget.getLightOpacity() <= 2) {
                            world.setBlockState(target, Blocks.GRASS.getDefaultState());
                        }
                    }
                }
            }

        }
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int level) {
        // Drops are delegated to dirt, which is asked about the default block4 state rather than
        // this block's state.
        return Blocks.DIRT.getItemDropped(
                Blocks.block4.getDefaultState().withProperty(BlockProperty4.TYPE, BlockProperty4.FeatureConfig.DEFAULT),
                random, level);
    }

    @Override
    public boolean canGrow(World world, BlockPos3 pos, BlockState state, boolean client) {
        // Growth is offered at every position, on either side.
        return true;
    }

    @Override
    public boolean canUseBonemeal(World world, Random random, BlockPos3 pos, BlockState state) {
        return true;
    }

    @Override
    public void grow(World world, Random random, BlockPos3 pos, BlockState state) {
        BlockPos3 above = pos.up();

        // Random walks over this block type; each surviving walk plants a flower or tall grass
        for (int attempt = 0; attempt < 128; ++attempt) {
            BlockPos3 target = above;
            boolean blocked = false;

            // Walk length grows with the attempt number: attempts 0-15 take no steps, 16-31 take
            // one, and attempts 112-127 take seven.
            for (int step = 0; step < attempt / 16; ++step) {
                // The vertical step (r-1)*s/2 with r and s in 0..2 is nonzero only when s is 2 and
                // r is not 1, giving -1 or +1; the other seven of nine outcomes stay level.
                target = target.add(random.nextInt(3) - 1, (random.nextInt(3) - 1) * random.nextInt(3) / 2, random.nextInt(3) - 1);
                // A walk stops once the ground below is not Blocks.GRASS or the target is a full
                // cube, and a stopped walk plants nothing.
                if (world.getBlockState(target.down()).getBlock() != Blocks.GRASS
                        || world.getBlockState(target).getBlock().isNormalCube()) {
                    blocked = true;
                    break;
                }
            }

            if (!blocked) {
                Config targetBlock = world.getBlockState(target).getBlock();
                if (targetBlock.material == Material.AIR) {
                    // About one free air target in eight gets a flower chosen by the biome, the
                    // rest get tall grass, and each is placed only if it can stay there.
                    if (random.nextInt(8) == 0) {
                        FlowerType flowerType = world.getBiome(target).pickRandomFlower(random, target);
                        AbstractHeadBlock flower = flowerType.getGroup().getBlock();
                        BlockState flowerState = flower.getDefaultState().withProperty(flower.getProperty(), flowerType);
                        if (flower.canBlockStay(world, target, flowerState)) {
                            world.setBlockState(target, flowerState, 3);
                        }
                    } else {
                        BlockState grassState = Blocks.block34.getDefaultState().withProperty(ShrubBlock.FLOWER_TYPE, ShrubBlock.FlowerRegistry.GRASS);
                        boolean canStay = Blocks.TALL_GRASS.canBlockStay(world, target, grassState);
                        if (canStay) {
                            world.setBlockState(target, grassState, 3);
                        }
                    }
                }
            }
        }

    }

    @Override
    protected BlockStateContainer createBlockState() {
        // PROPERTY is the only property registered, so the cover flag makes up the whole state.
        return new BlockStateContainer(this, new Property2[]{PROPERTY});
    }

    @Override
    public RenderShape getBlockLayer() {
        return RenderShape.CUTOUT;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Every state maps to 0, which is why the flag must be derived again on each lookup.
        return 0;
    }
}
