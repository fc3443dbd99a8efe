/*
 * Defines a dimension with id -1 that has no sky, fog everywhere, a fixed reddish fog colour, a
 * fixed celestial angle and a raised light curve, and where no coordinate is a spawn point and
 * respawning is refused. Its two name strings are built once in the static initializer and read by
 * getDimensionName and getInternalNameSuffix. registerBiomeProvider sets the biome source and the
 * sky and fog flags. createChunkGenerator takes the seed and the map-features flag from the world
 * this provider belongs to.
 */
package game;

import client.ChunkGenerator;
import client.Viewport;
import client.WorldSettings;
import client.Vec3;

public class CustomDimension extends WorldSettings
{
	private static final String[] STRINGS;

	// decodes the dimension name strings
	static
	{
		String[] names = new String[2];
		String[] target = names;
		int index = 0;
		String encoded = "";
		int step = -1;
		// Each pass of the labelled loop XOR-transforms one string and stores it at index: step -1
		// fills slot 0 and moves on to step 0, which fills slot 1 and then assigns the array, so
		// STRINGS is only published once both slots are set.
		decode: while (true)
		{
			int current = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int end = length;
			char[] buffer = chars;
			int state;
			if (length == 1)
			{
				state = 0;
			}
			else
			{
				state = 1;
			}
			while (true)
			{
				if (state == 0)
				{
					char[] work = buffer;
					int at = pos;
					while (true)
					{
						char c = work[at];
						int key;
						// The key is chosen by position modulo 5; for example, position 6 gives 6
						// % 5 = 1 and key 28.
						switch (pos % 5)
						{
							case 0:
								key = 84;
								break;
							case 1:
								key = 28;
								break;
							case 2:
								key = 108;
								break;
							case 3:
								key = 36;
								break;
							default:
								key = 102;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if (end != 0)
						{
							break;
						}
						work = buffer;
						at = end;
					}
					state = 1;
					continue;
				}
				if (end <= pos)
				{
					String decoded = new String(buffer).intern();
					switch (current)
					{
						case 0:
							target[index] = decoded;
							STRINGS = names;
							break decode;
						default:
							target[index] = decoded;
							target = names;
							index = 1;
							encoded = "";
							step = 0;
							continue decode;
					}
				}
				state = 0;
			}
		}
	}

	@Override
	public void registerBiomeProvider()
	{
		// Every position gets the same single biome, with 0.0F passed as the second argument.
		biomeSource = new SkyLightmap(
				Biome.PLAINS,
				0.0F);
		hasNoSky = true;
		hasFog = true;
		dimensionId = -1;
	}

	@Override
	public Vec3 getFogColor(float partialTicks, float celestialAngle)
	{
		// The doubles are widened float constants, roughly red 0.2, green 0.03 and blue 0.03, and
		// are returned whatever partialTicks or celestialAngle are.
		return new Vec3(0.20000000298023224, 0.029999999329447746, 0.029999999329447746);
	}

	@Override
	protected void generateLightBrightnessTable()
	{
		// f is the floor brightness. Level 0 gives f1 = 1 and (1-1)/(3+1)*0.9+0.1 = 0.1. Level 5
		// gives f1 = 2/3 and (1/3)/3*0.9+0.1 = 0.2. Level 15 gives 1/1*0.9+0.1 = 1.0. The loop
		// writes indices 0 to 15, so the table must hold at least 16 entries.
		float f = 0.1F;
		for (int i = 0; i <= 15; ++i)
		{
			float f1 = 1.0F - (float) i / 15.0F;
			lightBrightnessTable[i] = (1.0F - f1) / (f1 * 3.0F + 1.0F) * (1.0F - f) + f;
		}
	}

	@Override
	public ChunkGenerator createChunkGenerator()
	{
		// Reads the seed and world info from world, so world has to be set on this provider before
		// this is called.
		return new NoiseChunkGenerator(
				world,
				world.getWorldInfo().isMapFeaturesEnabled(),
				world.getSeed());
	}

	@Override
	public boolean isSurfaceWorld()
	{
		return false;
	}

	@Override
	public boolean canCoordinateBeSpawn(int x, int z)
	{
		return false;
	}

	@Override
	public float calculateCelestialAngle(long worldTime, float partialTicks)
	{
		// The angle is fixed, so the sky position never advances with worldTime.
		return 0.5F;
	}

	@Override
	public boolean canRespawnHere()
	{
		return false;
	}

	@Override
	public boolean doesXZShowFog(int x, int z)
	{
		return true;
	}

	@Override
	public String getDimensionName()
	{
		// Slot 1 is filled by the second decoding pass of the static initializer.
		return STRINGS[1];
	}

	@Override
	public String getInternalNameSuffix()
	{
		// Slot 0 is filled by the first decoding pass of the static initializer.
		return STRINGS[0];
	}
	
	@Override
	public Viewport getViewport()
	{
		// Each call creates a new viewport bound to this dimension.
		return new CustomViewport(this);
	}
}
