/*
 * Builds one L-shaped house piece for a generated structure: a front room and a deeper back wing
 * under sloped stair roofs, with windows, a door, a chest, a torch and a cobblestone foundation.
 * The static create checks that a fixed-size oriented box fits and overlaps no piece in the list
 * before constructing. generate first lifts the box onto the ground level found in the world, then
 * places blocks in local coordinates through the inherited fill and place helpers. Residents are
 * spawned last. Config.mode is read into a flag that every branch tests; the comments below follow
 * the path taken when it is 0.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.Config;

/**
 * Relies on the inherited fields facing, boundingBox and groundLevel; groundLevel below zero means
 * the piece has not yet been moved onto the terrain.
 */
public class ChamberPiece extends StructurePiece3 {
    public ChamberPiece() {
    }

    /**
     * Stores the facing and the box already chosen by create; the start piece and n go to the
     * parent constructor.
     */
    public ChamberPiece(StartPiece startPiece, int n, Random random, BoundingBox2 boundingBox, Direction3 direction) {
        super(startPiece, n);
        this.facing = direction;
        this.boundingBox = boundingBox;
    }

    /**
     * The box is 9, 7 and 12 blocks in size from (n, n2, n3), turned to direction. A null return
     * means the box is invalid or intersects a piece already in list, so the caller can try
     * elsewhere; n4 becomes the int passed to the parent constructor.
     */
    public static ChamberPiece create(StartPiece startPiece, List list, Random random, int n, int n2, int n3, Direction3 direction, int n4) {
        BoundingBox2 boundingBox = BoundingBox2.createOriented(n, n2, n3, 0, 0, 0, 9, 7, 12, direction);
        if (!StructurePiece3.isValidBox(boundingBox) || StructurePiece4.findIntersecting(list, boundingBox) != null) return null;
        return new ChamberPiece(startPiece, n4, random, boundingBox, direction);
    }

