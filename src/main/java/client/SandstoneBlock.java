/*
 * A rock block whose only property is its kind. The kind's metadata value is used both to save the
 * state and as the dropped item's damage. The creative tab lists one stack for each kind.
 */
package client;

import java.util.List;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Item4;
import game.ItemStack;
import game.Material;
import game.SandstoneType;

/** Sandstone: plain, chiseled or smooth (the metadata is the kind; it drops itself in its kind). */
public class SandstoneBlock extends Config {
    public static final PropertyKey TYPE = PropertyKey.create("type", SandstoneType.class);

    public SandstoneBlock() {
        super(Material.ROCK);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(TYPE, SandstoneType.DEFAULT));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public int damageDropped(BlockState state) {
        // The drop keeps the kind, so a broken block gives back an item of the same kind.
        return ((SandstoneType) state.getValue(TYPE)).getMetadata();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        for (SandstoneType type : SandstoneType.values()) {
            // One stack per SandstoneType, with the kind's metadata as the stack's damage.
            list.add(new ItemStack(item, 1, type.getMetadata()));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // The inverse of getMetaFromState: byMetadata maps the number back to its kind.
        return this.getDefaultState().withProperty(TYPE, SandstoneType.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((SandstoneType) state.getValue(TYPE)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // TYPE is the only property, so the kind is all the metadata holds.
        return new BlockStateContainer(this, new Property2[] {TYPE});
    }
}
