package client;

public interface EntityRenderer2 {
   boolean shouldRender();

   void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);
}
