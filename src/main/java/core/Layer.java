package core;

import game.Biome;
import client.BiomeType;
import game.BlockEdgeLayer;
import game.Cursor;
import client.Cycle;
import game.EdgeDetector;
import game.Filter2;
import client.Link;
import client.Mixer;
import client.Node2;
import client.Pair;
import game.ReportedException;
import client.Seed;
import game.Step;
import client.CrashReport;
import client.CrashReportCategory;

import client.ZoomLayer;
import client.BorderLayer;
import game.RandomChanceLayer;
import client.BiomeEdgeLayer;
import client.CellularSmoothingLayer;
import client.BiomeList;
import game.GenerationSettings;
import game.SettingsFactory;
import client.Chain;
import client.Tail;
import client.Gate;
/**
 * The class that provides the facilities for creation and use of the
 * generator.
 */
public abstract class Layer {

  // Each layer has added an approximate linear congruential generator (LCG).
  // These three values store internals of the LCG.
  private long seed;
  private long chunkSeed;
  protected long salt;

  /** The parent layer (or null if this is the first). */
  protected Layer parent;

  private static final String[] strings = {
      decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };

  /** Removes the XOR mask from an embedded string. */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 75;
          break;
        case 1:
          key = 60;
          break;
        case 2:
          key = 11;
          break;
        case 3:
          key = 76;
          break;
        default:
          key = 6;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Builds the chain of layers and initializes it with the given seed.
   * @param baseBiome the base biome
   * @return the layers to sample from
   */
  public static Layer[] create(long seed, BiomeType baseBiome,
      String customPresets) {

    Layer landLayer = new Seed(0x01);
    landLayer = new Cursor(0x07d0, landLayer);
    landLayer = new Step(0x01, landLayer);

    Layer oceanLayer = new ZoomLayer(0x07d1, landLayer);
    oceanLayer = new Step(0x02, oceanLayer);
    oceanLayer = new Step(0x32, oceanLayer);
    oceanLayer = new Step(0x46, oceanLayer);

    Layer deepOceanLayer = new Pair(0x02, oceanLayer);

    Layer tempLayer = new Link(0x02, deepOceanLayer);
    tempLayer = new Step(0x03, tempLayer);

    Layer humidityLayer = new Mixer(0x02, tempLayer, BiomeList.PRIMARY);
    humidityLayer = new Mixer(0x02, humidityLayer, BiomeList.SECONDARY);
    humidityLayer = new Mixer(0x03, humidityLayer, BiomeList.FINAL);

    landLayer = new ZoomLayer(0x07d2, humidityLayer);
    landLayer = new ZoomLayer(0x07d3, landLayer);
    landLayer = new Step(0x04, landLayer);
    landLayer = new Node2(0x05, landLayer);
    landLayer = ZoomLayer.repeat(0x03e8, new BorderLayer(0x04, landLayer), 0x00);

    int ii = 0x04; // number of Wrap layers on the main chain
    int ij = ii;   // number of extra Wrap layers on the branch chain

    if (baseBiome == BiomeType.CUSTOM) {
      if (customPresets.length() > 0) {
        GenerationSettings registry = SettingsFactory.parse(customPresets).build();
        ii = registry.mainDepth;
        ij = registry.branchDepth;
      }
    }

    if (baseBiome == BiomeType.EXTENDED) {
      ii = 0x06;
    }

    Layer mashLayer1 = ZoomLayer.repeat(0x03e8, landLayer, 0);
    RandomChanceLayer mashLayer2 = new RandomChanceLayer(0x64, mashLayer1);
    Layer mashLayer3 = ZoomLayer.repeat(0x03e8,
        new BiomeEdgeLayer(0xc8, landLayer, baseBiome, customPresets), 2);
    Filter2 mixLayer1 = new Filter2(0x03e8, mashLayer3);
    Layer mashLayer4 = ZoomLayer.repeat(0x03e8, mashLayer2, 2);
    BlockEdgeLayer mixLayer2 = new BlockEdgeLayer(0x03e8, mixLayer1, mashLayer4);
    Layer mashLayer5 = ZoomLayer.repeat(0x03e8, ZoomLayer.repeat(0x03e8, mashLayer2, 2), ij);
    EdgeDetector mashLayer6 = new EdgeDetector(0x01, mashLayer5);
    Chain mashLayer7 = new Chain(0x03e8, mashLayer6);

    // the Step follows the first Wrap, the IceTempleLayer the second (or the only one)
    Layer mixLayer3 = new Gate(0x03e9, mixLayer2);
    for (int i = 0; i < ii; i++) {
      mixLayer3 = new ZoomLayer(0x03e8 + i, mixLayer3);
      if (i == 0)
        mixLayer3 = new Step(0x03, mixLayer3);
      if (i == 1 || ii == 1)
        mixLayer3 = new CellularSmoothingLayer(0x03e8, mixLayer3);
    }

    Chain mixLayer4 = new Chain(0x03e8, mixLayer3);
    Cycle mixLayer5 = new Cycle(0x64, mixLayer4, mashLayer7);
    Tail mixLayer6 = new Tail(0x0a, mixLayer5);

    mixLayer5.init(seed);
    mixLayer6.init(seed);
    return new Layer[] {mixLayer5, mixLayer6, mixLayer5};
  }

