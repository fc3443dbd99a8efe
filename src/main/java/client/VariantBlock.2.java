/*
 * Stone block whose VARIANT property is stored as the block's metadata number. getMeta and
 * getStateFromMeta convert between state and number through the Variant enum. damageDropped gives
 * the dropped item that same number, and getSubBlocks lists one item stack per Variant value for
 * the creative tab. createBlockState declares VARIANT as the container's only property, and the
 * constructor sets it to Variant.DEFAULT on the default state.
 */
package client;

import java.util.List;
import game.BlockProperty;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Item4;
import game.Material;
import game.ItemStack;

public class VariantBlock extends Config {

    /**
     * The property name is decoded once at class load and shared by every instance, since the key
     * is static final.
     */
    public static final PropertyKey VARIANT = PropertyKey.create(decode(""), Variant.class);

    public VariantBlock() {
        super(Material.STONE);
        // Replaces the container's default state so that VARIANT starts at Variant.DEFAULT.
        setDefaultState(stateContainer.getDefaultState().with(VARIANT, Variant.DEFAULT));
        setCreativeTab(CreativeTabs.SOLID);
    }

    // XOR-decodes an embedded string with a rotating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Five key values repeat in a cycle, as in CrashReporter, but the values differ, so
            // the two decoders are not interchangeable.
            switch (index % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public int damageDropped(BlockState state) {
        // The dropped item's damage equals the variant's metadata, so breaking the block gives
        // back an item of the same variant.
        return ((Variant) state.get(VARIANT)).getMeta();
    }

    @Override
    public void getSubBlocks(Item4 itemIn, CreativeTabs tab, List list) {
        for (Variant variant : Variant.values()) {
            // One stack of size 1 per variant, in enum declaration order.
            list.add(new ItemStack(itemIn, 1, variant.getMeta()));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Mapping from a number to a variant is left entirely to Variant.fromMeta, including any
        // number that matches no variant.
        return getDefaultState().with(VARIANT, Variant.fromMeta(meta));
    }

    @Override
    public int getMeta(BlockState state) {
        return ((Variant) state.get(VARIANT)).getMeta();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // With VARIANT as the only property, the container holds one state for each Variant value.
        return new BlockStateContainer(this, new Property2[]{VARIANT});
    }
}
