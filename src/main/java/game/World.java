/*
 * Holds a world's blocks, entities, block entities, light and weather, along with the operations
 * the server and client worlds share. Block reads and writes go through the chunks of
 * chunkProvider, and each visible change is passed on to the Renderer2 listeners in worldAccesses.
 * Entities sit both in loadedEntityList and in their chunk. Block entities sit in
 * loadedTileEntityList, tickableTileEntities and their chunk, and processingLoadedTiles decides
 * whether a change applies at once or waits until updateEntities ends its tick pass. setBlockState
 * starts checkLightFor when opacity or emission changes, and the later members mostly forward
 * under other names.
 */
package game;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import client.BiomeType;
import client.BlockState;
import client.BooleanBox;
import client.BoundingBox2;
import client.Chunk4;
import client.ChunkGenerator;
import client.ChunkMode;
import client.Config;
import client.Entity;
import client.FadeValue;
import client.FavoriteList;
import client.ParticleType;
import client.Profiler;
import client.Renderer2;
import client.Vec3;
import client.Viewport;
import client.WorldSettings;
import registry.Registry;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BiomeSource;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Lorvilix.Blocks;
import client.Entity3;
import client.CrashReport;
import client.CrashReportCategory;
import client.BlockInfoCallable;

import client.CompoundTag;
/**
 * The base world: blocks through the chunks of its chunk provider, entities, block entities, light,
 * weather and time. The server world (World2) and the client world extend it.
 */
public abstract class World implements BlockAccess {
   /** setBlockState flags: 1 tells the neighbours, 2 sends the change to the listeners, 4 skips the re-render. */
   public static final int NOTIFY_NEIGHBORS = 1;
   public static final int NOTIFY_LISTENERS = 2;

   /**
    * True only while forceBlockUpdateTick runs a block's updateTick, and false the rest of the
    * time.
    */
   protected boolean scheduledUpdatesAreImmediate;
   /**
    * Holds every entity the world ticks. spawnEntityInWorld and loadEntities add to it, and in
    * this class only updateEntities removes from it: dead entities, and those queued in
    * unloadedEntityList.
    */
   public final List<Entity> loadedEntityList = Lists.newArrayList();
   /** The loaded entities under the name the server tasks read. */
   public final List<Entity> entities = loadedEntityList;
   /**
    * Holds entities queued by unloadEntities. The next updateEntities drops them from
    * loadedEntityList and from their chunk, tells the id map and listeners, and then clears this
    * list.
    */
   protected final List<Entity> unloadedEntityList = Lists.newArrayList();
   /**
    * Holds all block entities. tickableTileEntities is the subset that implements Ticker;
    * addTileEntity and the removal paths keep the two lists in step.
    */
   public final List<TileEntity> loadedTileEntityList = Lists.newArrayList();
   public final List<TileEntity> tickableTileEntities = Lists.newArrayList();
   /**
    * Holds block entities set while the tick pass runs. The end of updateEntities adds them to the
    * lists and chunks, and getTileEntity searches them in the meantime.
    */
   private final List<TileEntity> addedTileEntityList = Lists.newArrayList();
   /**
    * Filled by markTileEntityForRemoval and emptied only after the tick pass, so these removals
    * never shorten tickableTileEntities while its iterator walks it.
    */
   private final List<TileEntity> tileEntitiesToBeRemoved = Lists.newArrayList();
   /**
    * spawnEntityInWorld adds players here and removeEntity drops them at once; both recompute
    * allPlayersSleeping.
    */
   public final List<Player2> players = Lists.newArrayList();
   /** Whether every player sleeps (see updateAllPlayersSleepingFlag). */
   protected boolean allPlayersSleeping;
   public final List<Entity> weatherEffects = Lists.newArrayList();
   /**
    * Id lookup kept by onEntityAdded and onEntityRemoved. A second entity with the same id
    * replaces the first in this map.
    */
   protected final Map<Integer, Entity> entitiesById = Maps.newHashMap();
   /**
    * How far night and weather darken sky light; calculateSkylightSubtracted yields 0 to 11.
    * getLight(pos, boolean) subtracts it, and isDaytime tests it against 4.
    */
   private int skylightSubtracted;
   protected int updateLCG = new Random().nextInt();
   protected final int DIST_HASH_MAGIC = 1013904223;
   /**
    * Each strength has a previous and a current value. getRainStrength and getThunderStrength
    * interpolate between them by partialTicks, and updateWeather copies current into previous
    * before each step.
    */
   protected float prevRainingStrength;
   protected float rainingStrength;
   protected float prevThunderingStrength;
   protected float thunderingStrength;
   private int lastLightningBolt;
   /**
    * This random is shared. setRandomSeed reseeds this same object, so anything drawing from rand
    * afterwards continues that seeded sequence.
    */
   public final Random rand = new Random();
   /** The same random under the name some callers read (game/VillageGolemSpawner). */
   public final Random random = this.rand;
   /**
    * Dimension settings: biome source, ceiling, ground level, celestial angle, moon phase,
    * brightness table and the border viewport.
    */
   public final WorldSettings provider;
   protected List<Renderer2> worldAccesses = Lists.newArrayList();
   protected ChunkGenerator chunkProvider;
   protected final FileSystem saveHandler;
   protected WorldInfo worldInfo;
   protected boolean findingSpawnPoint;
   protected VillageCollection storedData;
   public final Profiler profiler;
   private final Calendar calendar = Calendar.getInstance();
   protected Registry sharedState = new Registry();
   /**
    * Per-key saved data behind loadItemData, setItemData and getUniqueDataId, built on the save
    * handler.
    */
   protected PersistentDataStorage storage;
   /**
    * True for a client world. Neighbour notices, comparator updates, the TYPE_5 write refusal and
    * the weather timers run only when it is false.
    */
   public final boolean isRemote;
   protected boolean spawnHostileMobs = true;
   protected boolean spawnPeacefulMobs = true;
   /**
    * True only while updateEntities iterates tickableTileEntities. During that time setTileEntity,
    * removeTileEntity and addTileEntities queue their changes instead of editing the lists being
    * walked.
    */
   private boolean processingLoadedTiles;
   /**
    * Taken once from provider at construction. isInsideBorder, getBlockCollisionBoxes and
    * getSpawnPoint read its bounds and centre.
    */
   private final Viewport worldBorder;

   /**
    * Stores the parts but leaves chunkProvider unset. getChunk, isChunkLoaded and every block read
    * need it assigned before use.
    */
   protected World(FileSystem saveHandler, WorldInfo info, WorldSettings provider, Profiler profiler, boolean client) {
      this.saveHandler = saveHandler;
      this.profiler = profiler;
      this.worldInfo = info;
      this.provider = provider;
      this.isRemote = client;
      this.worldBorder = provider.getViewport();
      this.storage = new PersistentDataStorage(saveHandler);
   }

   public World init() {
      // Returns the world itself and does nothing more here.
      return this;
   }

   public Biome getBiome(final BlockPos3 pos) {
      // A loaded position asks its chunk, which consults the biome source. An unloaded one asks
      // the biome source directly, with Biome.BIOME_1 as the fallback argument.
      if (this.isBlockLoaded(pos)) {
         Chunk4 chunk = this.getChunk(pos);
         return chunk.getBiome(pos, this.provider.getBiomeSource());
      }
      return this.provider.getBiomeSource().getBiome(pos, Biome.BIOME_1);
   }

   public BiomeSource getBiomeProvider() {
      return this.provider.getBiomeSource();
   }

   protected abstract ChunkGenerator createChunkProvider();

   /** A new world (its info not yet initialized) gets its first spawn point on the ground; then it counts as initialized. */
   public void initialize(BooleanBox settings) {
      // The world info's initialized flag makes this a once-only step, so a loaded world keeps its
      // saved spawn. settings is never read, and the flag is set true even when it already was.
      if (!this.worldInfo.isInitialized()) {
         this.setInitialSpawnLocation();
      }
      this.worldInfo.setInitialized(true);
   }

   /**
    * Sets a first spawn point: near a place of a biome players spawn in (found round the origin by the seed), moved
    * at random until the provider takes the column (grass on top), at its ground level raised to the first air block.
    */
   public void setInitialSpawnLocation() {
      // Dimensions where players cannot respawn skip the search and use the origin column at
      // average ground level.
      if (!this.provider.canRespawnHere()) {
         this.worldInfo.setSpawn(BlockPos3.ORIGIN.up(this.provider.getAverageGroundLevel()));
         return;
      }
      BiomeSource biomes = this.provider.getBiomeSource();
      // Seeding from the world seed makes the search, and so the spawn, the same every time for a
      // given seed.
      Random random = new Random(this.getSeed());
      // Searches with range 256 round 0,0 for any biome the source lists. A null result (none
      // found) falls back to x and z of 0.
      BlockPos3 found = biomes.findBiomePosition(0, 0, 256, biomes.getBiomes(), random);
      int x = found != null ? found.getX() : 0;
      int z = found != null ? found.getZ() : 0;
      // Takes at most 1000 random steps, each moving x and z by -63 to 63 (two nextInt(64) draws,
      // one subtracted). If no column is accepted, the last position is used anyway.
      for (int tries = 0; tries < 1000 && !this.provider.canCoordinateBeSpawn(x, z); ++tries) {
         x += random.nextInt(64) - random.nextInt(64);
         z += random.nextInt(64) - random.nextInt(64);
      }
      BlockPos3 pos = new BlockPos3(x, this.provider.getAverageGroundLevel(), z);
      // Climbs from average ground level until the block is air. It stops at y 255 so a column
      // with no air cannot run off the top.
      while (!this.isAir(pos) && pos.getY() < 255) {
         pos = pos.up();
      }
      this.worldInfo.setSpawn(pos);
   }

   /** The block on top of the ground at this column, from sea level up. */
   public Config getSurfaceBlock(BlockPos3 pos) {
      // Starts at sea level 63 and climbs while the block above is not air. If 64 is already air,
      // the block at 63 is returned even when it is air itself. Because getBlockState reads air
      // above 255, the loop ends by y 255 at the latest.
      BlockPos3 top = new BlockPos3(pos.getX(), 63, pos.getZ());
      while (!this.isAir(top.up())) {
         top = top.up();
      }
      return this.getBlockState(top).getBlock();
   }

   public boolean isValid(BlockPos3 pos) {
      // Horizontal limit of plus or minus 30,000,000 blocks (upper bound exclusive) and height 0
      // to 255. Outside it, getBlockState gives air and setBlockState refuses.
      return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000 && pos.getY() >= 0 && pos.getY() < 256;
   }

   @Override
   public boolean isAir(BlockPos3 pos) {
      return this.getBlockState(pos).getBlock().getMaterial() == Material.AIR;
   }

   public boolean isBlockLoaded(BlockPos3 pos) {
      // An empty chunk counts as loaded here.
      return this.isBlockLoaded(pos, true);
   }

