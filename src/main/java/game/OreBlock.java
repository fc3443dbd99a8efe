package game;

import java.util.Random;
import client.BlockState;
import mod.Items;
import client.Config;

public class OreBlock extends Config {
   protected OreBlock() {
      super(Material.material05);
      this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
   }

   @Override
   public Item4 getItemDropped(BlockState state, Random random, int fortune) {
      return Items.ORE_DROP;
   }

   @Override
   public int quantityDropped(Random random) {
      return 3 + random.nextInt(5);
   }

   @Override
   public int quantityDroppedWithBonus(int fortune, Random random) {
      return Math.min(9, this.quantityDropped(random) + random.nextInt(1 + fortune));
   }
}
