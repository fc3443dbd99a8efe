/*
 * Decorates one chunk with ores, lakes, disks, trees, plants, patches and scattered features.
 * decorate stores the world, random source and chunk origin in fields and builds generation
 * settings from the world's generator options. It then creates the vein generators sized from
 * those settings and calls genDecorations, which by default runs decorateBiome. decorateBiome
 * starts with decorateOres, whose generateOre and generateRange calls place each vein, then runs
 * one placement loop per feature kind. Every step reads the shared fields and draws from the one
 * Random, so the helpers only work during decorate, and reordering steps changes what a given seed
 * produces.
 */
package worldgen;

import game.StoneType;

import java.util.Random;
import client.AbstractTreeFeature;
import game.Biome;
import client.BlobVeinGenerator;
import game.BlockPatchFeature;
import game.BlockPos3;
import Lorvilix.Blocks;
import client.ClusterFeature;
import client.ClusterFeature3;
import client.DiskFeature2;
import game.Feature;
import game.LakeFeature;
import game.Material;
import client.RandomPatchFeature;
import client.ScatterFeature2;
import game.StateProperty;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TreeGenerator3;
import client.Config;
import Lanbelia.RandomBlockFeature;
import game.World;

import game.GenerationSettings;
import game.SettingsFactory;
import game.FlowerType;
public class BiomeDecorator2
{
	/**
	 * Set by decorate for the length of one call and set back to null at its end; in mode 0 a
	 * non-null value marks a decoration already under way.
	 */
	protected World world;
	protected Random random;
	/**
	 * Chunk origin; every placement adds its x, y and z offsets to this position.
	 */
	protected BlockPos3 origin;
	/** The chunk origin under the name the End's decorator reads. */
	protected BlockPos3 chunkPos;
	/**
	 * Rebuilt on every decorate call before the vein generators, which read their sizes from it.
	 */
	protected GenerationSettings settings;
	
	protected Feature diskFeature = new DiskFeature2(4);
	
	protected Feature lakeFeature = new LakeFeature(Blocks.lakeBlock, 7);
	protected Feature lakeFeatureB = new LakeFeature(Blocks.secondLakeBlock, 6);
	
	/**
	 * The veins are recreated in each decorate call from the current settings, so their sizes
	 * follow each world's generator options.
	 */
	protected Feature blobVeinA;
	protected Feature blobVeinB;
	protected Feature blobVeinC;
	protected Feature blobVeinD;
	protected Feature blobVeinE;
	protected Feature blobVeinF;
	protected Feature blobVeinG;
	protected Feature blobVeinH;
	protected Feature blobVeinI;
	protected Feature blobVeinJ;
	protected Feature blobVeinK;
	
	/**
	 * Reconfigured with the block and flower type of each flower draw before it generates.
	 */
	protected RandomPatchFeature randomPatch = new RandomPatchFeature(Blocks.patchBlock, FlowerType.DANDELION);
	protected Feature flowerA = new RandomBlockFeature(Blocks.flowerABlock);
	protected Feature flowerB = new RandomBlockFeature(Blocks.flowerBBlock);
	protected Feature trees = new TreeGenerator3();
	protected Feature clusters = new ClusterFeature3();
	protected Feature clusterFeature = new ClusterFeature();
	protected Feature scatter = new ScatterFeature2();
	
	/**
	 * Per-chunk counts that bound the decorateBiome loops in mode 0; they are public so callers
	 * can set them per biome. A count of zero skips that feature.
	 */
	public int waterlilyPerChunk;
	public int treesPerChunk;
	public int flowersPerChunk = 2;
	public int grassPerChunk = 1;
	public int deadBushPerChunk;
	public int mushroomsPerChunk;
	public int reedsPerChunk;
	public int cactiPerChunk;
	/**
	 * Despite the names, sandPerChunk bounds lakeFeatureB, sandPerChunk2 bounds lakeFeature and
	 * clayPerChunk bounds diskFeature.
	 */
	public int sandPerChunk = 1;
	public int sandPerChunk2 = 3;
	public int clayPerChunk = 1;
	/**
	 * Bounds the loop that runs the trees feature, not a mushroom feature.
	 */
	public int bigMushroomsPerChunk;
	
