/*
 * Defines the base type for world biomes and keeps a static registry of the built-in ones, indexed
 * by id in a 256-slot table and by name. Class initialization builds each built-in biome through
 * chained setters; a later static block then creates variant biomes at id + 128, fills the name
 * map and base-biome set, and creates the shared noise generators, and that order matters because
 * each step reads fields set by an earlier one. Each instance holds its climate, colours, surface
 * blocks, spawn lists and decorator, and chunk generation reaches buildTerrain, which lays out one
 * block column. Many methods are other names that pass a call down a chain, so a subclass
 * overrides one link to change what every name above it reaches.
 */
package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.awt.Color;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.AbstractTreeFeature;
import client.BeachBiome;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeDecorator;
import worldgen.BiomeDecorator2;
import client.BiomeVariant;
import client.BlockProperties4;
import client.BlockState;
import Lorvilix.Blocks;
import client.ChunkPrimer;
import client.ColorMap;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ColorMap2;
import client.CreativeContainer;
import client.ChunkDecorationFeature;
import client.CustomSpawnBiome;
import client.DesertBiome;
import client.FlowerFeatureGenerator;
import client.ForestBiome;
import fendenex.ForestBiome2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.RandomFlowerFeature;
import client.SandyBiome;
import client.SpawnEntry;

