/*
 * A rock block that drops Items.ORE_DROP in counts from 3 to 7, raised by fortune and capped at 9.
 */
package game;

import java.util.Random;
import client.BlockState;
import mod.Items;
import client.Config;

public class OreBlock extends Config {
   public OreBlock() {
      super(Material.ROCK);
      this.setCreativeTab(CreativeTabs.SOLID);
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
      // Fortune adds 0 to fortune extra. A base of 7 with fortune 3 can reach 10, which is clamped
      // to 9.
      return Math.min(9, this.quantityDropped(random) + random.nextInt(1 + fortune));
   }
}