	/**
	 * When false, decorateBiome returns before the two FeaturePlacer2 passes at the end.
	 */
	public boolean generateExtras = true;

    public void decorate(World world, Random rand, Biome biome, BlockPos3 pos)
    {
    	World world2;
    	if(Config.MODE == 0)
		{
			// world is cleared only when decorate returns, so a nested or overlapping call in mode
			// 0 throws here instead of overwriting the fields the running decoration depends on.
			if (this.world != null)	throw new RuntimeException(BiomeDecorator2.ERROR_MESSAGE);
			
			this.world = world;
			
			world2 = world;
		}else
		{
			world2 = this.world;
		}
		
		// The generator options string is read from the chosen world and parsed into settings just
		// below.
		String chunkGenSettings = world2.getWorldInfo().getGeneratorOptions();
		
		do
		{if(Config.MODE == 0)
		{
			// A world without generator options gets settings parsed from an empty string rather
			// than failing on null; the break leaves the single-pass block early.
			if (chunkGenSettings == null)
			{
				this.settings = SettingsFactory.parse("").build();
				break;
			}
			
			this.settings = SettingsFactory.parse(chunkGenSettings).build();
		}
		if(Config.MODE != 0)
		{
			this.settings = SettingsFactory.parse("").build();
		}
		}while(false);
		
        // These fields must be set before the veins and genDecorations run, because every helper
        // reads them instead of taking parameters.
        this.random = rand;
        this.origin = pos;
        // origin and chunkPos hold the same position, so code reading either name sees the same
        // chunk.
        this.chunkPos = pos;
        
        blobVeinA = new BlobVeinGenerator(Blocks.veinABlock.getDefaultState(), this.settings.veinASize);
        // Vein B uses the same block as lakeFeatureB.
        blobVeinB = new BlobVeinGenerator(Blocks.secondLakeBlock.getDefaultState(), this.settings.veinBSize);
        
        // Veins C, D and E share one block and differ only in the VARIANT property value.
        blobVeinC = new BlobVeinGenerator(Blocks.variantVeinBlock.getDefaultState().withProperty(StateProperty.VARIANT, StoneType.PROVIDER_A), this.settings.veinCSize);
        blobVeinD = new BlobVeinGenerator(Blocks.variantVeinBlock.getDefaultState().withProperty(StateProperty.VARIANT, StoneType.PROVIDER_B), this.settings.veinDSize);
        blobVeinE = new BlobVeinGenerator(Blocks.variantVeinBlock.getDefaultState().withProperty(StateProperty.VARIANT, StoneType.PROVIDER_C), this.settings.veinESize);
        
        blobVeinF = new BlobVeinGenerator(Blocks.veinFBlock.getDefaultState(), this.settings.veinFSize);
        blobVeinG = new BlobVeinGenerator(Blocks.veinGBlock.getDefaultState(), this.settings.veinGSize);
        blobVeinH = new BlobVeinGenerator(Blocks.veinHBlock.getDefaultState(), this.settings.veinHSize);
        blobVeinI = new BlobVeinGenerator(Blocks.veinIBlock.getDefaultState(), this.settings.veinISize);
        
        blobVeinJ = new BlobVeinGenerator(Blocks.veinJBlock.getDefaultState(), this.settings.veinJSize);
        blobVeinK = new BlobVeinGenerator(Blocks.veinKBlock.getDefaultState(), this.settings.veinKSize);
        
        this.genDecorations(biome);
        
        // Clearing world lets the next decorate call pass the mode 0 guard; origin and settings
        // stay as they were.
        this.world = null;
        this.random = null;
    }

    /** Decorates the chunk (subclasses override genDecorations or decorateBiome). */
    protected void genDecorations(Biome biome)
    {
        this.decorateBiome(biome);
    }

    /** The same as decorateOres, under the name the End's decorator calls. */
    protected void generateOres()
    {
        this.decorateOres();
    }

