/*
 * Carves a pocket of overlapping ellipsoids into the ground near the given position, filling its
 * lower four layers with config's default state and clearing the upper layers to air. place sinks
 * through air to the ground and builds a 16x16x8 boolean mask. It then checks the mask's outer rim
 * against the world and returns false before writing any block if the rim fails. Afterwards it
 * turns sky-lit dirt under the cleared part into grass or mycelium. Depending on config's
 * material, it rims the pocket with stone or sets ice on the lowest cleared layer.
 */
package worldgen;

import java.util.Random;
import game.Biome;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.Feature;
import game.Material;
import client.Config;

import game.LightType;
import game.World;
public class DungeonFeature extends Feature
{
	/**
	 * Supplies the fill state, and its material selects the lava or water pass at the end.
	 */
	private Config config;

	public DungeonFeature(final Config config)
	{
		this.config = config;
	}

	@Override
	public boolean place(final World world, final Random rand, BlockPos3 pos)
	{
		// The mask is indexed as (x*sizeZ+z)*sizeY+y, so x=1, z=2, y=3 gives (16+2)*8+3=147.
		final int sizeX = 16;
		final int sizeZ = 16;
		final int sizeY = 8;

		// sink through the air down to the ground
		for (pos = pos.add(-8, 0, -8); pos.getY() > 5 && world.isAirBlock(pos); pos = pos.down())
		{
		}

		// The sink loop stops at y 5, so this rejects only a start position already at y 4 or
		// lower.
		if (pos.getY() <= 4)
		{
			return false;
		}

		// Layers 0 to 3 of the box lie below the found ground block, and layer 4 is level with it.
		pos = pos.down(4);
		final boolean[] filled = new boolean[sizeX * sizeZ * sizeY];
		// Four to seven blobs.
		final int blobCount = rand.nextInt(4) + 4;

		// the shape is the union of several random ellipsoids
		for (int blob = 0; blob < blobCount; ++blob)
		{
			final double width = rand.nextDouble() * 6.0D + 3.0D;
			final double height = rand.nextDouble() * 4.0D + 2.0D;
			final double depth = rand.nextDouble() * 6.0D + 3.0D;
			// Width and depth range from 3 to 9 and height from 2 to 6, and each center keeps its
			// blob a margin away from the box faces.
			final double centerX = rand.nextDouble() * (sizeX - width - 2.0D) + 1.0D + width / 2.0D;
			final double centerY = rand.nextDouble() * (sizeY - height - 4.0D) + 2.0D + height / 2.0D;
			final double centerZ = rand.nextDouble() * (sizeZ - depth - 2.0D) + 1.0D + depth / 2.0D;

			// Cells on the box faces are never filled, so every filled cell has all six neighbours
			// inside the mask.
			for (int x = 1; x < sizeX - 1; ++x)
			{
				for (int z = 1; z < sizeZ - 1; ++z)
				{
					for (int y = 1; y < sizeY - 1; ++y)
					{
						final double dx = (x - centerX) / (width / 2.0D);
						final double dy = (y - centerY) / (height / 2.0D);
						final double dz = (z - centerZ) / (depth / 2.0D);
						// A value below 1 means the cell lies inside this ellipsoid.
						final double dist = dx * dx + dy * dy + dz * dz;

						if (dist < 1.0D)
						{
							filled[(x * sizeZ + z) * sizeY + y] = true;
						}
					}
				}
			}
		}

		// the border around the shape must hold it
		for (int x = 0; x < sizeX; ++x)
		{
			for (int y = 0; y < sizeY; ++y)
			{
				for (int z = 0; z < sizeZ; ++z)
				{
					// An edge is an empty cell touching a filled cell on a face, and the bounds
					// tests keep the neighbour indices in range.
					final boolean edge = !filled[(x * sizeZ + z) * sizeY + y]
							&& (x < sizeX - 1 && filled[((x + 1) * sizeZ + z) * sizeY + y]
									|| x > 0 && filled[((x - 1) * sizeZ + z) * sizeY + y]
									|| z < sizeZ - 1 && filled[(x * sizeZ + z + 1) * sizeY + y]
									|| z > 0 && filled[(x * sizeZ + (z - 1)) * sizeY + y]
									|| y < sizeY - 1 && filled[(x * sizeZ + z) * sizeY + y + 1]
									|| y > 0 && filled[(x * sizeZ + z) * sizeY + (y - 1)]);

					if (edge)
					{
						final Material material = world.getBlockState(pos.add(x, y, z)).getBlock().getMaterial();

						// Layers from 4 up become air, so liquid on their rim would leak into the
						// pocket, while the filled layers need solid walls.
						if (y >= 4 && material.isLiquid())
						{
							return false;
						}

						if (y < 4 && !material.isSolid() && world.getBlockState(pos.add(x, y, z)).getBlock() != config)
						{
							return false;
						}
					}
				}
			}
		}

		// lower half gets the block, upper half is cleared
		for (int x = 0; x < sizeX; ++x)
		{
			for (int z = 0; z < sizeZ; ++z)
			{
				for (int y = 0; y < sizeY; ++y)
				{
					if (filled[(x * sizeZ + z) * sizeY + y])
					{
						world.setBlockState(pos.add(x, y, z), y >= 4 ? Blocks.AIR.getDefaultState() : config.getDefaultState(), 2);
					}
				}
			}
		}

		// sky-lit dirt under the cleared part turns into the biome's cover
		for (int x = 0; x < sizeX; ++x)
		{
			for (int z = 0; z < sizeZ; ++z)
			{
				// Only cleared layers are scanned, so the block below is at least at layer 3.
				for (int y = 4; y < sizeY; ++y)
				{
					if (filled[(x * sizeZ + z) * sizeY + y])
					{
						final BlockPos3 below = pos.add(x, y - 1, z);

						if (world.getBlockState(below).getBlock() == Blocks.DIRT
								&& world.getLight(LightType.SKY, pos.add(x, y, z)) > 0)
						{
							final Biome biome = world.getBiome(below);

							if (biome.topBlock.getBlock() == Blocks.MYCELIUM)
							{
								world.setBlockState(below, Blocks.MYCELIUM.getDefaultState(), 2);
							} else
							{
								world.setBlockState(below, Blocks.GRASS.getDefaultState(), 2);
							}
						}
					}
				}
			}
		}

		if (config.getMaterial() == Material.LAVA)
		{
			for (int x = 0; x < sizeX; ++x)
			{
				for (int z = 0; z < sizeZ; ++z)
				{
					for (int y = 0; y < sizeY; ++y)
					{
						final boolean edge = !filled[(x * sizeZ + z) * sizeY + y]
								&& (x < sizeX - 1 && filled[((x + 1) * sizeZ + z) * sizeY + y]
										|| x > 0 && filled[((x - 1) * sizeZ + z) * sizeY + y]
										|| z < sizeZ - 1 && filled[(x * sizeZ + z + 1) * sizeY + y]
										|| z > 0 && filled[(x * sizeZ + (z - 1)) * sizeY + y]
										|| y < sizeY - 1 && filled[(x * sizeZ + z) * sizeY + y + 1]
										|| y > 0 && filled[(x * sizeZ + z) * sizeY + (y - 1)]);

						// Rim cells below layer 4 always qualify, and those above qualify on about
						// half of the rand draws.
						if (edge && (y < 4 || rand.nextInt(2) != 0)
								&& world.getBlockState(pos.add(x, y, z)).getBlock().getMaterial().isSolid())
						{
							world.setBlockState(pos.add(x, y, z), Blocks.STONE.getDefaultState(), 2);
						}
					}
				}
			}
		}

		if (config.getMaterial() == Material.WATER)
		{
			for (int x = 0; x < sizeX; ++x)
			{
				for (int z = 0; z < sizeZ; ++z)
				{
					// Layer 4 is the lowest cleared layer, sitting directly on top of the fill.
					final int y = 4;

					if (world.canFreeze(pos.add(x, y, z)))
					{
						world.setBlockState(pos.add(x, y, z), Blocks.ICE.getDefaultState(), 2);
					}
				}
			}
		}

		return true;
	}
}
