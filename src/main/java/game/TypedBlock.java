package game;

import java.util.List;
import client.BlockState;
import client.CreativeTab;

public class TypedBlock extends Config {
    public static final EnumProperty VARIANT = EnumProperty.create("".intern(), BlockType.class);

    public TypedBlock(Material material) {
        super(material);
        setDefaultState(stateContainer.getBaseState().withProperty(VARIANT, BlockType.ON));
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
    protected StateContainer createStateContainer() {
        return new StateContainer(this, new Property[] {VARIANT});
    }
}
