/*
 * Block of rock material, placed in the blocks creative tab, whose map colour is always
 * COLOR_INDEX_15.
 */
package client;

import game.CreativeTabs;
import game.Material;
import game.AgentState;

public class SimpleBlock extends Config {
   public SimpleBlock() {
      super(Material.rock);
      this.setCreativeTab(CreativeTabs.blocks);
   }

   @Override
   public AgentState getMapColor(BlockState state) {
      return AgentState.COLOR_INDEX_15;
   }
}
