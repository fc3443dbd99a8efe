/*
 * Biome with sand as both top and filler block and no creature spawns, whose decoration counts set
 * trees to -999 and give dead bushes 2, reeds 50 and cacti 10 per chunk. After the inherited
 * decoration it can also place a SurfaceFeature on the surface of the chunk area.
 */
package client;

import java.util.Random;
import game.Biome;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.World;

public class ChunkDecorationFeature extends Biome {

    public ChunkDecorationFeature(int i) {
        super(i);
        creatureSpawns.clear();
        topBlock = Blocks.sand.getDefaultState();
        fillerBlock = Blocks.sand.getDefaultState();
        BiomeConfig.treesPerChunk = -999;
        BiomeConfig.deadBushPerChunk = 2;
        BiomeConfig.reedsPerChunk = 50;
        BiomeConfig.cactiPerChunk = 10;
        creatureSpawns.clear();
    }

    @Override
    public void decorate(World world, Random random, BlockPos3 blockposition) {
        super.decorate(world, random, blockposition);
        // With Config.mode at 0, only a roll of 0 out of 1000 continues. The roll is then replaced
        // by an x offset of 8..23 and paired with a z offset of 8..23, and the feature goes one
        // block above the surface height there.
        int i = random.nextInt(1000);

        if (Config.mode == 0) {
            if (i != 0) {
                return;
            }

            i = random.nextInt(16) + 8;
        }

        BlockPos3 blockposition1 = world.getHeight(blockposition.add(i, 0, random.nextInt(16) + 8)).up();
        SurfaceFeature worldgenlightstonedust = new SurfaceFeature();

        worldgenlightstonedust.generate(world, random, blockposition1);
    }
}
