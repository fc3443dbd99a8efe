/*
 * Converts wooden slab blocks between item metadata, block states and drops. The low three bits
 * choose the WoodType, and for a half slab the value 8 chooses the upper half through CONNECTION.
 * isPowered() splits the two forms: the Double subclass returns true and has no CONNECTION, the
 * Half subclass returns false. The constructor, createBlockState and both meta conversions must
 * therefore test it the same way.
 */
package game;

import java.util.Random;

import Lorvilix.Blocks;
import client.BlockState;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The wooden slabs (Blocks.woodenSlab / doubleWoodenSlab), one per kind of wood: the wood in bits 0-2, the top half in
 * bit 3 of a half slab. A double slab drops two half slabs.
 */
public abstract class WoodSlabBlock extends BaseBlock3 {
    public static final PropertyKey VARIANT = PropertyKey.create("variant", WoodType.class);

    protected WoodSlabBlock() {
        super(Material.WOOD);
        // Oak is the default. Only a half slab gets CONNECTION, because the container a double
        // slab builds in createBlockState has no such property.
        BlockState state = this.stateContainer.getDefaultState().withProperty(VARIANT, WoodType.OAK);
        if (!this.isPowered()) {
            state = state.withProperty(CONNECTION, ConnectionType.BOTTOM);
        }
        this.setDefaultState(state);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public Property2 getProperty() {
        return VARIANT;
    }

    @Override
    public Object getVariant(ItemStack stack) {
        // Masking with 7 drops the half bit, so item metadata 9 gives 9 & 7 = 1, which is SPRUCE.
        return WoodType.byMetadata(stack.getMetadata() & 7);
    }

    @Override
    public String getVariantName(int meta) {
        return super.getUnlocalizedName() + "." + WoodType.byMetadata(meta & 7).getUnlocalizedName();
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // Both forms drop the half slab item, and damageDropped carries the wood's metadata.
        return Item4.getItemByConfig(Blocks.woodenSlab);
    }

    @Override
    public int quantityDropped(Random random) {
        return this.isPowered() ? 2 : 1;
    }

    @Override
    public int damageDropped(BlockState state) {
        return ((WoodType) state.getValue(VARIANT)).getMetadata();
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        BlockState state = this.getDefaultState().withProperty(VARIANT, WoodType.byMetadata(meta & 7));
        if (!this.isPowered()) {
            // Example: meta 12 gives wood 12 & 7 = 4 (ACACIA), and since 12 & 8 is nonzero, the
            // TOP half. A double slab ignores the 8.
            state = state.withProperty(CONNECTION, (meta & 8) == 0 ? ConnectionType.BOTTOM : ConnectionType.TOP);
        }
        return state;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = ((WoodType) state.getValue(VARIANT)).getMetadata();
        // This is the inverse of getStateFromMeta; for example, a top DARK_OAK half slab gives 5 |
        // 8 = 13.
        if (!this.isPowered() && state.getValue(CONNECTION) == ConnectionType.TOP) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return this.isPowered() ? new BlockStateContainer(this, new Property2[] {VARIANT})
                : new BlockStateContainer(this, new Property2[] {CONNECTION, VARIANT});
    }

    /** A half wooden slab. */
    public static class Half extends WoodSlabBlock {
        @Override
        public boolean isPowered() {
            return false;
        }
    }

    /** A double wooden slab. */
    public static class Double extends WoodSlabBlock {
        @Override
        public boolean isPowered() {
            return true;
        }
    }
}