  /**
   * Creates a new instance of the layer and gives it a pseudorandom
   * seed.
   *
   * @param mixerSalt the salt for the seed modification
   */
  public Layer(long mixerSalt) {
    this.salt = mixerSalt;
    this.salt *= this.salt * 6364136223846793005L + 1442695040888963407L;
    this.salt += mixerSalt;
    this.salt *= this.salt * 6364136223846793005L + 1442695040888963407L;
    this.salt += mixerSalt;
    this.salt *= this.salt * 6364136223846793005L + 1442695040888963407L;
    this.salt += mixerSalt;
  }

  /**
   * Initializes the layer's local RNG for use.
   *
   * @param seed the seed of the layer's local RNG
   */
  public void init(long seed) {
    this.initSeed(seed);
  }

  public void initSeed(long seed) {
    this.seed = seed;
    if (this.parent != null)
      this.parent.init(seed);

    this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
    this.seed += this.salt;
    this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
    this.seed += this.salt;
    this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
    this.seed += this.salt;
  }

  /**
   * Initializes the layer's local RNG used for generator for the given
   * specific chunk.
   *
   * @param x the global chunk x-coordinate
   * @param y the global chunk y-coordinate
   */
  public void initChunk(long x, long y) {
    this.chunkSeed = this.seed;
    this.chunkSeed *= this.chunkSeed * 6364136223846793005L + 1442695040888963407L;
    this.chunkSeed += x;
    this.chunkSeed *= this.chunkSeed * 6364136223846793005L + 1442695040888963407L;
    this.chunkSeed += y;
    this.chunkSeed *= this.chunkSeed * 6364136223846793005L + 1442695040888963407L;
    this.chunkSeed += x;
    this.chunkSeed *= this.chunkSeed * 6364136223846793005L + 1442695040888963407L;
    this.chunkSeed += y;
  }

  /**
   * Generates a random value between 0 (inclusive) and the given number
   * (exclusive) using the local RNG.
   *
   * @param max the max value
   * @return an int between 0 and max
   */
  protected int nextInt(int max) {
    int r = (int) ((this.chunkSeed >> 24) % max);
    if (r < 0) r += max;

    this.chunkSeed *= this.chunkSeed * 6364136223846793005L + 1442695040888963407L;
    this.chunkSeed += this.seed;
    return r;
  }

  /**
   * Generates the values for the given area.
   * @param x the start x position
   * @param y the start y position
   * @param w the target area width
   * @param h the target area height
   * @return an array containing the generated values of the area
   */
  public int[] generate(int x, int y, int w, int h) { return this.getInts(x, y, w, h); }

