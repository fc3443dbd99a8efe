/*
 * Draws Item2 entities with a BoatModel and one shared texture. Drawing is raised 0.25, turned to
 * face the yaw and rocked while recently hit. All transforms sit between pushMatrix and popMatrix,
 * so the superclass render that follows sees the untouched matrix.
 */
package game;

import client.BoatModel;
import client.GlStateManager3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ModelBase2;
import client.ResourceLocation;
import client.Entity;
import client.Config;
import client.RenderManager;
import client.EntityRenderer;

public class WeaponRenderer extends EntityRenderer {
   private static final ResourceLocation TEXTURE;
   protected ModelBase2 model = new BoatModel();
   private static final String TEXTURE_PATH;

   public WeaponRenderer(RenderManager renderManager) {
      super(renderManager);
      // Shadow size used by the inherited rendering.
      this.shadowSize = 0.5F;
   }

   public void doRender(Item2 entity, double x, double y, double z, float yaw, float partialTicks) {
      int flag = Config.controlFlag;
      GlStateManager3.pushMatrix();
      GlStateManager3.translate((float)x, (float)y + 0.25F, (float)z);
      GlStateManager3.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
      // The hit timer and damage are both pulled back by partialTicks for smooth in-between
      // frames.
      float hitTime = entity.getTimeSinceHit() - partialTicks;
      float damage = entity.getDamageTaken() - partialTicks;
      int sign = damage < 0.0F ? -1 : damage == 0.0F ? 0 : 1;
      // With flag 0, negative damage is clamped to 0 and rocking is gated on the hit timer being
      // positive; with a nonzero flag it is gated on damage being positive. For example, a hit
      // time of 5.5, damage 20 and forward direction 1 give sin(5.5) * 5.5 * 20 / 10 ≈ -7.76
      // degrees about x.
      if(flag == 0) {
         if(sign < 0) {
            damage = 0.0F;
         }

         sign = hitTime > 0.0F ? 1 : hitTime == 0.0F ? 0 : -1;
      }

      if(sign > 0) {
         GlStateManager3.rotate(MathHelper.sin(hitTime) * hitTime * damage / 10.0F * entity.getForwardDirection(), 1.0F, 0.0F, 0.0F);
      }

      float scale = 0.75F;
      GlStateManager3.scale(scale, scale, scale);
      // Undoes the previous scale, leaving a net factor of 1.0.
      GlStateManager3.scale(1.0F / scale, 1.0F / scale, 1.0F / scale);
      this.bindEntityTexture(entity);
      // Mirrors x and y before the model draws at 0.0625 units per model unit.
      GlStateManager3.scale(-1.0F, -1.0F, 1.0F);
      this.model.render(entity, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
      GlStateManager3.popMatrix();
      super.doRender(entity, x, y, z, yaw, partialTicks);
   }

   protected ResourceLocation getEntityTexture(Item2 entity) {
      return TEXTURE;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      // Both Entity overloads cast to Item2, so only Item2 entities may be passed.
      return this.getEntityTexture((Item2)entity);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.doRender((Item2)entity, x, y, z, yaw, partialTicks);
   }

   static {
      // Builds the shared texture by XORing each character with a key chosen by its position mod
      // 5, then interns it.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      while (index < length) {
         int key;
         switch(index % 5) {
         case 0:
            key = 61;
            break;
         case 1:
            key = 43;
            break;
         case 2:
            key = 15;
            break;
         case 3:
            key = 44;
            break;
         default:
            key = 74;
         }
         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      TEXTURE_PATH = (new String(chars)).intern();
      TEXTURE = new ResourceLocation(TEXTURE_PATH);
   }
}
