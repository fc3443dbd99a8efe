/*
 * A planks block whose only state property is the wood type. Metadata, the dropped item's damage
 * and the creative-tab stacks all map to that type through its metadata number, so the block
 * state, the item and the saved value stay in step.
 */
package client;

import java.util.List;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Item4;
import game.ItemStack;
import game.Material;
import game.WoodType;

/**
 * Wooden planks in the six kinds of wood (the metadata is the wood type). Its VARIANT equals the wooden slabs'
 * (same name and values), so the model mapper names both by it.
 */
public class PlanksBlock extends Config {
    public static final PropertyKey VARIANT = PropertyKey.create("variant", WoodType.class);

    public PlanksBlock() {
        super(Material.WOOD);
        // The default state holds the wood type of metadata 0.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodType.byMetadata(0)));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public int damageDropped(BlockState state) {
        // The drop keeps the wood type by carrying its metadata as the item damage.
        return ((WoodType) state.getValue(VARIANT)).getMetadata();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        // One stack per wood type, with its metadata as the damage, so each kind appears in the
        // tab.
        for (WoodType type : WoodType.values()) {
            list.add(new ItemStack(item, 1, type.getMetadata()));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // This and getMetaFromState undo each other for valid metadata: 2 gives the type of
        // metadata 2, which gives back 2.
        return this.getDefaultState().withProperty(VARIANT, WoodType.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((WoodType) state.getValue(VARIANT)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // Registers VARIANT as the only property of this block's states.
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }
}
