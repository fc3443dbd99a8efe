package game;

import java.util.List;

import client.BlockState;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * Leaves of up to four woods in one block (OldLeafBlock, NewLeafBlock). Metadata: the wood in bits 0-1, counted from
 * the block's first wood, bit 2 set when the leaves never decay (placed by a player), bit 3 when a decay check is due.
 */
public abstract class WoodLeavesBlock extends LeavesBase {
    /** The metadata of the block's first wood. */
    private final int firstWood;

    protected WoodLeavesBlock(WoodType defaultWood, int firstWood) {
        this.firstWood = firstWood;
        // variant() is called from this constructor, so a subclass must answer it without relying
        // on its own fields.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(this.variant(), defaultWood)
                .withProperty(CHECK_DECAY, Boolean.TRUE).withProperty(DECAYABLE, Boolean.TRUE));
    }

    /** The block's wood property (its VARIANT). */
    protected abstract PropertyKey variant();

    @Override
    public WoodType getVariant(int meta) {
        // Bits 0-1 allow at most four woods, offset by firstWood. With firstWood 4, metadata 1
        // gives wood metadata 5 (DARK_OAK), and sums past the last wood fall back to OAK.
        return WoodType.byMetadata((meta & 3) + this.firstWood);
    }

    @Override
    public int damageDropped(BlockState state) {
        // The item damage is relative to firstWood, matching bits 0-1 of the block metadata.
        return ((WoodType) state.getValue(this.variant())).getMetadata() - this.firstWood;
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        for (Object type : this.variant().getAllowedValues()) {
            // Each wood the property allows becomes one stack, whose damage is its index relative
            // to firstWood.
            list.add(new ItemStack(item, 1, ((WoodType) type).getMetadata() - this.firstWood));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(this.variant(), this.getVariant(meta))
                .withProperty(DECAYABLE, Boolean.valueOf((meta & 4) == 0)).withProperty(CHECK_DECAY, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = ((WoodType) state.getValue(this.variant())).getMetadata() - this.firstWood;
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
        return new BlockStateContainer(this, new Property2[] {this.variant(), CHECK_DECAY, DECAYABLE});
    }
}
