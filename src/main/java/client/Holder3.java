/*
 * Computes lighting for one face of a block: update samples light and ambient-occlusion brightness
 * at four blocks around the face, at diagonal blocks and at the centre, then averages them into
 * four per-vertex results. The FaceTable for the facing supplies the corner offsets and, in the
 * smooth path, which entries of the caller's brightnessIn act as weights, while FaceIndex picks
 * the array slot each vertex lands in. Light values are packed with two 8-bit channels, at bits
 * 16–23 and 0–7, which blend and blendColor average separately. Both result arrays are overwritten
 * on every call, so results must be read before the next update.
 */
package client;

import java.util.BitSet;
import game.BlockAccess;
import game.BlockPos3;
import game.Direction3;

public class Holder3 {
    /**
     * Per-vertex brightness for the last face passed to update, indexed by the FaceIndex slots
     * first to fourth.
     */
    final float[] brightness = new float[4];
    /**
     * Per-vertex packed light for the last face, in the same slot order as brightness.
     */
    final int[] light = new int[4];

    /**
     * brightnessIn must be long enough for every index named in the table's cornersA to cornersD
     * lists. Flag 1 selects weighted blending only when the table is also marked smooth.
     */
    public void update(BlockAccess access, Config config, BlockPos3 pos, Direction3 facing, float[] brightnessIn, BitSet flags) {
        // flag 0 moves the sampling to the neighbouring block on this side
        final BlockPos3 offset = flags.get(0) ? pos.offset(facing) : pos;
        final FaceTable table = FaceTable.get(facing);

        // Each corner is the sampling block shifted by one of the table's four offsets, so all
        // corners move with flag 0.
        final BlockPos3 corner00 = offset.offset(table.corners[0]);
        final BlockPos3 corner01 = offset.offset(table.corners[1]);
        final BlockPos3 corner10 = offset.offset(table.corners[2]);
        final BlockPos3 corner11 = offset.offset(table.corners[3]);

        final int light00 = config.getLight(access, corner00);
        final int light01 = config.getLight(access, corner01);
        final int light10 = config.getLight(access, corner10);
        final int light11 = config.getLight(access, corner11);

        // ambient occlusion values of the 4 blocks around this side
        final float opacity00 = Brightness.of(access.getState(corner00).getBlock().getAmbientOcclusion());
        final float opacity01 = Brightness.of(access.getState(corner01).getBlock().getAmbientOcclusion());
        final float opacity10 = Brightness.of(access.getState(corner10).getBlock().getAmbientOcclusion());
        final float opacity11 = Brightness.of(access.getState(corner11).getBlock().getAmbientOcclusion());

        // check if the blocks in front of them are opaque
        final boolean cube00 = access.getState(corner00.offset(facing)).getBlock().isOpaque();
        final boolean cube01 = access.getState(corner01.offset(facing)).getBlock().isOpaque();
        final boolean cube10 = access.getState(corner10.offset(facing)).getBlock().isOpaque();
        final boolean cube11 = access.getState(corner11.offset(facing)).getBlock().isOpaque();

        // read the diagonal values when possible, otherwise reuse the corner's
        final BlockPos3 position04, position05;
        final float opacity04, opacity05;
        final int light04, light05;
        // The diagonal is read when either adjacent front block is opaque. Otherwise it copies
        // corner00's values, so corner00 counts twice in the later average.
        if (cube10 || cube00) {
            position04 = corner00.offset(table.corners[2]);
            opacity04 = Brightness.of(access.getState(position04).getBlock().getAmbientOcclusion());
            light04 = config.getLight(access, position04);
        } else {
            opacity04 = opacity00;
            light04 = light00;
        }
        if (cube11 || cube00) {
            position05 = corner00.offset(table.corners[3]);
            opacity05 = Brightness.of(access.getState(position05).getBlock().getAmbientOcclusion());
            light05 = config.getLight(access, position05);
        } else {
            opacity05 = opacity00;
            light05 = light00;
        }
        // Same rule for the two diagonals next to corner01, falling back to corner01's own values.
        final BlockPos3 position06, position07;
        final float opacity06, opacity07;
        final int light06, light07;
        if (cube10 || cube01) {
            position06 = corner01.offset(table.corners[2]);
            opacity06 = Brightness.of(access.getState(position06).getBlock().getAmbientOcclusion());
            light06 = config.getLight(access, position06);
        } else {
            opacity06 = opacity01;
            light06 = light01;
        }
        if (cube11 || cube01) {
            position07 = corner01.offset(table.corners[3]);
            opacity07 = Brightness.of(access.getState(position07).getBlock().getAmbientOcclusion());
            light07 = config.getLight(access, position07);
        } else {
            opacity07 = opacity01;
            light07 = light01;
        }

        // check center block
        int lightCenter = config.getLight(access, pos);
        // The centre light starts at pos and is replaced by the neighbour's light under flag 0, or
        // when that neighbour is not a full cube.
        if (flags.get(0) || !access.getState(pos.offset(facing)).getBlock().isFullCube()) {
            lightCenter = config.getLight(access, pos.offset(facing));
        }

        // convert center block opacity to brightness
        final float brightnessCenter = Brightness.of(flags.get(0)
            ? access.getState(offset).getBlock().getAmbientOcclusion()
            : access.getState(pos).getBlock().getAmbientOcclusion());

        final FaceIndex index = FaceIndex.get(facing);

        if (flags.get(1) && table.smooth) {
            // weight the corner averages with the per-vertex factors
            final float brightness00 = (opacity11 + opacity00 + opacity05 + brightnessCenter) * 0.25F;
            final float brightness01 = (opacity10 + opacity00 + opacity04 + brightnessCenter) * 0.25F;
            final float brightness10 = (opacity10 + opacity01 + opacity06 + brightnessCenter) * 0.25F;
            final float brightness11 = (opacity11 + opacity01 + opacity07 + brightnessCenter) * 0.25F;

            // Each weight multiplies two brightnessIn entries chosen by the table, giving four
            // weights per vertex, A to D, one per corner average.
            final float brightness00A = brightnessIn[table.cornersA[0].index] * brightnessIn[table.cornersA[1].index];
            final float brightness00B = brightnessIn[table.cornersA[2].index] * brightnessIn[table.cornersA[3].index];
            final float brightness00C = brightnessIn[table.cornersA[4].index] * brightnessIn[table.cornersA[5].index];
            final float brightness00D = brightnessIn[table.cornersA[6].index] * brightnessIn[table.cornersA[7].index];

            final float brightness01A = brightnessIn[table.cornersB[0].index] * brightnessIn[table.cornersB[1].index];
            final float brightness01B = brightnessIn[table.cornersB[2].index] * brightnessIn[table.cornersB[3].index];
            final float brightness01C = brightnessIn[table.cornersB[4].index] * brightnessIn[table.cornersB[5].index];
            final float brightness01D = brightnessIn[table.cornersB[6].index] * brightnessIn[table.cornersB[7].index];

            final float brightness10A = brightnessIn[table.cornersC[0].index] * brightnessIn[table.cornersC[1].index];
            final float brightness10B = brightnessIn[table.cornersC[2].index] * brightnessIn[table.cornersC[3].index];
            final float brightness10C = brightnessIn[table.cornersC[4].index] * brightnessIn[table.cornersC[5].index];
            final float brightness10D = brightnessIn[table.cornersC[6].index] * brightnessIn[table.cornersC[7].index];

            final float brightness11A = brightnessIn[table.cornersD[0].index] * brightnessIn[table.cornersD[1].index];
            final float brightness11B = brightnessIn[table.cornersD[2].index] * brightnessIn[table.cornersD[3].index];
            final float brightness11C = brightnessIn[table.cornersD[4].index] * brightnessIn[table.cornersD[5].index];
            final float brightness11D = brightnessIn[table.cornersD[6].index] * brightnessIn[table.cornersD[7].index];

            // A vertex is a weighted sum of the four corner averages. With weights adding to 1, it
            // stays between the smallest and largest average.
            brightness[index.first] = brightness00 * brightness00A
                + brightness01 * brightness00B
                + brightness10 * brightness00C
                + brightness11 * brightness00D;

            brightness[index.second] = brightness00 * brightness01A
                + brightness01 * brightness01B
                + brightness10 * brightness01C
                + brightness11 * brightness01D;

            brightness[index.third] = brightness00 * brightness10A
                + brightness01 * brightness10B
                + brightness10 * brightness10C
                + brightness11 * brightness10D;

            brightness[index.fourth] = brightness00 * brightness11A
                + brightness01 * brightness11B
                + brightness10 * brightness11C
                + brightness11 * brightness11D;

            // blend the corner light values with the same factors
            final int y0 = blend(light11, light00, light05, lightCenter);
            final int y1 = blend(light10, light00, light04, lightCenter);
            final int y2 = blend(light10, light01, light06, lightCenter);
            final int y3 = blend(light11, light01, light07, lightCenter);

            // Light reuses the exact weights of the matching brightness vertex, so both blend the
            // corners in the same proportion.
            this.light[index.first] = blendColor(y0, y1, y2, y3, brightness00A, brightness00B, brightness00C, brightness00D);
            this.light[index.second] = blendColor(y0, y1, y2, y3, brightness01A, brightness01B, brightness01C, brightness01D);
            this.light[index.third] = blendColor(y0, y1, y2, y3, brightness10A, brightness10B, brightness10C, brightness10D);
            this.light[index.fourth] = blendColor(y0, y1, y2, y3, brightness11A, brightness11B, brightness11C, brightness11D);
        } else {
            // plain corner averages
            final float brightness00 = (opacity11 + opacity00 + opacity05 + brightnessCenter) * 0.25F;
            final float brightness01 = (opacity10 + opacity00 + opacity04 + brightnessCenter) * 0.25F;
            final float brightness10 = (opacity10 + opacity01 + opacity06 + brightnessCenter) * 0.25F;
            final float brightness11 = (opacity11 + opacity01 + opacity07 + brightnessCenter) * 0.25F;

            light[index.first] = blend(light11, light00, light05, lightCenter);
            light[index.second] = blend(light10, light00, light04, lightCenter);
            light[index.third] = blend(light10, light01, light06, lightCenter);
            light[index.fourth] = blend(light11, light01, light07, lightCenter);

            brightness[index.first] = brightness00;
            brightness[index.second] = brightness01;
            brightness[index.third] = brightness10;
            brightness[index.fourth] = brightness11;
        }
    }

