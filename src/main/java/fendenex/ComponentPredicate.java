/*
 * Guava predicate over block contexts: with Config.FLAG at 0 it accepts only a Blocks.SKULL block
 * whose tile entity is an EntityTypeW1 with skull type 1. With any other flag it accepts any
 * EntityTypeW1 tile entity.
 */
package fendenex;

import com.google.common.base.Predicate;
import game.BlockContext;
import Lorvilix.Blocks;
import game.EntityTypeW1;
import client.Config;

class ComponentPredicate implements Predicate
{
  public boolean matches(BlockContext context)
  {
    int flag = Config.FLAG;
    if (flag == 0 && context.getState().getBlock() != Blocks.SKULL) {
      return false;
    }
    boolean isVariantEntity = context.getTileEntity() instanceof EntityTypeW1;
    if (flag != 0) {
      return isVariantEntity;
    }
    if (isVariantEntity) {
      EntityTypeW1 entity = (EntityTypeW1)context.getTileEntity();
      if (entity.getSkullType() == 1) {
        return true;
      }
    }
    return false;
  }

  /**
   * The cast throws ClassCastException for a non-BlockContext input.
   */
  @Override
  public boolean apply(Object object)
  {
    return matches((BlockContext)object);
  }
}
