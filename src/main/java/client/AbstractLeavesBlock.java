/*
 * Defines a wood-material block with a log axis property. Placing the block sets the axis from the
 * clicked face, and breaking it marks surrounding leaves for a decay check. The nested enum maps
 * direction axes to axis values, with NONE as the fallback.
 */
package client;


import java.util.Iterator;
import game.AbstractKeyedBlock;
import game.Axis;
import game.BlockPos3;
import game.CreativeTabs;
import game.LeavesBlock;
import game.Material;
import game.Direction3;
import game.World;

public abstract class AbstractLeavesBlock extends AbstractKeyedBlock
{
    /**
     * Block state property whose values are LogAxis; onBlockPlaced writes it.
     */
    public static final PropertyKey KEY = PropertyKey.create("", LogAxis.class);
    /** The same property under the name the log blocks use. */
    public static final PropertyKey AXIS = KEY;

    public AbstractLeavesBlock()
    {
        super(Material.WOOD);
        this.setCreativeTab(CreativeTabs.SOLID);
        this.setHardness(2.0F);
        this.setSoundType(stepSound);
    }

    @Override
    public void breakBlock(World world, BlockPos3 pos, BlockState state)
    {
        // Scans nothing unless the area 5 blocks out in every direction is loaded, which is one
        // block beyond the scanned box on each side.
        if (world.isAreaLoaded(pos.add(-5, -5, -5), pos.add(5, 5, 5)))
        {
            // Covers offsets -4 to 4 on each axis, so 9 × 9 × 9 = 729 positions, including the
            // broken block itself.
            Iterator iterator = BlockPos3.getAllInBox(pos.add(-4, -4, -4), pos.add(4, 4, 4)).iterator();

            while (iterator.hasNext())
            {
                BlockPos3 blockpos = (BlockPos3)iterator.next();
                BlockState blockstate = world.getBlockState(blockpos);

                // Skips non-leaves blocks and leaves whose CHECK_DECAY is already set, so each
                // leaf is rewritten at most once per break.
                if (blockstate.getBlock().getMaterial() != Material.LEAVES || ((Boolean)blockstate.getValue(LeavesBlock.CHECK_DECAY)).booleanValue())
                {
                    continue;
                }

                if (Config.mode == 0)
                {
                    world.setBlockState(blockpos, blockstate.withProperty(LeavesBlock.CHECK_DECAY, Boolean.valueOf(true)), 4);
                }
            }
        }
    }

    @Override
    public BlockState onBlockPlaced(World worldIn, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer)
    {
        // The facing's axis picks the value, so a face whose axis is Y yields Y.
        return super.onBlockPlaced(worldIn, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(KEY, LogAxis.fromFacingAxis(facing.getAxis()));
    }

    /**
     * The values of this block's log axis property; the metadata of a value is its position.
     */
    public enum LogAxis {
        X,
        Y,
        Z,
        NONE;

        /** The same values under the names of their metadata bits. */
        public static final LogAxis META_0 = Y;
        public static final LogAxis META_4 = X;
        public static final LogAxis META_8 = Z;
        public static final LogAxis META_12 = NONE;

        /**
         * The log axis along a direction axis.
         */
        public static LogAxis fromFacingAxis(Axis axis) {
            // Any axis value other than X, Y or Z falls through to NONE.
            switch (axis) {
                case X:
                    return X;
                case Y:
                    return Y;
                case Z:
                    return Z;
                default:
                    return NONE;
            }
        }
    }
}