    /**
     * Every coordinate passed to fillBox, placeBlock and getBlockAt is local to the piece, with x
     * across the front, y up from the floor and z going back; boundingBox is the area the helpers
     * may write to in this call.
     */
    @Override
    public boolean generate(World world, Random random, BoundingBox2 boundingBox) {
        // flag is read once, so all the branch tests below see the same value for the whole call.
        int flag = Config.mode;
        // level holds groundLevel only for the test below and is reused at the end of this block
        // for a stair meta.
        int level = this.groundLevel;
        if (flag == 0) {
            // Move the piece onto the ground level once it is known.
            if (level < 0) {
                // Only the first call that finds a ground level moves the box; later calls see a
                // non-negative groundLevel and skip the move.
                this.groundLevel = this.getGroundLevel(world, boundingBox);
                ChamberPiece piece = this;
                if (flag == 0) {
                    if (piece.groundLevel < 0) {
                        // groundLevel stays negative here, so nothing is placed and the next call
                        // repeats the search.
                        return true;
                    }
                    piece = this;
                }
                // Moves the box so that minY ends at groundLevel. With groundLevel 64, minY 60 and
                // maxY 66, the offset is 4 and minY becomes 64.
                piece.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 7 - 1, 0);
            }
            // The two air boxes hollow out the front room from (1,1,1) to (7,4,4) and the back
            // wing from (2,1,6) to (8,4,10) before any walls are drawn.
            this.fillBox(world, boundingBox, 1, 1, 1, 7, 4, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
            this.fillBox(world, boundingBox, 2, 1, 6, 8, 4, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
            // Plank floors at y 0 for the back wing and the front room.
            this.fillBox(world, boundingBox, 2, 0, 5, 8, 0, 10, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            this.fillBox(world, boundingBox, 1, 0, 1, 7, 0, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            // Cobblestone for the lower walls: both side walls, the front wall up to y 2, the
            // short inner wall at z 5 and the back wing's west and rear walls.
            this.fillBox(world, boundingBox, 0, 0, 0, 0, 3, 5, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
            this.fillBox(world, boundingBox, 8, 0, 0, 8, 3, 10, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
            this.fillBox(world, boundingBox, 1, 0, 0, 7, 2, 0, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
            this.fillBox(world, boundingBox, 1, 0, 5, 2, 1, 5, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
            this.fillBox(world, boundingBox, 2, 0, 6, 2, 3, 10, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
            this.fillBox(world, boundingBox, 3, 0, 10, 7, 3, 10, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
            // Planks finish the front wall and the inner wall above the cobblestone up to y 3.
            this.fillBox(world, boundingBox, 1, 2, 0, 7, 3, 0, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            this.fillBox(world, boundingBox, 1, 2, 5, 2, 3, 5, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            // Plank beams at y 4 and 5 carry the front roof; the single blocks below close the
            // gable ends at x 0 and x 8.
            this.fillBox(world, boundingBox, 0, 4, 1, 8, 4, 1, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            this.fillBox(world, boundingBox, 0, 4, 4, 3, 4, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            this.fillBox(world, boundingBox, 0, 5, 2, 8, 5, 3, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            this.placeBlock(world, Blocks.planks.getDefaultState(), 0, 4, 2, boundingBox);
            this.placeBlock(world, Blocks.planks.getDefaultState(), 0, 4, 3, boundingBox);
            this.placeBlock(world, Blocks.planks.getDefaultState(), 8, 4, 2, boundingBox);
            this.placeBlock(world, Blocks.planks.getDefaultState(), 8, 4, 3, boundingBox);
            this.placeBlock(world, Blocks.planks.getDefaultState(), 8, 4, 4, boundingBox);
            // level now holds the stair meta for the front roof slope, copied into metaA; metaB is
            // the meta for the opposite slope.
            level = this.getMeta(Blocks.woodStairs, 3);
        }
        int metaA = level;
        int metaB = this.getMeta(Blocks.woodStairs, 2);
        // outer runs from -1 to 2 in the first loop; for outer -1 the stair row sits at y 3 and z
        // -1, one block outside the front wall.
        int outer = -1;
        int testOuter;
        if (flag != 0) {
            testOuter = 0;
        } else {
            testOuter = 1;
        }
        // Each test variable stands in for a loop condition: while it is 1 the bound is checked,
        // and once the bound allows another pass it is set to 0 so the body runs, after which it
        // is set back to 1.
        while (true) {
            int inner;
            if (testOuter != 0) {
                if (outer <= 2) {
                    testOuter = 0;
                    continue;
                }
                // Reached once outer passes 2: plank ridges for the back wing roof, stepping up
                // from y 4 at x 3 and x 7 to y 6 at x 5.
                this.fillBox(world, boundingBox, 3, 4, 5, 3, 4, 10, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                this.fillBox(world, boundingBox, 7, 4, 2, 7, 4, 10, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                this.fillBox(world, boundingBox, 4, 5, 4, 4, 5, 10, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                this.fillBox(world, boundingBox, 6, 5, 4, 6, 5, 10, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                this.fillBox(world, boundingBox, 5, 6, 3, 5, 6, 10, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                // outer is reused from here as a stair meta, and inner counts down from 4 to 1 for
                // the west slope of the back roof.
                outer = this.getMeta(Blocks.woodStairs, 0);
                inner = 4;
                if (flag == 0) {
                    int testInner;
                    if (flag != 0) {
                        testInner = 0;
                    } else {
                        testInner = 1;
                    }
                    while (true) {
                        int pos;
                        if (testInner != 0) {
                            if (inner >= 1) {
                                testInner = 0;
                                continue;
                            }
                            // When inner drops below 1 it is reused as the stair meta for the east
                            // slope, and the planks and stair here join the two roofs at the
                            // corner.
                            inner = this.getMeta(Blocks.woodStairs, 1);
                            this.placeBlock(world, Blocks.planks.getDefaultState(), 6, 6, 3, boundingBox);
                            this.placeBlock(world, Blocks.planks.getDefaultState(), 7, 5, 4, boundingBox);
                            this.placeBlock(world, Blocks.woodStairs.getStateFromMeta(inner), 6, 6, 4, boundingBox);
                            // pos runs from 6 to 8 in the loop below, placing an east slope stair
                            // row at y 12 - pos for z 5 to 10: pos 6 gives y 6, pos 8 gives y 4.
                            pos = 6;
                            if (flag == 0) {
                                int testPos;
                                if (flag != 0) {
                                    testPos = 0;
                                } else {
                                    testPos = 1;
                                }
                                while (true) {
                                    if (testPos != 0) {
                                        if (pos > 8) {
                                            // Windows at y 2: logs frame glass panes on the west,
                                            // front, east and back wing walls, and one plank fills
                                            // (8,2,5) where the two wings meet.
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 0, 2, 1, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 0, 2, 4, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 0, 2, 2, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 0, 2, 3, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 4, 2, 0, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 5, 2, 0, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 6, 2, 0, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 8, 2, 1, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 8, 2, 2, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 8, 2, 3, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 8, 2, 4, boundingBox);
                                            this.placeBlock(world, Blocks.planks.getDefaultState(), 8, 2, 5, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 8, 2, 6, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 8, 2, 7, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 8, 2, 8, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 8, 2, 9, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 2, 2, 6, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 2, 2, 7, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 2, 2, 8, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 2, 2, 9, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 4, 4, 10, boundingBox);
                                            this.placeBlock(world, Blocks.glassPane.getDefaultState(), 5, 4, 10, boundingBox);
                                            this.placeBlock(world, Blocks.log.getDefaultState(), 6, 4, 10, boundingBox);
                                            this.placeBlock(world, Blocks.planks.getDefaultState(), 5, 5, 10, boundingBox);
                                            // Clears a two-block opening in the front wall at x 2
                                            // for the door.
                                            this.placeBlock(world, Blocks.air.getDefaultState(), 2, 1, 0, boundingBox);
                                            this.placeBlock(world, Blocks.air.getDefaultState(), 2, 2, 0, boundingBox);
                                            // The torch above the door takes the piece's own
                                            // facing.
                                            this.placeBlock(world, Blocks.torch.getDefaultState().withProperty(BlockBase.FACING, this.facing), 2, 3, 1, boundingBox);
                                            // The chest is given the local position (2,1,0) and a
                                            // direction from the chest meta for index 1.
                                            this.placeChest(world, boundingBox, random, 2, 1, 0, Direction3.byHorizontalIndex(this.getMeta(Blocks.chest, 1)));
                                            // Empties a three by three space at z -1 just outside
                                            // the front wall so the door is not blocked.
                                            this.fillBox(world, boundingBox, 1, 0, -1, 3, 2, -1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
                                            if (flag == 0) {
                                                // A step in front of the door when the ground below is solid.
                                                if (this.getBlockAt(world, 2, 0, -1, boundingBox).getBlock().getMaterial() == Material.air) {
                                                    ChamberPiece piece = this;
                                                    World target = world;
                                                    if (flag == 0) {
                                                        // A stone stair is placed only when (2,0,-1) is air
                                                        // and the block under it is not: air over solid
                                                        // ground gets a step, air over air gets none.
                                                        if (piece.getBlockAt(target, 2, -1, -1, boundingBox).getBlock().getMaterial() != Material.air) {
                                                            piece = this;
                                                            target = world;
                                                            piece.placeBlock(target, Blocks.stoneStairs.getStateFromMeta(this.getMeta(Blocks.stoneStairs, 3)), 2, 0, -1, boundingBox);
                                                        }
                                                    } else {
                                                        piece.placeBlock(target, Blocks.stoneStairs.getStateFromMeta(this.getMeta(Blocks.stoneStairs, 3)), 2, 0, -1, boundingBox);
                                                    }
                                                }
                                                // pos is reset so it can serve as the z row for the
                                                // foundation loops.
                                                pos = 0;
                                            }
                                            int testRow;
                                            if (flag != 0) {
                                                testRow = 0;
                                            } else {
                                                testRow = 1;
                                            }
                                            // Foundation: for z 0 to 4 every x from 0 to 8 is
                                            // cleared above y 7 and filled down with cobblestone
                                            // from y -1; from z 5 to 10 only x 2 to 8 are,
                                            // matching the narrower back wing.
                                            while (true) {
                                                int start;
                                                if (testRow != 0) {
                                                    if (pos < 5) {
                                                        testRow = 0;
                                                        continue;
                                                    }
                                                    start = 5;
                                                    if (flag == 0) {
                                                        int row = start;
                                                        int testBack;
                                                        if (flag != 0) {
                                                            testBack = 0;
                                                        } else {
                                                            testBack = 1;
                                                        }
                                                        while (true) {
                                                            int firstCol;
                                                            if (testBack != 0) {
                                                                if (row < 11) {
                                                                    testBack = 0;
                                                                    continue;
                                                                }
                                                                // Residents are spawned only after all blocks and
                                                                // the foundation are placed.
                                                                this.spawnResidents(world, boundingBox, 4, 1, 2, 2);
                                                                firstCol = 1;
                                                                if (flag == 0) {
                                                                    // firstCol is 1 here, so the method returns true.
                                                                    return firstCol != 0;
                                                                }
                                                            } else {
                                                                firstCol = 2;
                                                            }
                                                            int backCol = firstCol;
                                                            int testBackCol;
                                                            if (flag != 0) {
                                                                testBackCol = 0;
                                                            } else {
                                                                testBackCol = 1;
                                                            }
                                                            while (true) {
                                                                if (testBackCol != 0) {
                                                                    if (backCol >= 9) {
                                                                        row++;
                                                                        testBack = 1;
                                                                        break;
                                                                    }
                                                                    testBackCol = 0;
                                                                    continue;
                                                                }
                                                                // Same clearing and filling as the front rows, for
                                                                // one column of the back wing.
                                                                this.clearUpwards(world, backCol, 7, row, boundingBox);
                                                                this.fillDownwards(world, Blocks.cobblestone.getDefaultState(), backCol, -1, row, boundingBox);
                                                                backCol++;
                                                                testBackCol = 1;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    start = 0;
                                                }
                                                int col = start;
                                                int testCol;
                                                if (flag != 0) {
                                                    testCol = 0;
                                                } else {
                                                    testCol = 1;
                                                }
                                                while (true) {
                                                    if (testCol != 0) {
                                                        if (col >= 9) {
                                                            pos++;
                                                            testRow = 1;
                                                            break;
                                                        }
                                                        testCol = 0;
                                                        continue;
                                                    }
                                                    this.clearUpwards(world, col, 7, pos, boundingBox);
                                                    this.fillDownwards(world, Blocks.cobblestone.getDefaultState(), col, -1, pos, boundingBox);
                                                    col++;
                                                    testCol = 1;
                                                }
                                            }
                                        }
                                        testPos = 0;
                                        continue;
                                    }
                                    int depth = 5;
                                    int testDepth;
                                    if (flag != 0) {
                                        testDepth = 0;
                                    } else {
                                        testDepth = 1;
                                    }
                                    while (true) {
                                        if (testDepth != 0) {
                                            if (depth > 10) {
                                                pos++;
                                                testPos = 1;
                                                break;
                                            }
                                            testDepth = 0;
                                            continue;
                                        }
                                        // Places the east slope stair for column pos at depth z,
                                        // using the meta held in inner.
                                        this.placeBlock(world, Blocks.woodStairs.getStateFromMeta(inner), pos, 12 - pos, depth, boundingBox);
                                        depth++;
                                        testDepth = 1;
                                    }
                                }
                            }
                        } else {
                            // Each step of the west slope puts a plank at (inner, 2 + inner, 7 -
                            // inner), then stairs from z 8 - inner to 10 at the same height: inner
                            // 4 gives a plank at (4,6,3) and stairs at y 6 for z 4 to 10, inner 1
                            // a plank at (1,3,6) and stairs for z 7 to 10.
                            this.placeBlock(world, Blocks.planks.getDefaultState(), inner, 2 + inner, 7 - inner, boundingBox);
                            pos = 8 - inner;
                        }
                        int testPos;
                        if (flag != 0) {
                            testPos = 0;
                        } else {
                            testPos = 1;
                        }
                        while (true) {
                            if (testPos != 0) {
                                if (pos > 10) {
                                    inner--;
                                    testInner = 1;
                                    break;
                                }
                                testPos = 0;
                                continue;
                            }
                            this.placeBlock(world, Blocks.woodStairs.getStateFromMeta(outer), inner, 2 + inner, pos, boundingBox);
                            pos++;
                            testPos = 1;
                        }
                    }
                }
            } else {
                inner = 0;
            }
            int testInner;
            if (flag != 0) {
                testInner = 0;
            } else {
                testInner = 1;
            }
            while (true) {
                if (testInner != 0) {
                    if (inner > 8) {
                        outer++;
                        testOuter = 1;
                        break;
                    }
                    testInner = 0;
                    continue;
                }
                // Front slope row: for each outer the metaA stairs rise one block and move one
                // block back, from (x, 3, -1) up to (x, 6, 2).
                this.placeBlock(world, Blocks.woodStairs.getStateFromMeta(metaA), inner, 4 + outer, outer, boundingBox);
                int left = outer;
                // Decides whether a metaB stair goes at (inner, 4 + outer, 5 - outer), the back
                // face of the front roof. Traced with the flag at 0: outer 2 places it for every
                // inner, outer 1 for every inner except 5, outer 0 for inner 0 to 3 and outer -1
                // for inner 0 and 1. For example outer 1 and inner 5 fail both inner <= 4 and
                // inner >= 6, so that spot is skipped.
                placed: {
                    if (flag == 0) {
                        if (left <= -1) {
                            left = inner;
                            if (flag == 0) {
                                if (left > 1) {
                                    break placed;
                                }
                                left = outer;
                            }
                        } else {
                            left = outer;
                        }
                    }
                    int right;
                    if (flag == 0) {
                        if (left <= 0) {
                            left = inner;
                            right = 3;
                            if (flag == 0) {
                                if (left > right) {
                                    break placed;
                                }
                                left = outer;
                                right = 1;
                            }
                        } else {
                            left = outer;
                            right = 1;
                        }
                    } else {
                        right = 1;
                    }
                    if (flag == 0) {
                        if (left > right) {
                            this.placeBlock(world, Blocks.woodStairs.getStateFromMeta(metaB), inner, 4 + outer, 5 - outer, boundingBox);
                            break placed;
                        }
                        left = inner;
                        right = 4;
                    }
                    if (flag == 0) {
                        if (left <= right) {
                            this.placeBlock(world, Blocks.woodStairs.getStateFromMeta(metaB), inner, 4 + outer, 5 - outer, boundingBox);
                            break placed;
                        }
                        left = inner;
                        right = 6;
                    }
                    if (left >= right) {
                        this.placeBlock(world, Blocks.woodStairs.getStateFromMeta(metaB), inner, 4 + outer, 5 - outer, boundingBox);
                    }
                }
                inner++;
                testInner = 1;
            }
        }
    }
}
