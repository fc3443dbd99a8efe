/*
 * Builds one brick structure piece for a generated village. create makes an oriented box from a
 * start position and returns a piece only if that box passes isValidBox and overlaps no piece
 * already in the list; otherwise it returns null. generate then places every block by local
 * coordinates, each call clipped to the box it is given. addChildPieces hands the start piece to
 * attachNextPiece so that generation can continue past this piece.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.BuildingStart;

public class VillageHutPiece extends StructurePiece6 {

	public VillageHutPiece() {
	}

	public VillageHutPiece(int index, Random random, BoundingBox2 structureBoundingBox, Direction3 direction) {
		super(index);
		this.facing = direction;
		this.boundingBox = structureBoundingBox;
	}

	@Override
	public void addChildPieces(StructurePiece4 component, List list, Random random) {
		// The cast throws ClassCastException if the parent component is anything other than a
		// BuildingStart.
		attachNextPiece((BuildingStart) component, list, random, 5, 3, true);
	}

	public static VillageHutPiece create(List list, Random random, int x, int y, int z, Direction3 orientation,
			int component) {
		BoundingBox2 boundingBox = BoundingBox2.oriented(x, y, z, -5, -3, 0, 13, 14, 13, orientation);

		// A null result means no piece is placed here, so a caller must check for it before adding
		// the piece to the list.
		return isValidBox(boundingBox) && StructurePiece4.findIntersecting(list, boundingBox) == null
				? new VillageHutPiece(component, random, boundingBox, orientation)
				: null;
	}

	@Override
	public boolean generate(World world, Random random, BoundingBox2 structureBoundingBox) {
		// The solid brick layer at y 3 to 4 spans the whole 13 by 13 footprint, local x and z 0 to
		// 12.
		fillBox(world, structureBoundingBox, 0, 3, 0, 12, 4, 12, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		// The upper volume is cleared first; the walls and roof that follow are laid over the
		// cleared space.
		fillBox(world, structureBoundingBox, 0, 5, 0, 12, 13, 12, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 0, 5, 0, 1, 12, 12, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 11, 5, 0, 12, 12, 12, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		// The front and back walls leave x 5 to 7 open from y 5 to 8, and the short fills above
		// close that gap only from y 9 up.
		fillBox(world, structureBoundingBox, 2, 5, 11, 4, 12, 12, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 8, 5, 11, 10, 12, 12, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 5, 9, 11, 7, 12, 12, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 2, 5, 0, 4, 12, 1, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 8, 5, 0, 10, 12, 1, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 5, 9, 0, 7, 12, 1, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 2, 11, 2, 10, 12, 10, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		// One row of fence blocks at y 8 spans the open gap on the z 0 side.
		fillBox(world, structureBoundingBox, 5, 8, 0, 7, 8, 0, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);

		int i;
		// The loop runs for i = 1, 3, 5, 7, 9, 11. On all four edges it sets fence pairs at y 10
		// to 11 on odd positions, and on the y 13 rim it sets brick at i and fence at i + 1. For
		// example, i = 11 puts brick at 11 and fence at 12.
		for (i = 1; i <= 11; i += 2) {
			fillBox(world, structureBoundingBox, i, 10, 0, i, 11, 0, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
			fillBox(world, structureBoundingBox, i, 10, 12, i, 11, 12, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
			fillBox(world, structureBoundingBox, 0, 10, i, 0, 11, i, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
			fillBox(world, structureBoundingBox, 12, 10, i, 12, 11, i, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
			placeBlock(world, Blocks.brick.getDefaultState(), i, 13, 0, structureBoundingBox);
			placeBlock(world, Blocks.brick.getDefaultState(), i, 13, 12, structureBoundingBox);
			placeBlock(world, Blocks.brick.getDefaultState(), 0, 13, i, structureBoundingBox);
			placeBlock(world, Blocks.brick.getDefaultState(), 12, 13, i, structureBoundingBox);
			placeBlock(world, Blocks.fence.getDefaultState(), i + 1, 13, 0, structureBoundingBox);
			placeBlock(world, Blocks.fence.getDefaultState(), i + 1, 13, 12, structureBoundingBox);
			placeBlock(world, Blocks.fence.getDefaultState(), 0, 13, i + 1, structureBoundingBox);
			placeBlock(world, Blocks.fence.getDefaultState(), 12, 13, i + 1, structureBoundingBox);
		}

		// The loop's rim positions start at 1, so the corners with a coordinate of 0 are set here.
		placeBlock(world, Blocks.fence.getDefaultState(), 0, 13, 0, structureBoundingBox);
		placeBlock(world, Blocks.fence.getDefaultState(), 0, 13, 12, structureBoundingBox);
		placeBlock(world, Blocks.fence.getDefaultState(), 0, 13, 0, structureBoundingBox);
		placeBlock(world, Blocks.fence.getDefaultState(), 12, 13, 0, structureBoundingBox);

		// The loop runs for i = 3, 5, 7, 9 and sets two-high fence openings in both side walls, at
		// x 1 and x 11.
		for (i = 3; i <= 9; i += 2) {
			fillBox(world, structureBoundingBox, 1, 7, i, 1, 8, i, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
			fillBox(world, structureBoundingBox, 11, 7, i, 11, 8, i, Blocks.fence.getDefaultState(), Blocks.fence.getDefaultState(), false);
		}

		// Two crossing brick strips at y 2 form a plus shape, and the four fills below it put
		// solid supports under its arm ends.
		fillBox(world, structureBoundingBox, 4, 2, 0, 8, 2, 12, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 0, 2, 4, 12, 2, 8, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 4, 0, 0, 8, 1, 3, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 4, 0, 9, 8, 1, 12, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 0, 0, 4, 3, 1, 8, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 9, 0, 4, 12, 1, 8, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);

		int j;

		// The pairs (i, j) and (i, 12 - j) cover both ends of one arm. For example, j = 2 gives
		// columns at z 2 and z 10, and each column is filled downward from y -1.
		for (i = 4; i <= 8; i++) {
			for (j = 0; j <= 2; j++) {
				fillDown(world, Blocks.brick.getDefaultState(), i, -1, j, structureBoundingBox);
				fillDown(world, Blocks.brick.getDefaultState(), i, -1, 12 - j, structureBoundingBox);
			}
		}

		for (i = 0; i <= 2; i++) {
			for (j = 4; j <= 8; j++) {
				fillDown(world, Blocks.brick.getDefaultState(), i, -1, j, structureBoundingBox);
				fillDown(world, Blocks.brick.getDefaultState(), 12 - i, -1, j, structureBoundingBox);
			}
		}

		// A brick floor at y 5 surrounds a one-block shaft at x 6, z 6. The shaft is hollow from y
		// 1 to 4, sits on brick at y 0, and has the fluid source placed on top of it at y 5.
		fillBox(world, structureBoundingBox, 5, 5, 5, 7, 5, 7, Blocks.brick.getDefaultState(), Blocks.brick.getDefaultState(), false);
		fillBox(world, structureBoundingBox, 6, 1, 6, 6, 4, 6, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		placeBlock(world, Blocks.brick.getDefaultState(), 6, 0, 6, structureBoundingBox);
		placeBlock(world, Blocks.fluid.getDefaultState(), 6, 5, 6, structureBoundingBox);
		BlockPos3 blockPosition = new BlockPos3(offsetX(6, 6), offsetY(5),
				offsetZ(6, 6));

		// The tick is forced only when the fluid block's world position lies inside the clipping
		// box passed to this call.
		if (structureBoundingBox.contains(blockPosition)) {
			world.forceTick(Blocks.fluid, blockPosition, random);
		}

		return true;
	}
}
