/*
 * A wood block whose only state property is AXIS, stored in metadata bits worth 4 (X) and 8 (Z),
 * with 0 meaning Y. Placement sets the axis from the clicked face, while the default state and the
 * dropped stack use no axis.
 */
package client;

import game.AbstractKeyedBlock;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Item4;
import game.Material;
import game.ItemStack;
import game.Direction3;
import game.Axis;
import game.BlockPos3;
import game.World;

public class LogBlock extends AbstractKeyedBlock
{

    public LogBlock()
    {
        super(Material.WOOD);
        this.setDefaultState(stateContainer.getDefaultState().withProperty(AXIS, Axis.Y));
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int meta)
    {
        Axis axis = Axis.Y;

        // Only bits 4 and 8 count. Meta 6 gives 6 & 12 = 4, so X; both 0 and 12 fall back to Y.
        switch (meta & 12)
        {
            case 4:
                axis = Axis.X;
                break;
            case 8:
                axis = Axis.Z;
                break;
        }

        return this.getDefaultState().withProperty(AXIS, axis);
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState state)
    {
        // Inverse of getStateFromMeta, so X gives 4 and reads back as X.
        int i = 0;

        Axis axis = (Axis) state.getValue(AXIS);

        if (axis == Axis.X)
        {
            i |= 4;
        }

        if (axis == Axis.Z)
        {
            i |= 8;
        }

        return i;
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, new Property2[] {AXIS});
    }

    @Override
    protected ItemStack createStackedBlock(BlockState state)
    {
        // The stack always has count 1 and damage 0, whatever the axis.
        return new ItemStack(Item4.REGISTRY(this), 1, 0);
    }

    @Override
    public BlockState onBlockPlaced(World worldIn, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer)
    {
        // Clicking a top or bottom face gives Axis.Y, a vertical log.
        return super.onBlockPlaced(worldIn, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(AXIS, facing.getAxis());
    }
}
