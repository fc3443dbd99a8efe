/*
 * Supplies the item stack drawn for a FishingHookEntity: one unit of THROWN_ITEM, passed to the
 * superclass as the item, with the entity's damage as the stack's damage value.
 */
package client;

import mod.Items;
import game.ItemStack;

public class EntityFactory extends ItemRenderer {
   public EntityFactory(RenderManager renderManager, ItemRenderer2 itemRenderer) {
      super(renderManager, Items.THROWN_ITEM, itemRenderer);
   }

   public ItemStack createStack(FishingHookEntity entity) {
      return new ItemStack(this.item, 1, entity.getDamage());
   }

   @Override
   public ItemStack getItemStack(Entity entity) {
      // The cast fails for any entity that is not a FishingHookEntity.
      return this.createStack((FishingHookEntity)entity);
   }
}
