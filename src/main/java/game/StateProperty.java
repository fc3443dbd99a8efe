/*
 * Defines a block whose only state property is a StoneType VARIANT, defaulting to ON and shown in
 * the blocks creative tab. Metadata maps to and from the variant through getMeta and fromMeta.
 * That meta also serves as the dropped damage value and as the damage of each creative stack.
 */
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
    public static final PropertyKey VARIANT = PropertyKey.create("".intern(), StoneType.class);

    public StateProperty() {
        super(Material.BASIC);
        setDefaultState(stateContainer.getDefaultState().withProperty(VARIANT, StoneType.ON));
        setCreativeTab(CreativeTab.BLOCKS);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // Random and fortune are ignored. ON drops the activeBlock item, and any other variant
        // drops the idleBlock item.
        return state.getValue(VARIANT) == StoneType.ON ? Item4.getItemFromBlock(Blocks.activeBlock) : Item4.getItemFromBlock(Blocks.idleBlock);
    }

    @Override
    public int damageDropped(BlockState state) { return ((StoneType) state.getValue(VARIANT)).getMeta(); }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        // Adds one stack of size 1 per StoneType value, in enum order, each carrying that value's
        // meta.
        for (StoneType type : StoneType.values()) {
            list.add(new ItemStack(item, 1, type.getMeta()));
        }

    }

    @Override
    public BlockState getStateFromMeta(int meta) { return getDefaultState().withProperty(VARIANT, StoneType.fromMeta(meta)); }

    @Override
    public int getMetaFromState(BlockState state) { return ((StoneType) state.getValue(VARIANT)).getMeta(); }

    @Override
    protected BlockStateContainer createBlockState() {
        // VARIANT is the container's only property.
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }
}