    protected void decorateBiome(Biome biome)
    {
        // Ores go first, so every later feature draws from the Random after all vein placements.
        this.decorateOres();

        int i = 0;
        do
        {if(Config.MODE == 0 && i >= this.sandPerChunk2)
        {
            break;
        }
        // Horizontal offsets nextInt(16) + 8 fall in 8..23 from the origin, a 16-wide square
        // shifted half its width on x and z.
        int j = this.random.nextInt(16) + 8;
        int k = this.random.nextInt(16) + 8;
        // getTopSolidBlock picks the height, so lakes sit on the top solid block of the column.
        this.lakeFeature.generate(this.world, this.random, this.world.getTopSolidBlock(this.origin.add(j, 0, k)));
        i++;
        }while(Config.MODE >= 0);
        i = 0;
        do
        {if(Config.MODE == 0 && i >= this.clayPerChunk)
        {
            break;
        }
        int i1 = this.random.nextInt(16) + 8;
        int i2 = this.random.nextInt(16) + 8;
        this.diskFeature.generate(this.world, this.random, this.world.getTopSolidBlock(this.origin.add(i1, 0, i2)));
        i++;
        }while(Config.MODE >= 0);

        i = 0;

        do
        {if(Config.MODE == 0 && i >= this.sandPerChunk)
        {
            break;
        }
        int j1 = this.random.nextInt(16) + 8;
        int j2 = this.random.nextInt(16) + 8;
        this.lakeFeatureB.generate(this.world, this.random, this.world.getTopSolidBlock(this.origin.add(j1, 0, j2)));
        i++;
        }while(Config.MODE != 2);

        // The tree count is treesPerChunk plus one extra in one of ten chunks; for example 3 trees
        // become 4 when nextInt(10) returns 0.
        i = this.treesPerChunk;

        if (this.random.nextInt(10) == 0)
        {
            ++i;
        }

        int k2 = 0;

        do
        {
            if (Config.MODE == 0 && k2 >= i)
            {
                break;
            }

            int k = this.random.nextInt(16) + 8;
            int l = this.random.nextInt(16) + 8;
            
            // The biome picks the tree feature per attempt, and prepare runs before each use.
            AbstractTreeFeature feature = biome.getRandomTree(this.random);
            
            feature.prepare();
            
            BlockPos3 blockpos2 = this.world.getHeight(this.origin.add(k, 0, l));
            
            
            if(Config.MODE == 0)
            {
	            // In mode 0, afterGenerate runs only when generate reports that the tree was
	            // placed.
	            if (feature.generate(this.world, this.random, blockpos2))
	            {
	                feature.afterGenerate(this.world, this.random, blockpos2);
	            }
            }
            if(Config.MODE != 0)
            {
            	feature.afterGenerate(this.world, this.random, blockpos2);
            }
            k2++;
        }
        while (Config.MODE >= 0);

        i = 0;

        do
        {
            if (Config.MODE == 0 && i >= this.bigMushroomsPerChunk)
            {
                break;
            }

            int l2 = this.random.nextInt(16) + 8;
            int i3 = this.random.nextInt(16) + 8;
            this.trees.generate(this.world, this.random, this.world.getHeight(this.origin.add(l2, 0, i3)));
            i++;
        }
        while (Config.MODE >= -1);

        i = 0;

        do
        {
            if (Config.MODE == 0 && i >= this.flowersPerChunk)
            {
                break;
            }

            int j10 = this.random.nextInt(16) + 8;
            int i13 = this.random.nextInt(16) + 8;
            // The height is drawn from 0 to surface Y + 31; for a surface at Y 64 the flower patch
            // is tried anywhere from 0 to 95.
            int j12 = this.random.nextInt(this.world.getHeight(this.origin.add(j10, 0, i13)).getY() + 32);

            BlockPos3 pos = this.origin.add(j10, j12, i13);
            FlowerType wgt = biome.getRandomPlant(this.random, pos);
            
            Config block = wgt.getColor().getBlock();
            if(Config.MODE == 0)
            {
	            // Plants whose block has AIR material are skipped, and randomPatch is configured
	            // only for a real block.
	            if (block.getMaterial() != Material.AIR)
	            {
	                this.randomPatch.configure(block, wgt);
	                
	                this.randomPatch.generate(this.world, this.random, pos);
	            }
            }else
            {
            	this.randomPatch.generate(this.world, this.random, pos);
            }
            i++;
        }
        while (Config.MODE >= 0);

        i = 0;

        do
        {
            if (Config.MODE == 0 && i >= this.grassPerChunk)
            {
                break;
            }

            int j3 = this.random.nextInt(16) + 8;
            int j = this.random.nextInt(16) + 8;
            // The y value comes from nextInt(2 * surface height), so it spans from the bottom to
            // about twice the surface; a column with surface height 0 gives nextInt(0), which
            // Random rejects with an IllegalArgumentException.
            int k1 = this.random.nextInt(this.world.getHeight(this.origin.add(j3, 0, j)).getY() * 2);
            biome.getRandomGrass(this.random).generate(this.world, this.random, this.origin.add(j3, k1, j));
            i++;
        }
        while (Config.MODE >= 0);

        i = 0;
        
        do
        {
            if (Config.MODE == 0 && i >= this.deadBushPerChunk)
            {
                break;
            }

        int l8 = this.random.nextInt(16) + 8;
        int l9 = this.random.nextInt(16) + 8;
        int k10 = this.random.nextInt(this.world.getHeight(this.origin.add(l8, 0, l9)).getY() * 2);
        // A new BlockPatchFeature is made for every attempt instead of keeping one in a field.
        new BlockPatchFeature().generate(this.world, this.random, this.origin.add(l8, k10, l9));
        
        i++;
        }while(Config.MODE >= -1);

        i = 0;

        do
        {
            if (Config.MODE == 0 && i >= this.waterlilyPerChunk)
            {
                break;
            }

            int i6 = this.random.nextInt(16) + 8;
            int k7 = this.random.nextInt(16) + 8;
            // The start height is random below twice the surface and is then lowered to the first
            // non-air block under it.
            int l7 = this.random.nextInt(this.world.getHeight(this.origin.add(i6, 0, k7)).getY() * 2);
            BlockPos3 blockpos5 = this.origin.add(i6, l7, k7);

            // walk down while the block below is air
            do {
                // The y > 0 check stops the walk at 0, so down() is never taken below the bottom
                // layer.
                if (blockpos5.getY() > 0) {
                    BlockPos3 blockpos6 = blockpos5.down();

                    if (!this.world.isAirBlock(blockpos6)) {
                        break;
                    }
                    if (Config.MODE == 0)
                    {
                    	blockpos5 = blockpos6;
                    }else
                    {
                    	break;
                    }
                } else {
                    break;
                }
            }
            while (Config.MODE >= 0);

            // scatter gets the lowered position, which rests on top of a non-air block or at y 0.
            this.scatter.generate(this.world, this.random, blockpos5);
            i++;
        }
        while (Config.MODE >= -1);

        i = 0;

        do
        {
            if (Config.MODE == 0 && i >= this.mushroomsPerChunk)
            {
                break;
            }

            // Each loop pass independently has a one in four chance of flowerA at the surface and
            // a one in eight chance of flowerB at a random height.
            if (this.random.nextInt(4) == 0)
            {
                int k3 = this.random.nextInt(16) + 8;
                int l3 = this.random.nextInt(16) + 8;
                this.flowerA.generate(this.world, this.random, this.world.getHeight(this.origin.add(k3, 0, l3)));
            }

            if (this.random.nextInt(8) == 0)
            {
                int i4 = this.random.nextInt(16) + 8;
                int j4 = this.random.nextInt(16) + 8;
                int i2 = this.random.nextInt(this.world.getHeight(this.origin.add(i4, 0, j4)).getY() * 2);
                this.flowerB.generate(this.world, this.random, this.origin.add(i4, i2, j4));
            }
            i++;
        }
        while (Config.MODE >= 0);

        // These two extra draws run once per chunk after the loop, whatever mushroomsPerChunk is,
        // and place flowerA at a random height rather than at the surface.
        if (this.random.nextInt(4) == 0)
        {
            int i5 = this.random.nextInt(16) + 8;
            int j5 = this.random.nextInt(16) + 8;
            int k5 = this.random.nextInt(this.world.getHeight(this.origin.add(i5, 0, j5)).getY() * 2);
            this.flowerA.generate(this.world, this.random, this.origin.add(i5, k5, j5));
        }

        if (this.random.nextInt(8) == 0)
        {
            int l5 = this.random.nextInt(16) + 8;
            int j6 = this.random.nextInt(16) + 8;
            int k6 = this.random.nextInt(this.world.getHeight(this.origin.add(l5, 0, j6)).getY() * 2);
            Feature feature1 = this.flowerB;
            BlockPos3 blockpos1 = this.origin.add(l5, k6, j6);
            feature1.generate(this.world, this.random, blockpos1);
        }

        i = 0;

        do
        {
            if (Config.MODE == 0 && i >= this.reedsPerChunk)
            {
                break;
            }

            int k4 = this.random.nextInt(16) + 8;
            int l4 = this.random.nextInt(16) + 8;
            int j2 = this.random.nextInt(this.world.getHeight(this.origin.add(k4, 0, l4)).getY() * 2);
            this.clusters.generate(this.world, this.random, this.origin.add(k4, j2, l4));
            i++;
        }
        while (Config.MODE >= 0);

        i = 0;

        // After the reedsPerChunk clusters, mode 0 places exactly 10 more with the same clusters
        // feature.
        do
        {if(Config.MODE == 0 && i >= 10)
        {
            break;
        }

            int i10 = this.random.nextInt(16) + 8;
            int l13 = this.random.nextInt(16) + 8;
            int i12 = this.random.nextInt(this.world.getHeight(this.origin.add(i10, 0, l13)).getY() * 2);
            this.clusters.generate(this.world, this.random, this.origin.add(i10, i12, l13));
            i++;
        }
        while (Config.MODE >= -1);

        // The rare feature is attempted in about one chunk out of 32, at a random height below
        // twice the surface.
        if (this.random.nextInt(32) == 0)
        {
            int i9 = this.random.nextInt(16) + 8;
            int k9 = this.random.nextInt(16) + 8;
            int l10 = this.random.nextInt(this.world.getHeight(this.origin.add(i9, 0, k9)).getY() * 2);
            new RareFeature().generate(this.world, this.random, this.origin.add(i9, l10, k9));
        }

        i = 0;

        do
        {
            if (Config.MODE == 0 && i >= this.cactiPerChunk)
            {
                break;
            }

	        int j4 = this.random.nextInt(16) + 8;
	        int l4 = this.random.nextInt(16) + 8;
	        int j5 = this.random.nextInt(this.world.getHeight(this.origin.add(j4, 0, l4)).getY() * 2);
	        // cactiPerChunk drives clusterFeature, a different object from the clusters used
	        // above.
	        this.clusterFeature.generate(this.world, this.random, this.origin.add(j4, j5, l4));
	        i++;
        }
        while (Config.MODE >= 0);
        
        if(!generateExtras)
        {
        	return;
        }
        
        i = 0;
        
        do
        {if(i < 50)
        {
	        int j7 = this.random.nextInt(16) + 8;
	        // The nested draw skews heights low: the bound is 8..255, so y ranges over 0..254, but
	        // small values are much more likely.
	        int j9 = this.random.nextInt(this.random.nextInt(248) + 8);
	        int j8 = this.random.nextInt(16) + 8;
	        
	        BlockPos3 b3 = this.origin.add(j7, j9, j8);
	        
	        // This pass makes 50 placements per chunk and does not depend on any per-chunk count
	        // field.
	        new FeaturePlacer2(Blocks.placerBlock).generate(this.world, this.random, b3);
	        
	        i++;
        }else
        {
        	break;
        }
        }while(Config.MODE >= -1);
        
        i = 0;
        
        do
        {if(i >= 20) return;
        int i3 = this.random.nextInt(16) + 8;
        // Three nested draws skew the 20 deep placements even further toward the bottom than the
        // previous pass; y can reach at most 254.
        int l3 = this.random.nextInt(this.random.nextInt(this.random.nextInt(240) + 8) + 8);
        int k3 = this.random.nextInt(16) + 8;
        
        BlockPos3 b3 = this.origin.add(i3, l3, k3);
        
        new FeaturePlacer2(Blocks.deepPlacerBlock).generate(this.world, this.random, b3);
        
        i++;
        }while(Config.MODE >= -1);
    }

