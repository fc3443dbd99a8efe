/*
 * Defines a block whose single MODE property holds one of five pattern values, stored as metadata
 * equal to the value's enum position. Placement turns the item's metadata, and for the pillar item
 * the axis of the clicked face, into a state. Drops and stacks fold the X and Z pillars back into
 * the Y pillar item, so the three orientations share one item. getStateFromMeta and
 * getMetaFromState convert between states and metadata through Mode.
 */
package game;

import java.util.List;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.LivingEntity2;
import client.Config;
import client.Property2;
import client.PropertyKey;

public class StateBlock extends Config {
    public static final PropertyKey MODE;

    static {
        MODE = PropertyKey.create("", Mode.class);
    }

    public StateBlock() {
        super(Material.ROCK);
        // MODE can only be set here because createBlockState registers it in the container.
        this.setDefaultState(stateContainer.getDefaultState().withProperty(MODE, Mode.DEFAULT));
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public BlockState onBlockPlaced(final World world, final BlockPos3 blockPos3, final Direction3 direction3, final float n, final float n2, final float n3, final int n4, final LivingEntity2 livingEntity2) {
        int meta = n4;
        int compareMeta = Mode.PILLAR_Y.getMeta();
        // Only when FLAG is 0 does item metadata 2 become an oriented pillar.
        if (FLAG == 0) {
            if (meta == compareMeta) {
                // pillar variant follows the axis of the clicked face
                switch (BeOrdinalMap.ordinals[direction3.getAxis().ordinal()]) {
                    // Example: a face on the X axis has axis ordinal 0, ordinals[0] is 1, so the
                    // state is PILLAR_X.
                    case 1: {
                        return getDefaultState().withProperty(StateBlock.MODE, Mode.PILLAR_X);
                    }
                    case 2: {
                        return getDefaultState().withProperty(StateBlock.MODE, Mode.PILLAR_Z);
                    }
                    default: {
                        return getDefaultState().withProperty(StateBlock.MODE, Mode.PILLAR_Y);
                    }
                }
            }
            meta = n4;
            compareMeta = Mode.VARIANT.getMeta();
        }
        // With FLAG 0, item metadata 1 gives VARIANT and any other value, such as 3 or 4, gives
        // DEFAULT.
        return meta == compareMeta ? getDefaultState().withProperty(StateBlock.MODE, Mode.VARIANT) : getDefaultState().withProperty(StateBlock.MODE, Mode.DEFAULT);
    }

    @Override
    public int damageDropped(final BlockState blockState) {
        final Mode mode = (Mode) blockState.getValue(StateBlock.MODE);
        if (FLAG == 0) {
            // Both sideways pillars drop item metadata 2, the same as an upright pillar.
            if (mode == Mode.PILLAR_Z || mode == Mode.PILLAR_X) {
                return Mode.PILLAR_Y.getMeta();
            }
        }
        return mode.getMeta();
    }

    @Override
    protected ItemStack createStackedBlock(final BlockState blockState) {
        final Mode mode = (Mode) blockState.getValue(StateBlock.MODE);
        // A Z pillar always yields a metadata 2 stack, an X pillar only when FLAG is 0, and other
        // states defer to the superclass.
        if (mode == Mode.PILLAR_Z || (FLAG == 0 && mode == Mode.PILLAR_X)) {
            return new ItemStack(Item4.getItemFromBlock(this), 1, Mode.PILLAR_Y.getMeta());
        }
        return super.createStackedBlock(blockState);
    }

    @Override
    public void getSubBlocks(final Item4 item4, final CreativeTabs creativeTabs, final List list) {
        // Only three items are listed, because the X and Z pillars come only from placing the
        // metadata 2 item.
        list.add(new ItemStack(item4, 1, Mode.DEFAULT.getMeta()));
        list.add(new ItemStack(item4, 1, Mode.VARIANT.getMeta()));
        list.add(new ItemStack(item4, 1, Mode.PILLAR_Y.getMeta()));
    }

    @Override
    public AgentState getMapColor(final BlockState blockState) {
        return AgentState.COLOR_INDEX_14;
    }

    @Override
    public BlockState getStateFromMeta(final int n) {
        // Example: metadata 4 gives PILLAR_Z, and metadata 7 falls back to DEFAULT through
        // byMetadata.
        return getDefaultState().withProperty(StateBlock.MODE, Mode.byMetadata(n));
    }

    @Override
    public int getMetaFromState(final BlockState blockState) {
        return ((Mode) blockState.getValue(StateBlock.MODE)).getMeta();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // MODE is the only property, so metadata alone identifies every state.
        return new BlockStateContainer(this, new Property2[] { StateBlock.MODE });
    }

    /**
     * The values of this block's pattern property; the metadata of a value is its position.
     */
    public enum Mode {
        DEFAULT,
        VARIANT,
        PILLAR_Y,
        PILLAR_X,
        PILLAR_Z;

        /**
         * Kept as a field because values() returns a new array on each call.
         */
        private static final Mode[] META_LOOKUP = values();

        public int getMeta() {
            return this.ordinal();
        }

        /**
         * The value of a metadata value; out-of-range values give the first.
         */
        public static Mode byMetadata(int meta) {
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }
    }

    /**
     * The case of the pillar switch for each direction axis (by ordinal): 1 for X, 2 for Z, 0 (default, Y) for Y.
     */
    static final class BeOrdinalMap {
        /**
         * Indexed by axis ordinal, in the order X, Y, Z.
         */
        static final int[] ordinals = new int[] {1, 0, 2};
    }
}
