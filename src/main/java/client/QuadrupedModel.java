/*
 * Builds and animates a four-legged model with a head, body, two-part tail and four legs.
 * setLivingAnimations resets every part to its rest position, then picks a pose from the entity's
 * sneaking, sprinting and sitting state and stores it in pose; setRotationAngles reads that pose
 * to swing the legs and tail, and render calls setRotationAngles before drawing, scaling a child's
 * head and body separately. The pose field is the state carried between calls, so
 * setLivingAnimations has to run before render for the pose to match the current frame.
 */
package client;

import game.MobEntity2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class QuadrupedModel extends ModelBase2 {
    ModelRenderer rightFrontLeg;
    ModelRenderer leftFrontLeg;
    ModelRenderer rightHindLeg;
    ModelRenderer leftHindLeg;
    ModelRenderer tailBase;
    ModelRenderer tailTip;
    ModelRenderer head;
    ModelRenderer body;
    /**
     * Pose code: 0 sneaking, 2 sprinting, 3 sitting and 1 for none of these; written only by
     * setLivingAnimations, read by setRotationAngles, and starts at 1.
     */
    int pose;

    public QuadrupedModel() {
        this.pose = 1;
        // Texture offsets are registered under string-table keys; the head's four boxes below are
        // added by name from the same table instead of with explicit texture coordinates.
        this.setTextureOffset(STRINGS[4], 0, 0);
        this.setTextureOffset(STRINGS[3], 0, 24);
        this.setTextureOffset(STRINGS[7], 0, 10);
        this.setTextureOffset(STRINGS[6], 6, 10);
        (this.head = new ModelRenderer(this, STRINGS[1])).addNamedBox(STRINGS[8], -2.5f, -2.0f, -3.0f, 5, 4, 5);
        this.head.addNamedBox(STRINGS[2], -1.5f, 0.0f, -4.0f, 3, 2, 2);
        this.head.addNamedBox(STRINGS[0], -2.0f, -3.0f, 0.0f, 1, 1, 2);
        this.head.addNamedBox(STRINGS[5], 1.0f, -3.0f, 0.0f, 1, 1, 2);
        this.head.setRotationPoint(0.0f, 15.0f, -9.0f);
        (this.body = new ModelRenderer(this, 20, 0)).addScaledBox(-2.0f, 3.0f, -8.0f, 4, 16, 6, 0.0f);
        this.body.setRotationPoint(0.0f, 12.0f, -10.0f);
        (this.tailBase = new ModelRenderer(this, 0, 15)).addBox(-0.5f, 0.0f, 0.0f, 1, 8, 1);
        // Rest pitch of the tail base; setLivingAnimations restores this same 0.9 each frame
        // before applying pose changes.
        this.tailBase.rotateAngleX = 0.9f;
        this.tailBase.setRotationPoint(0.0f, 15.0f, 8.0f);
        (this.tailTip = new ModelRenderer(this, 4, 15)).addBox(-0.5f, 0.0f, 0.0f, 1, 8, 1);
        this.tailTip.setRotationPoint(0.0f, 20.0f, 14.0f);
        (this.rightFrontLeg = new ModelRenderer(this, 8, 13)).addBox(-1.0f, 0.0f, 1.0f, 2, 6, 2);
        this.rightFrontLeg.setRotationPoint(1.1f, 18.0f, 5.0f);
        (this.leftFrontLeg = new ModelRenderer(this, 8, 13)).addBox(-1.0f, 0.0f, 1.0f, 2, 6, 2);
        this.leftFrontLeg.setRotationPoint(-1.1f, 18.0f, 5.0f);
        (this.rightHindLeg = new ModelRenderer(this, 40, 0)).addBox(-1.0f, 0.0f, 0.0f, 2, 10, 2);
        this.rightHindLeg.setRotationPoint(1.2f, 13.8f, -5.0f);
        (this.leftHindLeg = new ModelRenderer(this, 40, 0)).addBox(-1.0f, 0.0f, 0.0f, 2, 10, 2);
        this.leftHindLeg.setRotationPoint(-1.2f, 13.8f, -5.0f);
    }

    @Override
    public void render(final Entity entity, final float limbAngle, final float limbDistance, final float animationProgress, final float headYaw, final float headPitch, final float scaleFactor) {
        // The regular path runs only while the flag is zero.
        final int flag = Config.flowFlag;
        // Angles are set before drawing, so render uses the pose left by the last
        // setLivingAnimations call.
        this.setRotationAngles(limbAngle, limbDistance, animationProgress, headYaw, headPitch, scaleFactor, entity);
        if (flag == 0) {
            // A child draws its head at 1.5/2 = 0.75 scale, translated by 10 on Y and 4 on Z times
            // scaleFactor (0.625 and 0.25 for a scaleFactor of 0.0625), and all other parts at 1/2
            // scale translated by 24 on Y, each group between its own push and pop.
            if (this.isChild) {
                final float scaleDivisor = 2.0f;
                GlStateManager3.pushMatrix();
                GlStateManager3.scale(1.5f / scaleDivisor, 1.5f / scaleDivisor, 1.5f / scaleDivisor);
                GlStateManager3.translate(0.0f, 10.0f * scaleFactor, 4.0f * scaleFactor);
                this.head.render(scaleFactor);
                GlStateManager3.popMatrix();
                GlStateManager3.pushMatrix();
                GlStateManager3.scale(1.0f / scaleDivisor, 1.0f / scaleDivisor, 1.0f / scaleDivisor);
                GlStateManager3.translate(0.0f, 24.0f * scaleFactor, 0.0f);
                this.body.render(scaleFactor);
                this.rightFrontLeg.render(scaleFactor);
                this.leftFrontLeg.render(scaleFactor);
                this.rightHindLeg.render(scaleFactor);
                this.leftHindLeg.render(scaleFactor);
                this.tailBase.render(scaleFactor);
                this.tailTip.render(scaleFactor);
                GlStateManager3.popMatrix();
                // A child returns here, so the full-size draw calls below run only for an adult.
                if (flag == 0) {
                    return;
                }
            }
            // An adult draws every part at full scale with no matrix push.
            this.head.render(scaleFactor);
            this.body.render(scaleFactor);
            this.tailBase.render(scaleFactor);
            this.tailTip.render(scaleFactor);
            this.rightFrontLeg.render(scaleFactor);
            this.leftFrontLeg.render(scaleFactor);
            this.rightHindLeg.render(scaleFactor);
        }
        this.leftHindLeg.render(scaleFactor);
    }

    @Override
    public void setRotationAngles(final float limbAngle, final float limbDistance, final float animationProgress, final float headYaw, final float headPitch, final float scaleFactor, final Entity entity) {
        final int flag = Config.flowFlag;
        // Degrees to radians: dividing by 57.295776 (180/π) turns a 90-degree yaw into about
        // 1.5708.
        this.head.rotateAngleX = headPitch / 57.295776f;
        this.head.rotateAngleY = headYaw / 57.295776f;
        int currentPose = this.pose;
        int checkedPose = 3;
        // In pose 3 the method stops after the head, keeping the body tilt and leg angles that
        // setLivingAnimations set for sitting.
        if (flag == 0) {
            if (currentPose == checkedPose) {
                return;
            }
            this.body.rotateAngleX = 1.5707964f;
            currentPose = this.pose;
            checkedPose = 2;
        }
        if (flag == 0) {
            // Pose 2 (sprinting): right front has phase 0, left front 0.3, left hind π and right
            // hind π+0.3, so each hind leg is half a cycle from its front leg; with limbAngle 0
            // and limbDistance 1 that gives about 1, 0.955, -1 and -0.955 rad, and the tail tip
            // swings with amplitude π/10.
            if (currentPose == checkedPose) {
                this.rightFrontLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662f) * 1.0f * limbDistance;
                this.leftFrontLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662f + 0.3f) * 1.0f * limbDistance;
                this.rightHindLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662f + 3.1415927f + 0.3f) * 1.0f * limbDistance;
                this.leftHindLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662f + 3.1415927f) * 1.0f * limbDistance;
                this.tailTip.rotateAngleX = 1.7278761f + 0.31415927f * MathHelper.cos(limbAngle) * limbDistance;
                if (flag == 0) {
                    return;
                }
            }
            // Every other pose moves diagonal legs together: right front and left hind share phase
            // 0, while left front and right hind are offset by π, so limbAngle 0 and limbDistance
            // 1 give 1 and -1 rad.
            this.rightFrontLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662f) * 1.0f * limbDistance;
            this.leftFrontLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662f + 3.1415927f) * 1.0f * limbDistance;
            this.rightHindLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662f + 3.1415927f) * 1.0f * limbDistance;
            this.leftHindLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662f) * 1.0f * limbDistance;
            currentPose = this.pose;
            checkedPose = 1;
        }
        // Pose 1 swings the tail tip by π/4 around its 1.7278761 base angle; at limbAngle 0 and
        // limbDistance 1 that is about 2.513 rad.
        if (currentPose == checkedPose) {
            this.tailTip.rotateAngleX = 1.7278761f + 0.7853982f * MathHelper.cos(limbAngle) * limbDistance;
            if (flag == 0) {
                return;
            }
        }
        // Reached for pose 0 (sneaking), which uses the smaller amplitude 0.471 (3π/20).
        this.tailTip.rotateAngleX = 1.7278761f + 0.47123894f * MathHelper.cos(limbAngle) * limbDistance;
    }

    @Override
    public void setLivingAnimations(final LivingEntity2 entity, final float limbAngle, float limbDistance, final float partialTicks) {
        final int flag = Config.flowFlag;
        // The cast throws ClassCastException for a living entity that is not a MobEntity2.
        final MobEntity2 entitywolf = (MobEntity2)entity;
        // Every rest position is rewritten first because the pose branches below add offsets with
        // +=; without this reset the offsets would pile up frame after frame.
        this.body.rotationPointY = 12.0f;
        this.body.rotationPointZ = -10.0f;
        this.head.rotationPointY = 15.0f;
        this.head.rotationPointZ = -9.0f;
        this.tailBase.rotationPointY = 15.0f;
        this.tailBase.rotationPointZ = 8.0f;
        this.tailTip.rotationPointY = 20.0f;
        this.tailTip.rotationPointZ = 14.0f;
        this.rightHindLeg.rotationPointY = (this.leftHindLeg.rotationPointY = 13.8f);
        this.rightHindLeg.rotationPointZ = (this.leftHindLeg.rotationPointZ = -5.0f);
        this.rightFrontLeg.rotationPointY = (this.leftFrontLeg.rotationPointY = 18.0f);
        this.rightFrontLeg.rotationPointZ = (this.leftFrontLeg.rotationPointZ = 5.0f);
        this.tailBase.rotateAngleX = 0.9f;
        // Sneaking is tested first, then sprinting, then sitting, and the first match returns, so
        // an entity that is sneaking and sitting at once gets pose 0.
        boolean active = entitywolf.isSneaking();
        if (flag == 0) {
            if (active) {
                ++this.body.rotationPointY;
                this.head.rotationPointY += 2.0f;
                ++this.tailBase.rotationPointY;
                // Sneaking shifts body, head and tail base by +1, +2 and +1 on Y and the tail tip
                // by -4 on Y and +2 on z, with both tail segments pitched π/2.
                this.tailTip.rotationPointY += -4.0f;
                this.tailTip.rotationPointZ += 2.0f;
                this.tailBase.rotateAngleX = 1.5707964f;
                this.tailTip.rotateAngleX = 1.5707964f;
                this.pose = 0;
                if (flag == 0) {
                    return;
                }
            }
            active = entitywolf.isSprinting();
        }
        if (flag == 0) {
            if (active) {
                // Sprinting moves the tail tip to the tail base's Y and records pose 2 for the
                // sprint leg swing.
                this.tailTip.rotationPointY = this.tailBase.rotationPointY;
                this.tailTip.rotationPointZ += 2.0f;
                this.tailBase.rotateAngleX = 1.5707964f;
                this.tailTip.rotateAngleX = 1.5707964f;
                this.pose = 2;
                if (flag == 0) {
                    return;
                }
            }
            active = entitywolf.isSitting();
        }
        // Sitting tilts the body π/4, sets the front legs to -π/2 and the hind legs to -π/20 at
        // new pivots; since setRotationAngles returns early for pose 3, these are the angles that
        // get drawn.
        if (active) {
            this.body.rotateAngleX = 0.7853982f;
            this.body.rotationPointY += -4.0f;
            this.body.rotationPointZ += 5.0f;
            this.head.rotationPointY += -3.3f;
            ++this.head.rotationPointZ;
            this.tailBase.rotationPointY += 8.0f;
            this.tailBase.rotationPointZ += -2.0f;
            this.tailTip.rotationPointY += 2.0f;
            this.tailTip.rotationPointZ += -0.8f;
            this.tailBase.rotateAngleX = 1.7278761f;
            this.tailTip.rotateAngleX = 2.670354f;
            this.rightHindLeg.rotateAngleX = (this.leftHindLeg.rotateAngleX = -0.15707964f);
            this.rightHindLeg.rotationPointY = (this.leftHindLeg.rotationPointY = 15.8f);
            this.rightHindLeg.rotationPointZ = (this.leftHindLeg.rotationPointZ = -7.0f);
            this.rightFrontLeg.rotateAngleX = (this.leftFrontLeg.rotateAngleX = -1.5707964f);
            this.rightFrontLeg.rotationPointY = (this.leftFrontLeg.rotationPointY = 21.0f);
            this.rightFrontLeg.rotationPointZ = (this.leftFrontLeg.rotationPointZ = 1.0f);
            this.pose = 3;
            if (flag == 0) {
                return;
            }
        }
        // No state matched, so the default pose 1 is stored.
        this.pose = 1;
    }

    /**
     * Nine strings used as the head renderer's name, the texture-offset keys and the head's box
     * names.
     */
    private static final String[] STRINGS;

    // Decodes the obfuscated string table.
    static {
        final String[] decoded = new String[9];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int nextStep = -1;
    outer:
        while (true) {
            final int step = nextStep;
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int position = 0;
            int mode = (length == 1) ? 0 : 1;
            while (true) {
                if (mode == 0) {
                    int charIndex = position;
                    while (true) {
                        final char c = chars[charIndex];
                        int key;
                        // Same per-character scheme with its own five keys, chosen by position
                        // modulo 5.
                        switch (position % 5) {
                            case 0: {
                                key = 69;
                                break;
                            }
                            case 1: {
                                key = 53;
                                break;
                            }
                            case 2: {
                                key = 87;
                                break;
                            }
                            case 3: {
                                key = 82;
                                break;
                            }
                            default: {
                                key = 41;
                                break;
                            }
                        }
                        chars[charIndex] = (char)(c ^ key);
                        ++position;
                        if (length != 0) {
                            break;
                        }
                        charIndex = length;
                    }
                    mode = 1;
                    continue;
                }
                if (length <= position) {
                    final String value = new String(chars).intern();
                    // Steps chain from -1 through 7: the initial -1 fills slot 0, step n fills
                    // slot n+1, and step 7 fills slot 8 and publishes the array as STRINGS.
                    switch (step) {
                        case 0: {
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            nextStep = 1;
                            continue outer;
                        }
                        case 1: {
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            nextStep = 2;
                            continue outer;
                        }
                        case 2: {
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            nextStep = 3;
                            continue outer;
                        }
                        case 3: {
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            nextStep = 4;
                            continue outer;
                        }
                        case 4: {
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            nextStep = 5;
                            continue outer;
                        }
                        case 5: {
                            target[index] = value;
                            target = decoded;
                            index = 7;
                            encoded = "";
                            nextStep = 6;
                            continue outer;
                        }
                        case 6: {
                            target[index] = value;
                            target = decoded;
                            index = 8;
                            encoded = "";
                            nextStep = 7;
                            continue outer;
                        }
                        case 7: {
                            target[index] = value;
                            STRINGS = decoded;
                            break outer;
                        }
                        default: {
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            nextStep = 0;
                            continue outer;
                        }
                    }
                }
                mode = 0;
            }
        }
    }
}
