/*
 * Tool that mines a fixed set of blocks via its base class and returns its speedFactor for certain
 * materials. Which materials get that speed depends on Config.FLAG.
 */
package client;

import com.google.common.collect.Sets;

import java.util.Set;
import game.BaseSlowingBlock;
import Lorvilix.Blocks;
import game.Material;
import game.ItemStack;
import game.Item4;

public class SlowingBlock extends BaseSlowingBlock {
  private static final Set slowingBlocks = Sets.newHashSet(new Config[] { 
        Blocks.STONE_BRICKS, Blocks.GRAVEL, Blocks.MOSSY_COBBLESTONE, Blocks.SAND, Blocks.SOUL_SAND, Blocks.ICE, Blocks.COBWEB, Blocks.SNOW_BLOCK, Blocks.CHEST });
  
  public SlowingBlock(Item4.ToolMaterial type) {
    // Passes a base value of 3.0F and the block set to the base tool.
    super(3.0F, type, slowingBlocks);
  }
  
  @Override
  public float getDestroySpeed(ItemStack itemstack, Config block) {
    int flag = Config.FLAG;
    Material material = block.getMaterial();
    Material target = Material.WEB;
    if (flag == 0) {
      if (material == target)
        return this.speedFactor; 
      material = block.getMaterial();
      target = Material.SNOW;
    } 
    if (flag == 0) {
      if (material == target)
        return this.speedFactor; 
      material = block.getMaterial();
      target = Material.LEAVES;
    } 
    // With a nonzero flag both checks above are skipped and target is still WEB, so only web
    // material gets speedFactor.
    if (material != target)
      return super.getDestroySpeed(itemstack, block); 
    return this.speedFactor;
  }
}
