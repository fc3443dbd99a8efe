/*
 * Sets up a taiga-style biome in which the tall flag lowers tree density and drops one creature
 * spawn. It then picks tree and flower generators at random, and adds a block scatter and a vine
 * pass on top of the base decoration.
 */
package game;

import java.util.Random;
import client.AbstractTreeFeature;
import client.BlockScatterFeature;
import client.CanopyTreeFeature;
import client.RandomFlowerFeature;
import client.SpawnEntry;

import client.VineFeature;
public class TaigaBiome extends Biome {
   private boolean tall;

   public TaigaBiome(int id, boolean tall) {
      super(id);
      this.tall = tall;
      if (tall) {
         // The tall variant gets 2 trees per chunk; the other gets 50.
         BiomeConfig.treesPerChunk = 2;
      } else {
         BiomeConfig.treesPerChunk = 50;
      }

      BiomeConfig.grassPerChunk = 25;
      BiomeConfig.flowersPerChunk = 4;
      if (!tall) {
         this.creatureSpawns.add(new SpawnEntry(AnimalEntity.class, 2, 1, 1));
      }

      creatureSpawns.add(new SpawnEntry(ChickenEntity.class, 10, 4, 4));
   }

   @Override
   public AbstractTreeFeature getRandomTreeFeature(Random random) {
      // Odds for the non-tall biome: 10% base tree, 45% pine, 15% canopy and 30% generic tree 4 to
      // 10 high. The tall biome moves the canopy share into the generic tree, which then gets 45%.
      if (random.nextInt(10) == 0) {
         return treeFeature;
      } else {
         if (random.nextInt(2) == 0) {
            return new PineTreeFeature(TreeBlocks.LOG.toState(), TreeBlocks.LEAVES.toState());
         } else {
            return !this.tall && random.nextInt(3) == 0 ? new CanopyTreeFeature(false, 10, 20, TreeBlocks.LOG.toState(), TreeBlocks.LOG.toState()) : new TreeFeatureGenerator(false, 4 + random.nextInt(7), TreeBlocks.LOG.toState(), TreeBlocks.LOG.toState(), true);
         }
      }
   }

   @Override
   public Feature getRandomFlowerFeature(Random random) {
      // One call in four gives the alternate flower type; the rest give grass.
      return random.nextInt(4) == 0
         ? new RandomFlowerFeature(
            ShrubBlock.FlowerRegistry.ALTERNATE
         )
         : new RandomFlowerFeature(
            ShrubBlock.FlowerRegistry.GRASS
         );
   }

   @Override
   public void decorate(World world, Random random, BlockPos3 pos) {
      super.decorate(world, random, pos);
      int scatterX = random.nextInt(16) + 8;
      int scatterZ = random.nextInt(16) + 8;
      // Random height below twice the surface height at the chosen column
      int scatterY = random.nextInt(world.getHeight(pos.add(scatterX, 0, scatterZ)).getY() * 2);
      new BlockScatterFeature().generate(world, random, pos.add(scatterX, scatterY, scatterZ));
      VineFeature generator = new VineFeature();

      // Fifty vine attempts start at y 128, over the same 8..23 offsets used for the scatter.
      for(int j = 0; j < 50; ++j) {
         int x = random.nextInt(16) + 8;
         generator.generate(world, random, pos.add(x, 128, random.nextInt(16) + 8));
      }
   }
}
