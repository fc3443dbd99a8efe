/*
 * Draws one small room, block by block, into the world inside the clip box mbb, for a structure
 * made of linked Node cells. The room spans two cells: roomNode is drawn as the z 0 to 7 half, and
 * its FACE_A neighbour as the z 8 to 15 half. addComponentParts reads Config.mode and draws only
 * when it is 0. It first places optional floors and ceiling slabs chosen from the cells'
 * neighbours, then the fixed shell and centre frame, then cuts doorways through the shell from
 * each cell's opening flags.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.BlockState;
import java.util.Random;
import client.BoundingBox2;
import Brarolix.Node;
import game.StructurePiece5;
import client.Config;
import game.Direction3;
import game.World;

public class SmallRoomPiece extends StructurePiece5
{
    // This piece's names for the monument's blocks (StructurePiece5).
    static final BlockState wallBlock = INNER_WALL;
    static final BlockState floorBlock = FILL;
    static final BlockState lampBlock = FLOOR;
    /**
     * Fills each doorway. It is laid after the shell, so it replaces the wall blocks at those
     * spots.
     */
    static final BlockState openingBlock = CEILING;
    /** The room's first cell (the node the room was given). */
    private Node roomNode;

    /**
     * Leaves roomNode null, but addComponentParts dereferences roomNode at once, so drawing needs
     * the node that the three-argument constructor stores.
     */
    public SmallRoomPiece()
    {
    }

    public SmallRoomPiece(final Direction3 areaIn, final Node structurebox, final Random data)
    {
        super(1, areaIn, structurebox, 1, 1, 2);
        this.roomNode = structurebox;
    }

    @Override
    public boolean addComponentParts(final World world, final Random ts, final BoundingBox2 mbb)
    {
        // Read once per call; every drawing step below runs only when it is 0.
        final int function = Config.mode;

        // The far half of the room (z 8 and up) takes its floor, slab and doorway choices from
        // this cell.
        final Node structurebox1 = this.roomNode.neighbors[Direction3.FACE_A.getIndex()];
        final Node structurebox2 = this.roomNode;
        // Used as a cursor: first roomNode, then each cell's FACE_C neighbour, then roomNode again
        // for the doorway checks.
        Node structurebox3 = this.roomNode;

        if (function == 0) {
            // Integer division makes this true only for index 25 and up: index 24 gives 0 and
            // skips both floors, while index 25 gives 1 and draws them. The floor at offset 8
            // belongs to the far cell and the one at 0 to roomNode, each shaped by that cell's own
            // FACE_B opening.
            if (structurebox3.index / 25 > 0) {
                generateFloor(world, mbb, 0,
                        8, structurebox1.openings[Direction3.FACE_B.getIndex()]);
                generateFloor(world, mbb, 0,
                        0, structurebox2.openings[Direction3.FACE_B.getIndex()]);
            }

            structurebox3 = structurebox2.neighbors[Direction3.FACE_C.getIndex()];
        }

        if (function == 0) {
            // With no FACE_C neighbour for roomNode, a slab of floorBlock closes y 4 across x 1 to
            // 6, z 1 to 7.
            if (structurebox3 == null) {
                fillBox(world, mbb, 1,
                        4, 1, 6, 4, 7, this.floorBlock);
            }

            // Same test for the far cell, whose slab covers z 8 to 14.
            structurebox3 = structurebox1.neighbors[Direction3.FACE_C.getIndex()];
        }

        if (function == 0) {
            if (structurebox3 == null) {
                fillBox(world, mbb, 1,
                        4, 8, 6, 4, 14, this.floorBlock);
            }
            // Outer ring, x 0 to 7 by z 0 to 15, three layers high: wallBlock at y 1 and y 3,
            // floorBlock at y 2. The z 0 and z 15 rows start at x 1 because the x 0 row of each
            // layer already sets that corner.
            fillWithBlocks(world, mbb, 0, 3,
                    0, 0, 3, 15, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 7, 3,
                    0, 7, 3, 15, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 1, 3,
                    0, 7, 3, 0, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 1, 3,
                    15, 6, 3, 15, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 0, 2,
                    0, 0, 2, 15, this.floorBlock, this.floorBlock, false);
            fillWithBlocks(world, mbb, 7, 2,
                    0, 7, 2, 15, this.floorBlock, this.floorBlock, false);
            fillWithBlocks(world, mbb, 1, 2,
                    0, 7, 2, 0, this.floorBlock, this.floorBlock, false);
            fillWithBlocks(world, mbb, 1, 2,
                    15, 6, 2, 15, this.floorBlock, this.floorBlock, false);
            fillWithBlocks(world, mbb, 0, 1,
                    0, 0, 1, 15, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 7, 1,
                    0, 7, 1, 15, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 1, 1,
                    0, 7, 1, 0, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 1, 1,
                    15, 6, 1, 15, this.wallBlock, this.wallBlock, false);
            // Short wallBlock stubs at y 1 and y 3 stand just inside the four corners, each two
            // blocks long in z.
            fillWithBlocks(world, mbb, 1, 1,
                    1, 1, 1, 2, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 6, 1,
                    1, 6, 1, 2, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 1, 3,
                    1, 1, 3, 2, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 6, 3,
                    1, 6, 3, 2, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 1, 1,
                    13, 1, 1, 14, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 6, 1,
                    13, 6, 1, 14, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 1, 3,
                    13, 1, 3, 14, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 6, 3,
                    13, 6, 3, 14, this.wallBlock, this.wallBlock, false);
            // A frame across the middle: columns at x 2 and x 5, at z 6 and z 9, rise from y 1 to
            // 3. At y 2 they are joined by bars over x 3 to 4 and by runs over z 7 to 8 on each
            // side.
            fillWithBlocks(world, mbb, 2, 1,
                    6, 2, 3, 6, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 5, 1,
                    6, 5, 3, 6, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 2, 1,
                    9, 2, 3, 9, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 5, 1,
                    9, 5, 3, 9, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 3, 2,
                    6, 4, 2, 6, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 3, 2,
                    9, 4, 2, 9, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 2, 2,
                    7, 2, 2, 8, this.wallBlock, this.wallBlock, false);
            fillWithBlocks(world, mbb, 5, 2,
                    7, 5, 2, 8, this.wallBlock, this.wallBlock, false);
            // Four lampBlock spots at y 2, at z 5 and z 10 just outside the frame, each with
            // wallBlock set above it at y 3.
            setBlockState(world, this.lampBlock, 2,
                    2, 5, mbb);
            setBlockState(world, this.lampBlock, 5,
                    2, 5, mbb);
            setBlockState(world, this.lampBlock, 2,
                    2, 10, mbb);
            setBlockState(world, this.lampBlock, 5,
                    2, 10, mbb);
            setBlockState(world, this.wallBlock, 2,
                    3, 5, mbb);
            setBlockState(world, this.wallBlock, 5,
                    3, 5, mbb);
            setBlockState(world, this.wallBlock, 2,
                    3, 10, mbb);
            setBlockState(world, this.wallBlock, 5,
                    3, 10, mbb);
            // Resets the cursor so the first doorway test reads roomNode's FACE_D flag, not the
            // far cell's FACE_C neighbour.
            structurebox3 = structurebox2;
        }

        // Each opening flag, when set, clears the matching doorway in the walls
        boolean flag = structurebox3.openings[Direction3.FACE_D.getIndex()];
        // Each block tests the flag loaded by the block before it and then loads the next one, so
        // moving a block would pair a flag with the wrong doorway. Every doorway is two wide and
        // fills y 1 to 2; this one is x 3 to 4 in the z 0 wall.
        if (function == 0) {
            if (flag) {
                fillWithBlocks(world, mbb, 3,
                        1, 0, 4, 2, 0, SmallRoomPiece.openingBlock, SmallRoomPiece.openingBlock, false);
            }
            flag = structurebox2.openings[Direction3.FACE_E.getIndex()];
        }

        // roomNode's FACE_E flag: x 7 wall at z 3 to 4.
        if (function == 0) {
            if (flag) {
                fillWithBlocks(world, mbb, 7,
                        1, 3, 7, 2, 4, SmallRoomPiece.openingBlock, SmallRoomPiece.openingBlock, false);
            }
            flag = structurebox2.openings[Direction3.FACE_F.getIndex()];
        }

        // roomNode's FACE_F flag: x 0 wall at z 3 to 4, mirroring the FACE_E doorway.
        if (function == 0) {
            if (flag) {
                fillWithBlocks(world, mbb, 0,
                        1, 3, 0, 2, 4, SmallRoomPiece.openingBlock, SmallRoomPiece.openingBlock, false);
            }
            flag = structurebox1.openings[Direction3.FACE_A.getIndex()];
        }

        // Far cell's FACE_A flag: z 15 wall at x 3 to 4, opposite the z 0 doorway.
        if (function == 0) {
            if (flag) {
                fillWithBlocks(world, mbb, 3,
                        1, 15, 4, 2, 15, SmallRoomPiece.openingBlock, SmallRoomPiece.openingBlock, false);
            }
            flag = structurebox1.openings[Direction3.FACE_F.getIndex()];
        }

        // Far cell's FACE_F flag: x 0 wall at z 11 to 12.
        if (function == 0) {
            if (flag) {
                fillWithBlocks(world, mbb, 0,
                        1, 11, 0, 2, 12, SmallRoomPiece.openingBlock, SmallRoomPiece.openingBlock, false);
            }
            flag = structurebox1.openings[Direction3.FACE_E.getIndex()];
        }

        // Far cell's FACE_E flag: x 7 wall at z 11 to 12.
        if (function == 0) {
            if (flag) {
                fillWithBlocks(world, mbb, 7,
                        1, 11, 7, 2, 12, SmallRoomPiece.openingBlock, SmallRoomPiece.openingBlock, false);
            }
            // Once the last doorway flag is used, the variable becomes the result, true after a
            // drawn room.
            flag = true;
        }

        return flag;
    }
}
