package game;

import java.util.List;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.Config;
import client.Property2;
import client.PropertyKey;

public class Facing extends Config
{
    public static final PropertyKey VARIANT = PropertyKey.create("", ItemVariant.class);
    public final static int FIRST_META = ItemVariant.FIRST.getMetadata();
    public final static int SECOND_META = ItemVariant.SECOND.getMetadata();
    public final static int THIRD_META = ItemVariant.THIRD.getMetadata();
    public final static int FOURTH_META = ItemVariant.FOURTH.getMetadata();
    /** The variants under the names other callers use: plain, mossy, cracked and chiseled. */
    public final static int DEFAULT_META = FIRST_META;
    public final static int MOSSY = SECOND_META;
    public final static int CRACKED = THIRD_META;
    public final static int CRACKED_META = THIRD_META;
    public final static int CHISELED = FOURTH_META;

    public Facing()
    {
        super(Material.DEFAULT);
        setDefaultState(stateContainer.getDefaultState().withProperty(VARIANT, ItemVariant.FIRST));
        setCreativeTab(CreativeTabs.SOLID);
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState state)
    {
        return ((ItemVariant)state.getValue(VARIANT)).getMetadata();
    }

    @Override
    public void getSubBlocks(Item4 itemIn, CreativeTabs tab, List list)
    {
        ItemVariant[] values = ItemVariant.values();

        for(int i = 0; i < values.length; ++i) {
			ItemVariant t = values[i];
			list.add(new ItemStack(itemIn, 1, t.getMetadata()));
		}
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(VARIANT, ItemVariant.byMetadata(meta));
    }

    @Override
    public int damageDropped(BlockState state)
    {
        return ((ItemVariant)state.getValue(VARIANT)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }

    /**
     * The values of this block's variant property; the metadata of a value is its position.
     */
    public enum ItemVariant {
        FIRST,
        SECOND,
        THIRD,
        FOURTH;

        private static final ItemVariant[] META_LOOKUP = values();

        public int getMetadata() {
            return this.ordinal();
        }

        /**
         * The value of a metadata value; out-of-range values give the first.
         */
        public static ItemVariant byMetadata(int meta) {
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }
    }
}
