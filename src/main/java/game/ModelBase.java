/*
 * Builds a model with one 8×8×8 head cube and draws it turned by the entity's yaw and pitch, which
 * setRotationAngles converts from degrees to radians before each draw.
 */
package game;

import client.ModelBase2;
import client.Entity;
import client.ModelRenderer;

public class ModelBase extends ModelBase2 {
  public ModelRenderer head;

  public ModelBase() {
    // Defaults: texture offset (0, 35) on a 64×64 texture.
    this(0, 35, 64, 64);
  }

  public ModelBase(final int u, final int v, final int x, final int y) {
    this.textureWidth = x;
    this.textureHeight = y;
    this.head = new ModelRenderer(this, u, v);
    // The cube spans -4 to 4 on x and z and -8 to 0 on y around the pivot at the origin.
    this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
    this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
  }

  @Override
  public void render(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ticksExisted, final float rotationYaw, final float rotationPitch, final float scale) {
    this.setRotationAngles(limbSwing, limbSwingAmount, ticksExisted, rotationYaw, rotationPitch, scale, entity);
    this.head.render(scale);
  }

  @Override
  public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ticksExisted, final float rotationYaw, final float rotationPitch, final float scale, final Entity entity) {
    super.setRotationAngles(limbSwing, limbSwingAmount, ticksExisted, rotationYaw, rotationPitch, scale, entity);
    // 57.295776 is degrees per radian, so a yaw of 90 becomes about 1.5708.
    this.head.rotateAngleY = rotationYaw / 57.295776F;
    this.head.rotateAngleX = rotationPitch / 57.295776F;
  }
}
