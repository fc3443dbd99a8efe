/*
 * Builds a two-cell, two-storey room from a graph of Node cells: generate reads the piece's node,
 * its north neighbour and the node above each, and places blocks through inherited fill helpers in
 * local coordinates x 0..7, y 0..8, z 0..15. The south cell takes z 0..7 and the north cell z
 * 8..15, so floors, roof slabs and openings for the north cell sit 8 further along z. Floors,
 * roofs, openings and the second accent row are placed only when Config.controlFlag is 0;
 * otherwise only walls and pillar are built.
 */
package game;

import java.util.Random;
import client.BlockState;
import client.BoundingBox2;
import Brarolix.Node;
import client.Config;

public class Generator extends StructurePiece5 {
    // This piece's names for the monument's blocks (StructurePiece5).
    static final BlockState WALL_BLOCK = INNER_WALL;
    static final BlockState OPENING_BLOCK = CEILING;
    static final BlockState WALL_ACCENT_BLOCK = FILL;
    static final BlockState PILLAR_ACCENT_BLOCK = FLOOR;
    static final BlockState PILLAR_BLOCK = WALL;

    public Generator() {
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 boundingBox) {
        boolean flag = Config.controlFlag == 0;
        Node north = node.neighbors[Direction3.NORTH.getIndex()];
        Node current = node;
        Node northUp = north.neighbors[Direction3.UP.getIndex()];
        Node up = current.neighbors[Direction3.UP.getIndex()];
        Node target = node;
        if (flag) {
            // Floors are laid only when the node index is 25 or more: index 24 gives 24/25 = 0 and
            // is skipped, index 30 gives 1, so buildFloor runs for this cell at z 0 and the north
            // cell at z 8, each given whether its down opening is set.
            if (target.index / 25 > 0) {
                buildFloor(world, boundingBox, 0, 8, north.openings[Direction3.DOWN.getIndex()]);
                buildFloor(world, boundingBox, 0, 0, current.openings[Direction3.DOWN.getIndex()]);
            }
            // target becomes the node two levels above this one; when that is null nothing stacks
            // on this room, so the south half gets a roof slab of WALL_ACCENT_BLOCK at y 8 over x
            // 1..6, z 1..7.
            target = up.neighbors[Direction3.UP.getIndex()];
        }
        if (flag) {
            if (target == null) {
                fillArea(world, boundingBox, 1, 8, 1, 6, 8, 7, WALL_ACCENT_BLOCK);
            }
            // Same test for the north half, whose slab covers z 8..14. Without flag target is
            // still node, which is non-null by now, so neither slab is placed.
            target = northUp.neighbors[Direction3.UP.getIndex()];
        }
        if (target == null) {
            fillArea(world, boundingBox, 1, 8, 8, 6, 8, 14, WALL_ACCENT_BLOCK);
        }
        // outer walls, with accent rows at y 2 and 6
        for (int y = 1; y <= 7; y++) {
            BlockState material2 = Generator.WALL_BLOCK;
            // Without flag only y 2 matches accentLevel; with flag, any level other than 2
            // switches accentLevel to 6. Example: y 6 with flag takes the accent block, y 6
            // without flag stays WALL_BLOCK.
            int level = y;
            int accentLevel = 2;
            if (flag) {
                level = y;
                accentLevel = 2;
                if (level == accentLevel) {
                    material2 = WALL_ACCENT_BLOCK;
                } else {
                    level = y;
                    accentLevel = 6;
                }
            }
            if (level == accentLevel) {
                material2 = WALL_ACCENT_BLOCK;
            }
            // The long sides at x 0 and x 7 span z 0..15, while the ends at z 0 and z 15 fill only
            // x 1..6, so no corner column is filled twice.
            fillBox(world, boundingBox, 0, y, 0, 0, y, 15, material2, material2, false);
            fillBox(world, boundingBox, 7, y, 0, 7, y, 15, material2, material2, false);
            fillBox(world, boundingBox, 1, y, 0, 6, y, 0, material2, material2, false);
            fillBox(world, boundingBox, 1, y, 15, 6, y, 15, material2, material2, false);
        }
        // central pillar, with accent rows at y 2 and 6
        for (int y = 1; y <= 7; y++) {
            BlockState material = Generator.PILLAR_BLOCK;
            int level = y;
            int accentLevel = 2;
            if (flag) {
                level = y;
                accentLevel = 2;
                if (level == accentLevel) {
                    material = PILLAR_ACCENT_BLOCK;
                } else {
                    level = y;
                    accentLevel = 6;
                }
            }
            if (level == accentLevel) {
                material = PILLAR_ACCENT_BLOCK;
            }
            // The 2 by 2 pillar at x 3..4, z 7..8 straddles the seam between the two cells.
            fillBox(world, boundingBox, 3, y, 7, 4, y, 8, material, material, false);
        }
        // Each block below reads the next opening flag at its end, so their order is what pairs
        // each fill with its direction. Openings are 2 wide and 2 high, at y 1..2 for the lower
        // cells and y 5..6 for the upper ones; WEST is cut in the x 7 wall and EAST in the x 0
        // wall.
        boolean isReplaceAir = current.openings[Direction3.SOUTH.getIndex()];
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 3, 1, 0, 4, 2, 0, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
            }
            isReplaceAir = current.openings[Direction3.WEST.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 7, 1, 3, 7, 2, 4, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
            }
            isReplaceAir = current.openings[Direction3.EAST.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 0, 1, 3, 0, 2, 4, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
            }
            isReplaceAir = north.openings[Direction3.NORTH.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 3, 1, 15, 4, 2, 15, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
            }
            isReplaceAir = north.openings[Direction3.EAST.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 0, 1, 11, 0, 2, 12, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
            }
            isReplaceAir = north.openings[Direction3.WEST.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 7, 1, 11, 7, 2, 12, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
            }
            isReplaceAir = up.openings[Direction3.SOUTH.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 3, 5, 0, 4, 6, 0, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
            }
            isReplaceAir = up.openings[Direction3.WEST.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 7, 5, 3, 7, 6, 4, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
                // An upper west opening also gets a WALL_BLOCK ledge at y 4 over x 5..6, z 2..5,
                // on posts at z 2 and z 5 running y 1..3; the other upper side openings repeat
                // this against their own wall and cell.
                fillBox(world, boundingBox, 5, 4, 2, 6, 4, 5, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
                fillBox(world, boundingBox, 6, 1, 2, 6, 3, 2, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
                fillBox(world, boundingBox, 6, 1, 5, 6, 3, 5, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
            }
            isReplaceAir = up.openings[Direction3.EAST.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 0, 5, 3, 0, 6, 4, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
                fillBox(world, boundingBox, 1, 4, 2, 2, 4, 5, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
                fillBox(world, boundingBox, 1, 1, 2, 1, 3, 2, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
                fillBox(world, boundingBox, 1, 1, 5, 1, 3, 5, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
            }
            isReplaceAir = northUp.openings[Direction3.NORTH.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 3, 5, 15, 4, 6, 15, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
            }
            isReplaceAir = northUp.openings[Direction3.EAST.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 0, 5, 11, 0, 6, 12, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
                fillBox(world, boundingBox, 1, 4, 10, 2, 4, 13, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
                fillBox(world, boundingBox, 1, 1, 10, 1, 3, 10, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
                fillBox(world, boundingBox, 1, 1, 13, 1, 3, 13, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
            }
            isReplaceAir = northUp.openings[Direction3.WEST.getIndex()];
        }
        if (flag) {
            if (isReplaceAir) {
                fillBox(world, boundingBox, 7, 5, 11, 7, 6, 12, Generator.OPENING_BLOCK, Generator.OPENING_BLOCK, false);
                fillBox(world, boundingBox, 5, 4, 10, 6, 4, 13, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
                fillBox(world, boundingBox, 6, 1, 10, 6, 3, 10, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
                fillBox(world, boundingBox, 6, 1, 13, 6, 3, 13, Generator.WALL_BLOCK, Generator.WALL_BLOCK, false);
            }
            isReplaceAir = true;
        }
        // With flag set this is true after the last block; without it no opening is cut and the
        // result is this cell's south opening flag as read on entry.
        return isReplaceAir;
    }

    /**
     * Hands the direction and node to StructurePiece5 along with fixed integer arguments.
     */
    public Generator(Direction3 enumdirection, Node structureboundingbox, Random random) {
        super(1, enumdirection, structureboundingbox, 1, 2, 2);
    }
}
