/*
 * A block whose state holds one enum property, TYPE, with one value for each kind, and whose
 * metadata is that value's ordinal. getMetaFromState and getStateFromMeta convert between state
 * and metadata, and damageDropped uses the same number so dropped items keep their kind.
 * getSubBlocks lists one stack for each kind. createBlockState declares TYPE as the only property,
 * and the constructor makes DEFAULT the default value.
 */
package client;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Item4;
import game.AgentState;
import game.ItemStack;

public class BlockProperties4 extends GenerationState {

    /**
     * The property's name comes from decode, and its values are those of ItemType2.
     */
    public static final PropertyKey TYPE = PropertyKey.create(decode(""), ItemType2.class);
    /** = TYPE (the model mapper's name: the kind of sand). */
    public static final PropertyKey VARIANT = TYPE;

    public BlockProperties4() {
        setDefaultState(stateContainer.getDefaultState().withProperty(TYPE, ItemType2.DEFAULT));
    }

    @Override
    public int damageDropped(BlockState blockState) {
        // A RED block drops an item with damage 1, which matches its metadata.
        return ((ItemType2) blockState.getValue(TYPE)).getMeta();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs creativeTabs, List list) {
        // Adds one single-item stack for each value in ordinal order: DEFAULT with meta 0, then
        // RED with meta 1.
        for (var type : ItemType2.values()) {
            list.add(new ItemStack(item, 1, type.getMeta()));
        }
    }

    @Override
    public AgentState getMapColor(BlockState blockState) {
        // Every value returns COLOR_INDEX_2, so all kinds show the same map colour.
        return ((ItemType2) blockState.getValue(TYPE)).getAgentState();
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Metadata outside the value range, such as 5, is mapped to DEFAULT by fromMeta.
        return getDefaultState().withProperty(TYPE, ItemType2.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(BlockState blockState) {
        return ((ItemType2) blockState.getValue(TYPE)).getMeta();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[]{TYPE});
    }

    // undoes the XOR applied to the string constants
    private static String decode(String s) {
        // Same scheme as elsewhere, a five-key XOR cycle by index, but with this class's own keys.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * The values of this block's type property; the metadata of a value is its position.
     */
    public enum ItemType2 {
        DEFAULT,
        RED;

        /**
         * Holds the values array once, so fromMeta can index it without calling values() again.
         */
        private static final ItemType2[] META_LOOKUP = values();

        /**
         * Reordering or inserting constants changes the metadata of existing values.
         */
        public int getMeta() {
            return this.ordinal();
        }

        /**
         * The value of a metadata value; out-of-range values give the first.
         */
        public static ItemType2 fromMeta(int meta) {
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }

        public AgentState getAgentState() {
            return AgentState.COLOR_INDEX_2;
        }
    }
}