   public boolean isBlockLoaded(BlockPos3 pos, boolean allowEmpty) {
      // Block coordinates shift right by 4 to give chunk coordinates. For example, x = -1 gives
      // chunk -1, not 0, because >> rounds toward minus infinity.
      return this.isValid(pos) && this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, allowEmpty);
   }

   public boolean isAreaLoaded(BlockPos3 center, int radius) {
      return this.isAreaLoaded(center.add(-radius, -radius, -radius), center.add(radius, radius, radius));
   }

   public boolean isAreaLoaded(BlockPos3 from, BlockPos3 to) {
      return this.isAreaLoaded(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ(), true);
   }

   public boolean isAreaLoaded(BoundingBox2 box) {
      return this.isAreaLoaded(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, true);
   }

   private boolean isAreaLoaded(int x1, int y1, int z1, int x2, int y2, int z2, boolean allowEmpty) {
      // y only decides whether the box meets the world at all. Every chunk column the x/z span
      // touches must be loaded; for example, x from 10 to 40 covers chunks 10>>4 = 0 through 40>>4
      // = 2.
      if (y2 >= 0 && y1 < 256) {
         x1 >>= 4;
         z1 >>= 4;
         x2 >>= 4;
         z2 >>= 4;
         for (int cx = x1; cx <= x2; ++cx) {
            for (int cz = z1; cz <= z2; ++cz) {
               if (!this.isChunkLoaded(cx, cz, allowEmpty)) {
                  return false;
               }
            }
         }
         return true;
      }
      return false;
   }

   protected boolean isChunkLoaded(int x, int z, boolean allowEmpty) {
      // With allowEmpty false, a present chunk whose isEmpty is true is also rejected.
      return this.chunkProvider.hasChunk(x, z) && (allowEmpty || !this.chunkProvider.getChunk(x, z).isEmpty());
   }

   public Chunk4 getChunk(BlockPos3 pos) {
      return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
   }

   public Chunk4 getChunk(int chunkX, int chunkZ) {
      return this.chunkProvider.getChunk(chunkX, chunkZ);
   }

   /**
    * Sets the block state. Flags: 1 tells the neighbours, 2 sends the change to the listeners (on the
    * client only when 4 is not set). Returns false when nothing changed or the position is outside the
    * world.
    */
   public boolean setBlockState(BlockPos3 pos, BlockState newState, int flags) {
      // The order matters. The chunk is written first, then light, then listeners, then
      // neighbours, so each later step sees the new block.
      if (!this.isValid(pos)) {
         return false;
      }
      // On the server, a world of BiomeType.TYPE_5 refuses every write.
      if (!this.isRemote && this.worldInfo.getBiomeType() == BiomeType.TYPE_5) {
         return false;
      }
      Chunk4 chunk = this.getChunk(pos);
      Config block = newState.getBlock();
      // The chunk returns the previous state, or null when it made no change. Null ends the call
      // before any light check or notice.
      BlockState old = chunk.setBlockState(pos, newState);
      if (old == null) {
         return false;
      }
      Config oldBlock = old.getBlock();
      // Light is rechecked only when opacity or emitted light differs between the old and new
      // block. Replacing one block with another of equal opacity and emission skips it.
      if (block.getLightOpacity() != oldBlock.getLightOpacity() || block.getLightValue() != oldBlock.getLightValue()) {
         this.profiler.start("checkLight");
         this.checkLight(pos);
         this.profiler.end();
      }
      // Listeners hear flag 2 only once the chunk is populated, and on the client flag 4
      // suppresses them. Example: flags 3 on the server reach listeners and neighbours, while
      // flags 2 reach listeners only.
      if ((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0) && chunk.isPopulated()) {
         this.markBlockForUpdate(pos);
      }
      if (!this.isRemote && (flags & 1) != 0) {
         // Neighbours get the old block as the changed neighbour. Comparators are told as well
         // when the new block has a comparator input.
         this.notifyNeighborsRespectDebug(pos, old.getBlock());
         if (block.hasComparatorInputOverride()) {
            this.updateComparatorOutputLevel(pos, block);
         }
      }
      return true;
   }

   public boolean setBlockState(BlockPos3 pos, BlockState state) {
      // Flags 3 are neighbours (1) plus listeners (2).
      return this.setBlockState(pos, state, 3);
   }

   public boolean setBlockToAir(BlockPos3 pos) {
      return this.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
   }

   /** Breaks the block with its break effect, dropping it as items when asked. */
   public boolean destroyBlock(BlockPos3 pos, boolean dropBlock) {
      BlockState state = this.getBlockState(pos);
      Config block = state.getBlock();
      if (block.getMaterial() == Material.AIR) {
         return false;
      }
      // The effect is played and the drops are made before the write, while the old state still
      // stands at pos.
      this.playEvent(2001, pos, Config.getStateId(state));
      if (dropBlock) {
         block.dropBlockAsItem(this, pos, state, 0);
      }
      return this.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
   }

   public void markBlockForUpdate(BlockPos3 pos) {
      // Hands the position to each listener's onBlockChanged with no checks of its own.
      for (Renderer2 listener : this.worldAccesses) {
         listener.onBlockChanged(pos);
      }
   }

   public void notifyNeighborsRespectDebug(BlockPos3 pos, Config block) {
      // TYPE_5 worlds get no neighbour notices. This matches setBlockState refusing writes there
      // on the server.
      if (this.worldInfo.getBiomeType() != BiomeType.TYPE_5) {
         this.notifyNeighborsOfStateChange(pos, block);
      }
   }

   public void markBlocksDirtyVertical(int x, int z, int y1, int y2) {
      // Swaps the bounds so that y1 <= y2; (80, 70) becomes 70 to 80. Sky light is then rechecked
      // down the column when the dimension has no ceiling, and the range is re-rendered.
      if (y1 > y2) {
         int swap = y2;
         y2 = y1;
         y1 = swap;
      }
      if (!this.provider.hasCeiling()) {
         for (int y = y1; y <= y2; ++y) {
            this.checkLightFor(LightType.SKY, new BlockPos3(x, y, z));
         }
      }
      this.markBlockRangeForRenderUpdate(x, y1, z, x, y2, z);
   }

   public void markBlockRangeForRenderUpdate(BlockPos3 from, BlockPos3 to) {
      this.markBlockRangeForRenderUpdate(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
   }

   public void markBlockRangeForRenderUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
      for (Renderer2 listener : this.worldAccesses) {
         listener.updateRange(x1, y1, z1, x2, y2, z2);
      }
   }

   public void notifyNeighborsOfStateChange(BlockPos3 pos, Config block) {
      // Notifies all six sides in Direction3's order. Each neighbour's handler may itself change
      // blocks and start further notices.
      for (Direction3 side : Direction3.values()) {
         this.notifyBlockOfStateChange(pos.offset(side), block);
      }
   }

   public void notifyNeighborsOfStateExcept(BlockPos3 pos, Config block, Direction3 skip) {
      for (Direction3 side : Direction3.values()) {
         if (side != skip) {
            this.notifyBlockOfStateChange(pos.offset(side), block);
         }
      }
   }

   public void notifyBlockOfStateChange(BlockPos3 pos, final Config neighbor) {
      // Runs on the server only. Any throwable from the neighbour's handler is wrapped in a crash
      // report and rethrown as ReportedException. The report carries the neighbour block and the
      // position, block and metadata here.
      if (!this.isRemote) {
         BlockState state = this.getBlockState(pos);
         try {
            state.getBlock().onNeighborBlockChange(this, pos, state, neighbor);
         } catch (Throwable throwable) {
            CrashReport report = CrashReport.create(throwable, "");
            CrashReportCategory category = report.makeCategory("");
            category.addDetail("", new ConfigDetailCallable(this, neighbor));
            CrashReportCategory.addBlockInfo(category, pos, state.getBlock(), state.getBlock().getMetaFromState(state));
            throw new ReportedException(report);
         }
      }
   }

   public boolean isBlockTickPending(BlockPos3 pos, Config block) {
      // Always false in this class.
      return false;
   }

   public boolean canSeeSky(BlockPos3 pos) {
      return this.getChunk(pos).canSeeSky(pos);
   }

   /** Whether the sky shows above this position through transparent blocks down to sea level. */
   public boolean canBlockSeeSky(BlockPos3 pos) {
      // At or above sea level (63), the chunk's own sky test answers.
      if (pos.getY() >= 63) {
         return this.canSeeSky(pos);
      }
      // Below 63, the column must see the sky at 63, and every block from 62 down to just above
      // pos must have no opacity or be liquid. For y 60, blocks 62 and 61 are checked.
      BlockPos3 check = new BlockPos3(pos.getX(), 63, pos.getZ());
      if (!this.canSeeSky(check)) {
         return false;
      }
      for (check = check.down(); check.getY() > pos.getY(); check = check.down()) {
         Config block = this.getBlockState(check).getBlock();
         if (block.getLightOpacity() > 0 && !block.getMaterial().isLiquid()) {
            return false;
         }
      }
      return true;
   }

   /** The light level here: the brightest of sky light (without the darkening of night) and block light. */
   public int getLight(BlockPos3 pos) {
      // Passes 0 as the subtraction, so night does not dim the result. A y below 0 gives 0, and a
      // y above 255 reads the top layer.
      if (pos.getY() < 0) {
         return 0;
      }
      if (pos.getY() >= 256) {
         pos = new BlockPos3(pos.getX(), 255, pos.getZ());
      }
      return this.getChunk(pos).getLightSubtracted(pos, 0);
   }

   /** As getLight, but less the darkening of night; a block that takes its neighbours' light (slabs, stairs, farmland) gives the brightest neighbour. */
   public int getLightFromNeighbors(BlockPos3 pos) {
      return this.getLight(pos, true);
   }

   public int getLight(BlockPos3 pos, boolean checkNeighbors) {
      // Outside the horizontal limit, the full level 15 is returned.
      if (pos.getX() < -30000000 || pos.getZ() < -30000000 || pos.getX() >= 30000000 || pos.getZ() >= 30000000) {
         return 15;
      }
      // A block that uses neighbour brightness takes the brightest of up, east, west, south and
      // north (not down). Each inner call passes false, so it does not recurse.
      if (checkNeighbors && this.getBlockState(pos).getBlock().getUseNeighborBrightness()) {
         int max = 0;
         for (Direction3 side : new Direction3[]{Direction3.UP, Direction3.EAST, Direction3.WEST, Direction3.SOUTH, Direction3.NORTH}) {
            max = Math.max(max, this.getLight(pos.offset(side), false));
         }
         return max;
      }
      if (pos.getY() < 0) {
         return 0;
      }
      if (pos.getY() >= 256) {
         pos = new BlockPos3(pos.getX(), 255, pos.getZ());
      }
      // Unlike getLight(pos), skylightSubtracted dims the sky part here.
      return this.getChunk(pos).getLightSubtracted(pos, this.skylightSubtracted);
   }

   /** The top block column height at x/z, as a position. */
   public BlockPos3 getHeight(BlockPos3 pos) {
      int y;
      // Outside the horizontal limit y is 64, and an unloaded chunk gives 0. Otherwise the chunk's
      // height at local column x & 15, z & 15 is used.
      if (pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000) {
         if (this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, true)) {
            y = this.getChunk(pos.getX() >> 4, pos.getZ() >> 4).getHeight(pos.getX() & 15, pos.getZ() & 15);
         } else {
            y = 0;
         }
      } else {
         y = 64;
      }
      return new BlockPos3(pos.getX(), y, pos.getZ());
   }

   public int getLightFor(LightType type, BlockPos3 pos) {
      // A y below 0 reads y 0. Invalid or unloaded positions give the light type's defaultValue
      // instead of reading a chunk.
      if (pos.getY() < 0) {
         pos = new BlockPos3(pos.getX(), 0, pos.getZ());
      }
      if (!this.isValid(pos)) {
         return type.defaultValue;
      }
      if (!this.isBlockLoaded(pos)) {
         return type.defaultValue;
      }
      return this.getChunk(pos).getLight(type, pos);
   }

   public void setLightFor(LightType type, BlockPos3 pos, int value) {
      // Writes only to valid, loaded positions, then passes the position to each listener's
      // onBlockRemoved.
      if (this.isValid(pos) && this.isBlockLoaded(pos)) {
         this.getChunk(pos).setLight(type, pos, value);
         for (Renderer2 listener : this.worldAccesses) {
            listener.onBlockRemoved(pos);
         }
      }
   }

   /** Sky light in bits 20 and up, block light (at least minBlockLight) in bits 4 and up. */
   @Override
   public int getLight(BlockPos3 pos, int minBlockLight) {
      // Packs two levels into one int. Example: sky 15 and block 3 give 15<<20 | 3<<4 = 15728640 +
      // 48 = 15728688.
      int sky = this.getLightFromNeighborsFor(LightType.SKY, pos);
      int block = this.getLightFromNeighborsFor(LightType.BLOCK, pos);
      if (block < minBlockLight) {
         block = minBlockLight;
      }
      return sky << 20 | block << 4;
   }

   public int getLightFromNeighborsFor(LightType type, BlockPos3 pos) {
      // Dimensions with a ceiling report no sky light at all.
      if (this.provider.hasCeiling() && type == LightType.SKY) {
         return 0;
      }
      if (pos.getY() < 0) {
         pos = new BlockPos3(pos.getX(), 0, pos.getZ());
      }
      if (!this.isValid(pos)) {
         return type.defaultValue;
      }
      if (!this.isBlockLoaded(pos)) {
         return type.defaultValue;
      }
      // Uses the same five-neighbour maximum as getLight(pos, boolean), but returns as soon as the
      // maximum reaches 15.
      if (this.getBlockState(pos).getBlock().getUseNeighborBrightness()) {
         int max = 0;
         for (Direction3 side : new Direction3[]{Direction3.UP, Direction3.EAST, Direction3.WEST, Direction3.SOUTH, Direction3.NORTH}) {
            max = Math.max(max, this.getLightFor(type, pos.offset(side)));
            if (max >= 15) {
               return max;
            }
         }
         return max;
      }
      return this.getChunk(pos).getLight(type, pos);
   }

   /** The brightness here from 0 to 1, through the dimension's brightness table. */
   public float getLightBrightness(BlockPos3 pos) {
      // Indexes the table by getLightFromNeighbors, so the result includes night darkening and the
      // neighbour rule for slabs and stairs.
      return this.provider.getLightBrightnessTable()[this.getLightFromNeighbors(pos)];
   }

   @Override
   public BlockState getBlockState(BlockPos3 pos) {
      // Outside isValid the world reads as air, so callers need no bounds check of their own.
      if (!this.isValid(pos)) {
         return Blocks.AIR.getDefaultState();
      }
      return this.getChunk(pos).getBlockState(pos);
   }

   public boolean isDaytime() {
      // It counts as daytime while the darkening is 0 to 3.
      return this.skylightSubtracted < 4;
   }

   public HitResult rayTraceBlocks(Vec3 start, Vec3 end) {
      return this.rayTraceBlocks(start, end, false, false, false);
   }

   public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid) {
      return this.rayTraceBlocks(start, end, stopOnLiquid, false, false);
   }

   /**
    * Walks the blocks on the segment from start to end, one block boundary at a time (at most 200 steps),
    * and gives the first block the segment hits, or null (or the last missed block when returnLastUncollidable).
    */
   public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
      // A NaN coordinate would make the floors and comparisons below meaningless, so it yields no
      // hit.
      if (Double.isNaN(start.x) || Double.isNaN(start.y) || Double.isNaN(start.z) || Double.isNaN(end.x) || Double.isNaN(end.y) || Double.isNaN(end.z)) {
         return null;
      }
      // The end block's coordinates; the walk stops once the current block equals them.
      int endX = MathHelper.floor(end.x);
      int endY = MathHelper.floor(end.y);
      int endZ = MathHelper.floor(end.z);
      int x = MathHelper.floor(start.x);
      int y = MathHelper.floor(start.y);
      int z = MathHelper.floor(start.z);
      BlockPos3 pos = new BlockPos3(x, y, z);
      BlockState state = this.getBlockState(pos);
      Config block = state.getBlock();
      // The starting block is tested first. With ignoreNoBox, a block without a collision box is
      // passed over, and canCollideCheck uses stopOnLiquid to decide whether liquids count.
      if ((!ignoreNoBox || block.getCollisionBoundingBox(this, pos, state) != null) && block.canCollideCheck(state, stopOnLiquid)) {
         HitResult hit = block.collisionRayTrace(this, pos, start, end);
         if (hit != null) {
            return hit;
         }
      }
      // missed keeps the last block that was entered but could not be hit, for
      // returnLastUncollidable.
      HitResult missed = null;
      int steps = 200;
      // Because steps-- >= 0 passes for 200 down to 0, the loop runs at most 201 times.
      while (steps-- >= 0) {
         if (Double.isNaN(start.x) || Double.isNaN(start.y) || Double.isNaN(start.z)) {
            return null;
         }
         if (x == endX && y == endY && z == endZ) {
            return returnLastUncollidable ? missed : null;
         }
         boolean moveX = true;
         boolean moveY = true;
         boolean moveZ = true;
         // 999 marks an axis that does not move. It stays larger than any real fraction along the
         // segment, so that axis is never chosen.
         double nextX = 999.0D;
         double nextY = 999.0D;
         double nextZ = 999.0D;
         // Moving up an axis, the next boundary is the block's far face (x + 1); moving down, it
         // is its near face x.
         if (endX > x) {
            nextX = x + 1.0D;
         } else if (endX < x) {
            nextX = x + 0.0D;
         } else {
            moveX = false;
         }
         if (endY > y) {
            nextY = y + 1.0D;
         } else if (endY < y) {
            nextY = y + 0.0D;
         } else {
            moveY = false;
         }
         if (endZ > z) {
            nextZ = z + 1.0D;
         } else if (endZ < z) {
            nextZ = z + 0.0D;
         } else {
            moveZ = false;
         }
         double tx = 999.0D;
         double ty = 999.0D;
         double tz = 999.0D;
         // Each t is the fraction of the remaining segment, from the current start, needed to
         // reach that axis's boundary.
         double dx = end.x - start.x;
         double dy = end.y - start.y;
         double dz = end.z - start.z;
         if (moveX) {
            // Example: start.x 2.5, end.x 6.5 and next boundary 3 give tx = 0.5 / 4 = 0.125.
            tx = (nextX - start.x) / dx;
         }
         if (moveY) {
            ty = (nextY - start.y) / dy;
         }
         if (moveZ) {
            tz = (nextZ - start.z) / dz;
         }
         // In Java 0.0 == -0.0 is true, so any t of zero becomes -1.0E-4 and wins the comparison
         // below.
         if (tx == -0.0D) {
            tx = -1.0E-4D;
         }
         if (ty == -0.0D) {
            ty = -1.0E-4D;
         }
         if (tz == -0.0D) {
            tz = -1.0E-4D;
         }
         Direction3 side;
         // The smallest t is the nearest boundary, so the start point moves onto it. side is the
         // face of the new block that was entered; moving toward +x, that is WEST.
         if (tx < ty && tx < tz) {
            side = endX > x ? Direction3.WEST : Direction3.EAST;
            start = new Vec3(nextX, start.y + dy * tx, start.z + dz * tx);
         } else if (ty < tz) {
            side = endY > y ? Direction3.DOWN : Direction3.UP;
            start = new Vec3(start.x + dx * ty, nextY, start.z + dz * ty);
         } else {
            side = endZ > z ? Direction3.NORTH : Direction3.SOUTH;
            start = new Vec3(start.x + dx * tz, start.y + dy * tz, nextZ);
         }
         // Moving toward -x, the point lies exactly on the next block's max face, where floor
         // still gives the old block. Subtracting 1 for EAST (and UP, SOUTH) steps into the right
         // block; a boundary at x = 5 moving -x gives floor 5 minus 1 = block 4.
         x = MathHelper.floor(start.x) - (side == Direction3.EAST ? 1 : 0);
         y = MathHelper.floor(start.y) - (side == Direction3.UP ? 1 : 0);
         z = MathHelper.floor(start.z) - (side == Direction3.SOUTH ? 1 : 0);
         pos = new BlockPos3(x, y, z);
         BlockState next = this.getBlockState(pos);
         Config nextBlock = next.getBlock();
         // A block with a box that fails canCollideCheck becomes the last missed block. A block
         // passed over by ignoreNoBox is not recorded.
         if (!ignoreNoBox || nextBlock.getCollisionBoundingBox(this, pos, next) != null) {
            if (nextBlock.canCollideCheck(next, stopOnLiquid)) {
               HitResult hit = nextBlock.collisionRayTrace(this, pos, start, end);
               if (hit != null) {
                  return hit;
               }
            } else {
               missed = new HitResult(HitType.MISS, start, side, pos);
            }
         }
      }
      // Running out of steps gives the same result as reaching the end block.
      return returnLastUncollidable ? missed : null;
   }

   /** Plays a sound at the entity's position for everyone around it. */
   public void playSoundAtEntity(Entity entity, String name, float volume, float pitch) {
      // Sound goes through each listener's drawLabel at the entity's position; this class plays
      // nothing itself.
      for (Renderer2 listener : this.worldAccesses) {
         listener.drawLabel(name, entity.posX, entity.posY, entity.posZ, volume, pitch);
      }
   }

   /** Plays a sound at the entity's position for everyone around it but the player. */
   public void playSoundToNearExcept(Player2 player, String name, float volume, float pitch) {
      for (Renderer2 listener : this.worldAccesses) {
         listener.drawNameTag(player, name, player.posX, player.posY, player.posZ, volume, pitch);
      }
   }

   public void playSoundEffect(double x, double y, double z, String name, float volume, float pitch) {
      for (Renderer2 listener : this.worldAccesses) {
         listener.drawLabel(name, x, y, z, volume, pitch);
      }
   }

   /** Plays a sound on this side only (a client world plays it; the server plays nothing). */
   public void playSound(double x, double y, double z, String name, float volume, float pitch, boolean distanceDelay) {
   }

   public void spawnParticle(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int... params) {
      // Both public overloads turn the type into its id, and this one passes ignoreRange false.
      this.spawnParticle(type.getParticleId(), false, x, y, z, dx, dy, dz, params);
   }

   public void spawnParticle(ParticleType type, boolean ignoreRange, double x, double y, double z, double dx, double dy, double dz, int... params) {
      this.spawnParticle(type.getParticleId(), ignoreRange, x, y, z, dx, dy, dz, params);
   }

   private void spawnParticle(int id, boolean ignoreRange, double x, double y, double z, double dx, double dy, double dz, int... params) {
      // Forwards to every listener, so with no listeners nothing shows.
      for (Renderer2 listener : this.worldAccesses) {
         listener.spawnParticle(id, ignoreRange, x, y, z, dx, dy, dz, params);
      }
   }

   public boolean addWeatherEffect(Entity entity) {
      // Weather effects are ticked separately at the start of updateEntities. Here they go into
      // neither a chunk nor loadedEntityList.
      this.weatherEffects.add(entity);
      return true;
   }

   /** Adds the entity to its chunk and to the world; false when its chunk is not loaded (players load theirs). */
   public boolean spawnEntityInWorld(Entity entity) {
      // The chunk comes from the position divided by 16 and floored, so posX -0.5 gives chunk -1.
      int cx = MathHelper.floor(entity.posX / 16.0D);
      int cz = MathHelper.floor(entity.posZ / 16.0D);
      boolean force = entity.forceSpawn;
      // Players and force-spawn entities skip the loaded-chunk test, and getChunk is asked for
      // their chunk anyway.
      if (entity instanceof Player2) {
         force = true;
      }
      if (!force && !this.isChunkLoaded(cx, cz, true)) {
         return false;
      }
      if (entity instanceof Player2) {
         // Players also join the players list. The sleeping flag is recomputed, since a new awake
         // player clears it.
         this.players.add((Player2) entity);
         this.updateAllPlayersSleepingFlag();
      }
      // The entity goes into its chunk, then the world list, then the id map and listeners through
      // onEntityAdded.
      this.getChunk(cx, cz).addEntity(entity);
      this.loadedEntityList.add(entity);
      this.onEntityAdded(entity);
      return true;
   }

   protected void onEntityAdded(Entity entity) {
      // Map put replaces any earlier entity with the same id.
      this.entitiesById.put(entity.getEntityId(), entity);
      for (Renderer2 listener : this.worldAccesses) {
         listener.onEntityAdded(entity);
      }
   }

   protected void onEntityRemoved(Entity entity) {
      this.entitiesById.remove(entity.getEntityId());
      for (Renderer2 listener : this.worldAccesses) {
         listener.onEntityRemoved(entity);
      }
   }

   /** Marks the entity dead; it leaves the world on the next entity update. Riders get off first. */
   public void removeEntity(Entity entity) {
      // Dismounts in both directions before marking the entity dead, so neither partner keeps a
      // link to a dead entity.
      if (entity.riddenByEntity != null) {
         entity.riddenByEntity.mountEntity(null);
      }
      if (entity.ridingEntity != null) {
         entity.mountEntity(null);
      }
      entity.setDead();
      // Non-players stay in loadedEntityList until updateEntities finds them dead. Players leave
      // the players list, the id map and the listeners at once.
      if (entity instanceof Player2) {
         this.players.remove(entity);
         this.updateAllPlayersSleepingFlag();
         this.onEntityRemoved(entity);
      }
   }

   public void addWorldAccess(Renderer2 listener) {
      this.worldAccesses.add(listener);
   }

   public void removeWorldAccess(Renderer2 listener) {
      this.worldAccesses.remove(listener);
   }

   /** The boxes of the blocks and of the other collidable entities that meet the box. */
   public List<BoundingBox> getCollidingBoundingBoxes(Entity entity, BoundingBox box) {
      // Block boxes come first, then entity boxes. Entities are searched in the box grown by 0.25
      // each way, but only boxes meeting the original box are added.
      List<BoundingBox> list = this.getBlockCollisionBoxes(entity, box);
      double grow = 0.25D;
      for (Entity other : this.getEntitiesWithinAABBExcludingEntity(entity, box.expand(grow, grow, grow))) {
         // The entity's own rider and mount never block it.
         if (entity.riddenByEntity != other && entity.ridingEntity != other) {
            BoundingBox otherBox = other.getCollisionBoundingBox();
            if (otherBox != null && otherBox.intersectsWith(box)) {
               list.add(otherBox);
            }
            // Both the other entity's own collision box and the box this entity reports for
            // colliding with it are tested.
            otherBox = entity.getCollisionBox(other);
            if (otherBox != null && otherBox.intersectsWith(box)) {
               list.add(otherBox);
            }
         }
      }
      return list;
   }

   /** The boxes of the blocks that meet the box (outside the world border, a full block stands everywhere). */
   public List<BoundingBox> getCollisionBoxes(BoundingBox box) {
      // A null entity is passed to the blocks' collision code.
      return this.getBlockCollisionBoxes(null, box);
   }

   private List<BoundingBox> getBlockCollisionBoxes(Entity entity, BoundingBox box) {
      List<BoundingBox> list = Lists.newArrayList();
      // Upper bounds are floor(max + 1) and used exclusively. For example, minX 0.2 and maxX 1.7
      // give floor(2.7) = 2, so x runs over 0 and 1.
      int x1 = MathHelper.floor(box.minX);
      int x2 = MathHelper.floor(box.maxX + 1.0D);
      int y1 = MathHelper.floor(box.minY);
      int y2 = MathHelper.floor(box.maxY + 1.0D);
      int z1 = MathHelper.floor(box.minZ);
      int z2 = MathHelper.floor(box.maxZ + 1.0D);
      BlockState stone = Blocks.STONE.getDefaultState();
      for (int x = x1; x < x2; ++x) {
         for (int z = z1; z < z2; ++z) {
            // Loadedness is checked once per column at y 64, and unloaded columns add nothing.
            if (this.isBlockLoaded(new BlockPos3(x, 64, z))) {
               // Starts at y1 - 1 so that a block under the box whose collision box rises above
               // its own cell can still add it.
               for (int y = y1 - 1; y < y2; ++y) {
                  BlockPos3 pos = new BlockPos3(x, y, z);
                  // Outside the world border every cell acts as stone.
                  BlockState state = this.isInsideBorder(pos) ? this.getBlockState(pos) : stone;
                  state.getBlock().addCollisionBoxesToList(this, pos, state, box, list, entity);
               }
            }
         }
      }
      return list;
   }

   /** The darkening of the sky (0 to 11) from the time of day, rain and thunder. */
   public int calculateSkylightSubtracted(float partialTicks) {
      float angle = this.getCelestialAngle(partialTicks);
      // At celestial angle 0 cos is 1: 1 - 2.5 clamps to 0 and flips to 1, full day. At angle 0.5
      // cos is -1, so f ends at 0, full night.
      float f = 1.0F - (MathHelper.cos(angle * (float) Math.PI * 2.0F) * 2.0F + 0.5F);
      f = MathHelper.clamp(f, 0.0F, 1.0F);
      f = 1.0F - f;
      // Rain and thunder each scale daylight by up to 11/16. At full day: clear gives 0; full rain
      // gives (1 - 11/16) * 11 = 3.4, truncated to 3; rain and thunder give (1 - 121/256) * 11 =
      // 5.8, truncated to 5. Night gives 11.
      f = (float) ((double) f * (1.0D - (double) (this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
      f = (float) ((double) f * (1.0D - (double) (this.getThunderStrength(partialTicks) * 5.0F) / 16.0D));
      f = 1.0F - f;
      return (int) (f * 11.0F);
   }

   public float getCelestialAngle(float partialTicks) {
      return this.provider.calculateCelestialAngle(this.worldInfo.getDayTime(), partialTicks);
   }

   public int getMoonPhase() {
      return this.provider.getMoonPhase(this.worldInfo.getDayTime());
   }

   public float getMoonPhaseFactor() {
      // Indexes WorldSettings.LIGHT_BRIGHTNESS by the moon phase, so the provider's phase must
      // stay inside that array.
      return WorldSettings.LIGHT_BRIGHTNESS[this.getMoonPhase()];
   }

   /** The first position above the column's top that lets rain through (the block below blocks movement or is liquid). */
   public BlockPos3 getPrecipitationHeight(BlockPos3 pos) {
      return this.getChunk(pos).getPrecipitationHeight(pos);
   }

   /** The top position in the column whose block below blocks movement, leaves excepted. */
   public BlockPos3 getTopSolidOrLiquidBlock(BlockPos3 pos) {
      Chunk4 chunk = this.getChunk(pos);
      BlockPos3 check;
      BlockPos3 below;
      // Scans down from 16 above the chunk's top filled segment. It stops on the position above
      // the first block that blocks movement and is not leaves; with none, the loop leaves check
      // at y -1.
      for (check = new BlockPos3(pos.getX(), chunk.getTopFilledSegment() + 16, pos.getZ()); check.getY() >= 0; check = below) {
         below = check.down();
         Material material = chunk.getBlock(below).getMaterial();
         if (material.blocksMovement() && material != Material.LEAVES) {
            break;
         }
      }
      return check;
   }

   /**
    * Does nothing in this class; no update is scheduled.
    */
   public void scheduleUpdate(BlockPos3 pos, Config block, int delay) {
   }

   /**
    * Also does nothing here, whatever the priority.
    */
   public void scheduleUpdate(BlockPos3 pos, Config block, int delay, int priority) {
   }

   /** Runs the block's update now, when the area around it is loaded (used while structures are placed). */
   /** The same as forceBlockUpdateTick, under the name the liquid features call. */
   public void updateBlockTick(Config block, BlockPos3 pos, Random random) {
      // Unlike updateBlockTick(pos, block, delay), this runs the tick at once.
      this.forceBlockUpdateTick(block, pos, random);
   }

   public void forceBlockUpdateTick(Config block, BlockPos3 pos, Random random) {
      // The flag is true only around this call, and the state is read fresh at pos. No loaded-area
      // check is made.
      this.scheduledUpdatesAreImmediate = true;
      block.updateTick(this, pos, this.getBlockState(pos), random);
      this.scheduledUpdatesAreImmediate = false;
   }

   /** Ticks every entity: weather effects, then the loaded entities (dropping dead ones), then block entities. */
   public void updateEntities() {
      this.profiler.start("entities");
      this.profiler.start("global");
      // Uses an indexed loop with i-- on removal, so the element that shifts into slot i is not
      // skipped. Effects added during the loop are ticked in the same pass.
      for (int i = 0; i < this.weatherEffects.size(); ++i) {
         Entity entity = this.weatherEffects.get(i);
         try {
            ++entity.ticksExisted;
            entity.onUpdate();
         } catch (Throwable throwable) {
            CrashReport report = CrashReport.create(throwable, "");
            throw new ReportedException(report);
         }
         if (entity.isDead) {
            this.weatherEffects.remove(i--);
         }
      }
      this.profiler.switchTo("remove");
      // Queued unloads go first: out of the world list, out of their chunk when it is still
      // loaded, then out of the id map and listeners.
      this.loadedEntityList.removeAll(this.unloadedEntityList);
      for (Entity entity : this.unloadedEntityList) {
         if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
            this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
         }
      }
      for (Entity entity : this.unloadedEntityList) {
         this.onEntityRemoved(entity);
      }
      this.unloadedEntityList.clear();
      this.profiler.switchTo("regular");
      for (int i = 0; i < this.loadedEntityList.size(); ++i) {
         Entity entity = this.loadedEntityList.get(i);
         // A rider is skipped while its mount is alive and still carries it, because the mount's
         // update ticks it. A broken link is cleared on both sides, and the rider then ticks
         // alone.
         if (entity.ridingEntity != null) {
            if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
               continue;
            }
            entity.ridingEntity.riddenByEntity = null;
            entity.ridingEntity = null;
         }
         this.profiler.start("tick");
         if (!entity.isDead) {
            try {
               this.updateEntity(entity);
            } catch (Throwable throwable) {
               CrashReport report = CrashReport.create(throwable, "");
               throw new ReportedException(report);
            }
         }
         this.profiler.end();
         this.profiler.start("remove");
         // Dead entities, including those marked by removeEntity, leave their chunk, the list, the
         // id map and the listeners here. i-- keeps the index on the entity that shifts down.
         if (entity.isDead) {
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
               this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
            }
            this.loadedEntityList.remove(i--);
            this.onEntityRemoved(entity);
         }
         this.profiler.end();
      }
      this.profiler.switchTo("blockEntities");
      // From here until the flag is reset, setTileEntity, removeTileEntity and addTileEntities
      // queue their changes.
      this.processingLoadedTiles = true;
      Iterator<TileEntity> tiles = this.tickableTileEntities.iterator();
      while (tiles.hasNext()) {
         TileEntity tile = tiles.next();
         // Only live block entities with a world, in a loaded chunk and inside the border, tick.
         // The Ticker cast holds for entries added by addTileEntity, which puts only Ticker
         // instances in this list.
         if (!tile.isRemoved() && tile.hasWorld()) {
            BlockPos3 pos = tile.getBlockPos();
            if (this.isBlockLoaded(pos) && this.isInsideBorder(pos)) {
               try {
                  ((Ticker) tile).tick();
               } catch (Throwable throwable) {
                  CrashReport report = CrashReport.create(throwable, "");
                  throw new ReportedException(report);
               }
            }
         }
         // Removal goes through the iterator, the only way to shorten this list during its own
         // loop without a ConcurrentModificationException.
         if (tile.isRemoved()) {
            tiles.remove();
            this.loadedTileEntityList.remove(tile);
            if (this.isBlockLoaded(tile.getBlockPos())) {
               this.getChunk(tile.getBlockPos()).removeTileEntity(tile.getBlockPos());
            }
         }
      }
      this.processingLoadedTiles = false;
      // Removals marked by markTileEntityForRemoval are applied only now, after the walk.
      if (!this.tileEntitiesToBeRemoved.isEmpty()) {
         this.tickableTileEntities.removeAll(this.tileEntitiesToBeRemoved);
         this.loadedTileEntityList.removeAll(this.tileEntitiesToBeRemoved);
         this.tileEntitiesToBeRemoved.clear();
      }
      this.profiler.switchTo("pendingBlockEntities");
      // Queued block entities join the lists unless already present and replace their chunk's
      // entry when loaded, and listeners are told of the block. Queued ones already marked removed
      // are simply dropped with the queue.
      for (TileEntity tile : this.addedTileEntityList) {
         if (!tile.isRemoved()) {
            if (!this.loadedTileEntityList.contains(tile)) {
               this.addTileEntity(tile);
            }
            if (this.isBlockLoaded(tile.getBlockPos())) {
               this.getChunk(tile.getBlockPos()).setTileEntity(tile.getBlockPos(), tile);
            }
            this.markBlockForUpdate(tile.getBlockPos());
         }
      }
      this.addedTileEntityList.clear();
      // These two ends close the pending-block-entities section and the outer entities section.
      this.profiler.end();
      this.profiler.end();
   }

   public boolean addTileEntity(TileEntity tile) {
      // An ArrayList add always returns true, so this does not deduplicate. The pending pass in
      // updateEntities checks contains before calling it.
      boolean added = this.loadedTileEntityList.add(tile);
      if (added && tile instanceof Ticker) {
         this.tickableTileEntities.add(tile);
      }
      return added;
   }

   public void addTileEntities(Collection<TileEntity> tiles) {
      // During the tick pass the whole collection is queued for the end of updateEntities.
      if (this.processingLoadedTiles) {
         this.addedTileEntityList.addAll(tiles);
      } else {
         for (TileEntity tile : tiles) {
            this.addTileEntity(tile);
         }
      }
   }

   public void updateEntity(Entity entity) {
      // This is a forced update: the entity ticks only when chunks within 32 blocks are loaded.
      this.updateEntityWithOptionalForce(entity, true);
   }

   /**
    * Ticks the entity when the area around it is loaded (or when forced), then moves it to the chunk
    * that holds its new position.
    */
   public void updateEntityWithOptionalForce(Entity entity, boolean force) {
      int x = MathHelper.floor(entity.posX);
      int z = MathHelper.floor(entity.posZ);
      int range = 32;
      // With force, the chunks within 32 blocks on x and z must be loaded. Without force the
      // entity always gets past this test but is never ticked; it is only re-homed in its chunk.
      if (!force || this.isAreaLoaded(x - range, 0, z - range, x + range, 0, z + range, true)) {
         // Last positions and rotations are saved before the tick, giving the previous values for
         // interpolation and for the NaN reset below.
         entity.lastTickPosX = entity.posX;
         entity.lastTickPosY = entity.posY;
         entity.lastTickPosZ = entity.posZ;
         entity.prevRotationYaw = entity.rotationYaw;
         entity.prevRotationPitch = entity.rotationPitch;
         // Only entities already in a chunk tick. A rider ticks through updateRidden, all others
         // through onUpdate.
         if (force && entity.addedToChunk) {
            ++entity.ticksExisted;
            if (entity.ridingEntity != null) {
               entity.updateRidden();
            } else {
               entity.onUpdate();
            }
         }
         this.profiler.start("chunkCheck");
         // A NaN or infinite coordinate from the tick is put back to the position before it, so
         // the chunk indices below stay finite.
         if (Double.isNaN(entity.posX) || Double.isInfinite(entity.posX)) {
            entity.posX = entity.lastTickPosX;
         }
         if (Double.isNaN(entity.posY) || Double.isInfinite(entity.posY)) {
            entity.posY = entity.lastTickPosY;
         }
         if (Double.isNaN(entity.posZ) || Double.isInfinite(entity.posZ)) {
            entity.posZ = entity.lastTickPosZ;
         }
         // Chunk coordinates include the vertical section; posY 70 gives floor(70 / 16) = 4.
         int cx = MathHelper.floor(entity.posX / 16.0D);
         int cy = MathHelper.floor(entity.posY / 16.0D);
         int cz = MathHelper.floor(entity.posZ / 16.0D);
         // When the entity changed chunk or section, or was never added, it leaves its old chunk's
         // section and joins the new chunk if that is loaded. Otherwise addedToChunk becomes
         // false, and a forced update no longer ticks it.
         if (!entity.addedToChunk || entity.chunkCoordX != cx || entity.chunkCoordY != cy || entity.chunkCoordZ != cz) {
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
               this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntityAt(entity, entity.chunkCoordY);
            }
            if (this.isChunkLoaded(cx, cz, true)) {
               entity.addedToChunk = true;
               this.getChunk(cx, cz).addEntity(entity);
            } else {
               entity.addedToChunk = false;
            }
         }
         this.profiler.end();
         // A rider is updated right after its mount, in the same pass. A rider that died or left
         // is unlinked on both sides.
         if (force && entity.addedToChunk && entity.riddenByEntity != null) {
            if (!entity.riddenByEntity.isDead && entity.riddenByEntity.ridingEntity == entity) {
               this.updateEntity(entity.riddenByEntity);
            } else {
               entity.riddenByEntity.ridingEntity = null;
               entity.riddenByEntity = null;
            }
         }
      }
   }

   /** True when no living, collision-blocking entity (other than the given one) stands in the box. */
   public boolean checkNoEntityCollision(BoundingBox box) {
      return this.checkNoEntityCollision(box, null);
   }

   public boolean checkNoEntityCollision(BoundingBox box, Entity except) {
      for (Entity entity : this.getEntitiesWithinAABBExcludingEntity(null, box)) {
         // An entity blocks only when it is alive, marked preventEntitySpawning, not the excepted
         // one, and not the excepted one's mount or rider. Spectators were already filtered out by
         // the search.
         if (!entity.isDead && entity.preventEntitySpawning && entity != except && (except == null || except.ridingEntity != entity && except.riddenByEntity != entity)) {
            return false;
         }
      }
      return true;
   }

   /** True when any block in the box is a liquid. */
   public boolean isAnyLiquid(BoundingBox box) {
      // Unlike the other box scans, the bounds here are inclusive floor(max), so a box ending
      // exactly at 2.0 also checks block 2. No loaded check is made.
      int x1 = MathHelper.floor(box.minX);
      int x2 = MathHelper.floor(box.maxX);
      int y1 = MathHelper.floor(box.minY);
      int y2 = MathHelper.floor(box.maxY);
      int z1 = MathHelper.floor(box.minZ);
      int z2 = MathHelper.floor(box.maxZ);
      for (int x = x1; x <= x2; ++x) {
         for (int y = y1; y <= y2; ++y) {
            for (int z = z1; z <= z2; ++z) {
               if (this.getBlockState(new BlockPos3(x, y, z)).getBlock().getMaterial().isLiquid()) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /** True when fire or lava stands in the box (and the area is loaded). */
   public boolean isFlammableWithin(BoundingBox box) {
      int x1 = MathHelper.floor(box.minX);
      int x2 = MathHelper.floor(box.maxX + 1.0D);
      int y1 = MathHelper.floor(box.minY);
      int y2 = MathHelper.floor(box.maxY + 1.0D);
      int z1 = MathHelper.floor(box.minZ);
      int z2 = MathHelper.floor(box.maxZ + 1.0D);
      // Exclusive upper bounds of floor(max + 1) are used, and the whole area must be loaded, or
      // the answer is false.
      if (this.isAreaLoaded(x1, y1, z1, x2, y2, z2, true)) {
         for (int x = x1; x < x2; ++x) {
            for (int y = y1; y < y2; ++y) {
               for (int z = z1; z < z2; ++z) {
                  Config block = this.getBlockState(new BlockPos3(x, y, z)).getBlock();
                  if (block == Blocks.FIRE || block == Blocks.FLOWING_LAVA || block == Blocks.LAVA) {
                     return true;
                  }
               }
            }
         }
      }
      return false;
   }

   /**
    * Pushes the entity along the flow of the material inside the box; true when the box holds that
    * material (and the area is loaded).
    */
   public boolean handleMaterialAcceleration(BoundingBox box, Material material, Entity entity) {
      int x1 = MathHelper.floor(box.minX);
      int x2 = MathHelper.floor(box.maxX + 1.0D);
      int y1 = MathHelper.floor(box.minY);
      int y2 = MathHelper.floor(box.maxY + 1.0D);
      int z1 = MathHelper.floor(box.minZ);
      int z2 = MathHelper.floor(box.maxZ + 1.0D);
      if (!this.isAreaLoaded(x1, y1, z1, x2, y2, z2, true)) {
         return false;
      }
      boolean inside = false;
      Vec3 push = new Vec3(0.0D, 0.0D, 0.0D);
      for (int x = x1; x < x2; ++x) {
         for (int y = y1; y < y2; ++y) {
            for (int z = z1; z < z2; ++z) {
               BlockPos3 pos = new BlockPos3(x, y, z);
               BlockState state = this.getBlockState(pos);
               Config block = state.getBlock();
               if (block.getMaterial() == material) {
                  // The liquid's top in the cell is y + 1 minus the empty share. For level 3 at y
                  // 60 that is 61 - 4/9 = about 60.56, so the cell counts only once y2 reaches 61.
                  double surface = (double) ((float) (y + 1) - getLiquidHeightPercent(block.getMetaFromState(state)));
                  if ((double) y2 >= surface) {
                     inside = true;
                     // Each matching cell adds its flow into push through the block's
                     // modifyAcceleration.
                     push = block.modifyAcceleration(this, pos, entity, push);
                  }
               }
            }
         }
      }
      // The summed flow is normalized to unit length and applied at 0.014, so many cells push no
      // harder than one. An entity not pushed by water gets no motion, yet the result still
      // reports being inside.
      if (push.length() > 0.0D && entity.isPushedByWater()) {
         push = push.normalize();
         double strength = 0.014D;
         entity.motionX += push.x * strength;
         entity.motionY += push.y * strength;
         entity.motionZ += push.z * strength;
      }
      return inside;
   }

   /** True when any block in the box is of the material. */
   public boolean isMaterialInBB(BoundingBox box, Material material) {
      // No loaded check is made, and the exclusive bounds are floor(max + 1), as in the other
      // scans.
      int x1 = MathHelper.floor(box.minX);
      int x2 = MathHelper.floor(box.maxX + 1.0D);
      int y1 = MathHelper.floor(box.minY);
      int y2 = MathHelper.floor(box.maxY + 1.0D);
      int z1 = MathHelper.floor(box.minZ);
      int z2 = MathHelper.floor(box.maxZ + 1.0D);
      for (int x = x1; x < x2; ++x) {
         for (int y = y1; y < y2; ++y) {
            for (int z = z1; z < z2; ++z) {
               if (this.getBlockState(new BlockPos3(x, y, z)).getBlock().getMaterial() == material) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   public Explosion createExplosion(Entity exploder, double x, double y, double z, float strength, boolean isSmoking) {
      // Never sets fire, because isFlaming is passed as false.
      return this.newExplosion(exploder, x, y, z, strength, false, isSmoking);
   }

   /** Makes an explosion here: it breaks blocks (when smoking), hurts and pushes entities, and sets fire when flaming. */
   public Explosion newExplosion(Entity exploder, double x, double y, double z, float strength, boolean isFlaming, boolean isSmoking) {
      Explosion explosion = new Explosion(this, exploder, x, y, z, strength, isFlaming, isSmoking);
      // Runs both phases at once on this side, the second with true, and returns the explosion to
      // the caller.
      explosion.doExplosionA();
      explosion.doExplosionB(true);
      return explosion;
   }

   @Override
   public TileEntity getTileEntity(BlockPos3 pos) {
      if (!this.isValid(pos)) {
         return null;
      }
      TileEntity found = null;
      // During the tick pass, a queued entry at pos wins over the chunk's entry. Otherwise the
      // chunk answers, and the queue is searched last. Entries marked removed are skipped in both
      // searches.
      if (this.processingLoadedTiles) {
         for (TileEntity tile : this.addedTileEntityList) {
            if (!tile.isRemoved() && tile.getBlockPos().equals(pos)) {
               found = tile;
               break;
            }
         }
      }
      if (found == null) {
         found = this.getChunk(pos).getTileEntity(pos, ChunkMode.IMMEDIATE);
      }
      if (found == null) {
         for (TileEntity tile : this.addedTileEntityList) {
            if (!tile.isRemoved() && tile.getBlockPos().equals(pos)) {
               found = tile;
               break;
            }
         }
      }
      return found;
   }

   public void setTileEntity(BlockPos3 pos, TileEntity tile) {
      // Null or already removed block entities are ignored.
      if (tile != null && !tile.isRemoved()) {
         // During the tick pass, the new entity is moved to pos, and any queued one at that
         // position is marked removed and replaced in the queue.
         if (this.processingLoadedTiles) {
            tile.setPos(pos);
            Iterator<TileEntity> it = this.addedTileEntityList.iterator();
            while (it.hasNext()) {
               TileEntity other = it.next();
               if (other.getBlockPos().equals(pos)) {
                  other.setRemoved();
                  it.remove();
               }
            }
            this.addedTileEntityList.add(tile);
         } else {
            // Outside the pass, it joins the lists and its chunk at once.
            this.addTileEntity(tile);
            this.getChunk(pos).setTileEntity(pos, tile);
         }
      }
   }

   public void removeTileEntity(BlockPos3 pos) {
      TileEntity tile = this.getTileEntity(pos);
      // During the tick pass, the block entity is only marked removed and taken off the queue,
      // which leaves the lists untouched while they are walked.
      if (tile != null && this.processingLoadedTiles) {
         tile.setRemoved();
         this.addedTileEntityList.remove(tile);
      } else {
         if (tile != null) {
            this.addedTileEntityList.remove(tile);
            this.loadedTileEntityList.remove(tile);
            this.tickableTileEntities.remove(tile);
         }
         // Outside the pass, the chunk entry is cleared even when no block entity was found.
         this.getChunk(pos).removeTileEntity(pos);
      }
   }

   public void markTileEntityForRemoval(TileEntity tile) {
      this.tileEntitiesToBeRemoved.add(tile);
   }

   public boolean isBlockFullCube(BlockPos3 pos) {
      BlockState state = this.getBlockState(pos);
      BoundingBox box = state.getBlock().getCollisionBoundingBox(this, pos, state);
      // A block with no collision box is never a full cube; one counts when its box's average edge
      // is at least 1.
      return box != null && box.getAverageEdgeLength() >= 1.0D;
   }

   public static boolean doesBlockHaveSolidTopSurface(BlockAccess world, BlockPos3 pos) {
      BlockState state = world.getBlockState(pos);
      Config block = state.getBlock();
      // && binds before ||, so this is an opaque full cube, or any block whose up side is solid by
      // its own test.
      return block.getMaterial().isOpaque() && block.isFullCube() || block.isSideSolid(world, pos, Direction3.UP);
   }

   /** Turns mob spawning on or off by kind. */
   public void setAllowedSpawnTypes(boolean hostile, boolean peaceful) {
      // Stored here; this class does not read them itself.
      this.spawnHostileMobs = hostile;
      this.spawnPeacefulMobs = peaceful;
   }

   public void tick() {
      // In this class, a tick only advances the weather.
      this.updateWeather();
   }

   protected void calculateInitialWeather() {
      // Loaded weather starts at full strength, so a saved storm does not fade in. Thunder starts
      // only when it also rains.
      if (this.worldInfo.isRaining()) {
         this.rainingStrength = 1.0F;
         if (this.worldInfo.isThundering()) {
            this.thunderingStrength = 1.0F;
         }
      }
   }

   /**
    * Counts down the rain and thunder times of the world info, toggles rain and thunder when they run
    * out (with a new random length), and moves the strengths toward their states by 0.01 a tick.
    */
   protected void updateWeather() {
      // Ceiling dimensions have no weather, and on the client this method changes nothing.
      if (this.provider.hasCeiling()) {
         return;
      }
      if (!this.isRemote) {
         int clear = this.worldInfo.getCleanWeatherTime();
         // While the clear timer runs, both timers are reset every tick. A timer is set to 1 if
         // its weather is on, so this tick's step flips it off, and to 2 if off, which counts down
         // to 1 without a flip, so the weather stays off.
         if (clear > 0) {
            --clear;
            this.worldInfo.setCleanWeatherTime(clear);
            this.worldInfo.setThunderTime(this.worldInfo.isThundering() ? 1 : 2);
            this.worldInfo.setRainTime(this.worldInfo.isRaining() ? 1 : 2);
         }
         int thunderTime = this.worldInfo.getThunderTime();
         // The timer value before the step decides the flip: from 1 it becomes 0 and toggles, and
         // at 0 nextWeatherTime draws a new length. Thunder stays on for 3600 to 15599 ticks.
         this.worldInfo.setThunderTime(this.nextWeatherTime(thunderTime, this.worldInfo.isThundering(), 3600));
         if (thunderTime == 1) {
            this.worldInfo.setThundering(!this.worldInfo.isThundering());
         }
         this.prevThunderingStrength = this.thunderingStrength;
         this.thunderingStrength = weatherStrengthStep(this.thunderingStrength, this.worldInfo.isThundering());
         int rainTime = this.worldInfo.getRainTime();
         // Rain stays on for 12000 to 23999 ticks, and either off phase lasts 12000 to 179999.
         this.worldInfo.setRainTime(this.nextWeatherTime(rainTime, this.worldInfo.isRaining(), 12000));
         if (rainTime == 1) {
            this.worldInfo.setRaining(!this.worldInfo.isRaining());
         }
         this.prevRainingStrength = this.rainingStrength;
         this.rainingStrength = weatherStrengthStep(this.rainingStrength, this.worldInfo.isRaining());
      }
   }

   /**
    * A weather timer one tick on: one less while it runs, and once run out a new length (while the weather is on,
    * onBase plus up to 12000 ticks; while it is off, 12000 plus up to 168000).
    */
   private int nextWeatherTime(int time, boolean on, int onBase) {
      // A timer at 0 or below draws a fresh length instead of counting down. The toggle in
      // updateWeather happens on the tick the timer was 1.
      if (time <= 0) {
         return on ? this.rand.nextInt(12000) + onBase : this.rand.nextInt(168000) + 12000;
      }
      return time - 1;
   }

   /** A weather strength 0.01 toward 1 while the weather is on, toward 0 while it is off. */
   private static float weatherStrengthStep(float strength, boolean on) {
      // The value is stepped in double arithmetic and converted back, and the clamp keeps it
      // within 0 to 1. Going from 0 to 1 therefore takes 100 ticks.
      strength = on ? (float) ((double) strength + 0.01D) : (float) ((double) strength - 0.01D);
      return MathHelper.clamp(strength, 0.0F, 1.0F);
   }

   /** Water here freezes when the biome is cold enough, the block light is low, and (when asked) a side borders non-water. */
   public boolean canBlockFreeze(BlockPos3 pos, boolean noWaterAdjacent) {
      Biome biome = this.getBiome(pos);
      float temperature = biome.getTemperatureAt(pos);
      // Cold means a temperature of at most 0.15 at the position.
      if (temperature > 0.15F) {
         return false;
      }
      if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(LightType.BLOCK, pos) < 10) {
         BlockState state = this.getBlockState(pos);
         Config block = state.getBlock();
         // Only water at level 0 freezes, meaning metadata 0 of either water block.
         if ((block == Blocks.WATER || block == Blocks.FLOWING_WATER) && block.getMetaFromState(state) == 0) {
            if (!noWaterAdjacent) {
               return true;
            }
            // With noWaterAdjacent, water bordered by water on all four horizontal sides does not
            // freeze.
            boolean surrounded = this.isWater(pos.west()) && this.isWater(pos.east()) && this.isWater(pos.north()) && this.isWater(pos.south());
            if (!surrounded) {
               return true;
            }
         }
      }
      return false;
   }

   public boolean canBlockFreezeWater(BlockPos3 pos) {
      return this.canBlockFreeze(pos, false);
   }

   private boolean isWater(BlockPos3 pos) {
      return this.getBlockState(pos).getBlock().getMaterial() == Material.WATER;
   }

   /** Snow may lie here: a cold biome, low block light (when checked), air here and a block below that holds snow. */
   public boolean canSnowAt(BlockPos3 pos, boolean checkLight) {
      Biome biome = this.getBiome(pos);
      float temperature = biome.getTemperatureAt(pos);
      if (temperature > 0.15F) {
         return false;
      }
      // Without checkLight, only the temperature is tested.
      if (!checkLight) {
         return true;
      }
      if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(LightType.BLOCK, pos) < 10) {
         Config block = this.getBlockState(pos).getBlock();
         // Snow needs air here and a solid top surface on the block below.
         if (block.getMaterial() == Material.AIR && doesBlockHaveSolidTopSurface(this, pos.down())) {
            return true;
         }
      }
      return false;
   }

   public boolean checkLight(BlockPos3 pos) {
      boolean changed = false;
      // Sky light is skipped in ceiling dimensions. checkLightFor returns true whenever its area
      // was loaded, so this reports whether a pass ran.
      if (!this.provider.hasCeiling()) {
         changed |= this.checkLightFor(LightType.SKY, pos);
      }
      changed |= this.checkLightFor(LightType.BLOCK, pos);
      return changed;
   }

   /** The light this block would have from its own emission and its neighbours (one less than the brightest, less its opacity). */
   private int getRawLight(BlockPos3 pos, LightType type) {
      // A position that sees the sky has full sky light, 15.
      if (type == LightType.SKY && this.canSeeSky(pos)) {
         return 15;
      }
      Config block = this.getBlockState(pos).getBlock();
      int emitted = type == LightType.SKY ? 0 : block.getLightValue();
      int opacity = block.getLightOpacity();
      // An opaque block that emits light counts as opacity 1 rather than reading as dark. Every
      // block costs at least 1.
      if (opacity >= 15 && block.getLightValue() > 0) {
         opacity = 1;
      }
      if (opacity < 1) {
         opacity = 1;
      }
      // A fully opaque non-emitter is 0, and an emitter of 14 or more needs no neighbour check.
      if (opacity >= 15) {
         return 0;
      }
      if (emitted >= 14) {
         return emitted;
      }
      // Otherwise the block takes the brightest neighbour less its own opacity if that beats its
      // emission. For example, a neighbour at 12 through opacity 1 gives 11.
      for (Direction3 side : Direction3.values()) {
         int neighbour = this.getLightFor(type, pos.offset(side)) - opacity;
         if (neighbour > emitted) {
            emitted = neighbour;
         }
         if (emitted >= 14) {
            return emitted;
         }
      }
      return emitted;
   }

   /**
    * Recomputes the light of the type around the position: a breadth-first pass that spreads the new value
    * to the neighbours (within 17 blocks) whose light must change. False when the area is not loaded.
    */
   public boolean checkLightFor(LightType type, BlockPos3 pos) {
      // All chunks within 17 blocks must be loaded, one more than the 16-block reach of the passes
      // below.
      if (!this.isAreaLoaded(pos, 17)) {
         return false;
      }
      java.util.ArrayDeque<BlockPos3> queue = new java.util.ArrayDeque<BlockPos3>();
      this.profiler.start("getBrightness");
      int current = this.getLightFor(type, pos);
      int raw = this.getRawLight(pos, type);
      // This is the darkening case: the stored level is higher than the block can now support.
      if (raw < current) {
         // darker now: clear the light this block gave, then relight the cleared area from its edges
         java.util.ArrayDeque<BlockPos3> cleared = new java.util.ArrayDeque<BlockPos3>();
         java.util.ArrayDeque<BlockPos3> darken = new java.util.ArrayDeque<BlockPos3>();
         darken.add(pos);
         // This is a breadth-first pass in which each darkened cell carries its former level.
         // Dimmer neighbours took their light through it, so they are zeroed and queued;
         // neighbours at least as bright are independent and go to the final spread.
         this.setLightFor(type, pos, 0);
         java.util.ArrayDeque<Integer> darkLevels = new java.util.ArrayDeque<Integer>();
         darkLevels.add(current);
         while (!darken.isEmpty()) {
            BlockPos3 at = darken.poll();
            int level = darkLevels.poll();
            cleared.add(at);
            for (Direction3 side : Direction3.values()) {
               BlockPos3 next = at.offset(side);
               // Cells more than 16 blocks from pos on any axis are left alone, which bounds the
               // work.
               if (Math.abs(next.getX() - pos.getX()) > 16 || Math.abs(next.getY() - pos.getY()) > 16 || Math.abs(next.getZ() - pos.getZ()) > 16) {
                  continue;
               }
               int nextLevel = this.getLightFor(type, next);
               if (nextLevel > 0 && nextLevel < level) {
                  this.setLightFor(type, next, 0);
                  darken.add(next);
                  darkLevels.add(nextLevel);
               } else if (nextLevel >= level) {
                  queue.add(next);
               }
            }
         }
         // Each cleared cell is relit from its own emission and its neighbours, such as the
         // brighter cells at the edge of the cleared area. Cells that end up lit join the spread
         // queue.
         for (BlockPos3 at : cleared) {
            int light = this.getRawLight(at, type);
            if (light > 0) {
               this.setLightFor(type, at, light);
               queue.add(at);
            }
         }
      } else if (raw > current) {
         this.setLightFor(type, pos, raw);
         queue.add(pos);
      }
      this.profiler.switchTo("checkedPosition < toCheckCount");
      // Each queued cell gives a neighbour its level less the neighbour's opacity (at least 1)
      // whenever that is brighter than the neighbour's stored level, and queues it. Level 14 into
      // air gives 13; into opacity 3 it gives 11.
      while (!queue.isEmpty()) {
         BlockPos3 at = queue.poll();
         int level = this.getLightFor(type, at);
         for (Direction3 side : Direction3.values()) {
            BlockPos3 next = at.offset(side);
            if (Math.abs(next.getX() - pos.getX()) > 16 || Math.abs(next.getY() - pos.getY()) > 16 || Math.abs(next.getZ() - pos.getZ()) > 16) {
               continue;
            }
            if (!this.isBlockLoaded(next)) {
               continue;
            }
            int opacity = Math.max(1, this.getBlockState(next).getBlock().getLightOpacity());
            int spread = level - opacity;
            if (spread > this.getLightFor(type, next)) {
               this.setLightFor(type, next, spread);
               queue.add(next);
            }
         }
      }
      this.profiler.end();
      return true;
   }

   /** The pending block updates of the chunk or box; none on this side. */
   public List<BlockSnapshot> getPendingBlockUpdates(Chunk4 chunk, boolean remove) {
      // Always null in this class rather than an empty list.
      return null;
   }

   public List<BlockSnapshot> getPendingBlockUpdates(BoundingBox2 box, boolean remove) {
      return null;
   }

   public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity except, BoundingBox box) {
      // The default filter leaves out spectators.
      return this.getEntitiesInAABBexcluding(except, box, EntityPredicate2.NOT_SPECTATING);
   }

   /** The entities in the chunks the box touches (grown by 2 blocks) that meet the box, but the given one, that pass the filter. */
   public List<Entity> getEntitiesInAABBexcluding(Entity except, BoundingBox box, Predicate<? super Entity> filter) {
      List<Entity> list = Lists.newArrayList();
      // The chunk range widens the box by 2 blocks on each side, so entities held by a
      // neighbouring chunk are found too. The chunks test each entity against the box itself. For
      // example, minX 30 gives floor(28 / 16) = chunk 1.
      int x1 = MathHelper.floor((box.minX - 2.0D) / 16.0D);
      int x2 = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
      int z1 = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
      int z2 = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
      for (int cx = x1; cx <= x2; ++cx) {
         for (int cz = z1; cz <= z2; ++cz) {
            // Unloaded chunks are skipped, and no y limit is applied here.
            if (this.isChunkLoaded(cx, cz, true)) {
               this.getChunk(cx, cz).collectEntities(except, box, list, filter);
            }
         }
      }
      return list;
   }

   public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box, EntityPredicate2.NOT_SPECTATING);
   }

   /** The entities of the class in the box that pass the filter. */
   public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
      // Uses the same widened chunk scan as getEntitiesInAABBexcluding, but the chunks select by
      // class.
      int x1 = MathHelper.floor((box.minX - 2.0D) / 16.0D);
      int x2 = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
      int z1 = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
      int z2 = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
      List<T> list = Lists.newArrayList();
      for (int cx = x1; cx <= x2; ++cx) {
         for (int cz = z1; cz <= z2; ++cz) {
            if (this.isChunkLoaded(cx, cz, true)) {
               this.getChunk(cx, cz).collectEntitiesOfType(type, box, list, filter);
            }
         }
      }
      return list;
   }

   /** The loaded entities of the class that pass the filter. */
   public <T extends Entity> List<T> getEntities(Class<? extends T> type, Predicate<? super T> filter) {
      List<T> list = Lists.newArrayList();
      for (Entity entity : this.loadedEntityList) {
         // Walks every loaded entity rather than chunks. The class test runs first, so only
         // matching entities reach the unchecked cast and the filter.
         if (type.isAssignableFrom(entity.getClass()) && filter.apply((T) entity)) {
            list.add((T) entity);
         }
      }
      return list;
   }

   /** The closest entity of the class inside the box to the given entity, or null. */
   public <T extends Entity> T findNearestEntityWithinAABB(Class<? extends T> type, BoundingBox box, T closestTo) {
      // closestTo must not be null, since distances are taken from it. It is skipped as a
      // candidate, and spectators are filtered out.
      List<T> list = this.getEntitiesWithinAABB(type, box);
      T nearest = null;
      double best = Double.MAX_VALUE;
      for (T entity : list) {
         if (entity != closestTo && EntityPredicate2.NOT_SPECTATING.apply(entity)) {
            double dist = closestTo.getDistanceSqToEntity(entity);
            // Because the test is <=, among equal distances the last one in list order wins.
            if (dist <= best) {
               nearest = entity;
               best = dist;
            }
         }
      }
      return nearest;
   }

   public Entity getEntityByID(int id) {
      // Null when the id is not in the map.
      return this.entitiesById.get(id);
   }

   public List<Entity> getLoadedEntityList() {
      return this.loadedEntityList;
   }

   public void markChunkDirty(BlockPos3 pos, TileEntity unused) {
      // Marks only the chunk dirty; the block entity argument is never read.
      if (this.isBlockLoaded(pos)) {
         this.getChunk(pos).markDirty();
      }
   }

   /** How many loaded entities are of the class. */
   public int countEntities(Class<?> type) {
      int count = 0;
      for (Entity entity : this.loadedEntityList) {
         // Entity3 instances whose isNoDespawnRequired is true are left out of the count.
         if ((!(entity instanceof Entity3) || !((Entity3) entity).isNoDespawnRequired()) && type.isAssignableFrom(entity.getClass())) {
            ++count;
         }
      }
      return count;
   }

   public void loadEntities(Collection<Entity> entities) {
      // Unlike spawnEntityInWorld, this adds entities neither to chunks nor to players. They only
      // join the world list, the id map and the listeners.
      this.loadedEntityList.addAll(entities);
      for (Entity entity : entities) {
         this.onEntityAdded(entity);
      }
   }

   public void unloadEntities(Collection<Entity> entities) {
      // The removal waits for the next updateEntities.
      this.unloadedEntityList.addAll(entities);
   }

   /**
    * Whether the block may be placed here: the target is replaceable, nothing collides with its box
    * (unless skipped), and the block accepts the side.
    */
   public boolean canBlockBePlaced(Config block, BlockPos3 pos, boolean skipCollisionCheck, Direction3 side, Entity entity, ItemStack stack) {
      Config existing = this.getBlockState(pos).getBlock();
      // With skipCollisionCheck no box is taken, so entities are not tested at all. Otherwise the
      // given entity, its mount and its rider may overlap the box.
      BoundingBox box = skipCollisionCheck ? null : block.getCollisionBoundingBox(this, pos, block.getDefaultState());
      if (box != null && !this.checkNoEntityCollision(box, entity)) {
         return false;
      }
      // Both the replaceable target material and the block's side test must pass; the stack is
      // never read.
      return existing.getMaterial().isReplaceable() && block.canPlaceBlockOnSide(this, pos, side);
   }

   @Override
   public int getStrongPower(BlockPos3 pos, Direction3 direction) {
      BlockState state = this.getBlockState(pos);
      return state.getBlock().getStrongPower(this, pos, state, direction);
   }

   @Override
   public BiomeType getWorldType() {
      return this.worldInfo.getBiomeType();
   }

   /** The strongest strong power the six neighbours give into this block. */
   public int getStrongPower(BlockPos3 pos) {
      int power = 0;
      for (Direction3 side : Direction3.values()) {
         // Returns as soon as one neighbour reaches 15.
         power = Math.max(power, this.getStrongPower(pos.offset(side), side));
         if (power >= 15) {
            return power;
         }
      }
      return power;
   }

   public boolean isSidePowered(BlockPos3 pos, Direction3 side) {
      return this.getRedstonePower(pos, side) > 0;
   }

   /** The power the block gives out of the side: its strong power through a normal cube, else its weak power. */
   public int getRedstonePower(BlockPos3 pos, Direction3 side) {
      BlockState state = this.getBlockState(pos);
      Config block = state.getBlock();
      // A normal cube passes on the strongest strong power reaching it from its six neighbours.
      // Any other block answers with its own weak power out of that side.
      return block.isNormalCube() ? this.getStrongPower(pos) : block.getWeakPower(this, pos, state, side);
   }

   public boolean isBlockPowered(BlockPos3 pos) {
      for (Direction3 side : Direction3.values()) {
         // Stops at the first neighbour giving any power.
         if (this.getRedstonePower(pos.offset(side), side) > 0) {
            return true;
         }
      }
      return false;
   }

   public int isBlockIndirectlyGettingPowered(BlockPos3 pos) {
      int power = 0;
      for (Direction3 side : Direction3.values()) {
         int p = this.getRedstonePower(pos.offset(side), side);
         // Returns 15 early. Otherwise it keeps the largest value, so powers 3, 9 and 0 give 9.
         if (p >= 15) {
            return 15;
         }
         if (p > power) {
            power = p;
         }
      }
      return power;
   }

   public Player2 getClosestPlayerToEntity(Entity entity, double distance) {
      return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance);
   }

   /** The closest player (not a spectator) within the distance, or any distance when it is negative. */
   public Player2 getClosestPlayer(double x, double y, double z, double distance) {
      // best of -1 marks that no player has been found yet. Distance is compared squared, so a
      // distance of 8 accepts d below 64.
      double best = -1.0D;
      Player2 nearest = null;
      for (Player2 player : this.players) {
         if (EntityPredicate2.NOT_SPECTATING.apply(player)) {
            double d = player.getDistanceSq(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
               best = d;
               nearest = player;
            }
         }
      }
      return nearest;
   }

   public boolean isAnyPlayerWithinRangeAt(double x, double y, double z, double range) {
      for (Player2 player : this.players) {
         // Requires strictly d < range squared, and spectators do not count.
         if (EntityPredicate2.NOT_SPECTATING.apply(player) && player.getDistanceSq(x, y, z) < range * range) {
            return true;
         }
      }
      return false;
   }

   public Player2 getPlayerEntityByName(String name) {
      for (Player2 player : this.players) {
         // This is an exact, case-sensitive name match, and name must not be null.
         if (name.equals(player.getName())) {
            return player;
         }
      }
      return null;
   }

   public Player2 getPlayerEntityByUUID(UUID uuid) {
      for (Player2 player : this.players) {
         if (uuid.equals(player.getUniqueId())) {
            return player;
         }
      }
      return null;
   }

   public long getSeed() {
      return this.worldInfo.getSeed();
   }

   public long getTotalWorldTime() {
      return this.worldInfo.getGameTime();
   }

   public long getWorldTime() {
      return this.worldInfo.getDayTime();
   }

   public void setWorldTime(long time) {
      this.worldInfo.setDayTime(time);
   }

   public BlockPos3 getSpawnPoint() {
      BlockPos3 pos = new BlockPos3(this.worldInfo.getSpawnX(), this.worldInfo.getSpawnY(), this.worldInfo.getSpawnZ());
      // A saved spawn outside the border is replaced by the height at the border's centre. The
      // stored spawn is not changed.
      if (!this.isInsideBorder(pos)) {
         pos = this.getHeight(new BlockPos3(this.worldBorder.getCenterX(), 0.0D, this.worldBorder.getCenterZ()));
      }
      return pos;
   }

   public void setSpawnPoint(BlockPos3 pos) {
      this.worldInfo.setSpawn(pos);
   }

   public boolean isBlockModifiable(Player2 player, BlockPos3 pos) {
      // In this class every player may change every block.
      return true;
   }

   /** Sends the entity's status byte to the clients that see it (the server world does), or acts it out here. */
   public void setEntityState(Entity entity, byte state) {
   }

   public ChunkGenerator getChunkProvider() {
      return this.chunkProvider;
   }

   /** Runs a block event (piston push, note, chest lid) on the block here. */
   public void addBlockEvent(BlockPos3 pos, Config block, int eventId, int eventParam) {
      // The event runs at once against the current state, with no queue.
      block.onBlockEventReceived(this, pos, this.getBlockState(pos), eventId, eventParam);
   }

   public FileSystem getSaveHandler() {
      return this.saveHandler;
   }

   public WorldInfo getWorldInfo() {
      return this.worldInfo;
   }

   /** The same as getGameRules, under the name the gamerule command calls. */
   public FavoriteList getSaveData() {
      return this.getGameRules();
   }

   public FavoriteList getGameRules() {
      return this.worldInfo.getFavorites();
   }

   /** Notes whether every player of the world sleeps (the server world then brings the morning). */
   public void updateAllPlayersSleepingFlag() {
      // The flag is false with no players, so an empty world never counts as all asleep. One awake
      // player also makes it false.
      this.allPlayersSleeping = !this.players.isEmpty();
      for (Player2 player : this.players) {
         if (!player.isPlayerSleeping()) {
            this.allPlayersSleeping = false;
         }
      }
   }

   public float getThunderStrength(float partialTicks) {
      // Thunder is scaled by rain, so there is no thunder strength without rain. Thunder 1 and
      // rain 0.5 give 0.5.
      return (this.prevThunderingStrength + (this.thunderingStrength - this.prevThunderingStrength) * partialTicks) * this.getRainStrength(partialTicks);
   }

   public void setThunderStrength(float strength) {
      // Setting both previous and current removes interpolation until the next weather step.
      this.prevThunderingStrength = strength;
      this.thunderingStrength = strength;
   }

   public float getRainStrength(float partialTicks) {
      return this.prevRainingStrength + (this.rainingStrength - this.prevRainingStrength) * partialTicks;
   }

   public void setRainStrength(float strength) {
      this.prevRainingStrength = strength;
      this.rainingStrength = strength;
   }

   public boolean isThundering() {
      // The thresholds are read at partialTicks 1, using the current values: thunder above 0.9,
      // and rain above 0.2 below.
      return (double) this.getThunderStrength(1.0F) > 0.9D;
   }

   public boolean isRaining() {
      return (double) this.getRainStrength(1.0F) > 0.2D;
   }

   /** Rain falls here: it rains, the sky shows, this is the top of the column, and the biome has rain (not snow). */
   public boolean isRainingAt(BlockPos3 pos) {
      if (!this.isRaining()) {
         return false;
      }
      if (!this.canSeeSky(pos)) {
         return false;
      }
      // A precipitation height above pos means something overhead shelters it.
      if (this.getPrecipitationHeight(pos).getY() > pos.getY()) {
         return false;
      }
      Biome biome = this.getBiome(pos);
      // Snowy biomes, and positions cold enough for snow, get no rain.
      return biome.isSnowy() ? false : (this.canSnowAt(pos, false) ? false : biome.canRain());
   }

   public VillageCollection getVillageCollection() {
      return this.storedData;
   }

   /** Saved data of the class under the key, loaded once and kept. */
   public PersistentData loadItemData(Class<? extends PersistentData> type, String key) {
      return this.storage.load(type, key);
   }

   public void setItemData(String key, PersistentData data) {
      this.storage.save(key, data);
   }

   /** The next free number under the key (0, 1, 2 … per key). */
   public int getUniqueDataId(String key) {
      return this.storage.getUniqueDataId(key);
   }

   /** An effect everyone in the dimension hears (a boss, the end portal). */
   public void playBroadcastSound(int id, BlockPos3 pos, int data) {
      for (Renderer2 listener : this.worldAccesses) {
         // Every listener gets the event, with no player left out.
         listener.playEvent(id, pos, data);
      }
   }

   public void playEvent(int type, BlockPos3 pos, int data) {
      this.playEvent(null, type, pos, data);
   }

   /** An effect (sound and particles) at the position for everyone near it but the player. */
   public void playEvent(Player2 player, int type, BlockPos3 pos, int data) {
      // A listener's failure becomes a crash report with block details for pos and is rethrown.
      try {
         for (Renderer2 listener : this.worldAccesses) {
            listener.playEvent(player, type, pos, data);
         }
      } catch (Throwable throwable) {
         CrashReport report = CrashReport.create(throwable, "");
         report.makeCategory("").addDetail("", new BlockInfoCallable(this, pos));
         throw new ReportedException(report);
      }
   }

   /** Adds the world's section to a crash report: its name and the details of its level. */
   public CrashReportCategory addWorldInfoToCrashReport(CrashReport report) {
      CrashReportCategory category = report.makeCategory("", 1);
      category.addDetail("", new WorldNameCallable(this));
      this.worldInfo.addCrashSections(category);
      return category;
   }

   public int getHeight() {
      return 256;
   }

   public int getActualHeight() {
      // Ceiling dimensions report 128 of the 256-block height.
      return this.provider.hasCeiling() ? 128 : 256;
   }

   /** The same as setRandomSeed, under the name the village generator calls. */
   public Random getSeededRandom(int a, int b, int c) {
      return this.setRandomSeed(a, b, c);
   }

   /** A random seeded from the world seed and three numbers (a region or chunk, and a structure's salt). */
   public Random setRandomSeed(int a, int b, int c) {
      // Mixes a and b with two large multipliers, then adds the world seed and c, so the same four
      // inputs always give the same sequence. With a = 1, b = 0, c = 0 and seed 0, the seed is
      // 341873128712. The shared rand is reseeded, not a new Random.
      long seed = (long) a * 341873128712L + (long) b * 132897987541L + this.getWorldInfo().getSeed() + (long) c;
      this.rand.setSeed(seed);
      return this.rand;
   }

   /** The difficulty of the place: the world difficulty, the time played and how long the chunk has been inhabited. */
   public FadeValue getDifficultyForLocation(BlockPos3 pos) {
      long inhabited = 0L;
      float moon = 0.0F;
      // Unloaded positions count zero inhabited time and a moon factor of 0.
      if (this.isBlockLoaded(pos)) {
         moon = this.getCurrentMoonPhaseFactor();
         inhabited = this.getChunk(pos).getInhabitedTime();
      }
      // The time passed here is the day time from the world info.
      return new FadeValue(this.getDifficulty(), this.getWorldTime(), inhabited, moon);
   }

   public float getCurrentMoonPhaseFactor() {
      return WorldSettings.LIGHT_BRIGHTNESS[this.provider.getMoonPhase(this.worldInfo.getDayTime())];
   }

   public Difficulty getDifficulty() {
      return this.getWorldInfo().getDifficulty();
   }

   public int getSkylightSubtracted() {
      return this.skylightSubtracted;
   }

   public void setSkylightSubtracted(int value) {
      this.skylightSubtracted = value;
   }

   public int getLastLightningBolt() {
      return this.lastLightningBolt;
   }

   public void setLastLightningBolt(int ticks) {
      this.lastLightningBolt = ticks;
   }

   public boolean isFindingSpawnPoint() {
      return this.findingSpawnPoint;
   }

   public Calendar getCurrentDate() {
      // The calendar is refreshed from the clock only on ticks divisible by 600; otherwise the
      // previous date is returned.
      if (this.getTotalWorldTime() % 600L == 0L) {
         this.calendar.setTimeInMillis(Server.getCurrentTimeMillis());
      }
      return this.calendar;
   }

   public Registry getScoreboard() {
      return this.sharedState;
   }

   /** Tells the comparators on the four sides (and behind a solid block beside) that the block's contents changed. */
   public void updateComparatorOutputLevel(BlockPos3 pos, Config block) {
      // For each horizontal side, a DiodeBlock right next to pos is told directly. When that
      // neighbour is a normal cube, the DiodeBlock one block further out is told instead. Sides
      // that are not loaded are skipped.
      for (Direction3 side : Plane.HORIZONTAL) {
         BlockPos3 next = pos.offset(side);
         if (this.isBlockLoaded(next)) {
            BlockState state = this.getBlockState(next);
            if (state.getBlock() instanceof DiodeBlock) {
               state.getBlock().onNeighborBlockChange(this, next, state, block);
            } else if (state.getBlock().isNormalCube()) {
               next = next.offset(side);
               state = this.getBlockState(next);
               if (state.getBlock() instanceof DiodeBlock) {
                  state.getBlock().onNeighborBlockChange(this, next, state, block);
               }
            }
         }
      }
   }

   public Viewport getWorldBorder() {
      return this.worldBorder;
   }

   /** A spawn chunk stays loaded: within 128 blocks of the spawn point on both axes. */
   public boolean isSpawnChunk(int x, int z) {
      BlockPos3 spawn = this.getSpawnPoint();
      // Measures from the chunk's centre (x * 16 + 8). For example, chunk 8 with spawn x 0 gives
      // dx 136, which is outside 128.
      int dx = x * 16 + 8 - spawn.getX();
      int dz = z * 16 + 8 - spawn.getZ();
      int range = 128;
      return dx >= -range && dx <= range && dz >= -range && dz <= range;
   }

   public String getProviderName() {
      return this.chunkProvider.getDebugInfo();
   }

   // Other names the callers use for the members above.

   public BlockState getState(BlockPos3 pos) {
      // Outside the world, this reads air like getBlockState.
      return this.getBlockState(pos);
   }

   public boolean setBlock(BlockPos3 pos, BlockState state) {
      // Uses flags 3: neighbours and listeners.
      return this.setBlockState(pos, state);
   }

   public boolean setBlock(BlockPos3 pos, BlockState state, int flags) {
      return this.setBlockState(pos, state, flags);
   }

   public boolean setState(BlockPos3 pos, BlockState state) {
      return this.setBlockState(pos, state);
   }

   public boolean setState(BlockPos3 pos, BlockState state, int flags) {
      return this.setBlockState(pos, state, flags);
   }

   public boolean isAirBlock(BlockPos3 pos) {
      return this.isAir(pos);
   }

   public boolean removeBlock(BlockPos3 pos) {
      // Goes through setBlockState with flags 3, so neighbours and listeners are told.
      return this.setBlockToAir(pos);
   }

   public boolean setToAir(BlockPos3 pos) {
      return this.setBlockToAir(pos);
   }

   public boolean setAir(BlockPos3 pos) {
      return this.setBlockToAir(pos);
   }

   public TileEntity getBlockEntity(BlockPos3 pos) {
      // During the tick pass, this also finds queued block entities.
      return this.getTileEntity(pos);
   }

   public void setBlockEntity(BlockPos3 pos, TileEntity tile) {
      this.setTileEntity(pos, tile);
   }

   public void removeBlockEntity(BlockPos3 pos) {
      this.removeTileEntity(pos);
   }

   public void addParticle(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int... params) {
      this.spawnParticle(type, x, y, z, dx, dy, dz, params);
   }

   public void spawnEffect(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int... params) {
      this.spawnParticle(type, x, y, z, dx, dy, dz, params);
   }

   public boolean spawnEntity(Entity entity) {
      // Players always spawn; other entities need their chunk loaded unless forceSpawn is set.
      return this.spawnEntityInWorld(entity);
   }

   public boolean addFreshEntity(Entity entity) {
      return this.spawnEntityInWorld(entity);
   }

   public boolean addEntity(Entity entity) {
      return this.spawnEntityInWorld(entity);
   }

   public static boolean hasSolidTopSurface(BlockAccess world, BlockPos3 pos) {
      return doesBlockHaveSolidTopSurface(world, pos);
   }

   public static boolean hasSolidTop(BlockAccess world, BlockPos3 pos) {
      return doesBlockHaveSolidTopSurface(world, pos);
   }

   public FavoriteList getRules() {
      return this.getGameRules();
   }

   public WorldInfo getInfo() {
      return this.getWorldInfo();
   }

   public void notifyNeighbors(BlockPos3 pos, Config block) {
      this.notifyNeighborsOfStateChange(pos, block);
   }

   public void updateNeighbors(BlockPos3 pos, Config block) {
      this.notifyNeighborsOfStateChange(pos, block);
   }

   /**
    * Schedules an update, which does nothing in this class, unlike updateBlockTick(block, pos,
    * random), which runs the tick at once.
    */
   public void updateBlockTick(BlockPos3 pos, Config block, int delay) {
      this.scheduleUpdate(pos, block, delay);
   }

   public void scheduleBlockUpdate(BlockPos3 pos, Config block, int delay, int priority) {
      this.scheduleUpdate(pos, block, delay, priority);
   }

   public BiomeSource getBiomeSource() {
      return this.getBiomeProvider();
   }

   public List<Entity> getEntitiesExcluding(Entity except, BoundingBox box) {
      return this.getEntitiesWithinAABBExcludingEntity(except, box);
   }

   public List<Entity> getEntities(Entity except, BoundingBox box) {
      return this.getEntitiesWithinAABBExcludingEntity(except, box);
   }

   public <T extends Entity> List<T> getEntitiesInBox(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box);
   }

   public <T extends Entity> List<T> getEntitiesOfClass(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box);
   }

   public <T extends Entity> List<T> getEntitiesWithinBox(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box);
   }

   public <T extends Entity> List<T> getEntitiesOfType(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box);
   }

   public <T extends Entity> List<T> getEntitiesWithin(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box);
   }

   public <T extends Entity> List<T> getEntities(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
      return this.getEntitiesWithinAABB(type, box, filter);
   }

   public <T extends Entity> List<T> getEntitiesWithinBox(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
      return this.getEntitiesWithinAABB(type, box, filter);
   }

   public <T extends Entity> List<T> getEntitiesWithin(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
      return this.getEntitiesWithinAABB(type, box, filter);
   }

   public <T extends Entity> List<T> getLoadedEntities(Class<? extends T> type, Predicate<? super T> filter) {
      return this.getEntities(type, filter);
   }

   public Player2 getClosestPlayer(Entity entity, double distance) {
      return this.getClosestPlayerToEntity(entity, distance);
   }

   public Player2 getNearestPlayer(Entity entity, double distance) {
      return this.getClosestPlayerToEntity(entity, distance);
   }

   public <T extends Entity> T findNearestEntity(Class<? extends T> type, BoundingBox box, T closestTo) {
      return this.findNearestEntityWithinAABB(type, box, closestTo);
   }

   public Player2 getPlayerByName(String name) {
      return this.getPlayerEntityByName(name);
   }

   public Player2 getPlayerByUuid(UUID uuid) {
      return this.getPlayerEntityByUUID(uuid);
   }

   public Entity getEntityById(int id) {
      return this.getEntityByID(id);
   }

   public Entity getEntity(int id) {
      return this.getEntityByID(id);
   }

   public boolean isLoaded(BlockPos3 pos) {
      return this.isBlockLoaded(pos);
   }

   public void playAuxSFX(int type, BlockPos3 pos, int data) {
      this.playEvent(type, pos, data);
   }

   public void playAuxSFX(Player2 player, int type, BlockPos3 pos, int data) {
      this.playEvent(player, type, pos, data);
   }

   public void playAuxSound(int type, BlockPos3 pos, int data) {
      this.playEvent(type, pos, data);
   }

   public void syncWorldEvent(int type, BlockPos3 pos, int data) {
      this.playEvent(type, pos, data);
   }

   public void playEffect(int type, BlockPos3 pos, int data) {
      this.playEvent(type, pos, data);
   }

   public void playGlobalEffect(int id, BlockPos3 pos, int data) {
      this.playBroadcastSound(id, pos, data);
   }

   public int getBrightness(LightType type, BlockPos3 pos) {
      return this.getLightFor(type, pos);
   }

   public float getBrightness(BlockPos3 pos) {
      return this.getLightBrightness(pos);
   }

   /**
    * Forwards to getLight(pos), so there is no night darkening and no neighbour rule.
    */
   public int getLightLevel(BlockPos3 pos) {
      return this.getLight(pos);
   }

   public int getLightValue(BlockPos3 pos) {
      return this.getLight(pos);
   }

   /**
    * Returns the packed sky << 20 | block << 4 value.
    */
   public int getCombinedLight(BlockPos3 pos, int minBlockLight) {
      return this.getLight(pos, minBlockLight);
   }

   public long getTotalTime() {
      return this.getTotalWorldTime();
   }

   public long getTime() {
      return this.getTotalWorldTime();
   }

   public FadeValue getDifficultyAt(BlockPos3 pos) {
      return this.getDifficultyForLocation(pos);
   }

   public VillageCollection getVillages() {
      return this.getVillageCollection();
   }

   public Viewport getBorder() {
      return this.getWorldBorder();
   }

   public Calendar getCalendar() {
      return this.getCurrentDate();
   }

   public int nextDataId(String key) {
      return this.getUniqueDataId(key);
   }

   public PersistentData loadData(Class<? extends PersistentData> type, String key) {
      return this.loadItemData(type, key);
   }

   public void setData(String key, PersistentData data) {
      this.setItemData(key, data);
   }

   public boolean canFreeze(BlockPos3 pos) {
      return this.canBlockFreezeWater(pos);
   }

   public boolean canMineBlock(Player2 player, BlockPos3 pos) {
      return this.isBlockModifiable(player, pos);
   }

   public boolean isModifiable(Player2 player, BlockPos3 pos) {
      return this.isBlockModifiable(player, pos);
   }

   public boolean canPlace(Config block, BlockPos3 pos, boolean skipCollisionCheck, Direction3 side, Entity entity, ItemStack stack) {
      return this.canBlockBePlaced(block, pos, skipCollisionCheck, side, entity, stack);
   }

   public boolean mayPlace(Config block, BlockPos3 pos, boolean skipCollisionCheck, Direction3 side, Entity entity, ItemStack stack) {
      return this.canBlockBePlaced(block, pos, skipCollisionCheck, side, entity, stack);
   }

   public BlockPos3 getTopSolidBlock(BlockPos3 pos) {
      return this.getTopSolidOrLiquidBlock(pos);
   }

   public void broadcastEntityEvent(Entity entity, byte state) {
      this.setEntityState(entity, state);
   }

   public void broadcastEntityStatus(Entity entity, byte state) {
      this.setEntityState(entity, state);
   }

   public void broadcastEntityState(Entity entity, byte state) {
      this.setEntityState(entity, state);
   }

   public void sendEntityStatus(Entity entity, byte state) {
      this.setEntityState(entity, state);
   }

   public void sendStatus(Entity entity, byte state) {
      this.setEntityState(entity, state);
   }

   public Chunk4 getChunkFromBlockCoords(BlockPos3 pos) {
      return this.getChunk(pos);
   }

   public boolean isPowered(BlockPos3 pos) {
      return this.isBlockPowered(pos);
   }

   public boolean containsLiquid(BoundingBox box) {
      return this.isAnyLiquid(box);
   }

   public boolean containsFluid(BoundingBox box) {
      return this.isAnyLiquid(box);
   }

   public List<BoundingBox> getCollidingBoxes(Entity entity, BoundingBox box) {
      return this.getCollidingBoundingBoxes(entity, box);
   }

   public List<BoundingBox> getCollisionBoxes(Entity entity, BoundingBox box) {
      return this.getCollidingBoundingBoxes(entity, box);
   }

   public boolean isFree(BoundingBox box, Entity entity) {
      return this.checkNoEntityCollision(box, entity);
   }

   public Random createRandom(int a, int b, int c) {
      return this.setRandomSeed(a, b, c);
   }

   public int getSkyDarken() {
      return this.getSkylightSubtracted();
   }

   public void playSoundAt(Entity entity, String name, float volume, float pitch) {
      this.playSoundAtEntity(entity, name, volume, pitch);
   }

   public void playSoundAt(double x, double y, double z, String name, float volume, float pitch) {
      this.playSoundEffect(x, y, z, name, volume, pitch);
   }

   /**
    * Reaches the listeners through playSoundEffect, unlike the seven-argument playSound, which
    * does nothing in this class.
    */
   public void playSound(double x, double y, double z, String name, float volume, float pitch) {
      this.playSoundEffect(x, y, z, name, volume, pitch);
   }

   public void playSound(Entity entity, String name, float volume, float pitch) {
      this.playSoundAtEntity(entity, name, volume, pitch);
   }

   public void updateEntity(Entity entity, boolean force) {
      // With force false the entity is only re-homed in its chunk and not ticked.
      this.updateEntityWithOptionalForce(entity, force);
   }

   public void updateEntityForced(Entity entity, boolean force) {
      this.updateEntityWithOptionalForce(entity, force);
   }

   /** The block here is a full solid cube (the default where the chunk is not loaded or outside the world). */
   public boolean isSideSolid(BlockPos3 pos, boolean def) {
      // Outside the world or in an unloaded chunk, the caller's default is returned instead of
      // reading a chunk.
      if (!this.isValid(pos) || !this.isBlockLoaded(pos)) {
         return def;
      }
      Config block = this.getBlockState(pos).getBlock();
      return block.getMaterial().isOpaque() && block.isFullCube();
   }

   public boolean isSolid(BlockPos3 pos) {
      // Tests material solidity only, not the block's shape.
      return this.getBlockState(pos).getBlock().getMaterial().isSolid();
   }

   /** The loaded entity with this id, or null. */
   public Entity findEntityByUuid(UUID uuid) {
      // Walks loadedEntityList one by one, since entitiesById is keyed by int id rather than UUID.
      for (Entity entity : this.loadedEntityList) {
         if (uuid.equals(entity.getUniqueID())) {
            return entity;
         }
      }
      return null;
   }

   public boolean isHighHumidity(BlockPos3 pos) {
      return this.getBiome(pos).isHumid();
   }

   public boolean isEmpty(BlockPos3 pos) {
      return this.isAir(pos);
   }

   public int getRawBrightness(BlockPos3 pos) {
      // Includes night darkening and the neighbour rule, through getLightFromNeighbors.
      return this.getLightFromNeighbors(pos);
   }

   public void setSkyDarken(int value) {
      this.setSkylightSubtracted(value);
   }

   public Biome getLightAt(BlockPos3 pos) {
      return this.getBiome(pos);
   }

   public HitResult clip(Vec3 start, Vec3 end) {
      return this.rayTraceBlocks(start, end);
   }

   public HitResult rayTrace(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
      return this.rayTraceBlocks(start, end, stopOnLiquid, ignoreNoBox, returnLastUncollidable);
   }

   public void updateComparators(BlockPos3 pos) {
      // Uses the block currently at pos as the changed block.
      this.updateComparatorOutputLevel(pos, this.getBlockState(pos).getBlock());
   }

   public boolean isUpdateScheduled(BlockPos3 pos, Config block) {
      return this.isBlockTickPending(pos, block);
   }

   public void neighborChanged(BlockPos3 pos, Config block, Direction3 side) {
      // side is not passed on.
      this.notifyBlockOfStateChange(pos, block);
   }

   public static boolean isSolidSurface(BlockAccess world, BlockPos3 pos) {
      return doesBlockHaveSolidTopSurface(world, pos);
   }

   public Registry getRegistry() {
      return this.getScoreboard();
   }

   public boolean isBlockSolid(BlockPos3 pos) {
      return this.isSolid(pos);
   }

   public BlockPos3 getSurfacePos(BlockPos3 pos) {
      return this.getTopSolidOrLiquidBlock(pos);
   }

   public BlockPos3 getTopPos(BlockPos3 pos) {
      return this.getTopSolidOrLiquidBlock(pos);
   }

   public long getGameTime() {
      return this.getTotalWorldTime();
   }

   public BlockPos3 getSpawn() {
      return this.getSpawnPoint();
   }

   public <T extends Entity> List<T> getTrackedEntities(Class<? extends T> type, Predicate<? super T> filter) {
      List<T> list = Lists.newArrayList();
      // Walks only players, so only Player2 instances can match.
      for (Entity entity : this.players) {
         if (type.isAssignableFrom(entity.getClass()) && filter.apply((T) entity)) {
            list.add((T) entity);
         }
      }
      return list;
   }

   public Config getTopBlock(BlockPos3 pos) {
      return this.getSurfaceBlock(pos);
   }

   /** The share of the block a liquid of this level (its metadata: 0 full, 1 to 7 lower, 8 and up falling) leaves empty. */
   private static float getLiquidHeightPercent(int level) {
      // Levels 8 and up count as 0, so the share is (level + 1) / 9. Level 0 leaves 1/9 empty, and
      // level 7 leaves 8/9.
      if (level >= 8) {
         level = 0;
      }
      return (float) (level + 1) / 9.0F;
   }

   /** Whether the block stands inside the world border. */
   private boolean isInsideBorder(BlockPos3 pos) {
      // In x and z, a block is inside when part of its one-wide cell lies strictly within the
      // border's min and max. With minX 10, x 10 passes (11 > 10), while x 9 fails (10 > 10 is
      // false).
      return (double) (pos.getX() + 1) > this.worldBorder.getMinX() && (double) pos.getX() < this.worldBorder.getMaxX()
            && (double) (pos.getZ() + 1) > this.worldBorder.getMinZ() && (double) pos.getZ() < this.worldBorder.getMaxZ();
   }

   public void levelEvent(int type, BlockPos3 pos, int data) {
      this.playEvent(type, pos, data);
   }

   public Player2 getPlayer(UUID uuid) {
      return this.getPlayerEntityByUUID(uuid);
   }

   public Registry getGroups() {
      return this.getScoreboard();
   }

   public PersistentDataStorage getStorage() {
      return this.storage;
   }

   public Registry getSharedState() {
      return this.sharedState;
   }

   public Viewport getNotifier() {
      return this.getWorldBorder();
   }

   public int getLight(LightType type, BlockPos3 pos) {
      // Same as getLightFor: no neighbour maximum and no night darkening.
      return this.getLightFor(type, pos);
   }

   public void forceTick(Config block, BlockPos3 pos, Random random) {
      this.forceBlockUpdateTick(block, pos, random);
   }

   public boolean isAnyPlayerWithinRange(double x, double y, double z, double range) {
      return this.isAnyPlayerWithinRangeAt(x, y, z, range);
   }

   public boolean isAnyPlayerWithin(double x, double y, double z, double range) {
      return this.isAnyPlayerWithinRangeAt(x, y, z, range);
   }

   public Viewport getBorderViewport() {
      return this.getWorldBorder();
   }

   /** Fireworks: on the client the explosion's NBT goes to the particle manager; the server world shows nothing. */
   public void spawnParticle(double x, double y, double z, double dx, double dy, double dz, CompoundTag fireworks) {
      // Forwards to makeFireworks, which is empty in this class.
      this.makeFireworks(x, y, z, dx, dy, dz, fireworks);
   }

   public void makeFireworks(double x, double y, double z, double dx, double dy, double dz, CompoundTag fireworks) {
   }

   /** The same as getEntitiesWithinAABBExcludingEntity, under the name the moving piston calls. */
   public List<Entity> getEntitiesInBox(Entity except, BoundingBox box) {
      return this.getEntitiesWithinAABBExcludingEntity(except, box);
   }

   /** An explosion that may set fire, under the name the large fireball calls (= newExplosion). */
   public Explosion createExplosion(Entity exploder, double x, double y, double z, float strength, boolean isFlaming, boolean isSmoking) {
      return this.newExplosion(exploder, x, y, z, strength, isFlaming, isSmoking);
   }

   /** The nearest structure of the kind (the stronghold for the ender eye), from the chunk provider; null when none. */
   public BlockPos3 findNearest(String structureName, BlockPos3 pos) {
      ChunkGenerator provider = this.getChunkProvider();
      // Null when no chunk provider is set or when it finds no structure.
      return provider == null ? null : provider.getNearestStructurePos(this, structureName, pos);
   }

   /** Whether no entity but the one given blocks the box (the hopper minecart's check). */
   public boolean hasNoCollisions(BoundingBox box, Entity except) {
      return this.checkNoEntityCollision(box, except);
   }

   /** The same as markBlocksDirtyVertical, under the name the chunk's sky-light update calls. */
   public void fillColumn(int x, int z, int y1, int y2) {
      this.markBlocksDirtyVertical(x, z, y1, y2);
   }

   /** Whether any block other than air is in the box (the server's movement check). */
   public boolean hasBlockCollision(BoundingBox box) {
      // Uses inclusive floor bounds, and any non-air material counts, whatever the block's shape.
      for (int x = MathHelper.floor(box.minX); x <= MathHelper.floor(box.maxX); ++x) {
         for (int y = MathHelper.floor(box.minY); y <= MathHelper.floor(box.maxY); ++y) {
            for (int z = MathHelper.floor(box.minZ); z <= MathHelper.floor(box.maxZ); ++z) {
               if (this.getBlockState(new BlockPos3(x, y, z)).getBlock().getMaterial() != Material.AIR) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /** The local difficulty at the position (the witch hut's witch): the same as getDifficultyForLocation. */
   public FadeValue getDifficulty(BlockPos3 pos) {
      return this.getDifficultyForLocation(pos);
   }

   /** The entities but one in the box that pass the filter (the hopper's item search): getEntitiesInAABBexcluding. */
   public List<Entity> getEntities(Entity except, BoundingBox box, Predicate<? super Entity> filter) {
      return this.getEntitiesInAABBexcluding(except, box, filter);
   }
}
