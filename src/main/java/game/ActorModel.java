/*
 * Builds and poses a five-part blocky model on a 64 by 64 texture. The constructor creates the
 * boxes and their pivot points. setRotationAngles turns the head to the look angles and turns the
 * body and the two side pieces by a quarter of the yaw, and render sets the pose before drawing
 * every part. The side pieces sit on a circle around the body's vertical axis, so they follow its
 * turn.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ModelBase2;
import client.Entity;
import client.ModelRenderer;

/** The snow golem: a head on a body on a base, with two stick arms. */
public class ActorModel extends ModelBase2 {
    public ModelRenderer body;
    public ModelRenderer base;
    public ModelRenderer head;
    public ModelRenderer leftWing;
    public ModelRenderer rightWing;

    public ActorModel() {
        // yOffset shifts every pivot by 4 units, and size minus 0.5 is the last argument of every
        // box.
        float size = 0.0F;
        float yOffset = 4.0F;
        // Texture offsets: the head uses (0,0), both side pieces share (32,0), the body uses
        // (0,16) and the base (0,36).
        this.head = (new ModelRenderer(this, 0, 0)).setTextureSize(64, 64);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, size - 0.5F);
        this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.leftWing = (new ModelRenderer(this, 32, 0)).setTextureSize(64, 64);
        this.leftWing.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, size - 0.5F);
        // The side pieces pivot at height 4 + 9 - 7 = 6, between the head pivot at 4 and the
        // body's at 13; the base's is at 24.
        this.leftWing.setRotationPoint(0.0F, 0.0F + yOffset + 9.0F - 7.0F, 0.0F);
        this.rightWing = (new ModelRenderer(this, 32, 0)).setTextureSize(64, 64);
        this.rightWing.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, size - 0.5F);
        this.rightWing.setRotationPoint(0.0F, 0.0F + yOffset + 9.0F - 7.0F, 0.0F);
        this.body = (new ModelRenderer(this, 0, 16)).setTextureSize(64, 64);
        this.body.addBox(-5.0F, -10.0F, -5.0F, 10, 10, 10, size - 0.5F);
        this.body.setRotationPoint(0.0F, 0.0F + yOffset + 9.0F, 0.0F);
        this.base = (new ModelRenderer(this, 0, 36)).setTextureSize(64, 64);
        this.base.addBox(-6.0F, -12.0F, -6.0F, 12, 12, 12, size - 0.5F);
        this.base.setRotationPoint(0.0F, 0.0F + yOffset + 20.0F, 0.0F);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // Dividing by 57.295776, the number of degrees in a radian, turns degree angles into
        // radians, so a yaw of 40 degrees gives about 0.698.
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        this.head.rotateAngleX = headPitch / 57.295776F;
        // The body follows with a quarter of the head's yaw: 40 degrees gives about 0.175 radians.
        this.body.rotateAngleY = netHeadYaw / 57.295776F * 0.25F;
        float sin = MathHelper.sin(this.body.rotateAngleY);
        float cos = MathHelper.cos(this.body.rotateAngleY);
        // Opposite Z tilts of one radian each angle the two side pieces symmetrically.
        this.leftWing.rotateAngleZ = 1.0F;
        this.rightWing.rotateAngleZ = -1.0F;
        this.leftWing.rotateAngleY = 0.0F + this.body.rotateAngleY;
        // Adding pi turns the right piece to face the other way, so both boxes, which are built
        // toward +x, point outward.
        this.rightWing.rotateAngleY = (float) Math.PI + this.body.rotateAngleY;
        // The pivots sit 5 units from the axis and turn with the body. At yaw 0 the left pivot is
        // at x=5, z=0 and the right at x=-5. At 0.175 radians the left pivot moves to about
        // x=4.92, z=-0.87.
        this.leftWing.rotationPointX = cos * 5.0F;
        this.leftWing.rotationPointZ = -sin * 5.0F;
        this.rightWing.rotationPointX = -cos * 5.0F;
        this.rightWing.rotationPointZ = sin * 5.0F;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Angles are set before drawing, so every part uses this frame's pose.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.body.render(scale);
        this.base.render(scale);
        this.head.render(scale);
        this.leftWing.render(scale);
        this.rightWing.render(scale);
    }
}
