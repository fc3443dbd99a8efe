/*
 * Builds a two-part village building: a 9-wide, 6-deep roofed house at local z 0 to 5 and a fenced
 * dirt yard behind it at z 6 to 10. create only returns a piece when its box fits and overlaps no
 * existing piece, so generate may assume the box is its own. generate first snaps the box to the
 * local ground height, carves and fills the shell, adds doors at the front and back walls, then
 * pads the footprint down to the terrain and spawns villagers. chooseProfession feeds a fixed
 * first profession into the base class's spawning.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;

public class ChestRoomPiece extends StructurePiece3 {
	public ChestRoomPiece() {
	}

	public ChestRoomPiece(StartPiece start, int type, Random random, BoundingBox2 box, Direction3 facing) {
		super(start, type);
		this.facing = facing;
		this.boundingBox = box;
	}

	/**
	 * Returns null, not a piece, when canGoDeeper rejects the box or findIntersecting finds any
	 * piece in the list already covering it.
	 */
	public static ChestRoomPiece create(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 facing, int type) {
		// The box spans 9 by 7 by 11 blocks from the given origin, oriented by facing.
		BoundingBox2 box = BoundingBox2.forComponent(x, y, z, 0, 0, 0, 9, 7, 11, facing);
		return canGoDeeper(box) && StructurePiece4.findIntersecting(pieces, box) == null ? new ChestRoomPiece(start, type, random, box, facing) : null;
	}

	@Override
	public boolean generate(World world, Random random, BoundingBox2 box) {
		// groundLevel is computed only once, so the vertical offset below is applied a single time
		// even though generate may run again for other clip boxes.
		if (this.groundLevel < 0) {
			this.groundLevel = this.averageGroundLevel(world, box);
			// With no usable ground level, nothing is placed and true is returned.
			if (this.groundLevel < 0) {
				return true;
			}

			// Moves the box by groundLevel - maxY + 6, so maxY ends at groundLevel + 6. For
			// example, groundLevel 64 and maxY 75 shift it by -5 to maxY 70.
			this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 7 - 1, 0);
		}

		// Both interiors are hollowed out first, so the walls, floors and fences that follow land
		// on cleared space.
		this.fillWithBlocks(world, box, 1, 1, 1, 7, 4, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		this.fillWithBlocks(world, box, 2, 1, 6, 8, 4, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		// Yard floor, with a cobblestone block at 6,0,6 set just outside the back door at 6,1,5.
		this.fillWithBlocks(world, box, 2, 0, 6, 8, 0, 10, Blocks.dirt.getDefaultState(), Blocks.dirt.getDefaultState(), false);
		this.setBlockState(world, Blocks.cobblestone.getDefaultState(), 6, 0, 6, box);
		// Yard fences along x=2, x=8 and z=10 leave the house side of the yard open.
		this.fillWithBlocks(world, box, 2, 1, 6, 2, 1, 10, Blocks.oakFence.getDefaultState(), Blocks.oakFence.getDefaultState(), false);
		this.fillWithBlocks(world, box, 8, 1, 6, 8, 1, 10, Blocks.oakFence.getDefaultState(), Blocks.oakFence.getDefaultState(), false);
		this.fillWithBlocks(world, box, 3, 1, 10, 7, 1, 10, Blocks.oakFence.getDefaultState(), Blocks.oakFence.getDefaultState(), false);
		this.fillWithBlocks(world, box, 1, 0, 1, 7, 0, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		// Cobblestone end walls at x=0 and x=8 and a two-high cobblestone base on the long walls,
		// with planks above from y 2 to 3.
		this.fillWithBlocks(world, box, 0, 0, 0, 0, 3, 5, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
		this.fillWithBlocks(world, box, 8, 0, 0, 8, 3, 5, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
		this.fillWithBlocks(world, box, 1, 0, 0, 7, 1, 0, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
		this.fillWithBlocks(world, box, 1, 0, 5, 7, 1, 5, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
		this.fillWithBlocks(world, box, 1, 2, 0, 7, 3, 0, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		this.fillWithBlocks(world, box, 1, 2, 5, 7, 3, 5, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		this.fillWithBlocks(world, box, 0, 4, 1, 8, 4, 1, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		this.fillWithBlocks(world, box, 0, 4, 4, 8, 4, 4, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		this.fillWithBlocks(world, box, 0, 5, 2, 8, 5, 3, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		this.setBlockState(world, Blocks.planks.getDefaultState(), 0, 4, 2, box);
		this.setBlockState(world, Blocks.planks.getDefaultState(), 0, 4, 3, box);
		this.setBlockState(world, Blocks.planks.getDefaultState(), 8, 4, 2, box);
		this.setBlockState(world, Blocks.planks.getDefaultState(), 8, 4, 3, box);
		// Both stair metadata values are computed once and reused for every roof block in the loop
		// below.
		int frontStairs = orientedMeta(Blocks.oakStairs, 3);
		int backStairs = orientedMeta(Blocks.oakStairs, 2);

		// Each step i lays a row of stairs across x 0 to 8 at height 4+i, at z=i in front and
		// z=5-i at the back. i=-1 gives eaves at y3 on z -1 and 6, and i=2 meets at the ridge at
		// y6 on z 2 and 3.
		for (int i = -1; i <= 2; ++i) {
			for (int j = 0; j <= 8; ++j) {
				this.setBlockState(world, Blocks.oakStairs.getStateFromMeta(frontStairs), j, 4 + i, i, box);
				this.setBlockState(world, Blocks.oakStairs.getStateFromMeta(backStairs), j, 4 + i, 5 - i, box);
			}
		}

		this.setBlockState(world, Blocks.log.getDefaultState(), 0, 2, 1, box);
		this.setBlockState(world, Blocks.log.getDefaultState(), 0, 2, 4, box);
		this.setBlockState(world, Blocks.log.getDefaultState(), 8, 2, 1, box);
		this.setBlockState(world, Blocks.log.getDefaultState(), 8, 2, 4, box);
		this.setBlockState(world, Blocks.glassPane.getDefaultState(), 0, 2, 2, box);
		this.setBlockState(world, Blocks.glassPane.getDefaultState(), 0, 2, 3, box);
		this.setBlockState(world, Blocks.glassPane.getDefaultState(), 8, 2, 2, box);
		this.setBlockState(world, Blocks.glassPane.getDefaultState(), 8, 2, 3, box);
		this.setBlockState(world, Blocks.glassPane.getDefaultState(), 2, 2, 5, box);
		this.setBlockState(world, Blocks.glassPane.getDefaultState(), 3, 2, 5, box);
		this.setBlockState(world, Blocks.glassPane.getDefaultState(), 5, 2, 0, box);
		this.setBlockState(world, Blocks.glassPane.getDefaultState(), 6, 2, 5, box);
		// A fence post topped by a pressure plate, with a plank block and two stair blocks set
		// beside it.
		this.setBlockState(world, Blocks.oakFence.getDefaultState(), 2, 1, 3, box);
		this.setBlockState(world, Blocks.pressurePlate.getDefaultState(), 2, 2, 3, box);
		this.setBlockState(world, Blocks.planks.getDefaultState(), 1, 1, 4, box);
		this.setBlockState(world, Blocks.oakStairs.getStateFromMeta(orientedMeta(Blocks.oakStairs, 3)), 2, 1, 4, box);
		this.setBlockState(world, Blocks.oakStairs.getStateFromMeta(orientedMeta(Blocks.oakStairs, 1)), 1, 1, 3, box);
		// A raised double-slab area in the corner at x 5 to 7, z 1 to 3, with two blocks stacked
		// one higher at x=6.
		this.fillWithBlocks(world, box, 5, 0, 1, 7, 0, 3, Blocks.doubleStoneSlab.getDefaultState(), Blocks.doubleStoneSlab.getDefaultState(), false);
		this.setBlockState(world, Blocks.doubleStoneSlab.getDefaultState(), 6, 1, 1, box);
		this.setBlockState(world, Blocks.doubleStoneSlab.getDefaultState(), 6, 1, 2, box);
		// Clears a two-high opening in the front wall before the door is placed into it.
		this.setBlockState(world, Blocks.air.getDefaultState(), 2, 1, 0, box);
		this.setBlockState(world, Blocks.air.getDefaultState(), 2, 2, 0, box);
		this.setBlockState(world, Blocks.torch.getDefaultState().withProperty(BlockBase.FACING, this.facing), 2, 3, 1, box);
		this.placeDoor(world, box, random, 2, 1, 0, Direction3.byState(orientedMeta(Blocks.oakDoor, 1)));
		// A stone step goes at z=-1 outside the door only when that spot is air and the block
		// under it is solid, so the step never floats.
		if (this.getBlockState(world, 2, 0, -1, box).getBlock().getMaterial() == Material.air && this.getBlockState(world, 2, -1, -1, box).getBlock().getMaterial() != Material.air) {
			this.setBlockState(world, Blocks.stoneStairs.getStateFromMeta(orientedMeta(Blocks.stoneStairs, 3)), 2, 0, -1, box);
		}

		// Same opening, torch and door setup on the back wall, with the torch turned the opposite
		// way.
		this.setBlockState(world, Blocks.air.getDefaultState(), 6, 1, 5, box);
		this.setBlockState(world, Blocks.air.getDefaultState(), 6, 2, 5, box);
		this.setBlockState(world, Blocks.torch.getDefaultState().withProperty(BlockBase.FACING, this.facing.opposite()), 6, 3, 4, box);
		this.placeDoor(world, box, random, 6, 1, 5, Direction3.byState(orientedMeta(Blocks.oakDoor, 1)));

		// For every column of x 0 to 8, z 0 to 4, clears blocks upward from y7 and fills
		// cobblestone downward from y-1, so the house neither gets buried nor hangs above lower
		// terrain.
		for (int i = 0; i < 5; ++i) {
			for (int j = 0; j < 9; ++j) {
				this.clearUpwards(world, j, 7, i, box);
				this.fillDownwards(world, Blocks.cobblestone.getDefaultState(), j, -1, i, box);
			}
		}

		this.spawnVillagers(world, box, 4, 1, 2, 2);
		return true;
	}

	@Override
	protected int chooseProfession(int villagersSpawned, int profession) {
		// The first villager spawned here always gets profession 4, and later ones use the base
		// class's choice.
		return villagersSpawned == 0 ? 4 : super.chooseProfession(villagersSpawned, profession);
	}
}
