/*
 * Scatters one flower variant near a position. It first sinks the position through air and leaves
 * to the ground, then makes 128 random tries nearby, placing the flower on each air block where
 * the flower block can stay. It always reports success.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import game.World;
import game.ShrubBlock;

public class RandomFlowerFeature extends Feature
{
    private final BlockState flowerState;


    public RandomFlowerFeature(ShrubBlock.FlowerRegistry flowerType)
    {
        this.flowerState = Blocks.TALLGRASS.getDefaultState().withProperty(ShrubBlock.FLOWER_TYPE, flowerType);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos3 position)
    {
        Config block;

        // move down through air and leaves until the ground is reached
        while (((block = worldIn.getBlockState(position).getBlock()).getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) && position.getY() > 0)
        {
            position = position.down();
        }

        for (int k = 0; k < 128; ++k)
        {
            // Each offset is the difference of two draws, so x and z span -7 to 7 and y spans -3
            // to 3, weighted toward zero; for example, draws of 5 and 2 give +3.
            BlockPos3 blockpos = position.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(blockpos) && Blocks.FLOWER.canBlockStay(worldIn, blockpos, this.flowerState))
            {
                worldIn.setBlockState(blockpos, this.flowerState, 2);
            }
        }

        return true;
    }
}
