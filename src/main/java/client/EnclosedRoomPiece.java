/*
 * Defines a structure piece that builds a 7 by 7 room with a solid two-layer floor, an open
 * interior and a three-wide gap in the middle of each side. The static create places the box and
 * returns the piece only if the box is valid and overlaps no existing piece. addChildren then
 * tries to attach pieces ahead, left and right, and generate draws every block through fillBox and
 * fillBelow.
 */
package client;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import game.StructurePiece6;
import game.Direction3;
import game.World;

import game.StructurePiece4;
public class EnclosedRoomPiece extends StructurePiece6 {

    public EnclosedRoomPiece() {
    }

    public EnclosedRoomPiece(int i, Random random, BoundingBox2 boundingbox, Direction3 direction) {
        super(i);
        facing = direction;
        boundingBox = boundingbox;
    }

    @Override
    public void addChildren(StructurePiece4 start, List pieces, Random random) {
        // start is cast to BuildingStart, so any other start type throws ClassCastException.
        addPieceAhead((BuildingStart) start, pieces, random, 2, 0, false);
        addPieceLeft((BuildingStart) start, pieces, random, 0, 2, false);
        addPieceRight((BuildingStart) start, pieces, random, 0, 2, false);
    }

    public static EnclosedRoomPiece create(List pieces, Random random, int x, int y, int z, Direction3 direction, int depth) {
        // The box is built from the origin, the offset (-2, 0, 0) and the extents (7, 9, 7),
        // turned toward direction. generate draws only in local x and z 0 to 6.
        BoundingBox2 bounds = BoundingBox2.createRotated(x, y, z, -2, 0, 0, 7, 9, 7, direction);
        // Returns null when the box is invalid or overlaps a piece already in pieces, so callers
        // must check for null.
        return isValidBox(bounds) && StructurePiece4.findIntersecting(pieces, bounds) == null ? new EnclosedRoomPiece(depth, random, bounds, direction) : null;
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 bounds) {
        fillBox(world, bounds, 0, 0, 0, 6, 1, 6, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        // Clears y 2 to 7 over the whole footprint before the walls go in, replacing whatever was
        // there with air.
        fillBox(world, bounds, 0, 2, 0, 6, 7, 6, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        // Each corner gets an L-shaped post from y 2 to 6. These four calls lay the arms along x,
        // and the next four lay the arms along z.
        fillBox(world, bounds, 0, 2, 0, 1, 6, 0, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 0, 2, 6, 1, 6, 6, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 5, 2, 0, 6, 6, 0, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 5, 2, 6, 6, 6, 6, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 0, 2, 0, 0, 6, 1, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 0, 2, 5, 0, 6, 6, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 6, 2, 0, 6, 6, 1, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 6, 2, 5, 6, 6, 6, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        // Over each side's middle span, x or z 2 to 4, y 6 is wall and y 5 is openingBlock, which
        // leaves y 2 to 4 as the open gap.
        fillBox(world, bounds, 2, 6, 0, 4, 6, 0, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 2, 5, 0, 4, 5, 0, Blocks.openingBlock.getDefaultState(), Blocks.openingBlock.getDefaultState(), false);
        fillBox(world, bounds, 2, 6, 6, 4, 6, 6, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 2, 5, 6, 4, 5, 6, Blocks.openingBlock.getDefaultState(), Blocks.openingBlock.getDefaultState(), false);
        fillBox(world, bounds, 0, 6, 2, 0, 6, 4, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 0, 5, 2, 0, 5, 4, Blocks.openingBlock.getDefaultState(), Blocks.openingBlock.getDefaultState(), false);
        fillBox(world, bounds, 6, 6, 2, 6, 6, 4, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        fillBox(world, bounds, 6, 5, 2, 6, 5, 4, Blocks.openingBlock.getDefaultState(), Blocks.openingBlock.getDefaultState(), false);

        // fillBelow runs once for each of the 49 floor columns, starting at local y -1 under the
        // floor.
        for (int i = 0; i <= 6; ++i) {
            for (int j = 0; j <= 6; ++j) {
                fillBelow(world, Blocks.wallBlock.getDefaultState(), i, -1, j, bounds);
            }
        }

        return true;
    }

}
