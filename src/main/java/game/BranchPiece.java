/*
 * Builds a small 3-wide, 4-tall, 2-deep structure piece: a fence post topped with white wool and
 * ringed by torches. createBox orients that volume by facing and returns null when it overlaps an
 * existing piece; findBounds forwards to it. addComponentParts finds the ground level once and
 * moves the box to it. It then clears the volume and places blocks at coordinates relative to the
 * piece.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;

public class BranchPiece extends StructurePiece3 {
	public BranchPiece() {
	}

	public BranchPiece(StartPiece start, int i, Random rand, BoundingBox2 box, Direction3 facing) {
		super(start, i);
		this.facing = facing;
		boundingBox = box;
	}

	public static BoundingBox2 createBox(StartPiece start, List pieces, Random rand, int i, int j, int k, Direction3 facing) {
		// The offsets 3, 4 and 2 set the width, height and depth before facing rotates them.
		BoundingBox2 box = BoundingBox2.orientBox(i, j, k, 0, 0, 0, 3, 4, 2, facing);
		return StructurePiece4.findCollision(pieces, box) != null ? null : box;
	}

	@Override
	public boolean addComponentParts(World world, Random rand, BoundingBox2 box) {
		// A negative groundLevel means the ground has not been measured yet, so the shift happens
		// only on the first call.
		if (groundLevel < 0) {
			groundLevel = findGroundLevel(world, box);
			if (groundLevel < 0) {
				// No ground was found, so the piece reports success without placing anything.
				return true;
			}

			// Moves the box so maxY ends at ground plus 3; with ground 64 and maxY 13, the shift
			// is 54.
			boundingBox.offset(0, groundLevel - boundingBox.maxY + 4 - 1, 0);
		}
		// Clears the whole volume with air so the fence and torches do not merge with terrain.
		fillWithBlocks(world, box, 0, 0, 0, 2, 3, 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);

		placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 0, 0, box);
		placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 1, 0, box);
		placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 2, 0, box);

		placeBlock(world, Blocks.WOOL.getStateFromMeta(DyeColor.WHITE.getMetadata()), 1, 3, 0, box);

		// For north or south facing, the two side torches swap x positions between 0 and 2.
		boolean back = facing == Direction3.NORTH || facing == Direction3.SOUTH;
		placeBlock(world, Blocks.TORCH.getDefaultState().withProperty(BlockBase.FACING, facing.rotateCCW()), back ? 2 : 0, 3, 0, box);
		placeBlock(world, Blocks.TORCH.getDefaultState().withProperty(BlockBase.FACING, facing), 1, 3, 1, box);

		placeBlock(world, Blocks.TORCH.getDefaultState().withProperty(BlockBase.FACING, facing.rotateCW()), back ? 0 : 2, 3, 0, box);
		placeBlock(world, Blocks.TORCH.getDefaultState().withProperty(BlockBase.FACING, facing.getOpposite()), 1, 3, -1, box);
		return true;
	}

	/** The name the village piece table uses for createBox. */
	public static BoundingBox2 findBounds(StartPiece start, List pieces, Random rand, int i, int j, int k, Direction3 facing) {
		return createBox(start, pieces, rand, i, j, k, facing);
	}
}
