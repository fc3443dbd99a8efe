/*
 * Builds and animates a twelve-part four-legged model with wings, ears, a tail and a nose. The
 * constructor registers named texture offsets and creates each box with its pivot and resting
 * angle. Each render first calls setRotationAngles, which aims the head, ears and nose along the
 * view and drives legs and wings from one sine value read through the entity's Animator. It then
 * draws every part, drawing the body parts at half size for child entities while the head parts
 * stay full size.
 */
package game;

import client.GlStateManager3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ModelBase2;
import client.Entity;
import client.LivingEntity2;
import client.ModelRenderer;

public class FlyingCreatureModel extends ModelBase2
{
    /**
     * Head, ear, nose, leg and wing rotations are rewritten each frame by setRotationAngles; body
     * and tail keep the angles given in the constructor.
     */
    ModelRenderer rightWing;
    ModelRenderer leftWing;
    ModelRenderer rightBackLeg;
    ModelRenderer leftBackLeg;
    ModelRenderer body;
    ModelRenderer rightFrontLeg;
    ModelRenderer leftFrontLeg;
    ModelRenderer head;
    ModelRenderer rightEar;
    ModelRenderer leftEar;
    ModelRenderer tail;
    ModelRenderer nose;
    /**
     * Latest value of sin(progress * pi), recomputed in setRotationAngles before any part reads
     * it.
     */
    private float swing;
    private float wobble;
    /**
     * Names of the four texture regions, filled by the static block below before any constructor
     * runs.
     */
    private static final String[] textures;
    
