/*
 * Defines a rock block whose VARIANT property holds a Variant enum value. That value's metadata
 * number serves as the light level, the item damage of each creative-tab stack and the stored
 * metadata. The static initializer builds the property name once, before the constructor sets
 * Variant.DEFAULT as the default state. getStateFromMeta and getMetaFromState convert in both
 * directions through Variant.byMetadata and getMetadata.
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

    // The property name is stored XOR-encoded.
    static
    {
        char[] chars = "".toCharArray();

        // The key cycles every five characters by index, and each char is XOR-ed once, in place.
        for (int i = 0; i < chars.length; i++)
        {
            switch (i % 5)
            {
                case 0:
                    chars[i] ^= 10;
                    break;
                case 1:
                    chars[i] ^= 28;
                    break;
                case 2:
                    chars[i] ^= 33;
                    break;
                case 3:
                    chars[i] ^= 27;
                    break;
                default:
                    chars[i] ^= 110;
            }
        }

        VARIANT = PropertyKey.create(new String(chars).intern(), Variant.class);
    }

    public VariantBlock()
    {
        super(Material.ROCK);
        this.setDefaultState(this.stateContainer.getDefaultState().with(VARIANT, Variant.DEFAULT));
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public int getLightValue(BlockState state)
    {
        // Light level equals the variant's metadata, so a variant with metadata 3 emits light
        // level 3.
        return ((Variant)state.getValue(VARIANT)).getMetadata();
    }

    /**
     * Adds one stack per variant to the list.
     */
    @Override
    public void getSubBlocks(Item4 itemIn, CreativeTabs tab, List list)
    {
        for (Variant variant : Variant.values())
        {
            // Item damage carries the variant's metadata, matching what getMetaFromState produces
            // for that variant.
            list.add(new ItemStack(itemIn, 1, variant.getMetadata()));
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().with(VARIANT, Variant.byMetadata(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState state)
    {
        return ((Variant)state.getValue(VARIANT)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }
}
