/*
 * Defines a stone-material slab block whose state holds a slab variant and, unless isPowered
 * reports true, a top or bottom connection. getStateFromMeta and getMetaFromState pack this into
 * metadata, with the low three bits for the variant and bit 8 for a top connection.
 * createBlockState declares the matching properties. Drops and pick-block resolve to the single
 * slab item, carrying the variant as damage.
 */
package client;

import java.util.List;
import java.util.Random;
import game.BaseBlock3;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;
import game.Material;
import game.ItemStack;
import game.WoodType;
import game.SlabTypes;
import game.BaseBlock3.ConnectionType;
import game.World;

public abstract class BlockPlantVariant extends BaseBlock3
{
    /**
     * Slab variant property, created in the static initialiser before any constructor or state
     * method reads it.
     */
    public static final PropertyKey VARIANT;

    public BlockPlantVariant()
    {
        super(Material.ROCK);
        BlockState state = stateContainer.getBaseState();

        // Default state and creative tab are set only when RuntimeFlags.mode is 0.
        if (RuntimeFlags.mode == 0)
        {
            if (!isPowered())
            {
                state = state.withProperty(CONNECTION, ConnectionType.BOTTOM);
            }

            this.setDefaultState(state.withProperty(VARIANT, SlabTypes.STONE));
            this.setCreativeTab(CreativeTabs.SOLID);
        }
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune)
    {
        return Item4.getItemFromBlock(Blocks.SINGLE_SLAB);
    }

    @Override
    public Item4 getItem(World world, BlockPos3 pos)
    {
        return Item4.getItemFromBlock(Blocks.SINGLE_SLAB);
    }

    @Override
    public String getUnlocalizedName(int meta)
    {
        return super.getUnlocalizedName() + "" + SlabTypes.byMetadata(meta).getName();
    }

    @Override
    public Property2 getProperty()
    {
        return VARIANT;
    }

    @Override
    public Object getVariant(ItemStack stack)
    {
        // Only the low three damage bits select the variant, so damage 10 yields the variant with
        // metadata 2.
        return SlabTypes.byMetadata(stack.getItemDamage() & 7);
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list)
    {
        // The double slab's item gets no entries; any other item gets one stack per SlabTypes
        // value, with that value's metadata as damage.
        if (item != Item4.getItemFromBlock(Blocks.DOUBLE_SLAB))
        {
            for (SlabTypes variant : SlabTypes.values())
            {
                list.add(new ItemStack(item, 1, variant.getMetadata()));
            }
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int meta)
    {
        BlockState state = this.getDefaultState().withProperty(VARIANT, SlabTypes.byMetadata(meta & 7));

        if (!isPowered())
        {
            // Example: meta 11 gives variant 11 & 7 = 3 and, because bit 8 is set, a top
            // connection.
            state = state.withProperty(CONNECTION, (meta & 8) == 0 ? ConnectionType.BOTTOM : ConnectionType.TOP);
        }

        return state;
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState state)
    {
        int i = 0;
        i = i | ((SlabTypes) state.getValue(VARIANT)).getMetadata();
        int result = isPowered() ? 1 : 0;

        // Outside mode 0 only the powered flag comes back, as 0 or 1; in mode 0 a top connection
        // on an unpowered block adds bit 8, so variant 3 on top packs to 11.
        if (RuntimeFlags.mode == 0)
        {
            if (result == 0 && state.getValue(CONNECTION) == ConnectionType.TOP)
            {
                i |= 8;
            }

            result = i;
        }

        return result;
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        // CONNECTION is declared only when isPowered is false, matching the states
        // getStateFromMeta builds.
        return isPowered() ? new BlockStateContainer(this, new Property2[] {VARIANT}) : new BlockStateContainer(this, new Property2[] {CONNECTION, VARIANT});
    }

    @Override
    public int damageDropped(BlockState state)
    {
        // The dropped stack's damage is the variant metadata, so the slab keeps its variant.
        return ((SlabTypes) state.getValue(VARIANT)).getMetadata();
    }

    static
    {
        String encoded = "";
        char[] chars = encoded.toCharArray();
        int index = 0;

        // XOR-decode the constant with a five-character key
        while (index < chars.length)
        {
            // Each character is XORed with the key character at its index modulo 5, and the result
            // is interned as the property name.
            chars[index] ^= (index % 5) == 0 ? 'T' : ((index % 5) == 1 ? 'b' : ((index % 5) == 2 ? '\030' : ((index % 5) == 3 ? '\b' : 'D'))); ++index;
        }

        String name = new String(chars).intern();
        VARIANT = PropertyKey.create(name, SlabTypes.class);
    }
}