    public FlyingCreatureModel() {
        this.swing = 0.0f;
        this.wobble = 0.0f;
        // Named texture regions and their u, v offsets are registered before the parts are built.
        this.setTextureOffset(FlyingCreatureModel.textures[2], 0, 0);
        this.setTextureOffset(FlyingCreatureModel.textures[0], 0, 24);
        this.setTextureOffset(FlyingCreatureModel.textures[1], 0, 10);
        this.setTextureOffset(FlyingCreatureModel.textures[3], 6, 10);
        (this.rightWing = new ModelRenderer(this, 26, 24)).addBox(-1.0f, 5.5f, -3.7f, 2, 1, 7);
        this.rightWing.setRotationPoint(3.0f, 17.5f, 3.7f);
        this.rightWing.mirror = true;
        this.setRotation(this.rightWing, 0.0f, 0.0f, 0.0f);
        (this.leftWing = new ModelRenderer(this, 8, 24)).addBox(-1.0f, 5.5f, -3.7f, 2, 1, 7);
        this.leftWing.setRotationPoint(-3.0f, 17.5f, 3.7f);
        this.leftWing.mirror = true;
        this.setRotation(this.leftWing, 0.0f, 0.0f, 0.0f);
        (this.rightBackLeg = new ModelRenderer(this, 30, 15)).addBox(-1.0f, 0.0f, 0.0f, 2, 4, 5);
        this.rightBackLeg.setRotationPoint(3.0f, 17.5f, 3.7f);
        this.rightBackLeg.mirror = true;
        // -0.34906584 rad is -20 degrees; setRotationAngles overwrites it with a swing-driven
        // value on the first render.
        this.setRotation(this.rightBackLeg, -0.34906584f, 0.0f, 0.0f);
        (this.leftBackLeg = new ModelRenderer(this, 16, 15)).addBox(-1.0f, 0.0f, 0.0f, 2, 4, 5);
        this.leftBackLeg.setRotationPoint(-3.0f, 17.5f, 3.7f);
        this.leftBackLeg.mirror = true;
        this.setRotation(this.leftBackLeg, -0.34906584f, 0.0f, 0.0f);
        (this.body = new ModelRenderer(this, 0, 0)).addBox(-3.0f, -2.0f, -10.0f, 6, 5, 10);
        this.body.setRotationPoint(0.0f, 19.0f, 8.0f);
        this.body.mirror = true;
        // Body tilted -20 degrees; no method here changes it afterwards, so this tilt stays fixed.
        this.setRotation(this.body, -0.34906584f, 0.0f, 0.0f);
        (this.rightFrontLeg = new ModelRenderer(this, 8, 15)).addBox(-1.0f, 0.0f, -1.0f, 2, 7, 2);
        this.rightFrontLeg.setRotationPoint(3.0f, 17.0f, -1.0f);
        this.rightFrontLeg.mirror = true;
        // -0.17453292 rad is -10 degrees, again replaced by the animated value during rendering.
        this.setRotation(this.rightFrontLeg, -0.17453292f, 0.0f, 0.0f);
        (this.leftFrontLeg = new ModelRenderer(this, 0, 15)).addBox(-1.0f, 0.0f, -1.0f, 2, 7, 2);
        this.leftFrontLeg.setRotationPoint(-3.0f, 17.0f, -1.0f);
        this.leftFrontLeg.mirror = true;
        this.setRotation(this.leftFrontLeg, -0.17453292f, 0.0f, 0.0f);
        (this.head = new ModelRenderer(this, 32, 0)).addBox(-2.5f, -4.0f, -5.0f, 5, 4, 5);
        this.head.setRotationPoint(0.0f, 16.0f, -1.0f);
        this.head.mirror = true;
        this.setRotation(this.head, 0.0f, 0.0f, 0.0f);
        (this.rightEar = new ModelRenderer(this, 52, 0)).addBox(-2.5f, -9.0f, -1.0f, 2, 5, 1);
        this.rightEar.setRotationPoint(0.0f, 16.0f, -1.0f);
        this.rightEar.mirror = true;
        // Ears splay outward by 15 degrees (0.2617994 rad); setRotationAngles keeps this offset
        // around the head's yaw.
        this.setRotation(this.rightEar, 0.0f, -0.2617994f, 0.0f);
        (this.leftEar = new ModelRenderer(this, 58, 0)).addBox(0.5f, -9.0f, -1.0f, 2, 5, 1);
        this.leftEar.setRotationPoint(0.0f, 16.0f, -1.0f);
        this.leftEar.mirror = true;
        this.setRotation(this.leftEar, 0.0f, 0.2617994f, 0.0f);
        (this.tail = new ModelRenderer(this, 52, 6)).addBox(-1.5f, -1.5f, 0.0f, 3, 3, 2);
        this.tail.setRotationPoint(0.0f, 20.0f, 7.0f);
        this.tail.mirror = true;
        // Tail slopes about -20 degrees and, like the body, is never re-posed.
        this.setRotation(this.tail, -0.3490659f, 0.0f, 0.0f);
        (this.nose = new ModelRenderer(this, 32, 9)).addBox(-0.5f, -2.5f, -5.5f, 1, 1, 1);
        this.nose.setRotationPoint(0.0f, 16.0f, -1.0f);
        this.nose.mirror = true;
        this.setRotation(this.nose, 0.0f, 0.0f, 0.0f);
    }
    
    /**
     * Sets all three rotation angles, in radians, in one call.
     */
    private void setRotation(final ModelRenderer model, final float x, final float y, final float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
    
    @Override
    public void render(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // Posing first means both the child and the adult branches draw the current animation
        // frame.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        if (this.isChild) {
            // Child: head parts at full size, the rest at half size
            final float childScale = 2.0f;
            // Push and pop confine the head's translation to this pass, so it does not carry into
            // the body pass or later drawing.
            GlStateManager3.pushMatrix();
            // The full-size head is moved 5 units down and 2 units back, each times scale, to sit
            // on the smaller body.
            GlStateManager3.translate(0.0f, 5.0f * scale, 2.0f * scale);
            this.head.render(scale);
            this.leftEar.render(scale);
            this.rightEar.render(scale);
            this.nose.render(scale);
            GlStateManager3.popMatrix();
            GlStateManager3.pushMatrix();
            // Scaling before translating puts the 24-unit shift below in halved space, so the body
            // moves 12 scaled units along y.
            GlStateManager3.scale(1.0f / childScale, 1.0f / childScale, 1.0f / childScale);
            GlStateManager3.translate(0.0f, 24.0f * scale, 0.0f);
            this.rightWing.render(scale);
            this.leftWing.render(scale);
            this.rightBackLeg.render(scale);
            this.leftBackLeg.render(scale);
            this.body.render(scale);
            this.rightFrontLeg.render(scale);
            this.leftFrontLeg.render(scale);
            this.tail.render(scale);
            GlStateManager3.popMatrix();
            return;
        }
        // Adult: every part drawn once at the given scale with the current pose.
        this.rightWing.render(scale);
        this.leftWing.render(scale);
        this.rightBackLeg.render(scale);
        this.leftBackLeg.render(scale);
        this.body.render(scale);
        this.rightFrontLeg.render(scale);
        this.leftFrontLeg.render(scale);
        this.head.render(scale);
        this.rightEar.render(scale);
        this.leftEar.render(scale);
        this.tail.render(scale);
        this.nose.render(scale);
    }
    
