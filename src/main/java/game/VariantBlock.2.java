/*
 * Defines a block whose one state property selects a BlockVariant, stored as block metadata. The
 * static initializer must build VARIANT before createBlockState registers it and before the
 * constructor sets its default. Metadata, dropped item damage and creative-menu stacks all come
 * from each variant's getMeta value, so they stay in step.
 */
package game;

import java.util.List;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.Config;
import client.Property2;
import client.PropertyKey;

public class VariantBlock extends Config
{
    public static final PropertyKey VARIANT;

    public VariantBlock() {
        super(Material.DEFAULT);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VariantBlock.VARIANT, BlockVariant.DEFAULT));
        this.setCreativeTab(CreativeTabs.SOLID);
    }
    
    @Override
    public int damageDropped(final BlockState state) {
        // Returns the same value as getMetaFromState, so a dropped item's damage matches the
        // placed block's metadata.
        return ((BlockVariant) state.getValue(VariantBlock.VARIANT)).getMeta();
    }
    
    @Override
    public void getSubBlocks(final Item4 itemIn, final CreativeTabs tab, final List list) {
        // Adds one single-item stack per variant, in the order values() returns them.
        for (BlockVariant variant : BlockVariant.values()) {
            list.add(new ItemStack(itemIn, 1, variant.getMeta()));
        }
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // The variant is resolved through BlockVariant.byMeta, and every other part of the state
        // comes from the default state.
        return this.getDefaultState().withProperty(VariantBlock.VARIANT, BlockVariant.byMeta(meta));
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        return ((BlockVariant) state.getValue(VariantBlock.VARIANT)).getMeta();
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] { VariantBlock.VARIANT });
    }
    
    static {
        // the property name is stored XOR-encoded
        final char[] chars = "".toCharArray();
        // The XOR key cycles with position i % 5, so characters 0, 5 and 10 share one key.
        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        VARIANT = PropertyKey.create(new String(chars).intern(), BlockVariant.class);
    }
}
