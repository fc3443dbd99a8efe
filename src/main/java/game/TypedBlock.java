package game;

import java.util.List;
import client.BlockState;
import client.CreativeTab;
import client.Config;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

public class TypedBlock extends Config {
    public static final PropertyKey VARIANT = PropertyKey.create("".intern(), BlockType.class);

    public TypedBlock(Material material) {
        super(material);
        setDefaultState(stateContainer.getDefaultState().withProperty(VARIANT, BlockType.ON));
        setCreativeTab(CreativeTab.BLOCKS);
    }

    @Override
    public int damageDropped(BlockState state) {
        return ((BlockType) state.getValue(VARIANT)).getMeta();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTab tab, List list) {
        for (BlockType type : BlockType.values()) {
            list.add(new ItemStack(item, 1, type.getMeta()));
        }
    }

    @Override
    public AgentState getAgentState(final BlockState state) {
        return ((BlockType)state.getValue(VARIANT)).getAgentState();
    }

    @Override
    public BlockState getStateFromMeta(final int meta) {
        return this.getDefaultState().withProperty(VARIANT, BlockType.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(final BlockState state) {
        return ((BlockType)state.getValue(VARIANT)).getMeta();
    }

    @Override
    protected BlockStateContainer createStateContainer() {
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }
}
