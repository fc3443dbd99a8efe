/*
 * Builds a small open structure piece 5 wide, 7 high and 5 deep, with a two-layer base, four
 * corner pillars, a one-layer roof and foundation columns below it. createPiece (or its alias
 * create) works out the box and returns null for a spot that cannot be placed or that overlaps an
 * existing piece. buildComponent then asks the start piece for follow-on pieces ahead and to both
 * sides, and addComponentParts places the blocks.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.BuildingStart;

public class ForgePiece extends StructurePiece6
{
	public ForgePiece()
	{
	}

	public ForgePiece(int parLevel, Random parRand, BoundingBox2 parState, Direction3 parDirection)
	{
		super(parLevel);
		this.facing = parDirection;
		this.boundingBox = parState;
	}

	@Override
	public void buildComponent(StructurePiece4 parComponent, List parList, Random parRand)
	{
		nextPieceForward((BuildingStart)parComponent, parList, parRand, 1, 0, true);
		nextPieceLeft((BuildingStart)parComponent, parList, parRand, 0, 1, true);
		nextPieceRight((BuildingStart)parComponent, parList, parRand, 0, 1, true);
	}

	public static ForgePiece createPiece(List parList, Random parRand, int parX, int parY, int parZ, Direction3 parFacing, int parLevel)
	{
		// The box is shifted one block along the first axis from (parX, parY, parZ), sized 5 by 7
		// by 5, and rotated by parFacing.
		BoundingBox2 structureboundingbox = BoundingBox2.forComponent(parX, parY, parZ, -1, 0, 0, 5, 7, 5, parFacing);
		// A null result means the piece cannot go here, so callers must handle it.
		return (canPlaceAt(structureboundingbox)) && (StructurePiece4.findIntersecting(parList, structureboundingbox) == null) ? new ForgePiece(parLevel, parRand, structureboundingbox, parFacing) : null;
	}

	@Override
	public boolean addComponentParts(World parWorld, Random parRand, BoundingBox2 parSbb)
	{
		fillWithBlocks(parWorld, parSbb, 0, 0, 0, 4, 1, 4, Blocks.baseBlock
				.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		// Clears the interior above the base. This fill must come before the pillars and roof, or
		// it would erase them.
		fillWithBlocks(parWorld, parSbb, 0, 2, 0, 4, 5, 4, Blocks.air
				.getDefaultState(), Blocks.air.getDefaultState(), false);
		// Four pillars, one at each corner of the 5 by 5 footprint, rise from y 2 to y 5.
		fillWithBlocks(parWorld, parSbb, 0, 2, 0, 0, 5, 0, Blocks.baseBlock
				.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		fillWithBlocks(parWorld, parSbb, 4, 2, 0, 4, 5, 0, Blocks.baseBlock
				.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		fillWithBlocks(parWorld, parSbb, 0, 2, 4, 0, 5, 4, Blocks.baseBlock
				.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		fillWithBlocks(parWorld, parSbb, 4, 2, 4, 4, 5, 4, Blocks.baseBlock
				.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		fillWithBlocks(parWorld, parSbb, 0, 6, 0, 4, 6, 4, Blocks.baseBlock
				.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);

		// Extends each of the 25 footprint columns down from y -1 so the base rests on the terrain
		// below.
		for (int j = 0; j <= 4; j++) {
			for (int k = 0; k <= 4; k++) {
				fillDownwards(parWorld, Blocks.baseBlock.getDefaultState(), j, -1, k, parSbb);
			}
		}

		return true;
	}

    /** The name the fortress's piece table uses for createPiece. */
    public static ForgePiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
        return createPiece(pieces, random, x, y, z, facing, depth);
    }
}
