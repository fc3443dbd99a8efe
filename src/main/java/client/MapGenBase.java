package client;

import java.util.Random;
import game.World;

public class MapGenBase
{
	protected int range = 8;
	protected Random rand = new Random();
	/** The same random under the name the structure generators use. */
	protected final Random random = rand;
	protected World world;

	public void generate(ChunkGenerator generator, World world, int chunkX, int chunkZ, ChunkPrimer primer)
	{
		int flow = Config.controlFlag;
		int range = this.range;
		this.world = world;
		this.rand.setSeed(world.getSeed());
		long xSeed = this.rand.nextLong();
		long zSeed = this.rand.nextLong();
		int x = chunkX - range;
		// Each bound is checked before a step; a set control flag skips the first check.
		boolean checkX = flow == 0;

		while(true)
		{
			if(checkX == true)
			{
				if(x > chunkX + range)
				{
					return;
				}

				checkX = false;
			}
			else
			{
				int z = chunkZ - range;
				boolean checkZ = flow == 0;

				while(true)
				{
					if(checkZ == true)
					{
						if(z > chunkZ + range)
						{
							++x;
							checkX = true;
							break;
						}

						checkZ = false;
					}
					else
					{
						// Seed per chunk from its coordinates and the world seed.
						this.rand.setSeed(x * xSeed ^ z * zSeed ^ world.getSeed());
						this.generateChunk(world, x, z, chunkX, chunkZ, primer);
						++z;
						checkZ = true;
					}
				}
			}
		}
	}

	protected void generateChunk(World world, int x, int z, int chunkX, int chunkZ, ChunkPrimer primer)
	{
		this.generateInChunk(world, x, z, chunkX, chunkZ, primer);
	}

	// Other names the generators use: each passes the call on to the next, so a generator writes any one of them.

	protected void generateInChunk(World world, int x, int z, int chunkX, int chunkZ, ChunkPrimer primer)
	{
		this.generate(world, x, z, chunkX, chunkZ, primer);
	}

	protected void generate(World world, int x, int z, int chunkX, int chunkZ, ChunkPrimer primer)
	{
		this.recursiveGenerate(world, x, z, chunkX, chunkZ, primer);
	}

	protected void recursiveGenerate(World world, int x, int z, int chunkX, int chunkZ, ChunkPrimer primer)
	{
	}
}
