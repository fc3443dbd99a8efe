package client;

public interface EntityRenderer2 {
   // Whether the layer is drawn again over the hurt/red tint (the texture combination). Layers name this
   // method in several ways; each name below is the same question, and the answer is yes if any says so.
   default boolean shouldCombineTextures() {
      return this.combinesTextures() || this.isCombined() || this.shouldRenderLast() || this.isTranslucent() || this.isActive() || this.hasOutline();
   }

   default boolean combinesTextures() {
      return false;
   }

   default boolean isCombined() {
      return false;
   }

   default boolean shouldRenderLast() {
      return false;
   }

   default boolean isTranslucent() {
      return false;
   }

   default boolean isActive() {
      return false;
   }

   default boolean hasOutline() {
      return false;
   }

   void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);

   // Other name callers use for render.
   default void doRenderLayer(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.render(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
   }
}
