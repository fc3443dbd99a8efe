package game;

public class ModelChest extends Model {

   public ModelPart lid = (new ModelPart(this, 0, 0)).setTextureSize(64, 64);
   public ModelPart bottom;
   public ModelPart latch;


   public ModelChest() {
      this.lid.addBox(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
      this.lid.pivotX = 1.0F;
      this.lid.pivotY = 7.0F;
      this.lid.pivotZ = 15.0F;
      this.latch = (new ModelPart(this, 0, 0)).setTextureSize(64, 64);
      this.latch.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
      this.latch.pivotX = 8.0F;
      this.latch.pivotY = 7.0F;
      this.latch.pivotZ = 15.0F;
      this.bottom = (new ModelPart(this, 0, 19)).setTextureSize(64, 64);
      this.bottom.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
      this.bottom.pivotX = 1.0F;
      this.bottom.pivotY = 6.0F;
      this.bottom.pivotZ = 1.0F;
   }

   public void renderAll() {
      this.latch.pitch = this.lid.pitch;
      this.lid.render(0.0625F);
      this.latch.render(0.0625F);
      this.bottom.render(0.0625F);
   }
}
