/*
 * Builds an eight-part box model and draws it each frame. The constructor places every part;
 * render first calls setRotationAngles to refresh the shared rotation fields of those parts, then
 * chooses what to draw from Config.mode and isChild. In mode 0 all parts are drawn, with a child
 * getting a shifted head group and a half-size body group. In any other mode only one leg is
 * drawn.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class QuadrupedModel2 extends ModelBase2
{
    /** The head model for the quadruped model. */
    public ModelRenderer head;
    /** The body model for the quadruped model. */
    public ModelRenderer body;
    public ModelRenderer rightHindLeg;
    public ModelRenderer leftHindLeg;
    public ModelRenderer rightFrontLeg;
    public ModelRenderer leftFrontLeg;
    public ModelRenderer snout;
	public ModelRenderer ear;
    
    public QuadrupedModel2() {
        // base shifts every part down 16 units on Y; the head, snout and ear share the pivot (0,
        // 15, -4), so they turn as one group.
        int base = 16;
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addScaledBox(-2.0F, -6.0F, -2.0F, 4, 6, 3, 0.0F);
        this.head.setRotationPoint(0.0F, -1 + base, -4.0F);

        this.snout = new ModelRenderer(this, 14, 0);
        this.snout.addScaledBox(-2.0F, -4.0F, -4.0F, 4, 2, 2, 0.0F);
        this.snout.setRotationPoint(0.0F, -1 + base, -4.0F);
        
        this.ear = new ModelRenderer(this, 14, 4);
        this.ear.addScaledBox(-1.0F, -2.0F, -3.0F, 2, 2, 2, 0.0F);
        this.ear.setRotationPoint(0.0F, -1 + base, -4.0F);
        
        this.body = new ModelRenderer(this, 0, 9);
        this.body.addScaledBox(-3.0F, -4.0F, -3.0F, 6, 8, 6, 0.0F);
        // The body pivots at (0, 16, 0); setRotationAngles turns it 90 degrees about X, so its
        // 8-unit height lies horizontally.
        this.body.setRotationPoint(0.0F, base, 0.0F);
        
        // Both hind legs use the same constructor arguments (26, 0) and the same box, differing
        // only in pivot X (-2 versus 1).
        this.rightHindLeg = new ModelRenderer(this, 26, 0);
        this.rightHindLeg.addBox(-1.0F, 0.0F, -3.0F, 3, 5, 3);
        this.rightHindLeg.setRotationPoint(-2.0F, 3 + base, 1.0F);
        
        this.leftHindLeg = new ModelRenderer(this, 26, 0);
        this.leftHindLeg.addBox(-1.0F, 0.0F, -3.0F, 3, 5, 3);
        this.leftHindLeg.setRotationPoint(1.0F, 3 + base, 1.0F);
        
        this.rightFrontLeg = new ModelRenderer(this, 24, 13);
        this.rightFrontLeg.addBox(0.0F, 0.0F, -3.0F, 1, 4, 6);
        // The front legs hang from Y = 13, three units above the body pivot, at X = -4 and 4 on
        // either side.
        this.rightFrontLeg.setRotationPoint(-4.0F, -3 + base, 0.0F);
        
        this.leftFrontLeg = new ModelRenderer(this, 24, 13);
        this.leftFrontLeg.addBox(-1.0F, 0.0F, -3.0F, 1, 4, 6);
        this.leftFrontLeg.setRotationPoint(4.0F, -3 + base, 0.0F);	
    }

    /**
     * Updates the rotation angles and renders all parts of the model. Child
     * models are drawn with the body at half size.
     */
    @Override
    public void render(Entity entity, float limbCycleDelta, float maxSpeed, float weaponHoldingTicks, float rotateDegreesH, float rotateDegreesV, float scale)
    {
    	int mode = Config.mode;
        // Angles are set before drawing, so every part renders with this call's pose.
        setRotationAngles(limbCycleDelta, maxSpeed, weaponHoldingTicks, rotateDegreesH, rotateDegreesV, scale, entity);

        if(mode == 0) {
        	if (this.isChild) {
        		// For a child, the head group keeps full size but is moved by (0, 5*scale,
        		// 2*scale), while the body and legs are halved and shifted 24*scale on Y inside
        		// the scaled matrix; with scale 0.0625, the head moves 0.3125 and 0.125.
        		float scaleDivisor = 2.0F;
        		GlStateManager3.pushMatrix();
        		GlStateManager3.translate(0.0F, 5.0F * scale, 2.0F * scale);
        		this.head.render(scale);
        		this.snout.render(scale);
        		this.ear.render(scale);
        		// Popping here keeps the head offset out of the body group's matrix.
        		GlStateManager3.popMatrix();
        		GlStateManager3.pushMatrix();
        		GlStateManager3.scale(1.0F / scaleDivisor, 1.0F / scaleDivisor, 1.0F / scaleDivisor);
        		GlStateManager3.translate(0.0F, 24.0F * scale, 0.0F);
        		this.body.render(scale);
        		this.rightHindLeg.render(scale);
        		this.leftHindLeg.render(scale);
        		this.rightFrontLeg.render(scale);
        		this.leftFrontLeg.render(scale);
        		GlStateManager3.popMatrix();
        	} else {
        		this.head.render(scale);
        		this.snout.render(scale);
        		this.ear.render(scale);
                this.body.render(scale);
                this.rightHindLeg.render(scale);
                this.leftHindLeg.render(scale);
                this.rightFrontLeg.render(scale);
                this.leftFrontLeg.render(scale);
        	}
        } else {
        	// With any other mode only the last part is drawn
        	this.leftFrontLeg.render(scale);
        }
    }

    /**
     * Sets the model's rotation angles: the head follows the given yaw and
     * pitch in degrees, the hind legs swing with the limb cycle and the front
     * legs are tilted by the third value.
     */
    @Override
    public void setRotationAngles(float limbCycleDelta, float maxSpeed, float weaponHoldingTicks, float rotateDegreesH, float rotateDegreesV, float scale, Entity entity)
    {
        // Dividing degrees by 180/PI converts them to radians; for example, 90 degrees gives about
        // 1.571.
        this.head.rotateAngleX = rotateDegreesV / (180F / (float)Math.PI);
        this.head.rotateAngleY = rotateDegreesH / (180F / (float)Math.PI);
        // Snout and ear copy the head's angles, which keeps the three pieces aligned because they
        // share a pivot.
        this.snout.rotateAngleX = this.head.rotateAngleX;
        this.snout.rotateAngleY = this.head.rotateAngleY;
        this.ear.rotateAngleX = this.head.rotateAngleX;
        this.ear.rotateAngleY = this.head.rotateAngleY;
        
        this.body.rotateAngleX = ((float)Math.PI / 2F);

        // The swing is cos(limbCycleDelta * 0.6662) scaled by 1.4 * maxSpeed, and the added PI
        // puts the left leg in opposite phase; with maxSpeed 0 both stay at 0, and with maxSpeed 1
        // they range from -1.4 to 1.4 radians.
        this.rightHindLeg.rotateAngleX = MathHelper.cos(limbCycleDelta * 0.6662F) * 1.4F * maxSpeed;
        this.leftHindLeg.rotateAngleX = MathHelper.cos(limbCycleDelta * 0.6662F + (float)Math.PI) * 1.4F * maxSpeed;
        // The third argument is used directly as radians about Z, mirrored so that the front legs
        // tilt symmetrically.
        this.rightFrontLeg.rotateAngleZ = weaponHoldingTicks;
        this.leftFrontLeg.rotateAngleZ = -weaponHoldingTicks;
    }
}
