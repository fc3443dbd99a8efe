/*
 * Defines a stacking plant block whose AGE property, from 0 to 15, is stored directly as metadata.
 * While CONTROL is 0, random ticks advance AGE on a block that has air above. On reaching 15 the
 * block resets to 0 and places a fresh copy above, as long as the column is still short. Placement
 * and neighbour updates both go through canPlantAt, which rejects spots beside liquid and requires
 * sand, dirt or the same block underneath. Entities touching the block take one point of cactus
 * damage.
 */
package game;

import java.util.Iterator;
import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.IntegerProperty;
import client.Entity;
import client.Config;
import client.RenderShape;
import client.Property2;
import client.DamageSource;

public class SugarCaneBlock extends Config
{
    /**
     * The 0 to 15 range matches the growth counter in updateTick and the metadata round trip.
     */
    public static final IntegerProperty AGE = IntegerProperty.create(unmask(""), 0, 15);

    public SugarCaneBlock()
    {
        super(Material.PLANTS);
        this.setDefaultState(stateContainer.create().withProperty(AGE, Integer.valueOf(0)));
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.GRASS);
    }

    /**
     * Reverses the per-character XOR masking of a string constant.
     */
    private static String unmask(String masked)
    {
        char[] chars = masked.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 51;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    @Override
    public void updateTick(World worldIn, BlockPos3 pos, BlockState state, Random rand)
    {
        BlockPos3 blockpos = pos.up();

        if (worldIn.isAirBlock(blockpos) && CONTROL == 0)
        {
            int i;

            // Counts this block plus every same block directly below it; for a two-block column
            // ticked at its top, i ends at 2.
            for (i = 1; worldIn.getBlockState(pos.down(i)).getBlock() == this; ++i)
            {
                ;
            }

            // Only columns of one or two blocks grow, so a column stops at three.
            if (i < 3)
            {
                int j = ((Integer)state.getValue(AGE)).intValue();

                // At age 15 the block places a default, age 0 copy above and resets itself to 0.
                // It then runs the neighbour check on the new block, so that block is removed at
                // once if it cannot stand there.
                if (j == 15)
                {
                    worldIn.setBlockState(blockpos, this.getDefaultState());
                    BlockState iblockstate = state.withProperty(AGE, Integer.valueOf(0));
                    worldIn.setBlockState(pos, iblockstate, 4);
                    this.onNeighborBlockChange(worldIn, blockpos, iblockstate, this);
                    return;
                }

                // Otherwise the counter just advances, so going from age 0 to a new block above
                // takes sixteen qualifying ticks.
                worldIn.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(j + 1)), 4);
            }
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World worldIn, BlockPos3 pos, BlockState state)
    {
        // Insets the sides and top by 1/16; at x=10 the box spans 10.0625 to 10.9375, while the
        // bottom stays at the block floor.
        return new BoundingBox((double)((float)pos.getX() + 0.0625F), (double)pos.getY(), (double)((float)pos.getZ() + 0.0625F), (double)((float)(pos.getX() + 1) - 0.0625F), (double)((float)(pos.getY() + 1) - 0.0625F), (double)((float)(pos.getZ() + 1) - 0.0625F));
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World worldIn, BlockPos3 pos)
    {
        // Uses the same side inset as the collision box but full height for the selection outline.
        return new BoundingBox((double)((float)pos.getX() + 0.0625F), (double)pos.getY(), (double)((float)pos.getZ() + 0.0625F), (double)((float)(pos.getX() + 1) - 0.0625F), (double)(pos.getY() + 1), (double)((float)(pos.getZ() + 1) - 0.0625F));
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos3 pos)
    {
        boolean flag = super.canPlaceBlockAt(worldIn, pos);
        // With CONTROL at 0 the superclass result must also pass canPlantAt; otherwise the
        // superclass result alone decides.
        return CONTROL == 0 ? (flag ? this.canPlantAt(worldIn, pos) : false) : flag;
    }

    @Override
    public void onNeighborBlockChange(World worldIn, BlockPos3 pos, BlockState state, Config neighborBlock)
    {
        boolean flag = this.canPlantAt(worldIn, pos);

        // The condition reduces to CONTROL being 0 and canPlantAt failing; in that case the block
        // is destroyed with the destroyBlock flag set to true.
        if ((CONTROL > 0 || !flag) && CONTROL == 0)
        {
            worldIn.destroyBlock(pos, true);
        }
    }

    public boolean canPlantAt(World worldIn, BlockPos3 pos)
    {
        Iterator iterator = Plane.HORIZONTAL.iterator();

        while (iterator.hasNext())
        {
            Direction3 enumfacing = (Direction3)iterator.next();

            // Any liquid in the four horizontal neighbours prevents planting when CONTROL is 0.
            if (worldIn.getBlockState(pos.offset(enumfacing)).getBlock().getMaterial().isLiquid() && CONTROL == 0)
            {
                return false;
            }
        }

        Config block = worldIn.getBlockState(pos.down()).getBlock();

        if (block == Blocks.SAND && CONTROL == 0)
        {
            return true;
        }

        return block == this || block == Blocks.DIRT;
    }

    @Override
    public void onEntityCollidedWithBlock(World worldIn, BlockPos3 pos, BlockState state, Entity entityIn)
    {
        entityIn.attackEntityFrom(DamageSource.CACTUS, 1.0F);
    }

    @Override
    public int getRenderType()
    {
        return 3;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Meta is used as AGE unchanged, mirroring getMetaFromState so that the two round-trip.
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState state)
    {
        return ((Integer)state.getValue(AGE)).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, new Property2[] {AGE});
    }
}
