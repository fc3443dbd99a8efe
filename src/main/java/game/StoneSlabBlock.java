package game;

import java.util.Random;

import com.google.common.base.Predicate;

import Lorvilix.Blocks;
import client.BlockState;
import client.BooleanProperty;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The stone slabs: the first set (Blocks.stoneSlab / doubleStoneSlab: stone, sandstone, cobblestone, brick ...) and
 * the second (Blocks.stone_slab2 / double_stone_slab2: red sandstone). A half slab keeps its kind in bits 0-2 and
 * whether it sits in the top half in bit 3; a double slab is a full block of the kind and drops two half slabs.
 */
public abstract class StoneSlabBlock extends BaseBlock3 {
    /**
     * The first set allows every kind except red sandstone, which only the second set's VARIANT2
     * holds.
     */
    public static final PropertyKey VARIANT = PropertyKey.create("variant", SlabTypes.class, new Predicate() {
        @Override
        public boolean apply(Object type) {
            return type != SlabTypes.RED_SANDSTONE;
        }
    });
    public static final PropertyKey VARIANT2 = PropertyKey.create("variant", SlabTypes.class, SlabTypes.RED_SANDSTONE);
    /** A double slab's flag for one texture all over (its model mapper, client/StatusResponseFactory, reads it); bit 3. */
    public static final BooleanProperty SEAMLESS = BooleanProperty.create("seamless");

    protected StoneSlabBlock() {
        super(Material.ROCK);
        // Half slabs default to the bottom half and doubles to not seamless. Both flags use bit 3,
        // so a block has only one of them.
        BlockState state = this.stateContainer.getDefaultState()
                .withProperty(this.getProperty(), this.isSecondSet() ? SlabTypes.RED_SANDSTONE : SlabTypes.STONE);
        if (!this.isPowered()) {
            state = state.withProperty(CONNECTION, ConnectionType.BOTTOM);
        } else {
            state = state.withProperty(SEAMLESS, Boolean.FALSE);
        }
        this.setDefaultState(state);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    /** Whether this is the second set (red sandstone). */
    protected abstract boolean isSecondSet();

    /**
     * A double slab is one whose isPowered is true.
     */
    public boolean isDouble() {
        return this.isPowered();
    }

    @Override
    public Property2 getProperty() {
        return this.isSecondSet() ? VARIANT2 : VARIANT;
    }

    @Override
    public Object getVariant(ItemStack stack) {
        // The & 7 drops bit 3 (top half or seamless), so item metadata 11 gives kind 3.
        return this.isSecondSet() ? SlabTypes.RED_SANDSTONE : SlabTypes.byMetadata(stack.getMetadata() & 7);
    }

    @Override
    public String getVariantName(int meta) {
        return super.getUnlocalizedName() + "." + (this.isSecondSet() ? SlabTypes.RED_SANDSTONE : SlabTypes.byMetadata(meta)).getName();
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        // Halves and doubles both drop the half slab of their own set.
        return Item4.getItemByConfig(this.isSecondSet() ? Blocks.stone_slab2 : Blocks.stoneSlab);
    }

    @Override
    public int quantityDropped(Random random) {
        // A double slab is two halves, so it drops two.
        return this.isPowered() ? 2 : 1;
    }

    @Override
    public int damageDropped(BlockState state) {
        return ((SlabTypes) state.getValue(this.getProperty())).getMetadata();
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bit 3 means the top half for a half slab and seamless for a double. For a half slab,
        // meta 8 gives TOP and meta 0 gives BOTTOM.
        BlockState state = this.getDefaultState()
                .withProperty(this.getProperty(), this.isSecondSet() ? SlabTypes.RED_SANDSTONE : SlabTypes.byMetadata(meta));
        if (!this.isPowered()) {
            state = state.withProperty(CONNECTION, (meta & 8) == 0 ? ConnectionType.BOTTOM : ConnectionType.TOP);
        } else {
            state = state.withProperty(SEAMLESS, Boolean.valueOf((meta & 8) != 0));
        }
        return state;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // This is the inverse of getStateFromMeta: the kind goes in bits 0-2, plus 8 for a top
        // half or a seamless double. A top half of kind 3 gives 3 | 8 = 11.
        int meta = ((SlabTypes) state.getValue(this.getProperty())).getMetadata();
        if (!this.isPowered() && state.getValue(CONNECTION) == ConnectionType.TOP) {
            meta |= 8;
        }
        if (this.isPowered() && ((Boolean) state.getValue(SEAMLESS)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // The listed properties must match the ones the constructor and getStateFromMeta set:
        // SEAMLESS for doubles, CONNECTION for halves.
        return this.isPowered() ? new BlockStateContainer(this, new Property2[] {SEAMLESS, this.getProperty()})
                : new BlockStateContainer(this, new Property2[] {CONNECTION, this.getProperty()});
    }

    /** A half slab of the first set. */
    public static class Half extends StoneSlabBlock {
        @Override
        public boolean isPowered() {
            return false;
        }

        @Override
        protected boolean isSecondSet() {
            return false;
        }
    }

    /** A double slab of the first set. */
    public static class Double extends StoneSlabBlock {
        @Override
        public boolean isPowered() {
            return true;
        }

        @Override
        protected boolean isSecondSet() {
            return false;
        }
    }

    /** A half red sandstone slab. */
    public static class Half2 extends StoneSlabBlock {
        @Override
        public boolean isPowered() {
            return false;
        }

        @Override
        protected boolean isSecondSet() {
            return true;
        }
    }

    /** A double red sandstone slab. */
    public static class Double2 extends StoneSlabBlock {
        @Override
        public boolean isPowered() {
            return true;
        }

        @Override
        protected boolean isSecondSet() {
            return true;
        }
    }
}
