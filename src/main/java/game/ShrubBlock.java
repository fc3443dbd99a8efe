/*
 * Provides a small plant block with a single property, FLOWER_TYPE, whose value is one of three
 * kinds. That property decides the block's metadata, its base color, what shears drop and whether
 * bonemeal can grow it into a double plant. Metadata and property values convert both ways through
 * the enum's ordinal, and unknown metadata falls back to the first value.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BaseBlock2;
import client.ColorMap;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import mod.Items;
import client.Config;
import client.Property2;
import client.PropertyKey;

public class ShrubBlock extends BaseBlock2 implements IBlockInfo
{
    public static final PropertyKey FLOWER_TYPE;

    static
    {
        char[] chars = "".toCharArray();
        int i = 0;

        // Decodes the string in place; the first character is always processed
        while (i < chars.length) {
            int key;

            // The key repeats every five characters, chosen by i % 5.
            switch (i % 5)
            {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 6;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
            ++i;
        }

        // The property is named from the transformed characters and accepts only FlowerRegistry
        // values.
        FLOWER_TYPE = PropertyKey.create(new String(chars).intern(), FlowerRegistry.class);
    }

    /** = FLOWER_TYPE (the model mapper's name: the kind of tall grass). */
    public static final PropertyKey TYPE = FLOWER_TYPE;

    public ShrubBlock()
    {
        super(Material.PLANT);
        this.setDefaultState(stateContainer.getDefaultState().withProperty(FLOWER_TYPE, FlowerRegistry.DEFAULT));
        float halfWidth = 0.4F;
        // A half width of 0.4 makes the box span 0.1 to 0.9 on x and z and rise to 0.8 in height.
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.8F, 0.5F + halfWidth);
    }

    @Override
    public boolean canBlockStay(World world, BlockPos3 pos, BlockState state)
    {
        // The plant stays only while canPlaceBlockOn accepts the block directly below it.
        return this.canPlaceBlockOn(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public boolean isReplaceable(World world, BlockPos3 pos)
    {
        return true;
    }

    @Override
    public int getRenderColor(BlockState state)
    {
        if (state.getBlock() != this)
        {
            return super.getRenderColor(state);
        }

        // States of other blocks go to the superclass. DEFAULT renders 0xFFFFFF, which leaves the
        // texture untinted, and every other kind takes the color map value at (0.5, 1.0).
        return (FlowerRegistry)state.getValue(FLOWER_TYPE) == FlowerRegistry.DEFAULT ? 16777215 : ColorMap.getColor(0.5, 1.0);
    }

    @Override
    public int colorMultiplier(BlockAccess access, BlockPos3 pos, int pass)
    {
        // The tint comes from the biome's grass color at the position, whatever the pass is.
        return access.getBiome(pos).getGrassColor(pos);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune)
    {
        // There is a 1 in 8 chance of dropping seeds; otherwise null means nothing drops.
        return random.nextInt(8) == 0 ? Items.SEEDS : null;
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random)
    {
        // With fortune 0 the result is always 1, and with fortune 2 it is 1 + nextInt(5), so 1 to
        // 5. A fortune of -1 or lower makes the bound zero or negative, and nextInt then throws.
        return 1 + random.nextInt(fortune * 2 + 1);
    }

    @Override
    public void harvestBlock(World world, Player2 player, BlockPos3 pos, BlockState state, TileEntity tileEntity)
    {
        // On the client, and without shears, the flow always falls through to the superclass
        // harvest.
        if (!world.isRemote)
        {
            boolean hasShears = false;

            if (player.getHeldItem() != null && player.getHeldItem().getItem() == Items.SHEARS)
            {
                hasShears = true;
            }

            if (hasShears)
            {
                // The stat is indexed by this block's id. The block drops as a SHRUB stack whose
                // damage is its metadata, and the return skips the normal random drop.
                player.addStat(CategoryTables.MINE_BLOCK_STATS[Config.getBlockId(this)]);
                this.dropStack(world, pos, new ItemStack(Blocks.SHRUB, 1, ((FlowerRegistry)state.getValue(FLOWER_TYPE)).getMeta()));
                return;
            }
        }

        super.harvestBlock(world, player, pos, state, tileEntity);
    }

    @Override
    public int getDamageValue(World world, BlockPos3 pos)
    {
        BlockState bs = world.getBlockState(pos);
        // The damage value is the metadata of whatever state is at the position, so a block placed
        // back keeps its kind.
        return bs.getBlock().getMetaFromState(bs);
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list)
    {
        // Only metadata 1 and 2 are listed, so DEFAULT (0) gets no creative-menu entry.
        for (int meta = 1; meta < 3; ++meta)
        {
            list.add(new ItemStack(item, 1, meta));
        }
    }

    @Override
    public boolean canGrow(World world, BlockPos3 pos, BlockState state, boolean isClient)
    {
        // A DEFAULT plant cannot be bonemealed, while the other two kinds can.
        return state.getValue(FLOWER_TYPE) != FlowerRegistry.DEFAULT;
    }

    @Override
    public boolean canUseBonemeal(World world, Random random, BlockPos3 pos, BlockState state)
    {
        return true;
    }

    @Override
    public void grow(World world, Random random, BlockPos3 blockPos, BlockState state)
    {
        // GRASS keeps MISSING; only ALTERNATE switches to NONE.
        TwoPartBlock.ChunkDecorator decorator = TwoPartBlock.ChunkDecorator.MISSING;

        if (state.getValue(FLOWER_TYPE) == FlowerRegistry.ALTERNATE)
        {
            decorator = TwoPartBlock.ChunkDecorator.NONE;
        }

        // If the double plant cannot be placed here, nothing happens and the shrub stays as it is.
        if (Blocks.DOUBLE_PLANT.canPlaceAt(world, blockPos))
        {
            Blocks.DOUBLE_PLANT.placeAt(world, blockPos, decorator, 2);
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Metadata goes through fromMeta, so a value such as 7 yields a DEFAULT state instead of
        // failing.
        return this.getDefaultState().withProperty(FLOWER_TYPE, FlowerRegistry.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        return ((FlowerRegistry)state.getValue(FLOWER_TYPE)).getMeta();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        // FLOWER_TYPE is the only property, so its three values are the block's only states.
        return new BlockStateContainer(this, new Property2[] {FLOWER_TYPE});
    }

    @Override
    public OffsetType getOffsetType()
    {
        return OffsetType.STANDARD;
    }

    /**
     * The values of this block's plant kind property; the metadata of a value is its position.
     */
    public enum FlowerRegistry {
        DEFAULT,
        GRASS,
        ALTERNATE;

        /**
         * The declaration order fixes the metadata: DEFAULT 0, GRASS 1, ALTERNATE 2. Reordering
         * the values would change the kind stored in saved metadata.
         */
        private static final FlowerRegistry[] META_LOOKUP = values();

        public int getMeta() {
            return this.ordinal();
        }

        /**
         * The value of a metadata value; out-of-range values give the first.
         */
        public static FlowerRegistry fromMeta(int meta) {
            // For example, meta 3 or -1 is reset to 0 and returns DEFAULT.
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }
    }
}