    /**
     * Empty: no per-frame setup happens before render, since all posing is done in
     * setRotationAngles.
     */
    @Override
    public void setLivingAnimations(final LivingEntity2 entitylivingbaseIn, final float limbSwing, final float limbSwingAmount, final float partialTickTime) {
    }
    
    @Override
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scaleFactor, final Entity entity) {
        // Fraction of the current tick: for ageInTicks = 100.25 and ticksExisted = 100 this is
        // 0.25, which is passed to getMotionProgress.
        final float time = ageInTicks - entity.ticksExisted;
        // The entity must implement Animator, otherwise this cast throws ClassCastException.
        final Animator animator = (Animator)entity;
        final ModelRenderer nose = this.nose;
        final ModelRenderer head = this.head;
        final ModelRenderer rightEar = this.rightEar;
        final ModelRenderer leftEar = this.leftEar;
        // Degrees to radians (pi / 180); head, ears and nose all take the same pitch.
        final float n = headPitch * 0.017453292f;
        leftEar.rotateAngleX = n;
        rightEar.rotateAngleX = n;
        head.rotateAngleX = n;
        nose.rotateAngleX = n;
        this.nose.rotateAngleY = (this.head.rotateAngleY = netHeadYaw * 0.017453292f);
        // Ears follow the head yaw with the same ±15 degree splay used in the constructor.
        this.rightEar.rotateAngleY = this.nose.rotateAngleY - 0.2617994f;
        this.leftEar.rotateAngleY = this.nose.rotateAngleY + 0.2617994f;
        // If progress runs from 0 to 1, the swing rises from 0 to a peak of 1 at 0.5 and falls
        // back to 0.
        this.swing = MathHelper.sin(animator.getMotionProgress(time) * 3.1415927f);
        // Worked values: swing 0 gives back legs -21 degrees, wings 0 and front legs -11 degrees;
        // swing 1 gives back legs 29, wings 50 and front legs -51 degrees, each converted to
        // radians.
        this.rightBackLeg.rotateAngleX = (this.leftBackLeg.rotateAngleX = (this.swing * 50.0f - 21.0f) * 0.017453292f);
        this.rightWing.rotateAngleX = (this.leftWing.rotateAngleX = this.swing * 50.0f * 0.017453292f);
        this.rightFrontLeg.rotateAngleX = (this.leftFrontLeg.rotateAngleX = (this.swing * -40.0f - 11.0f) * 0.017453292f);
    }
    
    static {
        // XOR-decode the part names
        final String[] encoded = { "", "", "", "" };
        final String[] textures2 = new String[4];
        // Each char of every name is XOR-ed with one of five key values picked by its position j %
        // 5.
        for (int i = 0; i < textures2.length; ++i) {
            final char[] charArray = encoded[i].toCharArray();
            int j = 0;
            while (j < charArray.length) {
                int n6;
                switch (j % 5) {
                    case 0: {
                        n6 = 75;
                        break;
                    }
                    case 1: {
                        n6 = 22;
                        break;
                    }
                    case 2: {
                        n6 = 124;
                        break;
                    }
                    case 3: {
                        n6 = 54;
                        break;
                    }
                    default: {
                        n6 = 52;
                        break;
                    }
                }
                charArray[j] = (char)(charArray[j] ^ n6);
                ++j;
            }
            // Interning lets equal names share one String instance.
            textures2[i] = new String(charArray).intern();
        }
        textures = textures2;
    }
}
