/*
 * Builds one of two fixed block layouts for a structure piece, chosen by the low bit of the
 * constructor's int. addComponentParts places blocks at piece-relative coordinates through the
 * inherited fillWithBlocks and setBlockState helpers, and passes the given box to every call.
 * Later calls write over earlier ones at the same cell, so the order of steps shapes the result.
 * The method returns true for either variant.
 */
package game;

import client.BlockState;
import java.util.Random;
import client.BoundingBox2;

public class VariantStructurePiece extends StructurePiece5 {
    // This piece's names for the monument's blocks (StructurePiece5).
    static final BlockState baseBlock = INNER_WALL;
    static final BlockState accentBlock = FILL;
    static final BlockState detailBlock = FLOOR;

    private int variant;

    public VariantStructurePiece() {}

    public VariantStructurePiece(Direction3 direction, BoundingBox2 box, int i) {
        super(direction, box);
        // Masking keeps only bit 0, so variant is 0 or 1 and exactly one branch below runs; for
        // example, 5 gives 1 and 6 gives 0. The no-argument constructor leaves variant at 0.
        this.variant = i & 1;
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox2 box) {
        if (this.variant == 0) {
            for (int step = 0; step < 4; ++step) {
                // Each step widens the layer by one in x on both sides, lowers it by one and
                // extends it one further back from z 20. Step 0 spans x 10 to 12 at y 3 on z 20
                // only, and step 3 spans x 7 to 15 at y 0 on z 17 to 20, which gives a stepped
                // slope.
                this.fillWithBlocks(world, box, 10 - step, 3 - step, 20 - step, 12 + step, 3 - step, 20, baseBlock, baseBlock, false);
            }

            this.fillWithBlocks(world, box, 7, 0, 6, 15, 0, 16, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 6, 0, 6, 6, 3, 20, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 16, 0, 6, 16, 3, 20, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 7, 1, 7, 7, 1, 20, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 15, 1, 7, 15, 1, 20, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 7, 1, 6, 9, 3, 6, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 13, 1, 6, 15, 3, 6, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 8, 1, 7, 9, 1, 7, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 13, 1, 7, 14, 1, 7, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 9, 0, 5, 13, 0, 5, baseBlock, baseBlock, false);
            // These accent rows at y 0 come after the base floor fill above, so they replace parts
            // of it.
            this.fillWithBlocks(world, box, 10, 0, 7, 12, 0, 7, accentBlock, accentBlock, false);
            this.fillWithBlocks(world, box, 8, 0, 10, 8, 0, 12, accentBlock, accentBlock, false);
            this.fillWithBlocks(world, box, 14, 0, 10, 14, 0, 12, accentBlock, accentBlock, false);

            // z takes 18, 15, 12 and 9, and each value caps the y 3 top of the side walls at x 6
            // and x 16 with a detail block.
            for (int z = 18; z >= 7; z -= 3) {
                this.setBlockState(world, detailBlock, 6, 3, z, box);
                this.setBlockState(world, detailBlock, 16, 3, z, box);
            }

            // The four corners of the square from x 10 to 12 and z 10 to 12 on the floor are
            // overwritten with detail blocks.
            this.setBlockState(world, detailBlock, 10, 0, 10, box);
            this.setBlockState(world, detailBlock, 12, 0, 10, box);
            this.setBlockState(world, detailBlock, 10, 0, 12, box);
            this.setBlockState(world, detailBlock, 12, 0, 12, box);
            this.setBlockState(world, detailBlock, 8, 3, 6, box);
            this.setBlockState(world, detailBlock, 14, 3, 6, box);
            // These build four posts at x 4 or 18 and z 4 or 18, each base, detail, base from y 0
            // up to y 2.
            this.setBlockState(world, baseBlock, 4, 2, 4, box);
            this.setBlockState(world, detailBlock, 4, 1, 4, box);
            this.setBlockState(world, baseBlock, 4, 0, 4, box);
            this.setBlockState(world, baseBlock, 18, 2, 4, box);
            this.setBlockState(world, detailBlock, 18, 1, 4, box);
            this.setBlockState(world, baseBlock, 18, 0, 4, box);
            this.setBlockState(world, baseBlock, 4, 2, 18, box);
            this.setBlockState(world, detailBlock, 4, 1, 18, box);
            this.setBlockState(world, baseBlock, 4, 0, 18, box);
            this.setBlockState(world, baseBlock, 18, 2, 18, box);
            this.setBlockState(world, detailBlock, 18, 1, 18, box);
            this.setBlockState(world, baseBlock, 18, 0, 18, box);
            this.setBlockState(world, baseBlock, 9, 7, 20, box);
            this.setBlockState(world, baseBlock, 13, 7, 20, box);
            this.fillWithBlocks(world, box, 6, 0, 21, 7, 4, 21, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 15, 0, 21, 16, 4, 21, baseBlock, baseBlock, false);
            this.placeFeature(world, box, 11, 2, 16);
        } else if (this.variant == 1) {
            // Variant 1 starts with a y 3 slab over z 18 to 20, propped by short columns at x 9
            // and x 13.
            this.fillWithBlocks(world, box, 9, 3, 18, 13, 3, 20, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 9, 0, 18, 9, 2, 18, baseBlock, baseBlock, false);
            this.fillWithBlocks(world, box, 13, 0, 18, 13, 2, 18, baseBlock, baseBlock, false);
            int x = 9;
            int z = 20;
            int y = 5;

            for (int n = 0; n < 2; ++n) {
                // x is 9 on the first pass and 13 on the second, which gives two columns from y 4
                // to 6 at z 20 with detail in the middle.
                this.setBlockState(world, baseBlock, x, y + 1, z, box);
                this.setBlockState(world, detailBlock, x, y, z, box);
                this.setBlockState(world, baseBlock, x, y - 1, z, box);
                x = 13;
            }

            this.fillWithBlocks(world, box, 7, 3, 7, 15, 3, 14, baseBlock, baseBlock, false);
            x = 10;

            for (int n = 0; n < 2; ++n) {
                // x is 10 and then 12, which gives pillars from y 0 to 6 at z 10 and z 12. The
                // detail blocks at y 0 and y 4 must follow the fills, or the fills would cover
                // them.
                this.fillWithBlocks(world, box, x, 0, 10, x, 6, 10, baseBlock, baseBlock, false);
                this.fillWithBlocks(world, box, x, 0, 12, x, 6, 12, baseBlock, baseBlock, false);
                this.setBlockState(world, detailBlock, x, 0, 10, box);
                this.setBlockState(world, detailBlock, x, 0, 12, box);
                this.setBlockState(world, detailBlock, x, 4, 10, box);
                this.setBlockState(world, detailBlock, x, 4, 12, box);
                x = 12;
            }

            x = 8;

            for (int n = 0; n < 2; ++n) {
                // x is 8 and then 14, which gives three-high supports at z 7 and z 14 under the
                // corners of the y 3 layer.
                this.fillWithBlocks(world, box, x, 0, 7, x, 2, 7, baseBlock, baseBlock, false);
                this.fillWithBlocks(world, box, x, 0, 14, x, 2, 14, baseBlock, baseBlock, false);
                x = 14;
            }

            // The accent rows go in after the y 3 base layer, so they replace its cells at x 8 and
            // x 14 from z 8 to 13.
            this.fillWithBlocks(world, box, 8, 3, 8, 8, 3, 13, accentBlock, accentBlock, false);
            this.fillWithBlocks(world, box, 14, 3, 8, 14, 3, 13, accentBlock, accentBlock, false);
            this.placeFeature(world, box, 11, 5, 13);
        }

        return true;
    }
}
