/*
 * Builds a model from one box body and eight thin legs placed in a ring, and draws them. Each
 * frame, every leg takes the same X rotation from the legAngle argument.
 */
package client;

public class ModelOctopus extends ModelBase2 {

    ModelRenderer body;
    ModelRenderer[] legs = new ModelRenderer[8];

    public ModelOctopus() {
        // These come to 8 and 15: the body's pivot moves down by 8, and every leg pivots at height
        // 15.
        int yOffset = 24 - 16;
        int yOffset2 = 31 - 16;
        body = new ModelRenderer(this, 0, 0);
        body.addBox(-6, -8, -6, 12, 16, 12);
        body.rotationPointY += yOffset;

        // legs are spread evenly on a circle around the body
        for (int i = 0; i < legs.length; i++) {
            legs[i] = new ModelRenderer(this, 48, 0);
            // The step is 2π/8, so leg 2 sits at π/2, giving x≈0 and z=5 on the radius-5 circle.
            double angle = i * Math.PI * 2.0D / legs.length;
            float x = (float) Math.cos(angle) * 5.0F;
            float z = (float) Math.sin(angle) * 5.0F;
            legs[i].addBox(-1, 0, -1, 2, 18, 2);
            legs[i].rotationPointX = x;
            legs[i].rotationPointZ = z;
            legs[i].rotationPointY = yOffset2;
            // Yaw is the negated ring angle plus π/2: leg 0 gets π/2 and leg 2 gets 0, so each
            // leg's yaw follows its place on the ring.
            angle = i * Math.PI * -2.0D / legs.length + 1.5707963267948966D;
            legs[i].rotateAngleY = (float) angle;
        }
    }

    @Override
    public void setRotationAngles(float swing, float swingAmount, float legAngle, float yaw, float pitch, float scale, Entity model) {
        // Only legAngle is used; swing, yaw, pitch and the other arguments have no effect on this
        // model.
        for (final ModelRenderer leg : legs) leg.rotateAngleX = legAngle;
    }

    @Override
    public void render(Entity model, float swing, float swingAmount, float legAngle, float yaw, float pitch, float scale) {
        // Angles are applied before drawing, so the pose rendered is the one for this call.
        setRotationAngles(swing, swingAmount, legAngle, yaw, pitch, scale, model);
        body.render(scale);
        for (final ModelRenderer leg : legs) leg.render(scale);
    }

}
