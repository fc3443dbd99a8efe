/*
 * Models a crop block that must sit on a crop-soil block, grows through ages 0 to 3 on random
 * ticks, and drops crop items based on its age. The AGE property carries the growth stage. That
 * stage is stored as block metadata through getStateFromMeta and getMetaFromState, and
 * createBlockState registers it. All item drops come from dropBlockAsItemWithChance, while
 * getItemDropped and quantityDropped report nothing.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Random;
import client.BaseBlock2;
import game.BlockPos3;
import client.BlockState;
import Lorvilix.Blocks;
import game.CreativeTabs;
import client.IntegerProperty;
import game.Item4;
import mod.Items;
import client.Config;
import client.Property2;
import game.ItemStack;
import game.World;

public class CropBlock extends BaseBlock2 {
    public static final IntegerProperty AGE;

    static {
        // decodes the property name; at least one character is always processed
        char[] arrc = "".toCharArray();
        int n = 0;
        int n2 = arrc.length;
        while (n < n2) {
            int n3;
            switch (n % 5) {
                case 0: {
                    n3 = 116;
                    break;
                }
                case 1: {
                    n3 = 31;
                    break;
                }
                case 2: {
                    n3 = 114;
                    break;
                }
                case 3: {
                    n3 = 87;
                    break;
                }
                default: {
                    n3 = 64;
                }
            }
            arrc[n] = (char)(arrc[n] ^ n3);
            n++;
        }
        // AGE is limited to 0..3, which randomTick, the drop count and the metadata mapping all
        // depend on.
        AGE = IntegerProperty.create(new String(arrc).intern(), 0, 3);
    }

    public CropBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, 0));
        this.setTickRandomly(true);
        float f = 0.5f;
        // With f = 0.5 the box spans the full block from 0 to 1 on x and z, but only 0.25 high.
        this.setBlockBounds(0.5f - f, 0.0f, 0.5f - f, 0.5f + f, 0.25f, 0.5f + f);
        this.setCreativeTab((CreativeTabs)null);
    }

    @Override
    protected boolean isSupportBlock(Config blockState) {
        return blockState == Blocks.CROP_SOIL;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos3 pos, BlockState state) {
        // Placement is judged only by the block directly below pos; the passed state is ignored.
        return this.isSupportBlock(worldIn.getBlockState(pos.down()).getBlock());
    }

    @Override
    public void randomTick(World worldIn, BlockPos3 pos, BlockState state, Random random) {
        int k = (Integer)state.getValue(AGE);
        // Growth stops at 3, and below that each random tick has a 1-in-10 chance to add one
        // stage, so a stage takes about 10 ticks on average.
        if (k < 3 && random.nextInt(10) == 0) {
            state = state.withProperty(AGE, k + 1);
            worldIn.setBlockState(pos, state, 2);
        }
        // The superclass receives the state after any growth, not the state the tick started with.
        super.randomTick(worldIn, pos, state, random);
    }

    @Override
    public void dropBlockAsItemWithChance(World worldIn, BlockPos3 pos, BlockState state, float chance, int fortune) {
        // Drops are only spawned on the server side; the chance argument is not consulted.
        if (worldIn.isRemote) {
            return;
        }
        int count = 1;
        // Below age 3 a single item drops. At age 3 the count is 2 to 4, plus 0 to fortune more:
        // fortune 2 gives 2 to 6 items.
        if ((Integer)state.getValue(AGE) >= 3) {
            count = 2 + worldIn.rand.nextInt(3);
            if (fortune > 0) {
                count += worldIn.rand.nextInt(fortune + 1);
            }
        }
        for (int i = 0; i < count; ++i) {
            // Each item is spawned as its own one-item stack rather than one stack of count.
            this.spawnAsEntity(worldIn, pos, new ItemStack(Items.CROP_ITEM));
        }
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // Returns null and, below, 0 because the drops are produced only by the
        // dropBlockAsItemWithChance override above, which does not call these.
        return null;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public Item4 getItem(World worldIn, BlockPos3 pos) {
        return Items.CROP_ITEM;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Metadata is used directly as the age, so callers should pass 0..3 to stay within the
        // property's range.
        return this.getDefaultState().withProperty(AGE, meta);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Inverse of getStateFromMeta: the age value itself is the metadata.
        return (Integer)state.getValue(AGE);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[]{AGE});
    }

}
