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
    if (flag == 0 && context.getBlockState().getBlock() != Blocks.TARGET_BLOCK) {
      return false;
    }
    boolean isVariantEntity = context.getEntity() instanceof EntityTypeW1;
    if (flag != 0) {
      return isVariantEntity;
    }
    if (isVariantEntity) {
      EntityTypeW1 entity = (EntityTypeW1)context.getEntity();
      if (entity.getVariant() == 1) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean apply(Object object)
  {
    return matches((BlockContext)object);
  }
}
