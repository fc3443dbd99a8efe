/*
 * Renders a stored model part scaled by a fixed factor, after applying the transform of the model
 * part chosen by index.
 */
package game;

import client.ModelRenderer;
import client.BipedModel;

public class ScaledEffect {

   private int boneIndex=0;
   private float scale=0.0f;
   private ModelRenderer modelRenderer=null;

   public ScaledEffect(int boneIndex, float scale, ModelRenderer modelRenderer) {
      this.boneIndex = boneIndex;
      this.scale=scale;
      this.modelRenderer=modelRenderer;
   }

   public void apply(BipedModel entity,float partialTicks){
      ModelRenderer modelRenderer= ModelParts.get(entity,boneIndex);
      if (modelRenderer!=null) {
         modelRenderer.applyTransform(partialTicks);
      }
      // The stored renderer must be set; partialTicks 1 with scale 0.5 renders at 0.5.
      this.modelRenderer.render(partialTicks*scale);
   }
   
}
