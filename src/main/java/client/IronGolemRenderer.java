/*
 * Draws iron golems with one texture, a golem model and one extra layer, and tilts the body from
 * side to side while the limbs move. The static initializer decodes the texture path once and
 * wraps it in a ResourceLocation. The Entity and LivingEntity2 overloads cast to IronGolem and
 * forward, so other types throw ClassCastException.
 */
package client;

import game.IronGolem;

public class IronGolemRenderer extends DimensionSettings
{
   private static final ResourceLocation TEXTURE;
   private static final String TEXTURE_PATH;

   static {
      // XOR-decodes the obfuscated constant; the first character is decoded unconditionally
      char[] chars = "".toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         switch(index % 5) {
         case 0:
            key = 111;
            break;
         case 1:
            key = 36;
            break;
         case 2:
            key = 50;
            break;
         case 3:
            key = 3;
            break;
         default:
            key = 19;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      TEXTURE_PATH = new String(chars).intern();
      // This must follow the loop, because the location is built from the finished path.
      TEXTURE = new ResourceLocation(TEXTURE_PATH);
   }

   public IronGolemRenderer(RenderManager renderManager) {
      super(renderManager, new IronGolemModel(), 0.5F);
      this.addLayer(new IronGolemLayer(this));
   }

   protected ResourceLocation getEntityTexture(IronGolem golem) {
      return TEXTURE;
   }

   protected void applyRotations(IronGolem golem, float ageInTicks, float bodyYaw, float partialTicks) {
      super.applyRotations(golem, ageInTicks, bodyYaw, partialTicks);
      float period = golem.limbSwingAmount;
      // When the flag is clear, limb movement under 0.01 skips the sway and the period becomes 13.
      // When the flag is set, the period stays at limbSwingAmount.
      if(Config.branchFlag == 0) {
         if(!((double)period >= 0.01D)) {
            return;
         }

         period = 13.0F;
      }

      float amplitude = 6.5F;
      // Triangle wave: for a remainder x in [0, period), |x - period/2| - period/4 spans plus or
      // minus period/4, and dividing by period/4 gives a value from -1 to 1. With period 13, x = 0
      // gives 1, x = 3.25 gives 0 and x = 6.5 gives -1.
      float swing = (Math.abs((golem.limbSwing - golem.limbSwingAmount * (1.0F - partialTicks) + 6.0F) % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
      // Rotation is about the z axis and reaches at most amplitude either way.
      GlStateManager3.rotate(amplitude * swing, 0.0F, 0.0F, 1.0F);
   }

   @Override
   protected void applyRotations(LivingEntity2 entity, float ageInTicks, float bodyYaw, float partialTicks) {
      this.applyRotations((IronGolem)entity, ageInTicks, bodyYaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getEntityTexture((IronGolem)entity);
   }
}
