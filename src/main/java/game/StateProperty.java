package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.CreativeTab;
import client.Config;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

public class StateProperty extends Config {
    public static final PropertyKey VARIANT = PropertyKey.create("".intern(), Strings2.class);

    public StateProperty() {
        super(Material.BASIC);
        setDefaultState(stateContainer.getDefaultState().withProperty(VARIANT, Strings2.ON));
        setCreativeTab(CreativeTab.BLOCKS);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return state.getValue(VARIANT) == Strings2.ON ? Item4.getItemByConfig(Blocks.activeBlock) : Item4.getItemByConfig(Blocks.idleBlock);
    }

    @Override
    public int damageDropped(BlockState state) { return ((Strings2) state.getValue(VARIANT)).getMeta(); }

    @Override
    public void getSubBlocks(Item4 item, CreativeTab tab, List list) {
        for (Strings2 type : Strings2.values()) {
            list.add(new ItemStack(item, 1, type.getMeta()));
        }

    }

    @Override
    public BlockState getStateFromMeta(int meta) { return getDefaultState().withProperty(VARIANT, Strings2.fromMeta(meta)); }

    @Override
    public int getMetaFromState(BlockState state) { return ((Strings2) state.getValue(VARIANT)).getMeta(); }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }

    /**
     * The values of this block's on/off property; the metadata of a value is its position.
     */
    public enum Strings2 {
        ON,
        OFF;

        private static final Strings2[] META_LOOKUP = values();

        public int getMeta() {
            return this.ordinal();
        }

        /**
         * The value of a metadata value; out-of-range values give the first.
         */
        public static Strings2 fromMeta(int meta) {
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }
    }
}