import client.SpawnType;
public abstract class Biome {
	// The message strings are decoded before anything else in the class is initialized.
	static {
		String[] strings = new String[6];
		strings[0] = fromXorChars(toXorChars(""));
		strings[1] = fromXorChars(toXorChars(""));
		strings[2] = fromXorChars(toXorChars(""));
		strings[3] = fromXorChars(toXorChars(""));
		strings[4] = fromXorChars(toXorChars(""));
		strings[5] = fromXorChars(toXorChars(""));
		// STRINGS is assigned here although it is declared further down, which Java allows inside
		// a static initializer. setTemperatureAndDownfall and getBiome index into it, so it has to
		// be filled before the biome constants below are constructed.
		STRINGS = strings;
	}

	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Each pair is (height, variation). setHeight copies both numbers into the biome's baseHeight
	 * and heightVariation, so a biome keeps no link to the BiomeHeight object it was given.
	 */
	protected static final BiomeHeight HEIGHT_LOW_LAND = new BiomeHeight(0.1F, 0.2F);
	protected static final BiomeHeight HEIGHT_LOW_WATER = new BiomeHeight(-0.5F, 0.0F);
	protected static final BiomeHeight HEIGHT_OCEAN = new BiomeHeight(-1.0F, 0.1F);
	protected static final BiomeHeight HEIGHT_DEEP_OCEAN = new BiomeHeight(-1.8F, 0.1F);
	protected static final BiomeHeight HEIGHT_FLAT = new BiomeHeight(0.125F, 0.05F);
	protected static final BiomeHeight HEIGHT_LOW_HILLS = new BiomeHeight(0.2F, 0.2F);
	protected static final BiomeHeight HEIGHT_HILLS = new BiomeHeight(0.45F, 0.3F);
	protected static final BiomeHeight HEIGHT_MOUNTAIN = new BiomeHeight(1.5F, 0.025F);
	protected static final BiomeHeight HEIGHT_PLATEAU = new BiomeHeight(1.0F, 0.5F);
	protected static final BiomeHeight HEIGHT_FLAT_LOW = new BiomeHeight(0.0F, 0.025F);
	protected static final BiomeHeight HEIGHT_SWAMP = new BiomeHeight(0.1F, 0.8F);
	protected static final BiomeHeight HEIGHT_WETLAND = new BiomeHeight(0.2F, 0.3F);
	protected static final BiomeHeight HEIGHT_SHALLOW_WATER = new BiomeHeight(-0.2F, 0.1F);
	/** The same height under the name the plains biome uses. */
	protected static final BiomeHeight plainsHeight = HEIGHT_FLAT;
	/**
	 * Slot index equals biome id. The Biome constructor writes into it, so an id outside 0..255
	 * fails with ArrayIndexOutOfBoundsException, and a second biome with the same id replaces the
	 * first. Ids 128 and up hold the variants built in the second static block.
	 */
	private static final Biome[] BIOMES = new Biome[256];
	/**
	 * Filled only by the second static block: biomes with id below 128, minus the four removed at
	 * its end.
	 */
	public static final Set BASE_BIOMES = Sets.newHashSet();
	/**
	 * Name to biome, filled by the second static block. When two biomes have the same empty name,
	 * the one with the higher id is kept.
	 */
	public static final Map BIOMES_BY_NAME = Maps.newHashMap();
	/**
	 * Each constant is constructed and registered in BIOMES by the constructor, then configured by
	 * setters that return this. Setter order matters only where two setters write the same field;
	 * for example BIOME_30 and BIOME_31 call setBlendedColor after setColor, so their blended
	 * colour is white rather than their own colour.
	 */
	public static final Biome BIOME_0 = new DecoratedTerrainFeature(0).setColor(112).setName(fromXorChars(toXorChars(""))).setHeight(HEIGHT_OCEAN);
	public static final Biome BIOME_1 = new FlowerBiome(1).setColor(9286496).setName(fromXorChars(toXorChars("")));
	public static final Biome BIOME_2 = new ChunkDecorationFeature(2).setColor(16421912).setName(fromXorChars(toXorChars(""))).disableRain().setTemperatureAndDownfall(2.0F, 0.0F).setHeight(HEIGHT_FLAT);
	public static final Biome BIOME_3 = new ForestBiome2(3, false).setColor(6316128).setName(fromXorChars(toXorChars(""))).setHeight(HEIGHT_PLATEAU).setTemperatureAndDownfall(0.2F, 0.3F);
	public static final Biome BIOME_4 = new BiomeVariant(4, 0).setColor(353825).setName(fromXorChars(toXorChars("")));
	public static final Biome BIOME_5 = new ForestBiome(5, 0).setColor(747097).setName(fromXorChars(toXorChars(""))).setWaterColor(5159473).setTemperatureAndDownfall(0.25F, 0.8F).setHeight(HEIGHT_LOW_HILLS);
	public static final Biome BIOME_6 = new SandyBiome(6).setColor(522674).setName(fromXorChars(toXorChars(""))).setWaterColor(9154376).setHeight(HEIGHT_SHALLOW_WATER).setTemperatureAndDownfall(0.8F, 0.9F);
	public static final Biome BIOME_7 = new HillsBiome(7).setColor(255).setName(fromXorChars(toXorChars(""))).setHeight(HEIGHT_LOW_WATER);
	public static final Biome BIOME_8 = new CustomSpawnBiome(8).setColor(16711680).setName(fromXorChars(toXorChars(""))).disableRain().setTemperatureAndDownfall(2.0F, 0.0F);
	public static final Biome BIOME_9 = new MushroomBiome(9).setColor(8421631).setName(fromXorChars(toXorChars(""))).disableRain();
	public static final Biome BIOME_10 = new DecoratedTerrainFeature(10).setColor(9474208).setName(fromXorChars(toXorChars(""))).enableSnow().setHeight(HEIGHT_OCEAN).setTemperatureAndDownfall(0.0F, 0.5F);
	public static final Biome BIOME_11 = new HillsBiome(11).setColor(10526975).setName(fromXorChars(toXorChars(""))).enableSnow().setHeight(HEIGHT_LOW_WATER).setTemperatureAndDownfall(0.0F, 0.5F);
	public static final Biome BIOME_12 = new BeachBiome(12, false).setColor(16777215).setName(fromXorChars(toXorChars(""))).enableSnow().setTemperatureAndDownfall(0.0F, 0.5F).setHeight(HEIGHT_FLAT);
	public static final Biome BIOME_13 = new BeachBiome(13, false).setColor(10526880).setName(fromXorChars(toXorChars(""))).enableSnow().setHeight(HEIGHT_HILLS).setTemperatureAndDownfall(0.0F, 0.5F);
	public static final Biome BIOME_14 = new DesertBiome(14).setColor(16711935).setName(fromXorChars(toXorChars(""))).setTemperatureAndDownfall(0.9F, 1.0F).setHeight(HEIGHT_WETLAND);
	public static final Biome BIOME_15 = new DesertBiome(15).setColor(10486015).setName(fromXorChars(toXorChars(""))).setTemperatureAndDownfall(0.9F, 1.0F).setHeight(HEIGHT_FLAT_LOW);
	public static final Biome BIOME_16 = new CreativeContainer(16).setColor(16440917).setName(fromXorChars(toXorChars(""))).setTemperatureAndDownfall(0.8F, 0.4F).setHeight(HEIGHT_FLAT_LOW);
	public static final Biome BIOME_17 = new ChunkDecorationFeature(17).setColor(13786898).setName(fromXorChars(toXorChars(""))).disableRain().setTemperatureAndDownfall(2.0F, 0.0F).setHeight(HEIGHT_HILLS);
	public static final Biome BIOME_18 = new BiomeVariant(18, 0).setColor(2250012).setName(fromXorChars(toXorChars(""))).setHeight(HEIGHT_HILLS);
	public static final Biome BIOME_19 = new ForestBiome(19, 0).setColor(1456435).setName(fromXorChars(toXorChars(""))).setWaterColor(5159473).setTemperatureAndDownfall(0.25F, 0.8F).setHeight(HEIGHT_HILLS);
	public static final Biome BIOME_20 = new ForestBiome2(20, true).setColor(7501978).setName(fromXorChars(toXorChars(""))).setHeight(HEIGHT_PLATEAU.toVariant()).setTemperatureAndDownfall(0.2F, 0.3F);
	public static final Biome BIOME_21 = new TaigaBiome(21, false).setColor(5470985).setName(fromXorChars(toXorChars(""))).setWaterColor(5470985).setTemperatureAndDownfall(0.95F, 0.9F);
	public static final Biome BIOME_22 = new TaigaBiome(22, false).setColor(2900485).setName(fromXorChars(toXorChars(""))).setWaterColor(5470985).setTemperatureAndDownfall(0.95F, 0.9F).setHeight(HEIGHT_HILLS);
	public static final Biome BIOME_23 = new TaigaBiome(23, true).setColor(6458135).setName(fromXorChars(toXorChars(""))).setWaterColor(5470985).setTemperatureAndDownfall(0.95F, 0.8F);
	public static final Biome BIOME_24 = new DecoratedTerrainFeature(24).setColor(48).setName(fromXorChars(toXorChars(""))).setHeight(HEIGHT_DEEP_OCEAN);
	public static final Biome BIOME_25 = new BirchBiome(25).setColor(10658436).setName(fromXorChars(toXorChars(""))).setTemperatureAndDownfall(0.2F, 0.3F).setHeight(HEIGHT_SWAMP);
	public static final Biome BIOME_26 = new CreativeContainer(26).setColor(16445632).setName(fromXorChars(toXorChars(""))).setTemperatureAndDownfall(0.05F, 0.3F).setHeight(HEIGHT_FLAT_LOW).enableSnow();
	public static final Biome BIOME_27 = new BiomeVariant(27, 2).setName(fromXorChars(toXorChars(""))).setColor(3175492);
	public static final Biome BIOME_28 = new BiomeVariant(28, 2).setName(fromXorChars(toXorChars(""))).setColor(2055986).setHeight(HEIGHT_HILLS);
	public static final Biome BIOME_29 = new BiomeVariant(29, 3).setColor(4215066).setName(fromXorChars(toXorChars("")));
	public static final Biome BIOME_30 = new ForestBiome(30, 0).setColor(3233098).setName(fromXorChars(toXorChars(""))).setWaterColor(5159473).enableSnow().setTemperatureAndDownfall(-0.5F, 0.4F).setHeight(HEIGHT_LOW_HILLS).setBlendedColor(16777215);
	public static final Biome BIOME_31 = new ForestBiome(31, 0).setColor(2375478).setName(fromXorChars(toXorChars(""))).setWaterColor(5159473).enableSnow().setTemperatureAndDownfall(-0.5F, 0.4F).setHeight(HEIGHT_HILLS).setBlendedColor(16777215);
	public static final Biome BIOME_32 = new ForestBiome(32, 1).setColor(5858897).setName(fromXorChars(toXorChars(""))).setWaterColor(5159473).setTemperatureAndDownfall(0.3F, 0.8F).setHeight(HEIGHT_LOW_HILLS);
	public static final Biome BIOME_33 = new ForestBiome(33, 1).setColor(4542270).setName(fromXorChars(toXorChars(""))).setWaterColor(5159473).setTemperatureAndDownfall(0.3F, 0.8F).setHeight(HEIGHT_HILLS);
	public static final Biome BIOME_34 = new ForestBiome2(34, true).setColor(5271632).setName(fromXorChars(toXorChars(""))).setHeight(HEIGHT_PLATEAU).setTemperatureAndDownfall(0.2F, 0.3F);
	public static final Biome BIOME_35 = new JungleBiome(35).setColor(12431967).setName(fromXorChars(toXorChars(""))).setTemperatureAndDownfall(1.2F, 0.0F).disableRain().setHeight(HEIGHT_FLAT);
	public static final Biome BIOME_36 = new JungleBiome(36).setColor(10984804).setName(fromXorChars(toXorChars(""))).setTemperatureAndDownfall(1.0F, 0.0F).disableRain().setHeight(HEIGHT_MOUNTAIN);
	public static final Biome BIOME_37 = new OceanBiome(37, false, false).setColor(14238997).setName(fromXorChars(toXorChars("")));
	public static final Biome BIOME_38 = new OceanBiome(38, false, true).setColor(11573093).setName(fromXorChars(toXorChars(""))).setHeight(HEIGHT_MOUNTAIN);
	public static final Biome BIOME_39 = new OceanBiome(39, false, false).setColor(13274213).setName(fromXorChars(toXorChars(""))).setHeight(HEIGHT_MOUNTAIN);
	/**
	 * getBiome returns BIOME_0 directly for ids out of range, so it does not read this field.
	 */
	public static final Biome DEFAULT_BIOME = BIOME_0;
	// Other names the callers use for the biomes above (set here, before the static block builds the variants that read them).
	public static final Biome OCEAN = BIOME_0;
	public static final Biome ocean = BIOME_0;
	public static final Biome PLAINS = BIOME_1;
	public static final Biome plains = BIOME_1;
	public static final Biome DESERT = BIOME_2;
	public static final Biome desert = BIOME_2;
	public static final Biome EXTREME_HILLS = BIOME_3;
	public static final Biome extremeHills = BIOME_3;
	public static final Biome FOREST = BIOME_4;
	public static final Biome forest = BIOME_4;
	public static final Biome TAIGA = BIOME_5;
	public static final Biome taiga = BIOME_5;
	public static final Biome SWAMPLAND = BIOME_6;
	public static final Biome end = BIOME_9;
	public static final Biome ICE_PLAINS = BIOME_12;
	public static final Biome icePlains = BIOME_12;
	public static final Biome mushroomIslandShore = BIOME_15;
	public static final Biome DESERT_HILLS = BIOME_17;
	public static final Biome FOREST_HILLS = BIOME_18;
	public static final Biome forestHills = BIOME_18;
	public static final Biome TAIGA_HILLS = BIOME_19;
	public static final Biome JUNGLE = BIOME_21;
	public static final Biome jungle = BIOME_21;
	public static final Biome JUNGLE_HILLS = BIOME_22;
	public static final Biome jungleHills = BIOME_22;
	public static final Biome deepOcean = BIOME_24;
	public static final Biome stoneBeach = BIOME_25;
	public static final Biome birchForest = BIOME_27;
	public static final Biome birchForestHills = BIOME_28;
	public static final Biome extremeHillsPlus = BIOME_34;
	public static final Biome savanna = BIOME_35;
	public static final Biome mesa = BIOME_37;
	public static final Biome mesaPlateauF = BIOME_38;
	public static final Biome FALLBACK = DEFAULT_BIOME;
	public static final Biome swampland = BIOME_6;
	public static final Biome SWAMP = BIOME_6;
	public static final Biome river = BIOME_7;
	public static final Biome frozenRiver = BIOME_11;
	public static final Biome iceMountains = BIOME_13;
	public static final Biome mushroomIsland = BIOME_14;
	public static final Biome MUSHROOM_ISLAND = BIOME_14;
	public static final Biome beach = BIOME_16;
	public static final Biome desertHills = BIOME_17;
	public static final Biome taigaHills = BIOME_19;
	public static final Biome extremeHillsEdge = BIOME_20;
	public static final Biome jungleEdge = BIOME_23;
	public static final Biome coldBeach = BIOME_26;
	public static final Biome BIRCH_FOREST = BIOME_27;
	public static final Biome roofedForest = BIOME_29;
	public static final Biome ROOFED_FOREST = BIOME_29;
	public static final Biome coldTaiga = BIOME_30;
	public static final Biome COLD_TAIGA = BIOME_30;
	public static final Biome coldTaigaHills = BIOME_31;
	public static final Biome megaTaiga = BIOME_32;
	public static final Biome MEGA_FOREST = BIOME_32;
	public static final Biome EDGE_CENTER = BIOME_3;
	public static final Biome EDGE_BORDER = BIOME_20;
	public static final Biome MATCH_CENTER = BIOME_38;
	public static final Biome MATCH_CENTER_ALT = BIOME_39;
	public static final Biome MATCH_BORDER = BIOME_37;
	public static final Biome PAIRED_CENTER = BIOME_32;
	public static final Biome PAIRED_BORDER = BIOME_5;
	public static final Biome CONTACT_CENTER = BIOME_2;
	public static final Biome CONTACT_TRIGGER = BIOME_12;
	public static final Biome CONTACT_RESULT = BIOME_34;
	public static final Biome MIXED_CENTER = BIOME_6;
	public static final Biome MIXED_TRIGGER = BIOME_30;
	public static final Biome MIXED_RESULT = BIOME_1;
	public static final Biome MIXED_ALT_TRIGGER = BIOME_21;
	public static final Biome MIXED_ALT_RESULT = BIOME_23;
	public static final Biome FIRST_SCATTERED_BIOME = BIOME_2;
	public static final Biome SECOND_SCATTERED_BIOME = BIOME_17;
	public static final Biome THIRD_SCATTERED_BIOME = BIOME_21;
	public static final Biome FOURTH_SCATTERED_BIOME = BIOME_22;
	public static final Biome FIFTH_SCATTERED_BIOME = BIOME_6;
	public static final Biome MEGA_TAIGA = BIOME_32;
	public static final Biome megaTaigaHills = BIOME_33;
	public static final Biome SAVANNA = BIOME_35;
	public static final Biome savannaPlateau = BIOME_36;
	public static final Biome MESA_PLATEAU_F = BIOME_38;
	public static final Biome MESA_PLATEAU = BIOME_39;
	public static final Biome DEFAULT = DEFAULT_BIOME;
	public static final Biome mutationBase = BIOME_1;
	public static final Biome border = BIOME_7;
	public static final Biome DEEP_WATER = BIOME_24;
	public static final Biome TWIN = BIOME_38;
	public static final Biome TWIN_VARIANT = BIOME_39;
	public static final Biome CLUSTERED = BIOME_0;
	public static final Biome CLUSTERED_VARIANT = BIOME_24;
	public static final Biome CLUSTERED_ALTERNATE = BIOME_10;
	public static final Biome DEBUG_WORLD_BIOME = BIOME_1;
	/**
	 * These stay null until the end of the second static block. getTemperatureAt above y = 64
	 * would fail with NullPointerException if any biome constructor or setter called it during
	 * class initialization.
	 */
	protected static final FilterNoiseGenerator TEMPERATURE_NOISE;
	protected static final FilterNoiseGenerator SECONDARY_NOISE;
	protected static final FeatureRegistry FEATURE_REGISTRY;
	/** The grass-colour noise (SECONDARY_NOISE) under the name the swamp uses. */
	protected static final FilterNoiseGenerator colorNoise;
	/** The same double-plant generator under the names the biomes use. */
	protected static final FeatureRegistry doublePlantGenerator;
	protected static final FeatureRegistry plantGenerator;
	public String name;
	/** The same name under the name the F3 screen and the biomes read (kept equal by setName). */
	public String biomeName;
	public int color;
	public int blendedColor;
	/**
	 * These are the biome's own surface blocks. buildTerrain copies them into locals and restores
	 * them from these fields when it reaches a new surface between y = 59 and 64.
	 */
	public BlockState topBlock = Blocks.GRASS.getDefaultState();
	public BlockState fillerBlock = Blocks.DIRT.getDefaultState();
	public int waterColor = 5169201;
	/**
	 * Defaults to the HEIGHT_LOW_LAND pair; setHeight overwrites both values together.
	 */
	public float baseHeight = HEIGHT_LOW_LAND.height;
	public float heightVariation = HEIGHT_LOW_LAND.variation;
	/**
	 * Read by getTemperatureAt, getCategory, the colour lookups and buildTerrain's ice test.
	 * setTemperatureAndDownfall rejects values strictly between 0.1 and 0.2.
	 */
	public float temperature = 0.5F;
	public float downfall = 0.5F;
	public int fogColor = 16777215;
	/**
	 * Assigned in the constructor from createDecorator. The two alias fields below get the same
	 * object there, so assigning a new decorator to one of the three fields later leaves the other
	 * two pointing at the old one.
	 */
	public BiomeDecorator2 decorator;
	/** The same decorator under the names the biomes use. */
	public BiomeDecorator2 BiomeConfig;
	public BiomeDecorator2 biomeConfig;
	/**
	 * The alias fields below hold the same list objects. Adding to any of them adds to all, but
	 * assigning a new list to one field does not change the others.
	 */
	public List monsterSpawns = Lists.newArrayList();
	public List creatureSpawns = Lists.newArrayList();
	/** The same list under the name the biomes use. */
	public List spawnableCreatures = creatureSpawns;
	public List spawnableCreatureList = creatureSpawns;
	public List biomeList = creatureSpawns;
	public List ambientSpawns = Lists.newArrayList();
	/** The monster list under the name the swamp uses. */
	public List spawnEntries = monsterSpawns;
	public List waterSpawns = Lists.newArrayList();
	public boolean snowCovered;
	public boolean rainEnabled = true;
	/**
	 * Both id fields are final and set once from the constructor argument, so they always hold the
	 * same value.
	 */
	public final int id;
	/** The same id under the name the flat-world settings read. */
	public final int biomeId;
	/**
	 * getTreeFeature returns one of these two shared instances instead of creating a new generator
	 * on each call.
	 */
	protected TreeFeatureGenerator treeFeature = new TreeFeatureGenerator(false);
	protected BigTreeFeatureGenerator bigTreeFeature = new BigTreeFeatureGenerator(false);
	protected FlowerFeatureGenerator flowerFeature = new FlowerFeatureGenerator();
	private static final String[] STRINGS;