    /**
     * generateOre places count veins at heights drawn uniformly from [min, max) after fixing the
     * range. The do block runs only once and exists just to make that fix.
     */
    protected void generateOre(int count, Feature f2, int min, int max)
    {
    	int min2 = min;
    	int max2 = max;
    	
    	do
    	{if(Config.MODE == 0)
    	{
	        // Reversed bounds are swapped, so min 40 and max 20 give heights from 20 to 39.
	        if (max < min)
	        {
	            min2 = max;
	            max2 = min;
	        }else if(max == min)
	        {
	            // Equal bounds are widened by one so nextInt gets a positive bound: min = max = 30
	            // always gives y 30, while min = max = 255 widens down and always gives y 254.
	            if (min < 255)
	            {
	                max2 = min + 1;
	            }
	            else
	            {
	                min2 = min - 1;
	            }
	        }
    	}
        break;
    	}while(Config.MODE == -1);
        int i = 0;
        
        do
        {if(Config.MODE == 0 && i >= count) break;
            // x and z offsets are 0..15 with no +8 shift, so veins stay within the chunk's own
            // 16-block square.
            int j = this.random.nextInt(16);
            int k = this.random.nextInt(max2 - min2) + min2;
            int l = this.random.nextInt(16);
            f2.generate(this.world, this.random, this.origin.add(j, k, l));
            i++;
        }
        while (true && Config.MODE >= 0);
    }

