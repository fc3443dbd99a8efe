/*
 * Tries ten random spots around the given position, each up to 7 blocks off horizontally and 3
 * vertically, and places a water lily wherever the spot is air and the lily accepts it. It returns
 * true however many lilies were placed.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.World;

public class ScatterFeature2 extends Feature
{

    @Override
    public boolean place(World world, Random random, BlockPos3 blockPos)
    {
        for (int tries = 0; tries < 10; tries++)
        {

            int x = blockPos.getX() + random.nextInt(8) - random.nextInt(8);
            int y = blockPos.getY() + random.nextInt(4) - random.nextInt(4);
            int z = blockPos.getZ() + random.nextInt(8) - random.nextInt(8);

            if (world.isAirBlock(new BlockPos3(x, y, z)) && Blocks.WATERLILY.canPlaceBlockAt(world, new BlockPos3(x, y, z)))
            {
                world.setBlockState(new BlockPos3(x, y, z), Blocks.WATERLILY.getDefaultState(), 2);
            }
        }

        return true;
    }

}
