/*
 * Builds one structure piece made of two crossing slabs of baseBlock with stepped ends.
 * createPiece fits a 19 by 10 by 19 box in front of a given point and rejects it when it is not
 * placeable or overlaps a piece already in the list. buildComponent then asks for three
 * neighbours: ahead, left and right. generate works in the piece's local coordinates, filling
 * slabs, carving air channels, adding rims and lower steps, and extending columns below the outer
 * ends.
 */
package client;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import game.StructurePiece6;
import game.Plane;
import game.Direction3;
import game.World;

import game.StructurePiece4;
public class VillageFarmPiece extends StructurePiece6 {
	public VillageFarmPiece() {
	}

	public VillageFarmPiece(int i, Random random, BoundingBox2 boundingBox, Direction3 facing) {
		super(i);
		this.facing = facing;
		this.boundingBox = boundingBox;
	}

	protected VillageFarmPiece(Random random, int x, int z) {
		super(0);
		// a set flow flag only assigns the bounding box
		if (FlowControl.flag != 0) {
			this.boundingBox = new BoundingBox2(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
			return;
		}
		// Facing is drawn from the random source, but the box set below does not depend on it.
		this.facing = Plane.HORIZONTAL.random(random);

		// Both branches build the same box, x to x+18 and z to z+18 across heights 64 to 73, so
		// every facing gets a 19 by 10 by 19 footprint.
		switch(FacingSwitchMap.ordinals[facing.ordinal()]) {
		case 1:
		case 2:
			this.boundingBox = new BoundingBox2(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
			break;
		default:
			this.boundingBox = new BoundingBox2(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
		}

	}

	@Override
	public void buildComponent(StructurePiece4 structurePiece, List list, Random random) {
		// The start piece must be a BuildingStart, or the cast throws before any neighbour is
		// added.
		this.addPieceAhead((BuildingStart)structurePiece, list, random, 8, 3, false);
		this.addPieceLeft((BuildingStart)structurePiece, list, random, 3, 8, false);
		this.addPieceRight((BuildingStart)structurePiece, list, random, 3, 8, false);
	}

	public static VillageFarmPiece createPiece(List list, Random random, int x, int y, int z, Direction3 facing, int componentType) {
		// The sizes 19, 10, 19 give the same box the random constructor builds, shifted from the
		// given point by -8 and -3 and turned to the facing.
		BoundingBox2 boundingBox = BoundingBox2.oriented(x, y, z, -8, -3, 0, 19, 10, 19, facing);
		// Returns null instead of a piece when the box is not placeable or meets an existing
		// piece, so callers must check for null.
		return isPlaceable(boundingBox) && StructurePiece4.findIntersecting(list, boundingBox) == null ? new VillageFarmPiece(componentType, random, boundingBox, facing) : null;
	}

	@Override
	public boolean generate(World world, Random random, BoundingBox2 boundingBox) {
		// The flag is read once at entry, so the loop condition further down keeps the value it
		// had then.
		int flow = FlowControl.flag;
		// Two 5-wide slabs, 7..11 on one horizontal axis and 7..11 on the other, run the full
		// 0..18 span at heights 3..4 and cross in the middle.
		this.fillBox(world, boundingBox, 7, 3, 0, 11, 4, 18, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 0, 3, 7, 18, 4, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		// Air at heights 5..7 over 8..10 opens a 3-wide channel on each slab and leaves the edge
		// rows 7 and 11 to the rims below.
		this.fillBox(world, boundingBox, 8, 5, 0, 10, 7, 18, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		this.fillBox(world, boundingBox, 0, 5, 8, 18, 7, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		// The one-high rims at height 5 run 0..7 and 11..18, so each edge row breaks where the
		// other slab's channel crosses it.
		this.fillBox(world, boundingBox, 7, 5, 0, 7, 5, 7, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 7, 5, 11, 7, 5, 18, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 11, 5, 0, 11, 5, 7, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 11, 5, 11, 11, 5, 18, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 0, 5, 7, 7, 5, 7, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 11, 5, 7, 18, 5, 7, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 0, 5, 11, 7, 5, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 11, 5, 11, 18, 5, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		// Below each end of the first slab, height 2 covers 0..5 and 13..18 and heights 0..1 cover
		// only 0..3 and 15..18, so the ends step down toward the outer edges.
		this.fillBox(world, boundingBox, 7, 2, 0, 11, 2, 5, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 7, 2, 13, 11, 2, 18, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 7, 0, 0, 11, 1, 3, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 7, 0, 15, 11, 1, 18, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);

		int j;
		// Columns start at height -1, one below the lowest fill, under the three outermost rows at
		// each end. With k = 2 the second call lands on 18 - 2 = 16.
		for(j = 7; j <= 11; ++j) {
			for(int k = 0; k <= 2; ++k) {
				this.fillDownwards(world, Blocks.baseBlock.getDefaultState(), j, -1, k, boundingBox);
				this.fillDownwards(world, Blocks.baseBlock.getDefaultState(), j, -1, 18 - k, boundingBox);
			}
		}

		// The same steps repeat for the ends of the crossing slab, with the two horizontal axes
		// swapped.
		this.fillBox(world, boundingBox, 0, 2, 7, 5, 2, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 13, 2, 7, 18, 2, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 0, 0, 7, 3, 1, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		this.fillBox(world, boundingBox, 15, 0, 7, 18, 1, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);

		// a set flow flag repeats the strip and the fills above without end
		while (flow != 0) {
			for(int k = 0; k <= 2; ++k) {
				this.fillDownwards(world, Blocks.baseBlock.getDefaultState(), j, -1, k, boundingBox);
				this.fillDownwards(world, Blocks.baseBlock.getDefaultState(), j, -1, 18 - k, boundingBox);
			}
			++j;

			this.fillBox(world, boundingBox, 0, 2, 7, 5, 2, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
			this.fillBox(world, boundingBox, 13, 2, 7, 18, 2, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
			this.fillBox(world, boundingBox, 0, 0, 7, 3, 1, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
			this.fillBox(world, boundingBox, 15, 0, 7, 18, 1, 11, Blocks.baseBlock.getDefaultState(), Blocks.baseBlock.getDefaultState(), false);
		}

		// Columns go under the crossing slab's ends, 0..2 and 16..18 on its long axis, across
		// 7..11.
		for(j = 0; j <= 2; ++j) {
			for(int l = 7; l <= 11; ++l) {
				this.fillDownwards(world, Blocks.baseBlock.getDefaultState(), j, -1, l, boundingBox);
				this.fillDownwards(world, Blocks.baseBlock.getDefaultState(), 18 - j, -1, l, boundingBox);
			}
		}

		// The piece reports success whatever the bounding box clipped.
		return true;
	}

    /** The name the fortress's piece table uses for createPiece. */
    public static VillageFarmPiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
        return createPiece(pieces, random, x, y, z, facing, depth);
    }
}
