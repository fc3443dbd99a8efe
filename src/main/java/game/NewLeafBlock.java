package game;

import java.util.List;

import com.google.common.base.Predicate;

import client.BlockState;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The acacia and dark oak leaves (Blocks.leaves2). Metadata: the wood in bits 0-1, bit 2 set when the leaves never decay (placed by a player), bit 3 when a
 * decay check is due.
 */
public class NewLeafBlock extends LeavesBase {
    public static final PropertyKey VARIANT = PropertyKey.create("variant", WoodType.class, new Predicate() {
        @Override
        public boolean apply(Object type) {
            return ((WoodType) type).getMetadata() >= 4;
        }
    });

    public NewLeafBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodType.ACACIA)
                .withProperty(CHECK_DECAY, Boolean.TRUE).withProperty(DECAYABLE, Boolean.TRUE));
    }

    @Override
    public WoodType getVariant(int meta) {
        return WoodType.byMetadata((meta & 3) + 4);
    }

    @Override
    public int damageDropped(BlockState state) {
        return ((WoodType) state.getValue(VARIANT)).getMetadata() - 4;
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        for (Object type : VARIANT.getAllowedValues()) {
            list.add(new ItemStack(item, 1, ((WoodType) type).getMetadata() - 4));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(VARIANT, this.getVariant(meta))
                .withProperty(DECAYABLE, Boolean.valueOf((meta & 4) == 0)).withProperty(CHECK_DECAY, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = ((WoodType) state.getValue(VARIANT)).getMetadata() - 4;
        if (!((Boolean) state.getValue(DECAYABLE)).booleanValue()) {
            meta |= 4;
        }
        if (((Boolean) state.getValue(CHECK_DECAY)).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {VARIANT, CHECK_DECAY, DECAYABLE});
    }
}
