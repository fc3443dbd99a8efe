package game;

import client.BlockState;

public class SupportedBlock extends IntegerStateBlock
{
    public SupportedBlock() {
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(SupportedBlock.VALUE, 0));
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
    protected StateContainer createStateContainer() {
        return new StateContainer(this, new Property[] { SupportedBlock.VALUE });
    }
}
