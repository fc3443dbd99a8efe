package game;

import java.util.List;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.Config;
import client.Property2;
import client.PropertyKey;
import client.BooleanProperty;

public class BlockProperty4 extends Config
{
	public static final PropertyKey TYPE;
	public static final BooleanProperty ENABLED;
	/** = ENABLED (the model mapper's name: kept in the model name only for the CONNECTED kind). */
	public static final BooleanProperty EXTRA;

	static
	{
		String[] decoded = new String[2];
		for (int index = 0; index < decoded.length; index++)
		{
			char[] chars = "".toCharArray();
			int charIndex = 0;
			// XOR with a five-value rolling key; the first character is always decoded
			while (charIndex < chars.length) {
				int key;
				switch (charIndex % 5)
				{
					case 0:
						key = 27;
						break;
					case 1:
						key = 127;
						break;
					case 2:
						key = 5;
						break;
					case 3:
						key = 20;
						break;
					default:
						key = 34;
						break;
				}
				chars[charIndex] = (char)(chars[charIndex] ^ key);
				++charIndex;
			}
			decoded[index] = new String(chars).intern();
		}
		TYPE = PropertyKey.create(decoded[0], FeatureConfig.class);
		ENABLED = BooleanProperty.create(decoded[1]);
		EXTRA = ENABLED;
	}

	public BlockProperty4()
	{
		super(Material.GROUND);
		this.setDefaultState(stateContainer.getDefaultState().withProperty(TYPE, FeatureConfig.DEFAULT).withProperty(ENABLED, Boolean.valueOf(false)));
		this.setCreativeTab(CreativeTabs.SOLID);
	}

	/**
	 * Convert the given metadata into a BlockState for this Block.
	 */
	@Override
	public BlockState getStateFromMeta(int meta)
	{
		return this.getDefaultState().withProperty(TYPE, FeatureConfig.fromMeta(meta));
	}

	/**
	 * Get the actual {@link BlockState} of this Block at the given position in the given BlockAccess.
	 *
	 * @param state The initial BlockState of this Block
	 * @param world The BlockAccess being used
	 * @param pos The position of this Block
	 * @return The actual BlockState that this Block can be considered at the given position and BlockAccess
	 */
	@Override
	public BlockState getActualState(BlockState state, BlockAccess world, BlockPos3 pos)
	{
		if (Config.controlFlag == 0 && state.getValue(TYPE) == FeatureConfig.CONNECTED)
		{
			Config block = world.getBlockState(pos.up()).getBlock();
			state = state.withProperty(ENABLED, Boolean.valueOf(block == Blocks.COVER || block == Blocks.COVER_LAYER));
		}

		return state;
	}

	@Override
	public int getDamageValue(World worldIn, BlockPos3 pos)
	{
		BlockState iblockstate = worldIn.getBlockState(pos);
		return (Config.controlFlag == 0 && iblockstate.getBlock() != this) ? 0 : ((FeatureConfig)iblockstate.getValue(TYPE)).getMeta();
	}

	/**
	 * Convert the BlockState into the correct metadata value
	 */
	@Override
	public int getMetaFromState(BlockState state)
	{
		return ((FeatureConfig)state.getValue(TYPE)).getMeta();
	}

	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, new Property2[] {TYPE, ENABLED});
	}

	/**
	 * Returns the metadata of the variant, reporting the connected variant as the default one.
	 */
	@Override
	public int damageDropped(BlockState state)
	{
		FeatureConfig feature = (FeatureConfig)state.getValue(TYPE);

		if (Config.controlFlag == 0 && feature == FeatureConfig.CONNECTED)
		{
			feature = FeatureConfig.DEFAULT;
		}

		return feature.getMeta();
	}

	/**
	 * Adds one item stack for each variant of this block to the list.
	 *
	 * @param itemIn The item
	 * @param tab The Creative Tabs
	 * @param list The List of ItemStacks to add items to
	 */
	@Override
	public void getSubBlocks(Item4 itemIn, CreativeTabs tab, List list)
	{
		list.add(new ItemStack(this, 1, FeatureConfig.DEFAULT.getMeta()));
		list.add(new ItemStack(this, 1, FeatureConfig.ALTERNATE.getMeta()));
		list.add(new ItemStack(this, 1, FeatureConfig.CONNECTED.getMeta()));
	}

    /**
     * The values of this block's soil kind property; the metadata of a value is its position.
     */
    public enum FeatureConfig {
        DEFAULT,
        ALTERNATE,
        CONNECTED;

        private static final FeatureConfig[] META_LOOKUP = values();

        public int getMeta() {
            return this.ordinal();
        }

        /** = {@link #getMeta()}. */
        public int getMetadata() {
            return this.ordinal();
        }

        /**
         * The value of a metadata value; out-of-range values give the first.
         */
        public static FeatureConfig fromMeta(int meta) {
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }
    }
}
