/*
 * Builds a one-part model from a single 6×8×6 box. Each render turns that box by the given yaw and
 * pitch, then draws it at the given scale. The texture size and offset come from the constructor.
 */
package client;

public class ArrowModel extends ModelBase2 {

    public ModelRenderer head;

    public ArrowModel() {
        // The default is texture offset 0,0 on a 32×32 texture.
        this(0, 0, 32, 32);
    }

    public ArrowModel(int u, int v, int width, int height) {
        textureWidth = width;
        textureHeight = height;

        this.head = new ModelRenderer(this, u, v);
        this.head.addBox(-3.0F, -6.0F, -3.0F, 6, 8, 6, 0.0F);
        this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        head.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        // Converts degrees to radians by dividing by 180/π, so a yaw of 90 gives about 1.571.
        this.head.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
    }

}
