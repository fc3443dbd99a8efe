package game;

import client.BlockState;
import client.Config;
import client.Property2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

public class SupportedBlock extends IntegerStateBlock
{
    public SupportedBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(SupportedBlock.VALUE, 0));
    }
    
    @Override
    public void neighborChanged(final World world, final BlockPos3 pos, final BlockState state, final Config layer) {
        final boolean isGround = world.getBlockState(pos.down()).getBlock().getMaterial().isSolid();
        if (!isGround) {
            this.dropAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.neighborChanged(world, pos, state, layer);
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        return this.getDefaultState().withProperty(SupportedBlock.VALUE, meta);
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        return (Integer) state.getValue(SupportedBlock.VALUE);
    }
    
    @Override
    protected BlockStateContainer createStateContainer() {
        return new BlockStateContainer(this, new Property2[] { SupportedBlock.VALUE });
    }
}