  /**
   * Returns whether the two biome IDs are compatible for edge generation.
   *
   * @param id0 the first biome id
   * @param id1 the second biome id
   * @return whether the biomes are compatible
   */
  protected static boolean compatible(int id0, int id1) {
    if (id0 == id1) return true;
    if (id0 == Biome.TWIN.id || id0 == Biome.TWIN_VARIANT.id) {
      return id1 == Biome.TWIN.id || id1 == Biome.TWIN_VARIANT.id;
    }
    Biome b0 = Biome.byId(id0);
    Biome b1 = Biome.byId(id1);
    try {
      return (b0 == null || b1 == null) ? false : b0.matches(b1);
    } catch (Throwable e) {
      CrashReport cr = CrashReport.create(e, strings[2]);
      CrashReportCategory crc = cr.addCategory(strings[5]);
      crc.addDetail(strings[1], Integer.valueOf(id0));
      crc.addDetail(strings[3], Integer.valueOf(id1));
      crc.addDetail(strings[4], new Holder(b0));
      crc.addDetail(strings[0], new Holder(b1));
      throw new ReportedException(cr);
    }
  }

  /** Returns whether the id belongs to one of the three clustered biomes. */
  protected static boolean isClustered(int id) {
    return id == Biome.CLUSTERED.id || id == Biome.CLUSTERED_VARIANT.id
        || id == Biome.CLUSTERED_ALTERNATE.id;
  }

  /**
   * Picks a random value of one of the given.
   *
   * @param of the values to pick by the RNG
   * @return one of the given values
   */
  protected int pick(int[] of) {
    return of[this.nextInt(of.length)];
  }

  /**
   * Returns the most common value of the four corners.
   *
   * @param s the first corner
   * @param e the second corner
   * @param n the third corner
   * @param w the fourth corner
   * @return the most common value, or one picked by the RNG
   */
  protected int selectCorner(int s, int e, int n, int w) {
    if (e == n && e == w) {
      return e;
    } else if (s == e && s == n) {
      return s;
    } else if (s == e && s == w) {
      return s;
    } else if (s == n && s == w) {
      return s;
    } else if (s == e && n != w) {
      return s;
    } else if (s == n && e != w) {
      return s;
    } else if (s == w && n != e) {
      return s;
    } else if (e == n && s != w) {
      return e;
    } else if (e == w && s != n) {
      return e;
    } else if (n == w && s != e) {
      return n;
    } else {
      return this.pick(new int[]{s, e, n, w});
    }
  }

  // Other names the layers use for the members above. A layer writes one of generate, getInts and getValues;
  // the others pass the call around to it.

  public int[] getInts(int x, int y, int w, int h) {
    return this.getValues(x, y, w, h);
  }

  public int[] getValues(int x, int y, int w, int h) {
    return this.generate(x, y, w, h);
  }

  public void initChunkSeed(long x, long y) {
    this.initChunk(x, y);
  }

  public void initSeed(long x, long y) {
    this.initChunk(x, y);
  }

  protected int selectRandom(int[] of) {
    return this.pick(of);
  }

  protected int selectModeOrRandom(int s, int e, int n, int w) {
    return this.computeIndex(s, e, n, w);
  }

  protected int computeIndex(int s, int e, int n, int w) {
    return this.selectCorner(s, e, n, w);
  }

  protected int index(int[] of) {
    return this.pick(of);
  }

  protected static boolean isOceanic(int id) {
    return isClustered(id);
  }

  public static Layer[] initializeAll(long seed, BiomeType baseBiome, String customPresets) {
    return create(seed, baseBiome, customPresets);
  }

  public void setPositionSeed(long x, long y) {
    this.initChunk(x, y);
  }

  public void seedChunk(long x, long y) {
    this.initChunk(x, y);
  }

  public void setPosition(long x, long y) {
    this.initChunk(x, y);
  }

  public void seedAt(long x, long y) {
    this.initChunk(x, y);
  }

  protected static boolean sameBiomeGroup(int id0, int id1) {
    return compatible(id0, id1);
  }

  public void setChunkSeed(long x, long y) {
    this.initChunk(x, y);
  }

  protected static boolean biomesMatch(int id0, int id1) {
    return compatible(id0, id1);
  }

  protected static boolean isOceanBiome(int id) {
    return isClustered(id);
  }
}
