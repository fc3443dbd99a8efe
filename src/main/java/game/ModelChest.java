/*
 * Builds a chest model from three boxes on a 64 by 64 texture: a lid, a latch and a bottom.
 * Rendering first copies the lid's X rotation onto the latch, so opening the chest only needs
 * lid.rotateAngleX set before renderAll.
 */
package game;

import client.ModelRenderer;
import client.ModelBase2;

public class ModelChest extends ModelBase2 {

   public ModelRenderer lid = (new ModelRenderer(this, 0, 0)).setTextureSize(64, 64);
   public ModelRenderer bottom;
   public ModelRenderer latch;


   public ModelChest() {
      this.lid.addBox(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
      this.lid.rotationPointX = 1.0F;
      this.lid.rotationPointY = 7.0F;
      this.lid.rotationPointZ = 15.0F;
      this.latch = (new ModelRenderer(this, 0, 0)).setTextureSize(64, 64);
      this.latch.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
      this.latch.rotationPointX = 8.0F;
      this.latch.rotationPointY = 7.0F;
      this.latch.rotationPointZ = 15.0F;
      this.bottom = (new ModelRenderer(this, 0, 19)).setTextureSize(64, 64);
      this.bottom.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
      this.bottom.rotationPointX = 1.0F;
      this.bottom.rotationPointY = 6.0F;
      this.bottom.rotationPointZ = 1.0F;
   }

   public void renderAll() {
      // The latch pivot shares the lid's Y and Z (7 and 15), so giving it the same X angle swings
      // it about the lid's hinge line.
      this.latch.rotateAngleX = this.lid.rotateAngleX;
      // All three parts use the same 0.0625 (one sixteenth) scale, so their box units stay
      // aligned.
      this.lid.render(0.0625F);
      this.latch.render(0.0625F);
      this.bottom.render(0.0625F);
   }
}