    // missing (zero) values take the center value before averaging
    private int blend(int c0, int c1, int c2, final int c3) {
        if (c0 == 0) {
            c0 = c3;
        }
        if (c1 == 0) {
            c1 = c3;
        }
        if (c2 == 0) {
            c2 = c3;
        }
        // Shift binds tighter than &, so the sum is divided by 4 and then masked to the two
        // channels. Example: 0x100010, 0x200020, 0 and 0x300030 become a sum of 0x900090 once the
        // zero takes the centre value, giving 0x240024. With inputs holding only those bytes, each
        // channel's sum stays below bit 10, so channels don't mix.
        return c0 + c1 + c2 + c3 >> 2 & 0xFF00FF;
    }

    /**
     * Weights each 8-bit channel separately, truncates the float sum to an int, and keeps only its
     * low 8 bits before repacking.
     */
    private int blendColor(final int y0, final int y1, final int y2, final int y3, final float a0, final float a1, final float a2, final float a3) {
        return ((int) ((y0 >> 16 & 0xFF) * a0 + (y1 >> 16 & 0xFF) * a1 + (y2 >> 16 & 0xFF) * a2 + (y3 >> 16 & 0xFF) * a3) & 0xFF) << 16
            | (int) ((y0 & 0xFF) * a0 + (y1 & 0xFF) * a1 + (y2 & 0xFF) * a2 + (y3 & 0xFF) * a3) & 0xFF;
    }
}
