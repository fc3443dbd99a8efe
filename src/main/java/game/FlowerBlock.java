package game;

import java.util.List;

import client.BaseBlock2;
import client.EntityTypePredicate3;
import client.BlockState;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * A flower block: one for each flower colour, whose kinds are the flowers of that colour.
 */
public abstract class FlowerBlock extends BaseBlock2 {
    private static final PropertyKey[] TYPE_PROPERTIES = new PropertyKey[FlowerType.FlowerColor.values().length];

    protected FlowerBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(this.getTypeProperty(),
                FlowerType.byColorAndMeta(this.getBlockType(), 0)));
    }

    /**
     * The colour of the flowers of this block.
     */
    public abstract FlowerType.FlowerColor getBlockType();

    /**
     * The property of the flower kind: its values are the kinds of this block's colour.
     */
    public Property2 getTypeProperty() {
        final FlowerType.FlowerColor color = this.getBlockType();
        if (TYPE_PROPERTIES[color.ordinal()] == null) {
            TYPE_PROPERTIES[color.ordinal()] = PropertyKey.create("type", FlowerType.class, new EntityTypePredicate3(this));
        }
        return TYPE_PROPERTIES[color.ordinal()];
    }

    @Override
    public int damageDropped(BlockState state) {
        return ((FlowerType) state.getValue(this.getTypeProperty())).getMeta();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        for (FlowerType type : FlowerType.values()) {
            if (type.getColor() == this.getBlockType()) {
                list.add(new ItemStack(item, 1, type.getMeta()));
            }
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(this.getTypeProperty(), FlowerType.byColorAndMeta(this.getBlockType(), meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((FlowerType) state.getValue(this.getTypeProperty())).getMeta();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {this.getTypeProperty()});
    }

    /**
     * The yellow flower block.
     */
    public static class Yellow extends FlowerBlock {
        @Override
        public FlowerType.FlowerColor getBlockType() {
            return FlowerType.FlowerColor.YELLOW;
        }
    }

    /**
     * The red flower block.
     */
    public static class Red extends FlowerBlock {
        @Override
        public FlowerType.FlowerColor getBlockType() {
            return FlowerType.FlowerColor.RED;
        }
    }
}
