/*
 * Builds a model from stacked boxes, one ModelRenderer per row of BOX_SIZES, and sways them each
 * frame. The constructor sizes the legs array from LEG_COUNT, which the static initializer copies
 * from BOX_SIZES, and reads TEXTURE_OFFSETS at the same index. render recomputes the angles
 * through setRotationAngles before drawing each part at the given scale.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ModelBase2;
import client.Entity;
import client.ModelRenderer;

public class LegsModel extends ModelBase2 {
    private static final int LEG_COUNT;
    /**
     * Each row is width, height, depth; the constructor indexes TEXTURE_OFFSETS with the same i.
     */
    private static final int[][] BOX_SIZES = {};
    private static final int[][] TEXTURE_OFFSETS = {{0, 0}, {0, 5}, {0, 14}, {0, 18}};

    static {
        LEG_COUNT = BOX_SIZES.length;
    }

    private final ModelRenderer[] legs;

    public LegsModel() {
        legs = new ModelRenderer[LEG_COUNT];

        float zOffset = -3.5F;

        for (int i = 0; i < legs.length; i++) {

            legs[i] = new ModelRenderer(this, TEXTURE_OFFSETS[i][0], TEXTURE_OFFSETS[i][1]);

            // The box is centered on x and z about its rotation point.
            legs[i].addBox(BOX_SIZES[i][0] * -0.5F, 0.0F, BOX_SIZES[i][2] * -0.5F,
                    BOX_SIZES[i][0], BOX_SIZES[i][1], BOX_SIZES[i][2]);

            // Raising the pivot by the box height puts each box's bottom at y 24.
            legs[i].setRotationPoint(0.0F, 24 - BOX_SIZES[i][1], zOffset);

            if (i < legs.length - 1) {
                // The next center moves by half of each depth so neighbors touch: depths 2 and 4
                // advance zOffset by 3.
                zOffset += (BOX_SIZES[i][2] + BOX_SIZES[i + 1][2]) * 0.5F;
            }
        }
    }

    @Override
    public void render(Entity accessor, float limbAngle, float limbDistance, float age, float headYaw, float headPitch, float scale) {
        this.setRotationAngles(limbAngle, limbDistance, age, headYaw, headPitch, scale, accessor);

        for (ModelRenderer leg : legs) {
            leg.render(scale);
        }
    }

    @Override
    public void setRotationAngles(float limbAngle, float limbDistance, float age, float headYaw, float headPitch, float scale, Entity entityIn) {
        for (int i = 0 ; i < legs.length ; i++) {
            // The phase shifts by 0.15π per index. The X amplitude is 0.01π×(1+|i-2|) and the Z
            // amplitude is 0.1π×|i-2|, so index 2 gets no Z sway and index 0 swings 0.03π on X.
            legs[i].rotateAngleX = MathHelper.cos(age * 0.9F + i * 0.15F * ((float) Math.PI)) * ((float) Math.PI) * 0.01F * (1 + Math.abs(i - 2));
            legs[i].rotateAngleZ = MathHelper.sin(age * 0.9F + i * 0.15F * ((float) Math.PI)) * ((float) Math.PI) * 0.1F * Math.abs(i - 2);
        }
    }
}
