package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.CreativeTab;

public class StateProperty extends Config {
    public static final EnumProperty VARIANT = EnumProperty.create("".intern(), Strings2.class);

    public StateProperty() {
        super(Material.BASIC);
        setDefaultState(stateContainer.getBaseState().withProperty(VARIANT, Strings2.ON));
        setCreativeTab(CreativeTab.BLOCKS);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return state.getValue(VARIANT) == Strings2.ON ? Item4.getItemFromBlock(Blocks.activeBlock) : Item4.getItemFromBlock(Blocks.idleBlock);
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
    protected StateContainer createStateContainer() {
        return new StateContainer(this, new Property[] {VARIANT});
    }
}
