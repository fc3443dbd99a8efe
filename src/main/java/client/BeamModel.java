/*
 * Builds an animated entity model from a boxy body with twelve rods, a small head and a three-part
 * tail, all attached below the body so that rendering the body draws every part. Each render call
 * first runs setRotationAngles. It reads the entity as an Actor and turns the body by the given
 * yaw and pitch. It then pushes the rods out or pulls them in according to the actor's spike
 * animation, slides the head towards a target and swings the tail. The rods array, the six offset
 * and rotation tables and the rod loop all rely on exactly twelve rods.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Actor;

public class BeamModel extends ModelBase2
{
    private ModelRenderer body;
    private ModelRenderer head;
    private ModelRenderer[] tail;
    private ModelRenderer[] rods;
    
    public BeamModel() {
        super();
        this.textureWidth = 64;
        this.textureHeight = 64;
        // Twelve rods, because setRotationAngles indexes six fixed twelve-entry tables by rod
        // number, so this length must stay 12.
        this.rods = new ModelRenderer[12];
        this.body = new ModelRenderer(this);
        this.body.setTextureOffset(0, 0).addBox(-6.0f, 10.0f, -8.0f, 12, 12, 16);
        this.body.setTextureOffset(0, 28).addBox(-8.0f, 10.0f, -6.0f, 2, 12, 12);
        this.body.setTextureOffset(0, 28).addBox(6.0f, 10.0f, -6.0f, 2, 12, 12, true);
        this.body.setTextureOffset(16, 40).addBox(-6.0f, 8.0f, -6.0f, 12, 2, 12);
        this.body.setTextureOffset(16, 40).addBox(-6.0f, 22.0f, -6.0f, 12, 2, 12);
        // Rods are children of the body, so they inherit its yaw and pitch and are drawn by
        // body.render; their places are set only in setRotationAngles.
        for (int i = 0; i < this.rods.length; ++i) {
            (this.rods[i] = new ModelRenderer(this, 0, 0)).addBox(-1.0f, -4.5f, -1.0f, 2, 9, 2);
            this.body.addChild(this.rods[i]);
        }
        this.head = new ModelRenderer(this, 8, 0);
        this.head.addBox(-1.0f, 15.0f, 0.0f, 2, 2, 1);
        this.body.addChild(this.head);
        (this.tail = new ModelRenderer[3])[0] = new ModelRenderer(this, 40, 0);
        this.tail[0].addBox(-2.0f, 14.0f, 7.0f, 4, 4, 8);
        this.tail[1] = new ModelRenderer(this, 0, 54);
        this.tail[1].addBox(0.0f, 14.0f, 0.0f, 3, 3, 7);
        this.tail[2] = new ModelRenderer(this);
        this.tail[2].setTextureOffset(41, 32).addBox(0.0f, 14.0f, 0.0f, 2, 2, 6);
        this.tail[2].setTextureOffset(25, 19).addBox(1.0f, 10.5f, 3.0f, 1, 9, 9);
        this.body.addChild(this.tail[0]);
        this.tail[0].addChild(this.tail[1]);
        this.tail[1].addChild(this.tail[2]);
    }
    
    public int getSize() {
        return 54;
    }
    
    @Override
    public void render(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // Angles must be set before drawing, since body.render draws every child with whatever
        // positions it holds at that moment.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.body.render(scale);
    }
    
    @Override
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale, final Entity entity) {
        // The cast throws ClassCastException for an entity that is not an Actor, so this model
        // must only render Actor entities.
        final Actor actor = (Actor)entity;
        // Subtracting the tick count from ageInTicks gives the value passed as the partial tick to
        // the spike and tail animations; e.g. 120.4 - 120 = 0.4.
        final float partialTicks = ageInTicks - actor.ticksExisted;
        // Dividing by 57.295776 (degrees per radian) turns the incoming degrees into radians.
        this.body.rotateAngleY = netHeadYaw / 57.295776f;
        this.body.rotateAngleX = headPitch / 57.295776f;
        // Rotations are in units of π (1.75 means 1.75π), and the offsets place each rod 8 units
        // out along two axes around a centre 16 units down.
        final float[] rotationsX = { 1.75f, 0.25f, 0.0f, 0.0f, 0.5f, 0.5f, 0.5f, 0.5f, 1.25f, 0.75f, 0.0f, 0.0f };
        final float[] rotationsY = { 0.0f, 0.0f, 0.0f, 0.0f, 0.25f, 1.75f, 1.25f, 0.75f, 0.0f, 0.0f, 0.0f, 0.0f };
        final float[] rotationsZ = { 0.0f, 0.0f, 0.25f, 1.75f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.75f, 1.25f };
        final float[] offsetsX = { 0.0f, 0.0f, 8.0f, -8.0f, -8.0f, 8.0f, 8.0f, -8.0f, 0.0f, 0.0f, 8.0f, -8.0f };
        final float[] offsetsY = { -8.0f, -8.0f, -8.0f, -8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f };
        final float[] offsetsZ = { 8.0f, -8.0f, 0.0f, 0.0f, -8.0f, -8.0f, 8.0f, 8.0f, 8.0f, -8.0f, 0.0f, 0.0f };
        // Retraction is 0.55 when the spike animation is 0 and 0 when it is 1; e.g. at 0.5 it is
        // 0.275.
        final float retraction = (1.0f - actor.getSpikeAnimation(partialTicks)) * 0.55f;
        for (int i = 0; i < 12; ++i) {
            this.rods[i].rotateAngleX = 3.1415927f * rotationsX[i];
            this.rods[i].rotateAngleY = 3.1415927f * rotationsY[i];
            this.rods[i].rotateAngleZ = 3.1415927f * rotationsZ[i];
            // Each offset is scaled by 1 minus retraction plus a 1% wobble phased by rod index;
            // with the animation at 0 an 8-unit offset shrinks to about 8 × 0.45 = 3.6, and at 1
            // it stays near 8.
            this.rods[i].rotationPointX = offsetsX[i] * (1.0f + MathHelper.cos(ageInTicks * 1.5f + i) * 0.01f - retraction);
            this.rods[i].rotationPointY = 16.0f + offsetsY[i] * (1.0f + MathHelper.cos(ageInTicks * 1.5f + i) * 0.01f - retraction);
            this.rods[i].rotationPointZ = offsetsZ[i] * (1.0f + MathHelper.cos(ageInTicks * 1.5f + i) * 0.01f - retraction);
        }
        this.head.rotationPointZ = -8.25f;
        // the head turns towards the current target, or else towards the viewing entity
        Entity target = Minecraft2.getMinecraft().getViewEntity();
        if (actor.hasTargetedEntity()) {
            target = actor.getTargetedEntity();
        }
        // With no target the head keeps the X and Y it was given on the last call.
        if (target != null) {
            final Vec3 targetEyes = target.getEyePosition(0.0f);
            final Vec3 ownEyes = entity.getEyePosition(0.0f);
            // The head sits at Y 0 when the target's eyes are above its own, otherwise at 1.
            if (targetEyes.y - ownEyes.y > 0.0) {
                this.head.rotationPointY = 0.0f;
            }
            else {
                this.head.rotationPointY = 1.0f;
            }
            final Vec3 look = entity.getLook(0.0f);
            // The dot product of the horizontal look with the horizontal direction from the target
            // to this entity, turned a quarter turn, measures how far the target lies to the side.
            final double angle = new Vec3(look.x, 0.0, look.z).dotProduct(new Vec3(ownEyes.x - targetEyes.x, 0.0, ownEyes.z - targetEyes.z).normalize().rotateYaw(1.5707964f));
            // The square root keeps the sign but lifts small values: a dot of 0.25 gives
            // sqrt(0.25) × 2 = 1.0, and -0.25 gives -1.0.
            this.head.rotationPointX = MathHelper.sqrt((float)Math.abs(angle)) * 2.0f * (float)Math.signum(angle);
        }
        this.head.visible = true;
        final float tailAnimation = actor.getTailAnimation(partialTicks);
        // Yaw grows along the tail (0.05, 0.1 and 0.15 of π times the same sine), and because the
        // segments are chained the turns add up, so the tip bends most.
        this.tail[0].rotateAngleY = MathHelper.sin(tailAnimation) * 3.1415927f * 0.05f;
        this.tail[1].rotateAngleY = MathHelper.sin(tailAnimation) * 3.1415927f * 0.1f;
        // Each segment's pivot is reset relative to its parent on every call.
        this.tail[1].rotationPointX = -1.5f;
        this.tail[1].rotationPointY = 0.5f;
        this.tail[1].rotationPointZ = 14.0f;
        this.tail[2].rotateAngleY = MathHelper.sin(tailAnimation) * 3.1415927f * 0.15f;
        this.tail[2].rotationPointX = 0.5f;
        this.tail[2].rotationPointY = 0.5f;
        this.tail[2].rotationPointZ = 6.0f;
    }
}
