/*
 * Defines a block of the given material, coloured by a DyeColor VARIANT that defaults to WHITE.
 * The dye's metadata serves as the block meta, the dropped damage value and the damage of each
 * creative stack, and byMetadata converts meta back. The dye's map colour is returned as the agent
 * state.
 */
package game;

import java.util.List;
import client.BlockState;
import client.CreativeTab;
import client.Config;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

public class TypedBlock extends Config {
    public static final PropertyKey VARIANT = PropertyKey.create("".intern(), DyeColor.class);
    /** = VARIANT (the model mapper's name: the colour). */
    public static final PropertyKey COLOR = VARIANT;

    public TypedBlock(Material material) {
        super(material);
        setDefaultState(stateContainer.getDefaultState().withProperty(VARIANT, DyeColor.WHITE));
        setCreativeTab(CreativeTab.BLOCKS);
    }

    @Override
    public int damageDropped(BlockState state) {
        return ((DyeColor) state.getValue(VARIANT)).getMetadata();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        for (DyeColor type : DyeColor.values()) {
            // Adds one stack per DyeColor value, so the creative list follows the enum's order and
            // size.
            list.add(new ItemStack(item, 1, type.getMetadata()));
        }
    }

    @Override
    public AgentState getAgentState(final BlockState state) {
        // Read from the dye alone, so states share a result whenever their dyes report the same
        // map colour.
        return ((DyeColor)state.getValue(VARIANT)).getMapColor();
    }

    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Only VARIANT changes from the default state.
        return this.getDefaultState().withProperty(VARIANT, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(final BlockState state) {
        return ((DyeColor)state.getValue(VARIANT)).getMetadata();
    }

    @Override
    protected BlockStateContainer createStateContainer() {
        // Registers only VARIANT; COLOR is the same key object, so listing it again is not needed.
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }
}
