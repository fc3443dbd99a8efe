/*
 * Holds every tunable of the surface generator as public, non-final fields with defaults. parse
 * fills them from JSON by Gson reflection, and build hands the filled object to
 * GenerationSettings. Gson calls the implicit no-argument constructor first, which is what applies
 * the field initialisers; renaming a field changes the JSON member it reads.
 */
package game;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads the surface generator's settings from the generator options (a JSON object whose members are named as the
 * fields here; missing members keep their defaults) and builds the GenerationSettings.
 */
public class SettingsFactory {
   /**
    * One shared Gson instance; Gson is thread-safe, so parse may run from several threads.
    */
   private static final Gson GSON = new Gson();
   public float coordinateScale = 684.412F;
   public float heightScale = 684.412F;
   public float upperLimitScale = 512.0F;
   public float lowerLimitScale = 512.0F;
   public float depthNoiseScaleX = 200.0F;
   public float depthNoiseScaleZ = 200.0F;
   public float depthNoiseScaleExponent = 0.5F;
   public float mainNoiseScaleX = 80.0F;
   public float mainNoiseScaleY = 160.0F;
   public float mainNoiseScaleZ = 80.0F;
   public float baseSize = 8.5F;
   public float stretchY = 12.0F;
   public float biomeDepthWeight = 1.0F;
   public float biomeDepthOffset = 0.0F;
   public float biomeScaleWeight = 1.0F;
   public float biomeScaleOffset = 0.0F;
   public int seaLevel = 63;
   /**
    * An int, so a JSON value such as 3.5 fails parsing and resets everything to defaults.
    */
   public int fixedBiome = -1;
   public int mainDepth = 4;
   public int branchDepth = 4;
   public int dungeonChance = 8;
   public int waterLakeChance = 4;
   public int lavaLakeChance = 80;
   public boolean useCaves = true;
   public boolean useDungeons = true;
   public boolean useWaterLakes = true;
   public boolean useLavaLakes = true;
   public boolean useLavaOceans = false;
   public boolean useRavines = true;
   public boolean useMineshafts = true;
   public boolean useVillages = true;
   public boolean useStrongholds = true;
   public boolean useTemples = true;
   public boolean useMonuments = true;
   /**
    * Each vein group has size, count and a min/max height pair; veinK below uses a centre height
    * and spread instead.
    */
   public int veinASize = 32;
   public int veinACount = 10;
   public int veinAMinY = 0;
   public int veinAMaxY = 256;
   public int veinBSize = 32;
   public int veinBCount = 8;
   public int veinBMinY = 0;
   public int veinBMaxY = 256;
   public int veinCSize = 32;
   public int veinCCount = 10;
   public int veinCMinY = 0;
   public int veinCMaxY = 80;
   public int veinDSize = 32;
   public int veinDCount = 10;
   public int veinDMinY = 0;
   public int veinDMaxY = 80;
   public int veinESize = 32;
   public int veinECount = 10;
   public int veinEMinY = 0;
   public int veinEMaxY = 80;
   public int veinFSize = 16;
   public int veinFCount = 20;
   public int veinFMinY = 0;
   public int veinFMaxY = 128;
   public int veinGSize = 8;
   public int veinGCount = 20;
   public int veinGMinY = 0;
   public int veinGMaxY = 64;
   public int veinHSize = 8;
   public int veinHCount = 2;
   public int veinHMinY = 0;
   public int veinHMaxY = 32;
   public int veinISize = 8;
   public int veinICount = 8;
   public int veinIMinY = 0;
   public int veinIMaxY = 16;
   public int veinJSize = 8;
   public int veinJCount = 1;
   public int veinJMinY = 0;
   public int veinJMaxY = 16;
   /**
    * Centre-and-spread pair rather than a min/max range.
    */
   public int veinKSize = 7;
   public int veinKCount = 1;
   public int veinKCenterY = 16;
   public int veinKSpread = 16;

   /** The settings the options describe, or the defaults when the options are empty or not valid JSON. */
   public static SettingsFactory parse(String options) {
      // Null or empty options skip Gson entirely.
      if (options == null || options.isEmpty()) {
         return new SettingsFactory();
      }
      try {
         // fromJson can give null, for example for the JSON literal null, which is then replaced
         // by defaults.
         SettingsFactory factory = GSON.fromJson(options, SettingsFactory.class);
         return factory == null ? new SettingsFactory() : factory;
      } catch (JsonParseException exception) {
         return new SettingsFactory();
      }
   }

   public GenerationSettings build() {
      // Passes this factory itself to the GenerationSettings constructor.
      return new GenerationSettings(this);
   }
}