	/**
	 * Biome(int) is the only constructor, so every Biome object, variants included, goes through
	 * here and is stored in BIOMES under its id. Instance field initializers such as the spawn
	 * lists run before this body, which is why the entries below can be added.
	 */
	protected Biome(int id) {
		this.id = id;
		this.biomeId = id;
		BIOMES[id] = this;
		// createDecorator can be overridden and is called from the superclass constructor, so an
		// override runs before the subclass's own field initializers and must not depend on them.
		decorator = createDecorator();
		BiomeConfig = decorator;
		biomeConfig = decorator;
		// Every biome starts with the same default entries. A subclass that wants different spawns
		// must change the lists after its super(id) call returns.
		creatureSpawns.add(new SpawnEntry(FleeceGrazer.class, 12, 4, 4));
		creatureSpawns.add(new SpawnEntry(Animator.class, 10, 3, 3));
		creatureSpawns.add(new SpawnEntry(PolarBearLikeEntity.class, 10, 4, 4));
		creatureSpawns.add(new SpawnEntry(ChickenEntity.class, 10, 4, 4));
		creatureSpawns.add(new SpawnEntry(CowEntity.class, 8, 4, 4));
		monsterSpawns.add(new SpawnEntry(Critter.class, 100, 4, 4));
		monsterSpawns.add(new SpawnEntry(Mob.class, 100, 4, 4));
		monsterSpawns.add(new SpawnEntry(Player.class, 100, 4, 4));
		monsterSpawns.add(new SpawnEntry(ExplosiveMob.class, 100, 4, 4));
		monsterSpawns.add(new SpawnEntry(Mob2.class, 100, 4, 4));
		monsterSpawns.add(new SpawnEntry(BlockCarrierEntity.class, 10, 1, 4));
		monsterSpawns.add(new SpawnEntry(EffectfulAnimal.class, 5, 1, 1));
		ambientSpawns.add(new SpawnEntry(Stray.class, 10, 4, 4));
		waterSpawns.add(new SpawnEntry(MobEntity.class, 10, 8, 8));
	}

