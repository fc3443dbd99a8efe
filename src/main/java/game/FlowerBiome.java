/*
 * Defines a plains-style biome: mild climate, no trees, fixed flower and grass densities, and one
 * creature spawn entry. One shared noise field, sampled at block coordinates divided by 200, marks
 * zones below -0.8. Inside those zones both flower picking and decoration switch to tulip-heavy
 * settings. The mutated variant also scatters sunflowers.
 */
package game;

import java.util.Random;
import client.SpawnEntry;

public class FlowerBiome extends Biome
{

	protected boolean extraFlowers;
	/** The grass-colour noise of the biomes (the same seed and octaves as Biome's), which picks the plains' flowers. */
	private static final FilterNoiseGenerator GameMode = new FilterNoiseGenerator(new Random(2345L), 1);

	protected FlowerBiome(int i)
	{
		super(i);
		setTemperatureRainfall(0.8F, 0.4F);
		setHeight(plainsHeight);
		spawnableCreatures.add(new SpawnEntry(Sentry.class, 5, 2, 6));
		decorator.treesPerChunk = -999;
		decorator.flowersPerChunk = 4;
		decorator.grassPerChunk = 10;
	}

	@Override
	public FlowerType pickRandomFlower(Random random, BlockPos3 pos)
	{
		// Dividing by 200 makes the noise change over distances of hundreds of blocks.
		double noise = GameMode.noiseAt((double)pos.getX() / 200D, (double)pos.getZ() / 200D);
		if (noise < -0.80000000000000004D)
		{
			// Inside the zone, each of the four tulips has a 1-in-4 chance.
			switch (random.nextInt(4))
			{
				default:
					return FlowerType.WHITE_TULIP;

				case 0:
					return FlowerType.ORANGE_TULIP;

				case 1:
					return FlowerType.RED_TULIP;

				case 2:
					return FlowerType.PINK_TULIP;

			}
		}
		// Outside the zone, the chance is two in three for one of three flowers at 2/9 each.
		// Otherwise, one in three, it is a dandelion.
		if (random.nextInt(3) > 0)
		{
			int i = random.nextInt(3);
			if (i == 0)
			{
				return FlowerType.POPPY;
			} else
			if (i == 1)
			{
				return FlowerType.HOUSTONIA;
			} else
			{
				return FlowerType.OXEYE_DAISY;
			}
		} else
		{
			return FlowerType.DANDELION;
		}
	}

	@Override
	public void decorate(World world, Random random, BlockPos3 pos)
	{
		// The +8 offset samples the noise at the chunk's centre rather than its corner.
		double noise = GameMode.noiseAt((double)(pos.getX() + 8) / 200D, (double)(pos.getZ() + 8) / 200D);
		if (noise < -0.80000000000000004D)
		{
			// Both densities are set on every call because the decorator keeps them between
			// chunks.
			decorator.flowersPerChunk = 15;
			decorator.grassPerChunk = 5;
		} else
		{
			decorator.flowersPerChunk = 4;
			decorator.grassPerChunk = 10;
			doublePlantGenerator.setPlantType(DoublePlantType.DOUBLE_GRASS);
			for (int i = 0; i < 7; i++)
			{
				int offsetX = random.nextInt(16) + 8;
				int offsetZ = random.nextInt(16) + 8;
				// Picks a Y from 0 up to 31 blocks above the surface height at that column.
				int offsetY = random.nextInt(world.getHeight(pos.add(offsetX, 0, offsetZ)).getY() + 32);
				doublePlantGenerator.generate(world, random, pos.add(offsetX, offsetY, offsetZ));
			}

		}
		if (extraFlowers)
		{
			doublePlantGenerator.setPlantType(DoublePlantType.SUNFLOWER);
			for (int j = 0; j < 10; j++)
			{
				int offsetX = random.nextInt(16) + 8;
				int offsetZ = random.nextInt(16) + 8;
				int offsetY = random.nextInt(world.getHeight(pos.add(offsetX, 0, offsetZ)).getY() + 32);
				doublePlantGenerator.generate(world, random, pos.add(offsetX, offsetY, offsetZ));
			}

		}
		super.decorate(world, random, pos);
	}

	@Override
	protected Biome createMutatedBiome(int i)
	{
		FlowerBiome flowerbiome = new FlowerBiome(i);
		flowerbiome.setBiomeName(NAME);
		flowerbiome.extraFlowers = true;
		flowerbiome.setColor(9286496);
		flowerbiome.blendedColor = 14273354;
		return flowerbiome;
	}

	private static final String NAME;

	// decodes the XOR-masked biome name
	static 
	{
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			char c = chars[index];
			// The default branch covers positions where index modulo 5 is 4.
			switch (index % 5)
			{
			case 1:
				c ^= 120;
				break;

			case 2:
				c ^= 60;
				break;

			case 3:
				c ^= 82;
				break;

			default:
				c ^= 114;
				break;

			case 0:
				c ^= 11;
				break;
			}
			chars[index] = c;
		}

		NAME = (new String(chars)).intern();
	}
}
