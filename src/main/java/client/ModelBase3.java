/*
 * Describes a four-legged creature model made of a head, a body box turned to lie horizontally,
 * and four legs whose length is set at construction. render first poses the parts through
 * setRotationAngles and then, when Config.mode is 0, draws them. For young entities it draws a
 * full-size head shifted by yOffset and zOffset, and a half-scale body and legs. The leg pivots
 * depend on legHeight, so the feet end at the same ground level for any leg length.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class ModelBase3 extends ModelBase2 {
   public ModelRenderer head = new ModelRenderer(this, 0, 0);
   public ModelRenderer body;
   public ModelRenderer leg1;
   public ModelRenderer leg2;
   public ModelRenderer leg3;
   public ModelRenderer leg4;
   /**
    * Shift, multiplied by scale, applied to a young entity's full-size head before it is drawn.
    */
   protected float yOffset = 8.0F;
   protected float zOffset = 4.0F;

   /**
    * With legHeight 12, the legs pivot at y 12 and reach down to 24, the head pivots at 6 and the
    * body at 5, so longer legs raise the head and body by the same amount.
    */
   public ModelBase3(int legHeight, float scale) {
      this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, scale);
      this.head.setRotationPoint(0.0F, (float)(18 - legHeight), -6.0F);
      this.body = new ModelRenderer(this, 28, 8);
      this.body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, scale);
      this.body.setRotationPoint(0.0F, (float)(17 - legHeight), 2.0F);
      this.leg1 = new ModelRenderer(this, 0, 16);
      this.leg1.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
      this.leg1.setRotationPoint(-3.0F, (float)(24 - legHeight), 7.0F);
      this.leg2 = new ModelRenderer(this, 0, 16);
      this.leg2.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
      this.leg2.setRotationPoint(3.0F, (float)(24 - legHeight), 7.0F);
      this.leg3 = new ModelRenderer(this, 0, 16);
      this.leg3.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
      this.leg3.setRotationPoint(-3.0F, (float)(24 - legHeight), -5.0F);
      this.leg4 = new ModelRenderer(this, 0, 16);
      this.leg4.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
      this.leg4.setRotationPoint(3.0F, (float)(24 - legHeight), -5.0F);
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
      int mode = Config.mode;
      // Posing happens before the mode check, so the angles are updated even when nothing is
      // drawn.
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
      if (mode == 0) {
         // Each push and pop keeps one transform from leaking into the next draw; body and legs
         // are halved and then moved down 24 scaled units, so feet at 24 still end at 24.
         if (this.isChild) {
            float childScale = 2.0F;
            GlStateManager3.pushMatrix();
            GlStateManager3.translate(0.0F, this.yOffset * scale, this.zOffset * scale);
            this.head.render(scale);
            GlStateManager3.popMatrix();
            GlStateManager3.pushMatrix();
            GlStateManager3.scale(1.0F / childScale, 1.0F / childScale, 1.0F / childScale);
            GlStateManager3.translate(0.0F, 24.0F * scale, 0.0F);
            this.body.render(scale);
            this.leg1.render(scale);
            this.leg2.render(scale);
            this.leg3.render(scale);
            this.leg4.render(scale);
            GlStateManager3.popMatrix();
            return;
         }

         this.head.render(scale);
         this.body.render(scale);
         this.leg1.render(scale);
         this.leg2.render(scale);
         this.leg3.render(scale);
         this.leg4.render(scale);
      }
   }

   @Override
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
      // Head angles arrive in degrees and are divided by degrees per radian.
      float degreesPerRadian = 57.295776F;
      this.head.rotateAngleX = headPitch / degreesPerRadian;
      this.head.rotateAngleY = headYaw / degreesPerRadian;
      // The body box is built upright and turned a quarter turn, pi/2 radians, so that it lies
      // flat.
      this.body.rotateAngleX = 1.5707964F;
      // Legs swing as cosines of limbSwing with an amplitude of 1.4 times limbSwingAmount; leg1
      // and leg4 share one phase and leg2 and leg3 are offset by pi, so diagonal legs move
      // together. With limbSwing 0 and amount 1, leg1 is at 1.4 radians and leg2 at -1.4.
      this.leg1.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
      this.leg2.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
      this.leg3.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
      this.leg4.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
   }
}
