/*
 * Places the blocks of one structure piece spanning x and z 0 to 15 and y 1 to 8. It builds a
 * ceiling and a wall rim, side and front walls with openings, a central shell around a gold core,
 * posts and columns around that core, roof beams and corner floor markers. addComponentParts does
 * all of this through fillArea, fillWithBlocks and placeDecoration from StructurePiece5, passing
 * each call the bounding box it was given.
 */
package game;

import java.util.Random;
import client.BlockState;
import client.BoundingBox2;
import client.Config;
import Lorvilix.Blocks;
import Brarolix.Node;

public class SmallHousePiece extends StructurePiece5
{
    // This piece's names for the monument's blocks (StructurePiece5).
    static final BlockState wallBlock = INNER_WALL;
    /**
     * accentBlock and decorationBlock are both the FILL state, so they differ only in where they
     * are used.
     */
    static final BlockState accentBlock = FILL;
    static final BlockState shellBlock = WALL;
    static final BlockState decorationBlock = FILL;


	public SmallHousePiece() {
	}

	/**
	 * Hands the direction and node box to the superclass together with a fixed 1 and 2, 2, 2.
	 */
	public SmallHousePiece(final Direction3 par1EnumFacing, final Node par2StructureBoundingBox, final Random par3Random) {
		super(1, par1EnumFacing, par2StructureBoundingBox, 2, 2, 2);
	}

	@Override
	public boolean addComponentParts(final World par1World, final Random par2Random, final BoundingBox2 par3StructureBoundingBox) {
		final int mode = Config.mode;
		// Layer y=8 over x 1-14 and z 0-14 gets accentBlock, one level above the rim laid at
		// topLayer.
		this.fillArea(par1World, par3StructureBoundingBox, 1, 8, 0, 14, 8, 14, accentBlock);
		final int topLayer = 7;
		BlockState woodBlock = SmallHousePiece.wallBlock;
		// These four calls ring y=7 with wall blocks: first the x=0 and x=15 edges, then the z=0
		// and z=15 rows, which start at x=1 because the first call already set x=0.
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 0, topLayer, 0, 0, topLayer, 15, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 15, topLayer, 0, 15, topLayer, 15, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 1, topLayer, 0, 15, topLayer, 0, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 1, topLayer, 15, 14, topLayer, 15, woodBlock, woodBlock, false);
		// Walls span y 1 to 6, and rows 2 and 6 switch to accentBlock, giving two stripes.
		for (int y = 1; y <= 6; ++y) {
			woodBlock = SmallHousePiece.wallBlock;
			if (y == 2 || y == 6) {
				woodBlock = accentBlock;
			}
			// x takes only 0 and 15, so this builds the two side walls, each leaving gaps at z 2-5
			// and 10-13.
			for (int x = 0; x <= 15; x += 15) {
				this.fillWithBlocks(par1World, par3StructureBoundingBox, x, y, 0, x, y, 1, woodBlock, woodBlock, false);
				this.fillWithBlocks(par1World, par3StructureBoundingBox, x, y, 6, x, y, 9, woodBlock, woodBlock, false);
				this.fillWithBlocks(par1World, par3StructureBoundingBox, x, y, 14, x, y, 15, woodBlock, woodBlock, false);
			}
			// Runs once unless the control mode is set
			do {
				// The front wall at z=0 has blocks at x 1, 6-9 and 14, leaving openings at x 2-5
				// and 10-13. The back wall at z=15 is solid from x 1 to 14, and x=0 and x=15 come
				// from the side loop.
				this.fillWithBlocks(par1World, par3StructureBoundingBox, 1, y, 0, 1, y, 0, woodBlock, woodBlock, false);
				this.fillWithBlocks(par1World, par3StructureBoundingBox, 6, y, 0, 9, y, 0, woodBlock, woodBlock, false);
				this.fillWithBlocks(par1World, par3StructureBoundingBox, 14, y, 0, 14, y, 0, woodBlock, woodBlock, false);
				this.fillWithBlocks(par1World, par3StructureBoundingBox, 1, y, 15, 14, y, 15, woodBlock, woodBlock, false);
			} while (mode != 0);
		}
		// A 4x4x4 shell runs from (6,3,6) to (9,6,9). It is placed before the 2x2x2 gold block at
		// x and z 7-8, y 4-5, which lies inside its bounds.
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 6, 3, 6, 9, 6, 9, shellBlock, shellBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 7, 4, 7, 8, 5, 8, Blocks.GOLD_BLOCK.getDefaultState(), Blocks.GOLD_BLOCK.getDefaultState(), false);
		// y takes 3 and 6 and x takes 6 and 9, so placeDecoration runs at the shell's eight
		// corners on z 6 and z 9.
		for (int y = 3; y <= 6; y += 3) {
			for (int x = 6; x <= 9; x += 3) {
				this.placeDecoration(par1World, decorationBlock, x, y, 6, par3StructureBoundingBox);
				this.placeDecoration(par1World, decorationBlock, x, y, 9, par3StructureBoundingBox);
			}
		}
		woodBlock = SmallHousePiece.wallBlock;
		// Posts at y 1-2 stand just outside the shell's faces: at x 5 and 10 on z 6 and 9, then at
		// z 5 and 10 on x 6 and 9.
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 5, 1, 6, 5, 2, 6, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 5, 1, 9, 5, 2, 9, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 10, 1, 6, 10, 2, 6, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 10, 1, 9, 10, 2, 9, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 6, 1, 5, 6, 2, 5, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 9, 1, 5, 9, 2, 5, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 6, 1, 10, 6, 2, 10, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 9, 1, 10, 9, 2, 10, woodBlock, woodBlock, false);
		// Taller columns at y 2-6 stand on the four diagonal corners (5,5), (5,10), (10,5) and
		// (10,10).
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 5, 2, 5, 5, 6, 5, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 5, 2, 10, 5, 6, 10, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 10, 2, 5, 10, 6, 5, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 10, 2, 10, 10, 6, 10, woodBlock, woodBlock, false);
		// Roof beams on y=7 run from the centre out to the rim on every side: x=5 and x=10 beams
		// run along z, and z=5 and z=10 beams run along x.
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 5, 7, 1, 5, 7, 6, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 10, 7, 1, 10, 7, 6, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 5, 7, 9, 5, 7, 14, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 10, 7, 9, 10, 7, 14, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 1, 7, 5, 6, 7, 5, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 1, 7, 10, 6, 7, 10, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 9, 7, 5, 14, 7, 5, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 9, 7, 10, 14, 7, 10, woodBlock, woodBlock, false);
		// Floor markers at y=1 form a three-block L in each corner, such as (2,2), (2,3) and (3,2)
		// near the origin.
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 2, 1, 2, 2, 1, 3, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 3, 1, 2, 3, 1, 2, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 13, 1, 2, 13, 1, 3, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 12, 1, 2, 12, 1, 2, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 2, 1, 12, 2, 1, 13, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 3, 1, 13, 3, 1, 13, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 13, 1, 12, 13, 1, 13, woodBlock, woodBlock, false);
		this.fillWithBlocks(par1World, par3StructureBoundingBox, 12, 1, 13, 12, 1, 13, woodBlock, woodBlock, false);
		return true;
	}
}