    /**
     * generateRange treats min as a centre and max as a spread. Adding two uniform draws gives a
     * triangular distribution over min - max to min + max - 2, peaking near min - 1. For example,
     * centre 16 and spread 16 give y from 0 to 30, most often near 15. A spread of 0 or less makes
     * nextInt throw.
     */
    protected void generateRange(int count, Feature f2, int min, int max)
    {
        int i = 0;

        do
        {if(Config.MODE == 0 && i >= count) break;
            int j = this.random.nextInt(16);
            int k = this.random.nextInt(max) + this.random.nextInt(max) + (min - max);
            int l = this.random.nextInt(16);
            f2.generate(this.world, this.random, this.origin.add(j, k, l));

            i++;
        }
        while (true && Config.MODE >= 0);
    }

    protected void decorateOres()
    {
        // The calls run D before C; because each draws from the shared Random, swapping any two
        // lines changes where every later vein lands for a given seed.
        this.generateOre(this.settings.veinACount, this.blobVeinA, this.settings.veinAMinY, this.settings.veinAMaxY);
        this.generateOre(this.settings.veinBCount, this.blobVeinB, this.settings.veinBMinY, this.settings.veinBMaxY);
        this.generateOre(this.settings.veinDCount, this.blobVeinD, this.settings.veinDMinY, this.settings.veinDMaxY);
        this.generateOre(this.settings.veinCCount, this.blobVeinC, this.settings.veinCMinY, this.settings.veinCMaxY);
        this.generateOre(this.settings.veinECount, this.blobVeinE, this.settings.veinEMinY, this.settings.veinEMaxY);
        this.generateOre(this.settings.veinFCount, this.blobVeinF, this.settings.veinFMinY, this.settings.veinFMaxY);
        this.generateOre(this.settings.veinGCount, this.blobVeinG, this.settings.veinGMinY, this.settings.veinGMaxY);
        this.generateOre(this.settings.veinHCount, this.blobVeinH, this.settings.veinHMinY, this.settings.veinHMaxY);
        this.generateOre(this.settings.veinICount, this.blobVeinI, this.settings.veinIMinY, this.settings.veinIMaxY);
        this.generateOre(this.settings.veinJCount, this.blobVeinJ, this.settings.veinJMinY, this.settings.veinJMaxY);
        // Only vein K uses the centre and spread placement; the others use uniform min and max
        // bounds.
        this.generateRange(this.settings.veinKCount, this.blobVeinK, this.settings.veinKCenterY, this.settings.veinKSpread);
    }

    /**
     * Used as the message of the RuntimeException that decorate throws when a decoration is
     * already under way.
     */
    private static final String ERROR_MESSAGE;

    static
    {
        // XOR-decoded with a repeating five-value key
        char[] chars = "".toCharArray();
        // Each character is XORed with the key value picked by its index modulo 5, and the result
        // is interned once when the class loads.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        ERROR_MESSAGE = new String(chars).intern();
    }
}
