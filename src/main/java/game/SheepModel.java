/*
 * Builds a four-legged sheep model and drives its head from the entity each frame.
 * setLivingAnimations runs first: it reads a head offset and a head pitch from the entity, which
 * must be a FleeceGrazer or the cast fails. It moves the head pivot down at once and stores the
 * pitch in headAngle. setRotationAngles then runs the base rotations and replaces the head's X
 * angle with the stored pitch, so it relies on setLivingAnimations having run for the same frame.
 */
package game;

import client.LivingEntity;
import client.Entity;
import client.ModelRenderer;
import client.ModelBase3;
import client.LivingEntity2;

public class SheepModel extends ModelBase3 {

   /**
    * Carries the pitch from setLivingAnimations to setRotationAngles; until the first call it is
    * 0.
    */
   private float headAngle;

   public SheepModel() {
      super(12, 0.0F);
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-3.0F, -4.0F, -4.0F, 6, 6, 6, 0.6F);
      this.head.setPivot(0.0F, 6.0F, -8.0F);
      this.body = new ModelRenderer(this, 28, 8);
      this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 1.75F);
      this.body.setPivot(0.0F, 5.0F, 2.0F);
      float legInflate = 0.5F;
      this.leg1 = new ModelRenderer(this, 0, 16);
      this.leg1.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legInflate);
      this.leg1.setPivot(-3.0F, 12.0F, 7.0F);
      this.leg2 = new ModelRenderer(this, 0, 16);
      this.leg2.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legInflate);
      this.leg2.setPivot(3.0F, 12.0F, 7.0F);
      this.leg3 = new ModelRenderer(this, 0, 16);
      this.leg3.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legInflate);
      this.leg3.setPivot(-3.0F, 12.0F, -5.0F);
      this.leg4 = new ModelRenderer(this, 0, 16);
      this.leg4.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legInflate);
      this.leg4.setPivot(3.0F, 12.0F, -5.0F);
   }

   @Override
   public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
      super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
      // With an offset of 0 the pivot stays at the constructor's 6; an offset of 1 lowers it by 9,
      // to 15.
      this.head.rotationPointY = 6.0F + ((FleeceGrazer)entity).getHeadOffset(partialTicks) * 9.0F;
      this.headAngle = ((FleeceGrazer)entity).getHeadPitch(partialTicks);
   }

   @Override
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
      super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
      // Overwrites whatever X angle the base call set from headPitch, so the grazing pitch wins.
      this.head.rotateAngleX = this.headAngle;
   }
}
