/*
 * Builds a two-box model (head and body) and animates the head from the grazing entity's state.
 * setLivingAnimations reads, for the current partial tick, how far the head has dropped and the
 * neck angle, and setRotationAngles then applies that angle. The headAngle field carries the value
 * between the two calls, so setLivingAnimations must run first each frame or the head keeps the
 * previous frame's angle.
 */
package game;

import client.ModelBase3;
import client.Entity;
import client.LivingEntity2;
import client.ModelRenderer;

public class GrazerModel extends ModelBase3
{
    private float headAngle;
    
    public GrazerModel() {
        super(12, 0.0f);
        (this.head = new ModelRenderer(this, 0, 0)).addBox(-3.0f, -4.0f, -6.0f, 6, 6, 8, 0.0f);
        this.head.setRotationPoint(0.0f, 6.0f, -8.0f);
        (this.body = new ModelRenderer(this, 28, 8)).addBox(-4.0f, -10.0f, -7.0f, 8, 16, 6, 0.0f);
        this.body.setRotationPoint(0.0f, 5.0f, 2.0f);
    }
    
    @Override
    public void setLivingAnimations(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTickTime) {
        super.setLivingAnimations(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTickTime);
        // The entity must be a FleeceGrazer or the cast throws ClassCastException; with graze
        // progress 0.5 the head pivot moves from 6.0 to 10.5, lowering the head.
        this.head.rotationPointY = 6.0f + ((FleeceGrazer)entitylivingbaseIn).getGrazeProgress(partialTickTime) * 9.0f;
        this.headAngle = ((FleeceGrazer)entitylivingbaseIn).getNeckAngle(partialTickTime);
    }
    
    @Override
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scaleFactor, final Entity entityIn) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
        this.head.rotateAngleX = this.headAngle;
    }
}
