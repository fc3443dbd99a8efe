/*
 * Gives its base class a fixed set of ten ground blocks and a 1.0 value, and allows harvesting
 * only snow.
 */
package game;

import com.google.common.collect.Sets;

import java.util.Set;
import Lorvilix.Blocks;
import client.Config;

public class BlockFilterPiece extends BaseSlowingBlock {
   private static final Set blocks = Sets.newHashSet(Blocks.clay, Blocks.dirt, Blocks.farmland, Blocks.grass, Blocks.gravel, Blocks.mycelium, Blocks.sand, Blocks.snow, Blocks.snowLayer, Blocks.soulSand);

   public BlockFilterPiece(Item4.ToolMaterial properties) {
      super(1.0F, properties, blocks);
   }

   @Override
   public boolean canHarvestBlock(Config block) {
      // Reference comparison, so every other block, including the other eight in the set, returns
      // false.
      return block == Blocks.snowLayer || block == Blocks.snow;
   }
}
