/*
 * Builds a raised brick tower with a rooftop walk inside a 13 by 14 by 13 local box. The local
 * coordinates run x 0-12, y 0-13 and z 0-12. `create` orients that box from a start position and
 * facing, and rejects it when it can't be placed or overlaps a piece already in the list.
 * `addChildren` asks for two further pieces at local offsets (5, 3) and (5, 11). `generate` then
 * works in a fixed order, since later fills overwrite earlier ones: platform, walls, roof and
 * railings, inner staircase, planted beds, and a cross-shaped foundation below.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.BuildingStart;
import client.Config;

public class GuardPiece extends StructurePiece6
{
    public GuardPiece() {}
    
    public GuardPiece(final int type, final Random random, final BoundingBox2 box, final Direction3 direction) {
        super(type);
        this.facing = direction;
        this.boundingBox = box;
    }
    
    @Override
    public void addChildren(final StructurePiece4 start, final List list, final Random random) {
        this.addChild((BuildingStart)start, list, random, 5, 3, true);
        this.addChild((BuildingStart)start, list, random, 5, 11, true);
    }
    
    public static GuardPiece create(final List list, final Random random, final int x, final int y, final int z, final Direction3 direction, final int type) {
        // Offsets -5, -3, 0 shift the origin from the given point, and the sizes 13, 14, 13 match
        // the local extents used by every fill in `generate`.
        final BoundingBox2 box = BoundingBox2.oriented(x, y, z, -5, -3, 0, 13, 14, 13, direction);
        // Returns null when either check fails, so callers must handle a null piece.
        return (canPlace(box) && StructurePiece4.findIntersecting(list, box) == null) ? new GuardPiece(type, random, box, direction) : null;
    }
    
    @Override
    public boolean generate(final World world, final Random random, final BoundingBox2 box) {
        final int flag = Config.flag;
        // Solid two-layer floor at y 3-4 over the whole footprint; the staircase and beds above it
        // stand on this layer.
        this.fill(world, box, 0, 3, 0, 12, 4, 12, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        // Clears y 5-13 first, so whatever was there is removed before the walls are drawn into
        // it.
        this.fill(world, box, 0, 5, 0, 12, 13, 12, Blocks.AIR.defaultState(), Blocks.AIR.defaultState(), false);
        this.fill(world, box, 0, 5, 0, 1, 12, 12, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 11, 5, 0, 12, 12, 12, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        // Rear and front walls (z 11-12 and z 0-1) leave a 3-wide gap at x 5-7, which the fill
        // from y 9 up closes only above y 8.
        this.fill(world, box, 2, 5, 11, 4, 12, 12, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 8, 5, 11, 10, 12, 12, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 5, 9, 11, 7, 12, 12, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 2, 5, 0, 4, 12, 1, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 8, 5, 0, 10, 12, 1, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 5, 9, 0, 7, 12, 1, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        // Roof slab at y 11-12 over the interior x 2-10, z 2-10.
        this.fill(world, box, 2, 11, 2, 10, 12, 10, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        // `i` takes 1, 3, 5, 7, 9, 11, so each pass handles one odd position and the even one
        // after it. At y 10-11 fences replace wall bricks at odd positions. At y 13 the rim
        // alternates brick on odd positions with fence on even ones; for example, i = 11 puts
        // brick at 11 and fence at 12.
        int i = 1;
        while (true) {
            while (i <= 11) {
                this.fill(world, box, i, 10, 0, i, 11, 0, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
                this.fill(world, box, i, 10, 12, i, 11, 12, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
                this.fill(world, box, 0, 10, i, 0, 11, i, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
                this.fill(world, box, 12, 10, i, 12, 11, i, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
                this.place(world, Blocks.BRICK.defaultState(), i, 13, 0, box);
                this.place(world, Blocks.BRICK.defaultState(), i, 13, 12, box);
                this.place(world, Blocks.BRICK.defaultState(), 0, 13, i, box);
                this.place(world, Blocks.BRICK.defaultState(), 12, 13, i, box);
                this.place(world, Blocks.FENCE.defaultState(), i + 1, 13, 0, box);
                this.place(world, Blocks.FENCE.defaultState(), i + 1, 13, 12, box);
                this.place(world, Blocks.FENCE.defaultState(), 0, 13, i + 1, box);
                this.place(world, Blocks.FENCE.defaultState(), 12, 13, i + 1, box);
                i += 2;
            }
            // The loop places nothing at index 0 along the edges, so these calls fill those end
            // positions of the rim.
            this.place(world, Blocks.FENCE.defaultState(), 0, 13, 0, box);
            this.place(world, Blocks.FENCE.defaultState(), 0, 13, 12, box);
            this.place(world, Blocks.FENCE.defaultState(), 0, 13, 0, box);
            this.place(world, Blocks.FENCE.defaultState(), 12, 13, 0, box);
            i = 3;
            // With a zero flag the outer loop runs its body once and leaves here.
            if (flag == 0) {
                break;
            }
            // with a non-zero flag the rim is laid again from column 5, without end
            i += 2;
        }
        // `j` is 3, 5, 7, 9: fence windows at y 7-8 in the inner face of both side walls.
        int j = 3;
        while (j <= 9) {
            this.fill(world, box, 1, 7, j, 1, 8, j, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
            this.fill(world, box, 11, 7, j, 11, 8, j, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
            j += 2;
        }
        final int stairMeta = this.metaFor(Blocks.STAIRS, 3);
        int step = 0;
        // Steps 0-6 climb one block up and one block back each time. Step 0 puts a stair at y 5, z
        // 4, resting on the floor; step 3 puts one at y 8, z 7.
        while (step <= 6) {
            final int z = step + 4;
            int x = 5;
            while (x <= 7) {
                this.place(world, Blocks.STAIRS.withMeta(stairMeta), x, 5 + step, z, box);
                ++x;
            }
            // For z 5-8 brick fills from the floor up to just under the stair. For z 9-10 the fill
            // starts at y 8, leaving y 5-7 open beneath; for example, z 9 gets brick only at y
            // 8-9.
            if (z >= 5 && z <= 8) {
                this.fill(world, box, 5, 5, z, 7, step + 4, z, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
            }
            else if (z >= 9 && z <= 10) {
                this.fill(world, box, 5, 8, z, 7, step + 4, z, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
            }
            if (step >= 1) {
                // Clears four blocks of headroom above each step after the first. Steps 5 and 6
                // reach y 11-12 at z 9-10, which cuts the stairwell through the roof slab.
                this.fill(world, box, 5, 6 + step, z, 7, 9 + step, z, Blocks.AIR.defaultState(), Blocks.AIR.defaultState(), false);
            }
            ++step;
        }
        // The final step at y 12, z 11 continues the flight from step 6 (y 11, z 10) up to the
        // roof rim.
        int x = 5;
        while (x <= 7) {
            this.place(world, Blocks.STAIRS.withMeta(stairMeta), x, 12, 11, box);
            ++x;
        }
        // These fences replace the brick support laid under the z 7 step, so they must come after
        // the staircase loop.
        this.fill(world, box, 5, 6, 7, 5, 7, 7, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
        this.fill(world, box, 7, 6, 7, 7, 7, 7, Blocks.FENCE.defaultState(), Blocks.FENCE.defaultState(), false);
        // Opens the rim laid earlier at the top of the stairs; it must follow the rim loop or the
        // loop would refill it.
        this.fill(world, box, 5, 13, 12, 7, 13, 12, Blocks.AIR.defaultState(), Blocks.AIR.defaultState(), false);
        // Low brick borders on the floor frame the two planting beds at x 3-4 and x 8-9.
        this.fill(world, box, 2, 5, 2, 3, 5, 3, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 2, 5, 9, 3, 5, 10, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 2, 5, 4, 2, 5, 8, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 9, 5, 2, 10, 5, 3, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 9, 5, 9, 10, 5, 10, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 10, 5, 4, 10, 5, 8, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        final int rightStairMeta = this.metaFor(Blocks.STAIRS, 0);
        final int leftStairMeta = this.metaFor(Blocks.STAIRS, 1);
        this.place(world, Blocks.STAIRS.withMeta(leftStairMeta), 4, 5, 2, box);
        this.place(world, Blocks.STAIRS.withMeta(leftStairMeta), 4, 5, 3, box);
        this.place(world, Blocks.STAIRS.withMeta(leftStairMeta), 4, 5, 9, box);
        this.place(world, Blocks.STAIRS.withMeta(leftStairMeta), 4, 5, 10, box);
        this.place(world, Blocks.STAIRS.withMeta(rightStairMeta), 8, 5, 2, box);
        this.place(world, Blocks.STAIRS.withMeta(rightStairMeta), 8, 5, 3, box);
        this.place(world, Blocks.STAIRS.withMeta(rightStairMeta), 8, 5, 9, box);
        this.place(world, Blocks.STAIRS.withMeta(rightStairMeta), 8, 5, 10, box);
        // Soil replaces the top platform layer under each bed, and the crop fills above sit on it.
        this.fill(world, box, 3, 4, 4, 4, 4, 8, Blocks.SOIL.defaultState(), Blocks.SOIL.defaultState(), false);
        this.fill(world, box, 8, 4, 4, 9, 4, 8, Blocks.SOIL.defaultState(), Blocks.SOIL.defaultState(), false);
        this.fill(world, box, 3, 5, 4, 4, 5, 8, Blocks.CROP.defaultState(), Blocks.CROP.defaultState(), false);
        this.fill(world, box, 8, 5, 4, 9, 5, 8, Blocks.CROP.defaultState(), Blocks.CROP.defaultState(), false);
        // At y 2 two crossing slabs form a plus shape. Below them, at y 0-1, only the four arms
        // are filled, so x 4-8, z 4-8 stays unfilled at those levels.
        this.fill(world, box, 4, 2, 0, 8, 2, 12, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 0, 2, 4, 12, 2, 8, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 4, 0, 0, 8, 1, 3, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 4, 0, 9, 8, 1, 12, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 0, 0, 4, 3, 1, 8, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        this.fill(world, box, 9, 0, 4, 12, 1, 8, Blocks.BRICK.defaultState(), Blocks.BRICK.defaultState(), false);
        // Columns x 4-8 at z 0-2 and the mirrored rows 12, 11, 10 get `fillBelow` from y -1; row 2
        // pairs with row 10.
        int column = 4;
        while (column <= 8) {
            int row = 0;
            while (row <= 2) {
                this.fillBelow(world, Blocks.BRICK.defaultState(), column, -1, row, box);
                this.fillBelow(world, Blocks.BRICK.defaultState(), column, -1, 12 - row, box);
                ++row;
            }
            ++column;
        }
        // The same treatment for the other two arms: `edge` 0-2 and 12 - `edge` across rows z 4-8.
        int edge = 0;
        while (edge <= 2) {
            int row = 4;
            while (row <= 8) {
                this.fillBelow(world, Blocks.BRICK.defaultState(), edge, -1, row, box);
                this.fillBelow(world, Blocks.BRICK.defaultState(), 12 - edge, -1, row, box);
                ++row;
            }
            ++edge;
        }
        // Returns true on every run; nothing in this method reports failure.
        return true;
    }
}