	protected BiomeDecorator2 createDecorator() {
		return new BiomeDecorator2();
	}

	public Biome setTemperatureAndDownfall(float temperature, float downfall) {
		// The open range is rejected: 0.1 and 0.2 themselves are accepted, but 0.15 throws. If a
		// static constant used such a value, the throw would abort initialization of the whole
		// Biome class.
		if (temperature > 0.1F && temperature < 0.2F) {
			throw new IllegalArgumentException(STRINGS[0]);
		} else {
			this.temperature = temperature;
			this.downfall = downfall;
			return this;
		}
	}

	public final Biome setHeight(BiomeHeight height) {
		baseHeight = height.height;
		heightVariation = height.variation;
		return this;
	}

	public Biome disableRain() {
		rainEnabled = false;
		return this;
	}

	/**
	 * Start of a delegation chain: createTreeFeature, getRandomTreeFeature, getRandomFeature,
	 * getTreeFeature. Overriding any link changes the result for every entry point above it.
	 */
	public AbstractTreeFeature createTreeFeature(Random random) {
		return this.getRandomTreeFeature(random);
	}

	public Feature createFlowerFeature(Random random) {
		return this.getRandomFlowerFeature(random);
	}

	public FlowerType getRandomGrassGenerator(Random random, BlockPos3 pos) {
		return this.pickRandomFlower(random, pos);
	}

