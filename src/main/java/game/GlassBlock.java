package game;

import java.util.List;

import client.BlockState;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * Coloured glass: see-through, in the sixteen dye colours (the metadata is the colour).
 */
public class GlassBlock extends BlockBase3 {
    public static final PropertyKey COLOR = PropertyKey.create("color", DyeColor.class);

    public GlassBlock(Material material) {
        super(material, false);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(COLOR, DyeColor.WHITE));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public int damageDropped(BlockState state) {
        return ((DyeColor) state.getValue(COLOR)).getMetadata();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        for (DyeColor color : DyeColor.values()) {
            list.add(new ItemStack(item, 1, color.getMetadata()));
        }
    }

    @Override
    public int quantityDropped(java.util.Random random) {
        return 0;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((DyeColor) state.getValue(COLOR)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {COLOR});
    }
}
