/*
 * Carves a stepped, walled passage ten slices long whose floor and ceiling drop as the slice index
 * grows. create places the piece only in a valid box that overlaps nothing, addChildren asks the
 * start piece for the next piece, and generate fills walls, air, stairs and windows slice by
 * slice.
 */
package client;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import game.Facing;
import game.StructurePiece;
import game.Direction3;
import game.World;
import game.StructurePiece6;
import game.StructurePiece4;

public class TownCastlePiece extends StructurePiece6 {

	public TownCastlePiece() {
	}

	public TownCastlePiece(int genDepth, Random random, BoundingBox2 boundingBox, Direction3 facing) {
		super(genDepth);
		this.facing = facing;
		this.boundingBox = boundingBox;
	}

	@Override
	public void addChildren(StructurePiece4 start, List pieces, Random random) {
		addNextPiece((BuildingStart) start, pieces, random, 1, 0, true);
	}

	public static TownCastlePiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int genDepth) {
		// The box is 5 by 14 by 10, which matches generate: columns 0 to 4, heights up to 13 and
		// slices 0 to 9.
		BoundingBox2 boundingBox = BoundingBox2.forDirection(x, y, z, -1, -7, 0, 5, 14, 10, facing);
		// Returns null when the box is invalid or intersects any existing piece.
		return isValidBox(boundingBox)
				&& (StructurePiece.findIntersecting(pieces, boundingBox) == null)
						? new TownCastlePiece(genDepth, random, boundingBox,
								facing) : null;
	}

	@Override
	public boolean generate(World worldIn, Random random, BoundingBox2 structureBoundingBoxIn) {
		int z2;
		int yOffset = rotatedMeta(Blocks.stairBlock, 2);

		for (int y = 0; y <= 9; y++) {
			// Example: slice 0 has bottom 7 and top 13, slice 3 has 4 and 11, slice 6 has 1 and 8,
			// and slice 9 has 1 and 6, so the passage steps down.
			int bottom = Math.max(1, 7 - y);

			int top = Math.min(Math.max(bottom + 5, 14 - y), 13);

			fill(worldIn, structureBoundingBoxIn, 0, 0, y, 4, bottom, y, Blocks.wallBlock.getDefaultState(),
					Blocks.wallBlock.getDefaultState(), false);

			fill(worldIn, structureBoundingBoxIn, 1, bottom + 1, y, 3, top - 1, y,
					Blocks.air.getDefaultState(), Blocks.air.getDefaultState(),
					false);

			// Stairs line the floor only on slices 0 to 6, where bottom still drops by one per
			// slice.
			if (y <= 6) {
				setBlock(worldIn, Blocks.stairBlock
						.getStateFromMeta(yOffset), 1, bottom + 1,
						y, structureBoundingBoxIn);

				setBlock(worldIn, Blocks.stairBlock
						.getStateFromMeta(yOffset), 2, bottom + 1,
						y, structureBoundingBoxIn);

				setBlock(worldIn, Blocks.stairBlock
						.getStateFromMeta(yOffset), 3, bottom + 1,
						y, structureBoundingBoxIn);
			}

			fill(worldIn, structureBoundingBoxIn, 0, top, y, 4, top, y,
					Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);

			fill(worldIn, structureBoundingBoxIn, 0, bottom + 1, y, 0, top - 1, y,
					Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);

			fill(worldIn, structureBoundingBoxIn, 4, bottom + 1, y, 4, top - 1, y,
					Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);

			// Even slices get two-block-high windows in both side walls.
			if ((y & 0x1) == 0) {
				fill(worldIn, structureBoundingBoxIn, 0, bottom + 2, y, 0, bottom + 3, y,
						Blocks.windowBlock.getDefaultState(), Blocks.windowBlock
								.getDefaultState(), false);

				fill(worldIn, structureBoundingBoxIn, 4, bottom + 2, y, 4, bottom + 3, y,
						Blocks.windowBlock.getDefaultState(), Blocks.windowBlock
								.getDefaultState(), false);
			}

			for (z2 = 0; z2 <= 4; z2++) {
				// Each of the five columns gets wall material filled downward from level -1 under
				// every slice.
				fillDownwards(worldIn, Blocks.wallBlock.getDefaultState(), z2, -1, y,
						structureBoundingBoxIn);
			}
		}

		return true;
	}
}