	public Biome enableSnow() {
		snowCovered = true;
		return this;
	}

	public Biome setName(String name) {
		this.name = name;
		this.biomeName = name;
		return this;
	}

	/** The same as setWaterColor, under the name the taiga uses. */
	public Biome setSecondaryColor(int waterColor) {
		return this.setWaterColor(waterColor);
	}

	/** The same as setTemperatureRainfall, under the name the taiga uses. */
	public Biome setClimate(float temperature, float downfall) {
		return this.setTemperatureRainfall(temperature, downfall);
	}

	public Biome setWaterColor(int waterColor) {
		this.waterColor = waterColor;
		return this;
	}

	/**
	 * This goes through setGrassColor to setColor(color, false), so color and blendedColor both
	 * receive the same value.
	 */
	protected Biome setColor(int color) {
		setGrassColor(color, false);
		return this;
	}
	
	protected Biome setBlendedColor(int blendedColor) {
		this.blendedColor = blendedColor;
		return this;
	}

	protected Biome setColor(int color, boolean blend) {
		this.color = color;
		if (blend) {
			// The mask clears the lowest bit of each RGB byte so the shift cannot carry a bit into
			// the next channel; each channel is halved. For example, 0xFFFFFF (16777215) masks to
			// 0xFEFEFE and shifts to 0x7F7F7F (8355711).
			blendedColor = (color & 16711422) >> 1;
		} else {
			blendedColor = color;
		}

		return this;
	}

	public int getSkyColor(float temperature) {
		// Dividing by 3 and clamping keeps the shift bounded. At temperature 0.5, scaled is about
		// 0.167, which gives hue about 0.614 and saturation about 0.517; at 2.0, scaled is about
		// 0.667, which gives hue about 0.589 and saturation about 0.567.
		float scaled = MathHelper.clamp(temperature / 3.0F, -1.0F, 1.0F);
		return Color.getHSBColor(0.62222224F - scaled * 0.05F, 0.5F + scaled * 0.1F, 1.0F).getRGB();
	}

	public List getSpawnList(SpawnType type) {
		// Returns the live list, so callers can change the biome's spawns through it. Types
		// outside these four get an empty immutable list. A null type throws NullPointerException,
		// because a switch on an enum dereferences it.
		switch (type) {
		case MONSTER:
			return monsterSpawns;
		case CREATURE:
			return creatureSpawns;
		case AMBIENT:
			return ambientSpawns;
		case WATER_CREATURE:
			return waterSpawns;
		default:
			return Collections.emptyList();
		}
	}

	public boolean isSnowy() {
		return isSnowCovered();
	}

	public boolean canRain() {
		// Snow cover disables rain even when rainEnabled is still true.
		return !isSnowCovered() && rainEnabled;
	}

	public boolean isHumid() {
		// Strict comparison: BIOME_6 (downfall 0.9) is humid, but a downfall of 0.85 or BIOME_5's
		// 0.8 is not.
		return downfall > 0.85F;
	}

	public float getBaseChance() {
		return 0.1F;
	}

