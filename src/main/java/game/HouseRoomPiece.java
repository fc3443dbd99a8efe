/*
 * Builds one room in an 8 by 8 footprint (x and z from 0 to 7, y from 1 to 3) by filling its walls
 * with wallBlock. Then, for each of north, west and east that the node marks open, it fills a 2 by
 * 2 gap with openingBlock. The gaps are cut and true is returned only when Config.flowFlag is 0.
 */
package game;

import client.BlockState;
import java.util.Random;
import client.BoundingBox2;
import Brarolix.Node;
import client.Config;

public class HouseRoomPiece extends StructurePiece5 {
    // This piece's names for the monument's blocks (StructurePiece5).
    static final BlockState wallBlock = INNER_WALL;
    static final BlockState openingBlock = CEILING;

	public HouseRoomPiece() {
	}

	public HouseRoomPiece(Direction3 par1, Node par2) {
		super(1, par1, par2, 1, 1, 1);
	}

	@Override
	public boolean generate(World par1World, Random par2Random, BoundingBox2 par3StructureBoundingBox) {
		int m = Config.flowFlag;

		// The side walls step inward with height, running the full depth from z 0 to 7: three
		// blocks thick at y 3, two at y 2 and one at y 1.
		fillBox(par1World, par3StructureBoundingBox, 0, 3, 0, 2, 3, 7, wallBlock, wallBlock, false);
		fillBox(par1World, par3StructureBoundingBox, 5, 3, 0, 7, 3, 7, wallBlock, wallBlock, false);
		fillBox(par1World, par3StructureBoundingBox, 0, 2, 0, 1, 2, 7, wallBlock, wallBlock, false);
		fillBox(par1World, par3StructureBoundingBox, 6, 2, 0, 7, 2, 7, wallBlock, wallBlock, false);
		fillBox(par1World, par3StructureBoundingBox, 0, 1, 0, 0, 1, 7, wallBlock, wallBlock, false);
		fillBox(par1World, par3StructureBoundingBox, 7, 1, 0, 7, 1, 7, wallBlock, wallBlock, false);
		// The back wall spans the whole width at z 7.
		fillBox(par1World, par3StructureBoundingBox, 0, 1, 7, 7, 3, 7, wallBlock, wallBlock, false);
		// The front wall at z 0 covers x 1 to 2 and x 5 to 6, which leaves a two-wide doorway at x
		// 3 to 4.
		fillBox(par1World, par3StructureBoundingBox, 1, 1, 0, 2, 3, 0, wallBlock, wallBlock, false);
		fillBox(par1World, par3StructureBoundingBox, 5, 1, 0, 6, 3, 0, wallBlock, wallBlock, false);

		// cut openings in the walls toward connected rooms
		boolean flag = node.openings[Direction3.NORTH.getIndex()];

		if (m == 0) {
			if (flag) {
				// The north gap sits in the back wall at x 3 to 4, y 1 to 2.
				fillBox(par1World, par3StructureBoundingBox, 3, 1, 7, 4, 2, 7, openingBlock, openingBlock, false);
			}

			flag = node.openings[Direction3.WEST.getIndex()];
		}

		if (m == 0) {
			if (flag) {
				// The west and east gaps sit at z 3 to 4 and pass through the two lowest layers of
				// the stepped wall.
				fillBox(par1World, par3StructureBoundingBox, 0, 1, 3, 1, 2, 4, openingBlock, openingBlock, false);
			}

			flag = node.openings[Direction3.EAST.getIndex()];
		}

		if (m == 0) {
			if (flag) {
				fillBox(par1World, par3StructureBoundingBox, 6, 1, 3, 7, 2, 4, openingBlock, openingBlock, false);
			}

			flag = true;
		}

		return flag;
	}
}
