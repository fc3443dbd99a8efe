/*
 * Builds a segmented body of seven boxes laid nose to tail along Z, plus three flat fins, and
 * animates it each frame as a travelling wave. The constructor fixes the geometry and rest
 * positions. setRotationAngles, which render calls before drawing, writes each segment's yaw and
 * sideways offset. Each fin then copies the pose of the segment it sits on.
 */
package client;

import game.MathUtil;

public class BodySegmentModel extends ModelBase2 {

    private ModelRenderer[] segments = new ModelRenderer[7];
    private ModelRenderer[] wings;

    /**
     * Rest Z of each segment's rotation point, recorded so the fins can be placed on segments 2, 4
     * and 1.
     */
    private float[] segmentZ = new float[segments.length];

    private static final int[][] SEGMENT_SIZES = {{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3}, {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
    private static final int[][] SEGMENT_TEXTURES = {{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22}, {11, 0}, {13, 4}};

    public BodySegmentModel() {
        super();

        float z = - 3.5f;
        for(int i = 0; i < segments.length; i ++) {
            segments[i] = new ModelRenderer(this, SEGMENT_TEXTURES[i][0], SEGMENT_TEXTURES[i][1]);
            segments[i].addBox(- ((float) SEGMENT_SIZES[i][0]) * 0.5f, 0, - ((float) SEGMENT_SIZES[i][2]) * 0.5f, SEGMENT_SIZES[i][0], SEGMENT_SIZES[i][1], SEGMENT_SIZES[i][2]);
            // A pivot Y of 24 minus the box height puts every box's bottom face at Y 24.
            segments[i].setRotationPoint(0, 24 - SEGMENT_SIZES[i][1], z);
            segmentZ[i] = z;

            // Advancing by half this depth plus half the next keeps the boxes touching end to end,
            // so z runs -3.5, -1.5, 1.0, 4.0, 7.0, 9.5, 11.5.
            if(i < segments.length - 1) z += (SEGMENT_SIZES[i][2] + SEGMENT_SIZES[i + 1][2]) * 0.5f;
        }

        wings = new ModelRenderer[3];
        wings[0] = new ModelRenderer(this, 20, 0);
        wings[0].addBox(- 5, 0, - ((float) SEGMENT_SIZES[2][2]) * 0.5f, 10, 8, SEGMENT_SIZES[2][2]);
        wings[0].setRotationPoint(0, 16, segmentZ[2]);

        wings[1] = new ModelRenderer(this, 20, 11);
        wings[1].addBox(- 3, 0, - ((float) SEGMENT_SIZES[4][2]) * 0.5f, 6, 4, SEGMENT_SIZES[4][2]);
        wings[1].setRotationPoint(0, 20, segmentZ[4]);

        wings[2] = new ModelRenderer(this, 20, 18);
        wings[2].addBox(- 3, 0, - ((float) SEGMENT_SIZES[4][2]) * 0.5f, 6, 5, SEGMENT_SIZES[1][2]);
        wings[2].setRotationPoint(0, 19, segmentZ[1]);
    }

    @Override
    public void render(Entity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch, float pScale) {
        setRotationAngles(pLimbSwing, pLimbSwingAmount, pAgeInTicks, pNetHeadYaw, pHeadPitch, pScale, pEntity);
        for(int i = 0; i < segments.length; i ++) {
            segments[i].render(pScale);
        }
        for(int i = 0; i < wings.length; i ++) {
            wings[i].render(pScale);
        }
    }

    @Override
    public void setRotationAngles(float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch, float pScale, Entity pEntity) {
        for(int i = 0; i < segments.length; i ++) {
            // Each index shifts the wave phase by 0.15π. The factor 1 + |i - 2| gives segment 2
            // the smallest yaw amplitude, 0.05π, rising to 0.15π at segments 0 and 4 and 0.25π at
            // segment 6.
            segments[i].rotateAngleY = MathUtil.cos(pAgeInTicks * 0.9f + ((float) i) * 0.15f * 3.1415927f) * 3.1415927f * 0.05f * (1 + Math.abs(i - 2));
            segments[i].rotationPointX = MathUtil.sin(pAgeInTicks * 0.9f + ((float) i) * 0.15f * 3.1415927f) * 3.1415927f * 0.2f * Math.abs(i - 2);
        }
        // wings[0] gets no X copy because the |i - 2| factor is zero for segment 2, so its
        // rotationPointX is always 0.
        wings[0].rotateAngleY = segments[2].rotateAngleY;
        wings[1].rotateAngleY = segments[4].rotateAngleY;
        wings[2].rotateAngleY = segments[1].rotateAngleY;
        wings[1].rotationPointX = segments[4].rotationPointX;
        wings[2].rotationPointX = segments[1].rotationPointX;
    }

}