	/** The same as getBaseChance, under the name the creature spawner calls. */
	public float getSpawningChance() {
		return this.getBaseChance();
	}

	public final int getDownfallScaled() {
		// Fixed-point value with 16 fractional bits, truncated. For example, 0.5 gives 32768 and
		// 0.8 gives 52428.
		return (int) (downfall * 65536.0F);
	}

	/** The same as getDownfallScaled, under the name the biome source calls. */
	public final int getIntRainfall() {
		return this.getDownfallScaled();
	}

	public final float getDownfall() {
		return downfall;
	}

	public final float getTemperatureAt(BlockPos3 pos) {
		// Above y=64 the temperature drops with height, with some noise.
		if (pos.getY() > 64) {
			// Noise is sampled at x/8 and z/8 and scaled by 4. The drop is 0.05 per 30 blocks
			// above 64 plus the noise term. With v = 0 at y = 94 and a base of 0.5, the result is
			// 0.5 - 30 * 0.05 / 30 = 0.45.
			float v = (float) (TEMPERATURE_NOISE.getValue(pos.getX() * 1.0 / 8.0, pos.getZ() * 1.0 / 8.0) * 4.0);
			return temperature - ((v + pos.getY() - 64.0F) * 0.05F / 30.0F);
		}

		return temperature;
	}

	public void decorate(World world, Random random, BlockPos3 pos) {
		// This overload passes the call to the decorator. The six-argument decorate further down
		// is a separate link in the terrain chain.
		decorator.decorate(world, random, this, pos);
	}

	public int getGrassColor(BlockPos3 pos) {
		return this.getGrassColorAt(pos);
	}

	public int getFoliageColor(BlockPos3 pos) {
		// Both inputs are clamped to [0, 1] before the lookup, so hot biomes such as BIOME_2 (2.0)
		// and the cold taigas (-0.5) read the edge of the map.
		return ColorMap2.getColor(MathHelper.clamp(getTemperatureAt(pos), 0.0F, 1.0F), MathHelper.clamp(getDownfall(), 0.0F, 1.0F));
	}

	public boolean isSnowCovered() {
		return snowCovered;
	}

	/**
	 * Start of the surface chain: buildSurface, genTerrainBlocks, generateTerrainBlocks,
	 * genDecorations, the six-argument decorate, and finally buildTerrain.
	 */
	public void generateTerrain(World world, Random random, ChunkPrimer primer, int x, int z, double noise) {
		this.buildSurface(world, random, primer, x, z, noise);
	}

	/**
	 * Scans one block column from top to bottom, turning each run of stone under air into a
	 * surface. The top block goes at y >= 62, filler goes below it, and gravel replaces the
	 * surface when it is deep underwater. Below sea level, water or ice stands in for a missing
	 * top block. Random draws happen in a fixed order for each y, so changing the order changes
	 * the rest of the column.
	 */
	public final void buildTerrain(World world, Random random, ChunkPrimer primer, int x, int z, double noise) {
		BlockState topBlock = this.topBlock;
		BlockState fillerBlock = this.fillerBlock;
		// Remaining filler layers below the current surface; -1 until a surface is found.
		int depth = -1;
		// The number of filler blocks under a surface. A noise value of 0 gives 3 (3.0 to 3.25
		// truncated). A noise value of -9 gives 0, which switches the surface to bare stone.
		int fillerDepth = (int) (noise / 3.0 + 3.0 + random.nextDouble() * 0.25);
		// Only the position inside the chunk is used for the primer. All calls pass it in (localZ,
		// y, localX) order.
		int localX = x & 15;
		int localZ = z & 15;

		for (int y = 255; y >= 0; --y) {
			// Bedrock at y = 0 on every column, because nextInt(5) is never negative. At y = 4 it
			// appears only when the draw is 4, which happens with chance 1 in 5.
			if (y <= random.nextInt(5)) {
				primer.setBlockState(localZ, y, localX, Blocks.BEDROCK.getDefaultState());
			} else {
				BlockState state = primer.getBlockState(localZ, y, localX);
				if (state.getBlock().getMaterial() == Material.AIR) {
					// Air ends the current run, so the next stone found below starts a new
					// surface. Other non-stone blocks, such as water, leave depth unchanged.
					depth = -1;
				} else if (state.getBlock() == Blocks.STONE) {
					if (depth == -1) {
						// A filler depth of zero or less means every surface in this column is
						// stone with no top block.
						if (fillerDepth <= 0) {
							topBlock = null;
							fillerBlock = Blocks.STONE.getDefaultState();
						} else if (y >= 59 && y <= 64) {
							topBlock = this.topBlock;
							fillerBlock = this.fillerBlock;
						}

						if (y < 63 && (topBlock == null || topBlock.getBlock().getMaterial() == Material.AIR)) {
							// Below y = 63 this is just the biome's base temperature, since
							// getTemperatureAt only adjusts above y = 64. Biomes colder than 0.15
							// get ice in place of water.
							if (getTemperatureAt(new BlockPos3(x, y, z)) < 0.15F) {
								topBlock = Blocks.ICE.getDefaultState();
							} else {
								topBlock = Blocks.WATER.getDefaultState();
							}
						}

						depth = fillerDepth;
						// With fillerDepth 3, a surface at y >= 62 gets the top block, one from y
						// = 53 to 61 gets filler, and one at y <= 52 gets gravel and turns the
						// rest of the run to stone.
						if (y >= 62) {
							primer.setBlockState(localZ, y, localX, topBlock);
						} else if (y < 56 - fillerDepth) {
							topBlock = null;
							fillerBlock = Blocks.STONE.getDefaultState();
							primer.setBlockState(localZ, y, localX, Blocks.GRAVEL.getDefaultState());
						} else {
							primer.setBlockState(localZ, y, localX, fillerBlock);
						}
					} else if (depth > 0) {
						--depth;
						primer.setBlockState(localZ, y, localX, fillerBlock);
						if (depth == 0 && fillerBlock.getBlock() == Blocks.SAND) {
							// When a sand filler run ends, a sandstone run follows: 0 to 3 blocks,
							// plus one extra for each level above 63. For example, at y = 70 the
							// new depth is nextInt(4) + 7. Sandstone is not sand, so this switch
							// happens only once per run.
							depth = random.nextInt(4) + Math.max(0, y - 63);
							fillerBlock = fillerBlock.getValue(BlockProperties4.TYPE) == BlockProperties4.ItemType2.RED
									? Blocks.RED_SANDSTONE.getDefaultState() : Blocks.SANDSTONE.getDefaultState();
						}
					}
				}
			}
		}

	}

