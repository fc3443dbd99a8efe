/*
 * Base for per-dimension world settings. setWorld binds a world, copies the terrain type and
 * generator options from it, builds the biome source and fills a 16-level light table; most other
 * members read that state. It also supplies default sky math for the celestial angle, moon phase,
 * sunrise colours and fog colour, plus a factory keyed by dimension id. Many later members only
 * forward to other members, so overriding one changes what its aliases return.
 */
package client;

import game.Biome;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeSource;
import Lorvilix.Blocks;
import game.BlockPos3;
import game.World;
import game.MathUtil;

import game.CustomDimension;
import game.SkyLightmap;
import game.OverworldChunkGenerator;
import game.FlatChunkGenerator;
import game.VoidChunkRenderer;
public abstract class WorldSettings
{
   public static final float[] LIGHT_BRIGHTNESS = new float[]{1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
   protected World world;
   /**
    * The terrain type copied in setWorld; it picks the chunk generator, the respawn distance and
    * the void fade.
    */
   private BiomeType biomeType;

   private String generatorType;
   
   protected BiomeSource biomeSource;

   protected boolean surfaceWorld;

   protected boolean hasCeiling;
   
   /**
    * Indexed by light level 0 to 15. The getter returns this same array, not a copy.
    */
   protected final float[] lightBrightnessTable = new float[16];

   protected int dimensionId;

   /**
    * Reused on every call to calcSunriseColors, so each call overwrites the values returned by the
    * previous one.
    */
   private final float[] sunsetColor = new float[4];

   public final void setWorld(World worldIn) {
      this.world = worldIn;
      this.biomeType = this.world.getWorldInfo().getTerrainType();
      this.generatorType = this.world.getWorldInfo().getGeneratorOptions();
      // Must come after the world is set, because createBiomeSource reads the world's info.
      this.registerBiomeProvider();
      this.generateLightBrightnessTable();
   }

   protected void generateLightBrightnessTable() {
      float minBrightness = 0.0F;
      for(int level = 0; level <= 15; ++level) {
         float factor = 1.0F - (float)level / 15.0F;
         // Since factor equals 1 - level/15, this gives level 15 → 1, level 0 → 0 and level 8 →
         // 0.533/2.4 ≈ 0.222. A nonzero minBrightness would raise the floor.
         this.lightBrightnessTable[level] = (1.0F - factor) / (factor * 3.0F + 1.0F) * (1.0F - minBrightness) + minBrightness;
      }
   }

   protected void createBiomeSource() {
      int flag = Config.branchFlag;
      BiomeType terrainType = this.world.getWorldInfo().getTerrainType();
      BiomeType expected = BiomeType.FLAT;
      // When the flag is clear, FLAT gets a single-biome source (using the options' biome id, with
      // Biome.FALLBACK as fallback) and DEBUG gets the debug biome. When the flag is set, every
      // path ends by assigning a BiomeSource over the world.
      if(flag == 0) {
         if(terrainType == expected) {
            GeneratorLookup options = GeneratorLookup.fromString(this.world.getWorldInfo().getGeneratorOptions());
            this.biomeSource = new SkyLightmap(Biome.getBiome(options.getBiomeId(), Biome.FALLBACK), 0.5F);
            return;
         }

         expected = BiomeType.DEBUG;
      }

      if(terrainType == expected) {
         this.biomeSource = new SkyLightmap(Biome.DEBUG_WORLD_BIOME, 0.0F);
         if(flag == 0) {
            return;
         }
      }

      this.biomeSource = new BiomeSource(this.world);
   }

   public ChunkGenerator createChunkGenerator() {
      if(Config.branchFlag == 0) {
         if(this.biomeType == BiomeType.FLAT) {
            return new FlatChunkGenerator(this.world, this.world.getSeed(), this.world.getWorldInfo().isMapFeaturesEnabled(), this.generatorType);
         }

         if(this.biomeType == BiomeType.DEBUG) {
            return new VoidChunkRenderer(this.world);
         }
      }

      // Both arms build the same generator, so CUSTOMIZED and every other remaining type get an
      // OverworldChunkGenerator. When the flag is set, this is the only result.
      return this.biomeType == BiomeType.CUSTOMIZED?new OverworldChunkGenerator(this.world, this.world.getSeed(), this.world.getWorldInfo().isMapFeaturesEnabled(), this.generatorType):new OverworldChunkGenerator(this.world, this.world.getSeed(), this.world.getWorldInfo().isMapFeaturesEnabled(), this.generatorType);
   }

   public boolean canCoordinateBeSpawn(int x, int z) {
      // The surface block at (x, 0, z) is compared to Blocks.block3 by identity.
      return this.world.getSurfaceBlock(new BlockPos3(x, 0, z)) == Blocks.block3;
   }

   public float calculateCelestialAngle(long worldTime, float partialTicks) {
      int dayTime = (int)(worldTime % 24000L);
      // The 0.25 shift moves the zero point, so time 0 gives -0.25, which wraps to 0.75; 6000
      // gives 0 and 18000 gives 0.5.
      float angle = ((float)dayTime + partialTicks) / 24000.0F - 0.25F;
      if(Config.branchFlag == 0) {
         if(angle < 0.0F) {
            ++angle;
         }

         if(angle > 1.0F) {
            --angle;
         }
      } else if(angle > 0.0F) {
         --angle;
      }

      float linearAngle = angle;
      // Cosine easing, then blended one third of the way toward the eased value: 0.75 eases to
      // 0.854 and returns 0.785, while 0 and 0.5 come back unchanged.
      angle = 1.0F - (float)((Math.cos((double)angle * 3.141592653589793D) + 1.0D) / 2.0D);
      angle = linearAngle + (angle - linearAngle) / 3.0F;
      return angle;
   }

   public int getMoonPhase(long worldTime) {
      // Adding 8 before the second modulo keeps the phase in 0 to 7 for negative times: -24000
      // gives -1, and (-1 + 8) % 8 is 7.
      return (int)(worldTime / 24000L % 8L + 8L) % 8;
   }

   public boolean hasVisibleSky() {
      return true;
   }

   public float[] calcSunriseColors(float celestialAngle, float partialTicks) {
      float range = 0.4F;
      float cosine = MathUtil.cos(celestialAngle * 3.1415927F * 2.0F) - 0.0F;
      float center = -0.0F;
      if(Config.branchFlag == 0) {
         // Colours exist only while the cosine is within 0.4 of zero, and null is returned
         // otherwise. When the flag is set, null is returned whenever the cosine exceeds -0.4.
         if(!(cosine >= center - range && cosine <= center + range)) {
            return null;
         }
      } else if(cosine > center - range) {
         return null;
      }

      // Maps the cosine from -0.4..0.4 onto 0..1. A cosine of 0 gives progress 0.5, alpha 1 and
      // colour (0.85, 0.375, 0.2).
      float progress = (cosine - center) / range * 0.5F + 0.5F;
      float alpha = 1.0F - (1.0F - MathUtil.sin(progress * 3.1415927F)) * 0.99F;
      alpha *= alpha;
      this.sunsetColor[0] = progress * 0.3F + 0.7F;
      this.sunsetColor[1] = progress * progress * 0.7F + 0.2F;
      this.sunsetColor[2] = progress * progress * 0.0F + 0.2F;
      this.sunsetColor[3] = alpha;
      return this.sunsetColor;
   }

   public Vec3 getFogColor(float celestialAngle, float partialTicks) {
      // The brightness clamps to 1 at angle 0 and to 0 at angle 0.5. Even at zero, the channels
      // keep 6% (red, green) or 9% (blue) of their base values.
      float brightness = MathUtil.clamp(MathUtil.cos(celestialAngle * 3.1415927F * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
      float red = 0.7529412F;
      float green = 0.84705883F;
      float blue = 1.0F;
      red *= brightness * 0.94F + 0.06F;
      green *= brightness * 0.94F + 0.06F;
      blue *= brightness * 0.91F + 0.09F;
      return new Vec3(red, green, blue);
   }

   public boolean hasSkyRendering() {
      return true;
   }

   public static WorldSettings createForDimension(int dimensionType) {
      if(Config.branchFlag == 0) {
         if(dimensionType == -1) {
            return new CustomDimension();
         }

         if(dimensionType == 0) {
            return new SurfaceWorldSettings();
         }
      }

      // When the flag is set, only id 1 gives settings; any unlisted id gives null.
      return dimensionType == 1?new EndProvider():null;
   }

   public float getCloudHeight() {
      return 128.0F;
   }

   public boolean hasGround() {
      return true;
   }

   public BlockPos3 getSpawnPoint() {
      return null;
   }

   public int getRespawnDistance() {
      return this.biomeType == BiomeType.FLAT?4:64;
   }

   public double getVoidFadeMagnitude() {
      // The fade is 1 for flat worlds and 1/32 otherwise.
      return this.biomeType == BiomeType.FLAT?1.0D:0.03125D;
   }

   public boolean isChunkValid(int x, int z) {
      return false;
   }

   public String getSaveFolder() { return this.getInternalNameSuffix(); }

   public abstract String getDimensionName();

   public BiomeSource getBiomeSource() {
      return this.biomeSource;
   }

   public boolean isSurfaceWorld() {
      return this.surfaceWorld;
   }

   public boolean hasCeiling() {
      return this.hasCeiling;
   }

   public float[] getLightBrightnessTable() {
      return this.lightBrightnessTable;
   }

   /** Whether players respawn in this dimension (the surface world only). */
   public boolean canRespawnHere() {
      return this.isSurfaceWorld();
   }

   public int getId() {
      return this.getDimensionId();
   }

   public int getDimensionId() {
      return this.dimensionId;
   }

   public Viewport createViewport() {
      return new Viewport();
   }

   // Other names the dimensions use for the members above.

   /** Set when the dimension has no sky light (its sky is a ceiling or the void). */
   protected boolean hasNoSky;
   /** Set where water boils away and beds blow up. */
   protected boolean hasFog;

   public void registerBiomeProvider() {
      this.initProvider();
   }

   /**
    * registerBiomeProvider, initProvider and createBiomeSource form a chain, so an override at any
    * link changes what setWorld builds.
    */
   public void initProvider() {
      this.createBiomeSource();
   }

   public boolean hasNoSky() {
      return this.hasNoSky;
   }

   public boolean hasSkyLight() {
      // The negation of hasNoSky, so the two methods always disagree.
      return !this.hasNoSky;
   }

   public boolean doesWaterVaporize() {
      return this.hasFog;
   }

   public String getInternalNameSuffix() {
      return this.getInternalName();
   }

   public String getInternalName() {
      return this.getInternalNameSuffix();
   }

   public boolean doesXZShowFog(int x, int z) {
      return false;
   }

   public Viewport getViewport() {
      // A new Viewport is created on every call.
      return this.createViewport();
   }

   public boolean isSkyColored() {
      return this.hasVisibleSky();
   }

   public float[] calcSunsetColors(float celestialAngle, float partialTicks) {
      return this.calcSunriseColors(celestialAngle, partialTicks);
   }

   public BlockPos3 getSpawnCoordinate() {
      return this.getSpawnPoint();
   }

   public int getAverageGroundLevel() {
      return this.getRespawnDistance();
   }

   public int getGroundLevel() {
      // This forwards through getAverageGroundLevel to getRespawnDistance, giving 4 for flat
      // worlds and 64 otherwise.
      return this.getAverageGroundLevel();
   }

   public boolean isSurface() {
      return this.isSurfaceWorld();
   }

   public String getFileSuffix() {
      return this.getInternalNameSuffix();
   }

   /** The dimension's name and file suffix under the names client/NamedSource overrides. */
   public String getName() {
      return this.getDimensionName();
   }

   public String getDescription() {
      return this.getInternalNameSuffix();
   }
}
