/*
 * Builds a small cobblestone-and-plank building with a stepped stair roof, glass windows, a
 * bookshelf row, stair seats, fence-and-pressure-plate tables, a crafting table and a door, then
 * spawns villagers in it. create checks that a 9-wide, 9-tall, 6-deep box at the given origin is
 * valid and does not intersect the pieces already in the list before constructing the piece. build
 * first settles the piece onto the ground once, then places each block in local coordinates
 * against the given bounding box. It then works column by column over the footprint above and
 * below it.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;

public class CorridorPiece extends StructurePiece3
{
	public CorridorPiece()
	{
	}

	public CorridorPiece(StartPiece startpiece, int i, Random random,
						 BoundingBox2 structureboundingbox, Direction3 direction)
	{
		super(startpiece, i);
		facing = direction;
		boundingBox = structureboundingbox;
	}

	public static CorridorPiece create(StartPiece startpiece,
									   List list, Random random, int i, int j, int k, Direction3 direction, int l)
	{
		// The box starts at origin (i, j, k) with zero offsets, spans 9 by 9 by 6 and is oriented
		// by direction.
		BoundingBox2 structureboundingbox = BoundingBox2.forDirection(i, j, k, 0, 0, 0, 9, 9, 6, direction);
		// Returns null when the box is invalid or intersects a piece already in list, so callers
		// must check the result before using it.
		return isValidBox(structureboundingbox) && StructurePiece4.findIntersecting(list, structureboundingbox) == null ? new CorridorPiece(startpiece,
				l, random, structureboundingbox, direction) : null;
	}

	@Override
	public boolean build(World world, Random random,
					 BoundingBox2 structureboundingbox)
	{
		// A negative groundLevel means the piece has not been settled yet; the first call measures
		// it and shifts the box so its maxY becomes groundLevel + 8, e.g. ground 70 and maxY 75
		// give an offset of 3, so a 9-tall box then spans y 70 to 78.
		if (groundLevel < 0)
		{
			groundLevel = findGroundLevel(world, structureboundingbox);
			// If no ground is found the call still returns true but places nothing, and since
			// groundLevel stays negative the next call measures again.
			if (groundLevel < 0)
			{
				return true;
			}

			// move the piece so that its floor sits on the ground level
			boundingBox.offset(0, (groundLevel - boundingBox.maxY) + 9 - 1, 0);
		}

		// Empties the interior x 1-7, y 1-5, z 1-4 first so no terrain remains inside the room.
		fillBox(world, structureboundingbox, 1, 1, 1, 7, 5, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
		// Cobblestone floor at y 0 and ceiling at y 5 over the full 9 by 6 footprint, then two
		// narrower layers at y 6 (z 1-4) and y 7 (z 2-3) that fill the inside of the roof.
		fillBox(world, structureboundingbox, 0, 0, 0, 8, 0, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		fillBox(world, structureboundingbox, 0, 5, 0, 8, 5, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		fillBox(world, structureboundingbox, 0, 6, 1, 8, 6, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		fillBox(world, structureboundingbox, 0, 7, 2, 8, 7, 3, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		// Stair metadata for the two opposite roof slopes, passed through rotateMeta so it follows
		// the piece's facing.
		int i = rotateMeta(Blocks.OAK_STAIRS, 3);
		int j = rotateMeta(Blocks.OAK_STAIRS, 2);

		// Each k puts a row of stairs across x 0-8 one block higher and one block further in on
		// both sides: k = -1 gives y 5 at z -1 and z 6, just outside the footprint, and k = 2
		// gives y 8 at z 2 and z 3, meeting at the ridge.
		for (int k = -1; k <= 2; k++)
		{
			for (int l = 0; l <= 8; l++)
			{
				placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(i), l, 6 + k, k, structureboundingbox);
				placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(j), l, 6 + k, 5 - k, structureboundingbox);
			}
		}

		// A cobblestone course at y 1 around the walls; the z 0 run starts at x 2, leaving x 1 for
		// the door.
		fillBox(world, structureboundingbox, 0, 1, 0, 0, 1, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 1, 1, 5, 8, 1, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 8, 1, 0, 8, 1, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 2, 1, 0, 7, 1, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(),
				false);
		// Cobblestone corner posts at y 2-4 on all four corners.
		fillBox(world, structureboundingbox, 0, 2, 0, 0, 4, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 0, 2, 5, 0, 4, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 8, 2, 5, 8, 4, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		fillBox(world, structureboundingbox, 8, 2, 0, 8, 4, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(),
				false);
		// Plank panels fill each wall between the corner posts at y 2-4; the window panes are
		// placed after them, so they replace the planks rather than being overwritten.
		fillBox(world, structureboundingbox, 0, 2, 1, 0, 4, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 1, 2, 5, 7, 4, 5, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 8, 2, 1, 8, 4, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 1, 2, 0, 7, 4, 0, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(),
				false);
		// Windows: three wide and two high in the z 0 wall, two by two in both the x 0 and x 8
		// walls, and four single-height panes in the z 5 wall with x 4 left solid.
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 4, 2, 0, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 5, 2, 0, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 6, 2, 0, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 4, 3, 0, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 5, 3, 0, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 6, 3, 0, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 3, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 3, 2, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 3, 3, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 2, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 3, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 3, 2, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 3, 3, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 2, 2, 5, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 3, 2, 5, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 5, 2, 5, structureboundingbox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 6, 2, 5, structureboundingbox);
		// Plank rows at y 4 along z 1 and z 4, with bookshelves under the z 4 row at y 3.
		fillBox(world, structureboundingbox, 1, 4, 1, 7, 4, 1, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 1, 4, 4, 7, 4, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(),
				false);
		fillBox(world, structureboundingbox, 1, 3, 4, 7, 3, 4, Blocks.BOOKSHELF.getDefaultState(), Blocks.BOOKSHELF.getDefaultState(), false);
		// Seating: a plank block and a stair at x 7, then a row of stairs along z 4 from x 3 to 6.
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 7, 1, 4, structureboundingbox);
		placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(rotateMeta(Blocks.OAK_STAIRS, 0)), 7, 1, 3, structureboundingbox);
		int j1 = rotateMeta(Blocks.OAK_STAIRS, 3);
		placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(j1), 6, 1, 4, structureboundingbox);
		placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(j1), 5, 1, 4, structureboundingbox);
		placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(j1), 4, 1, 4, structureboundingbox);
		placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(j1), 3, 1, 4, structureboundingbox);
		// Two tables, each a fence post with a pressure plate on top, at x 4 and x 6 on z 3.
		placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 6, 1, 3, structureboundingbox);
		placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState(), 6, 2, 3, structureboundingbox);
		placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 1, 3, structureboundingbox);
		placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState(), 4, 2, 3, structureboundingbox);
		placeBlock(world, Blocks.CRAFTING_TABLE.getDefaultState(), 7, 1, 1, structureboundingbox);
		// Clears the two door cells in the cobblestone gap and the plank wall above before the
		// door is placed, its facing rotated from the door's own metadata.
		placeBlock(world, Blocks.AIR.getDefaultState(), 1, 1, 0, structureboundingbox);
		placeBlock(world, Blocks.AIR.getDefaultState(), 1, 2, 0, structureboundingbox);
		placeDoor(world, structureboundingbox, random, 1, 1, 0,
				Direction3.byHorizontalIndex(rotateMeta(Blocks.OAK_DOOR,
				1)));
		// Adds a stone stair step outside the door only when the cell in front at y 0 is air and
		// the cell under it is anything but air.
		if (getBlockStateAt(world, 1, 0, -1, structureboundingbox).getBlock().getMaterial() == Material.AIR
				&& getBlockStateAt(world, 1, -1, -1, structureboundingbox).getBlock().getMaterial() != Material.AIR)
		{
			placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(rotateMeta(Blocks.STONE_STAIRS, 3)), 1, 0, -1, structureboundingbox);
		}

		// For each of the 6 by 9 footprint columns, calls clearAbove at y 9 and fillBelow with
		// cobblestone at y -1.
		for (int i2 = 0; i2 < 6; i2++)
		{
			for (int j2 = 0; j2 < 9; j2++)
			{
				clearAbove(world, j2, 9, i2, structureboundingbox);
				fillBelow(world, Blocks.COBBLESTONE.getDefaultState(), j2, -1, i2, structureboundingbox);
			}
		}

		// Villagers are spawned last, after all blocks are in place.
		spawnVillagers(world, structureboundingbox, 2, 1, 2, 1);
		return true;
	}

	/**
	 * Each villager spawned by this piece gets profession 1, whatever the arguments.
	 */
	@Override
	protected int getVillagerProfession(int i, int j)
	{
		return 1;
	}
}