	/**
	 * Follows createVariant, createMutation, createMutatedBiome, which builds a new variant from
	 * this biome. The variant registers itself through the Biome constructor, so id + 128 must be
	 * free and within the table.
	 */
	protected Biome createDefaultVariant() {
		return createVariant(id + 128);
	}

	protected Biome createVariant(int variantId) {
		return this.createMutation(variantId);
	}

	public Class getBiomeClass() {
		return getClass();
	}

	public boolean isSameType(Biome other) {
		return this.isSimilar(other);
	}

	/**
	 * With the default getBiomeClass, biomes match when their runtime classes are the same; for
	 * example, BIOME_12 and BIOME_13 are both built as BeachBiome.
	 */
	public boolean isSimilar(Biome other) {
		if (other == this) {
			return true;
		} else if (other == null) {
			return false;
		} else {
			return getBiomeClass() == other.getBiomeClass();
		}
	}

	public Category getCategory() {
	      // The boundaries are exclusive on the upper side: 0.2 is MEDIUM and 1.0 is WARM. OCEAN
	      // and NONE are never returned here.
	      return temperature < 0.2 ? Category.COLD:(temperature < 1.0?Category.MEDIUM:Category.WARM);
	}

	/**
	 * Returns the live table, not a copy, so writes through it change later lookups.
	 */
	public static Biome[] getBiomes() {
		return BIOMES;
	}

	public static Biome getBiome(int id) {
		return getBiome(id, null);
	}

	public static Biome getBiome(int id, Biome fallback) {
		// An in-range id with no biome returns the fallback; the one-argument form passes null.
		// For example, id 50 gives null.
		if (id >= 0 && id < BIOMES.length) {
			Biome biome = BIOMES[id];
			return biome == null ? fallback : biome;
		} else {
			// Out-of-range ids ignore the fallback, log a warning and return BIOME_0. For example,
			// getBiome(300) returns BIOME_0.
			LOGGER.warn(STRINGS[1] + id + STRINGS[2]);
			return BIOME_0;
		}
	}

	// A single-character string also gets its first character XORed with 0x61.
	private static char[] toXorChars(String s) {
		// toCharArray returns a new array, so the caller's string is not changed when this array
		// is XORed in place.
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			if (length != 1) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 'a';
		return chars;
	}

