/*
 * A PedestalBlock whose CHARGE value is stored directly as block metadata, and which drops itself
 * as an item and turns to air when the block below is no longer solid.
 */
package game;

import client.BlockState;
import client.Config;
import client.Property2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

public class SupportedBlock extends PedestalBlock
{
    public SupportedBlock() {
        // New blocks start with CHARGE 0.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(SupportedBlock.CHARGE, 0));
    }
    
    @Override
    public void onNeighborChanged(final World world, final BlockPos3 pos, final BlockState state, final Config layer) {
        final boolean isGround = world.getBlockState(pos.down()).getBlock().getMaterial().isSolid();
        if (!isGround) {
            // Without solid ground it drops itself and becomes air; super.onNeighborChanged still
            // runs afterwards in either case.
            this.dropAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborChanged(world, pos, state, layer);
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Metadata maps straight to CHARGE, and getMetaFromState reads it back, so meta 3 gives
        // CHARGE 3 and returns to 3.
        return this.getDefaultState().withProperty(SupportedBlock.CHARGE, meta);
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        return (Integer) state.getValue(SupportedBlock.CHARGE);
    }
    
    @Override
    protected BlockStateContainer createStateContainer() {
        // CHARGE is the only property registered, so it makes up the whole state.
        return new BlockStateContainer(this, new Property2[] { SupportedBlock.CHARGE });
    }
}
