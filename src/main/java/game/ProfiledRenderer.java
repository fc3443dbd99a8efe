/*
 * Draws the entity's bounding box through renderAt inside a pushed matrix, then runs the base
 * rendering; no texture is supplied.
 */
package game;

import client.GlStateManager3;
import client.ResourceLocation;
import client.Entity;
import client.RenderManager;
import client.EntityRenderer;

public class ProfiledRenderer extends EntityRenderer {
   public ProfiledRenderer(RenderManager renderManager) {
      super(renderManager);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      GlStateManager3.pushMatrix();
      // The offset is the render position minus the entity's last-tick position, which places the
      // world-space bounding box relative to the render origin.
      this.renderAt(entity.getEntityBoundingBox(), x - entity.lastTickPosX, y - entity.lastTickPosY, z - entity.lastTickPosZ);
      GlStateManager3.popMatrix();
      super.doRender(entity, x, y, z, entityYaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return null;
   }
}