	// XORs every character with a repeating five-value key.
	private static String fromXorChars(char[] chars) {
		int key = 0;
		for (int i = 0, n = chars.length; i < n; i++) {
			// The key depends only on the index, so applying this method twice to the same
			// characters restores them.
			switch (i % 5) {
			case 0:
				key = 92;
				break;
			case 1:
				key = 15;
				break;
			case 2:
				key = 99;
				break;
			case 3:
				key = 30;
				break;
			default:
				key = 97;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// The result is interned, so equal names and messages share one String instance.
		return new String(chars).intern();
	}

	static {
		// Runs after every constant and alias above has been initialized. Each call here registers
		// a new variant at id + 128, for example BIOME_1 at 129 and BIOME_39 at 167.
		BIOME_1.createDefaultVariant();
		BIOME_2.createDefaultVariant();
		BIOME_4.createDefaultVariant();
		BIOME_5.createDefaultVariant();
		BIOME_6.createDefaultVariant();
		BIOME_12.createDefaultVariant();
		BIOME_21.createDefaultVariant();
		BIOME_23.createDefaultVariant();
		BIOME_30.createDefaultVariant();
		BIOME_35.createDefaultVariant();
		BIOME_36.createDefaultVariant();
		BIOME_37.createDefaultVariant();
		BIOME_38.createDefaultVariant();
		BIOME_39.createDefaultVariant();
		BIOME_27.createDefaultVariant();
		BIOME_28.createDefaultVariant();
		BIOME_29.createDefaultVariant();
		BIOME_32.createDefaultVariant();
		BIOME_3.createDefaultVariant();
		BIOME_34.createDefaultVariant();
		// Builds a second variant from BIOME_32 but registers it at BIOME_33's variant id (161),
		// and renames it so its name can differ from BIOME_32's variant.
		BIOME_32.createVariant(BIOME_33.id + 128).setName(fromXorChars(toXorChars("")));

		// Index every registered biome by name; ids below 128 are base biomes.
		for (Biome biome : BIOMES) {
			if (biome != null) {
				// Every registered biome must have a non-null name here, or isEmpty throws. A
				// non-empty name used by two biomes stops class initialization with an Error that
				// includes both ids.
				if (!biome.name.isEmpty() && BIOMES_BY_NAME.containsKey(biome.name)) {
					throw new Error(STRINGS[5] + biome.name + STRINGS[4] + ((Biome) BIOMES_BY_NAME.get(biome.name)).id
							+ STRINGS[3] + biome.id);
				}
				BIOMES_BY_NAME.put(biome.name, biome);
				// Variants at 128 and above are indexed by name but never added to the base set.
				if (biome.id < 128) {
					BASE_BIOMES.add(biome);
				}
			}
		}
		// These four are removed after the loop, so they can be found by name and by id but are
		// not in the base set.
		BASE_BIOMES.remove(BIOME_8);
		BASE_BIOMES.remove(BIOME_9);
		BASE_BIOMES.remove(BIOME_10);
		BASE_BIOMES.remove(BIOME_20);
		// The fixed seeds make these generators produce the same values on every run, whatever the
		// world seed is.
		TEMPERATURE_NOISE = new FilterNoiseGenerator(new Random(1234L), 1);
		SECONDARY_NOISE = new FilterNoiseGenerator(new Random(2345L), 1);
		FEATURE_REGISTRY = new FeatureRegistry();
		colorNoise = SECONDARY_NOISE;
		doublePlantGenerator = FEATURE_REGISTRY;
		plantGenerator = FEATURE_REGISTRY;
	}

	/** The biome table (by id; empty ids are null). */
	public static Biome[] getBiomeList() {
		return BIOMES;
	}

	public static Biome getBiomeOrDefault(int id, Biome fallback) {
		return getBiome(id, fallback);
	}

	public static Biome byId(int id) {
		return getBiome(id);
	}

	public List getSpawnableList(SpawnType type) {
		return this.getSpawnList(type);
	}

	public List getSpawns(SpawnType type) {
		return this.getSpawnList(type);
	}

	/** The temperature here (the snow golem calls it by this name). */
	public float getBrightness(BlockPos3 pos) {
		return this.getTemperatureAt(pos);
	}

	/** How warm a biome is (oceans apart), which the biome layers use to keep unlike biomes apart. */
	public enum Category {
		OCEAN,
		COLD,
		MEDIUM,
		WARM,
		NONE;
	}

	// The subclasses' names for the members above: each passes the call on down to the biome's own behaviour.

	public AbstractTreeFeature getRandomTreeFeature(Random random) {
		return this.getRandomFeature(random);
	}

	public AbstractTreeFeature getRandomFeature(Random random) {
		return this.getTreeFeature(random);
	}

	public AbstractTreeFeature getTreeFeature(Random random) {
		// About one call in ten (a draw of 0 from 10) gets the big tree; otherwise the normal
		// tree.
		return random.nextInt(10) == 0 ? bigTreeFeature : treeFeature;
	}

	public Feature getRandomFlowerFeature(Random random) {
		// Creates a new feature object on every call, unlike the tree features.
		return new RandomFlowerFeature(ShrubBlock.FlowerRegistry.DEFAULT);
	}

	public FlowerType pickRandomFlower(Random random, BlockPos3 pos) {
		return this.pickFlower(random, pos);
	}

	public FlowerType pickFlower(Random random, BlockPos3 pos) {
		// Draws of 1 or 2 out of 0 to 2 give a dandelion, so dandelions come up about two times in
		// three and poppies one time in three.
		return random.nextInt(3) > 0
				? FlowerType.DANDELION
				: FlowerType.POPPY;
	}

	public int getGrassColorAt(BlockPos3 pos) {
		// Same clamping as getFoliageColor, but it reads the grass colour map instead.
		return ColorMap.getColor(MathHelper.clamp(getTemperatureAt(pos), 0.0F, 1.0F), MathHelper.clamp(getDownfall(), 0.0F, 1.0F));
	}

	public void buildSurface(World world, Random random, ChunkPrimer primer, int x, int z, double noise) {
		this.genTerrainBlocks(world, random, primer, x, z, noise);
	}

	public void genTerrainBlocks(World world, Random random, ChunkPrimer primer, int x, int z, double noise) {
		this.generateTerrainBlocks(world, random, primer, x, z, noise);
	}

	public void generateTerrainBlocks(World world, Random random, ChunkPrimer primer, int x, int z, double noise) {
		this.genDecorations(world, random, primer, x, z, noise);
	}

	public void genDecorations(World world, Random random, ChunkPrimer primer, int x, int z, double noise) {
		this.decorate(world, random, primer, x, z, noise);
	}

	/** The default surface (top and filler blocks over stone, water below sea level), under the names the biomes call. */
	public final void generateBiomeTerrain(World world, Random random, ChunkPrimer primer, int x, int z, double noise) {
		this.buildTerrain(world, random, primer, x, z, noise);
	}

	public final void generateDefault(World world, Random random, ChunkPrimer primer, int x, int z, double noise) {
		this.buildTerrain(world, random, primer, x, z, noise);
	}

	/**
	 * Last link of the surface chain. A subclass that overrides a link and still wants the default
	 * surface should call the final generateBiomeTerrain or generateDefault, because calling a
	 * link above its own override would loop back into that override.
	 */
	public void decorate(World world, Random random, ChunkPrimer primer, int x, int z, double noise) {
		buildTerrain(world, random, primer, x, z, noise);
	}

	protected Biome createMutation(int variantId) {
		return this.createMutatedBiome(variantId);
	}

	protected Biome createMutatedBiome(int variantId) {
		// Every default variant goes through here unless a subclass overrides a link in this
		// chain. The new object receives both the variant id and this biome.
		return new BiomeDecorator(variantId, this);
	}

	public float getHumidity() {
		return this.getDownfall();
	}

	/**
	 * setColor(int) calls this method, so an override that calls setColor(int) again would recurse
	 * without end.
	 */
	protected Biome setGrassColor(int color, boolean blend) {
		return this.setColor(color, blend);
	}

	public AbstractTreeFeature getRandomTree(Random random) {
		return this.createTreeFeature(random);
	}

	public FlowerType getRandomPlant(Random random, BlockPos3 pos) {
		return this.getRandomGrassGenerator(random, pos);
	}

	public Feature getRandomGrass(Random random) {
		return this.createFlowerFeature(random);
	}

	public boolean matches(Biome other) {
		return this.isSameType(other);
	}

	public boolean isSnowyBiome() {
		return this.isSnowy();
	}

	public Biome setBiomeName(String name) {
		return this.setName(name);
	}

	/**
	 * This is the middle link of setClimate, setTemperatureRainfall, setTemperatureAndDownfall;
	 * all three names end at the same range check.
	 */
	public Biome setTemperatureRainfall(float temperature, float downfall) {
		return this.setTemperatureAndDownfall(temperature, downfall);
	}
}
