package game;

import client.BaseSelector;
import client.GlStateManager3;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.RenderManager;
import client.ModelTentacles;

public class MobRenderer3 extends BaseSelector {
   /**
    * Both texture paths are read from here; ALT_TEXTURE is built later, in the static block.
    */
   private static final String[] STRINGS = new String[]{"", ""};
   private static final ResourceLocation NORMAL_TEXTURE = new ResourceLocation(STRINGS[0]);
   /**
    * Renders ChickenEntity2 mobs with a tentacle model and a 0.5 shadow, enlarged by a fixed scale
    * and drawn with one of two textures chosen per entity.
    */
   private static final ResourceLocation ALT_TEXTURE;

   public MobRenderer3(RenderManager renderManager) {
      super(renderManager, new ModelTentacles(), 0.5F);
   }

   protected ResourceLocation getTexture(ChickenEntity2 entity) {
      return entity.isAlternate() ? ALT_TEXTURE : NORMAL_TEXTURE;
   }

   protected void scale(ChickenEntity2 entity, float partialTicks) {
      float f = 8.0F;
      float f1 = 1.0F;
      // (8 + 1) / 2 = 4.5, and f3 below is (8 + 1/1) / 2 = 4.5, so the model is scaled evenly by
      // 4.5 on every axis.
      float f2 = (f + f1) / 2.0F;
      float f3 = (f + 1.0F / f1) / 2.0F;
      GlStateManager3.scale(f3, f2, f3);
      // Resets the tint to opaque white so no earlier colour carries into this draw.
      GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   protected void preRenderCallback(LivingEntity2 entity, float partialTicks) {
      this.scale((ChickenEntity2)entity, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((ChickenEntity2)entity);
   }

   static {
      ALT_TEXTURE = new ResourceLocation(STRINGS[1]);
   }
}
