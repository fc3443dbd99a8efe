package client;
import game.ProgressListener;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import game.BlockPos3;
import game.BlockSnapshot;
import game.ChunkPos;
import game.EntityTracker;
import game.FileSystem;
import game.Player2;
import game.Entity6;
import game.Server;
import game.TileEntity;
import game.World;
import game.VillageCollection;
import game.VillageGolemSpawner;
import game.DecorationHelper;
import game.WorldInfo;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ServerChunkMap;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SPacketEntityEffect;
/**
 * The server's world of one dimension: it loads and saves its chunks through a ChunkCache over the
 * save folder, ticks time, weather, chunks and scheduled block updates, and tells the players' clients
 * what changes through its entity tracker and player chunk map.
 */
public class World2 extends World implements ThreadExecutor {
   private final Server server;
   private final EntityTracker entityTracker;
   private final ServerChunkMap playerChunkMap;
   /**
    * The set always holds the same entries as the queue, for quick duplicate checks. Removing an
    * entry from one must also remove it from the other.
    */
   private final Set<BlockSnapshot> pendingTickSet = Sets.newHashSet();
   private final TreeSet<BlockSnapshot> pendingTickQueue = new TreeSet<BlockSnapshot>();
   /**
    * Due updates move here while they run; isBlockTickPending looks only here.
    */
   private final List<BlockSnapshot> pendingThisTick = Lists.newArrayList();
   private final Map<UUID, Entity> entitiesByUuid = Maps.newHashMap();
   /** The block events asked for and not yet run (each position and event once). */
   private final List<PacketBlockUpdate> blockEvents = Lists.newArrayList();
   /** The zombie siege of a village at night. */
   private final VillageGolemSpawner villageSiege = new VillageGolemSpawner(this);
   /** Spawns mobs around the players each tick (animals only every 400 ticks). */
   private final DecorationHelper mobSpawner = new DecorationHelper();
   public boolean disableLevelSaving;
   /**
    * Counts the ticks since the last player left; see updateEntities.
    */
   private int updateEntityTick;
   protected final int dimension;

   public World2(Server server, FileSystem fileSystem, WorldInfo info, int dimensionId, Profiler profiler) {
      super(fileSystem, info, WorldSettings.createForDimension(dimensionId), profiler, false);
      this.server = server;
      this.dimension = dimensionId;
      this.entityTracker = new EntityTracker(this);
      this.playerChunkMap = new ServerChunkMap(this);
      // The provider gets its world before the chunk provider is built, because
      // createChunkProvider asks the provider for its loader and generator.
      this.provider.setWorld(this);
      this.chunkProvider = this.createChunkProvider();
      // Sets the starting darkness, so the first tick compares against a real value.
      this.setSkylightSubtracted(this.calculateSkylightSubtracted(1.0F));
      this.calculateInitialWeather();
   }

   /**
    * Gives the world its server scoreboard (which sends its changes to the players; the nether and the end share it)
    * and its village data (read from the save, else new). The server calls it right after the constructor.
    */
   @Override
   public World init() {
      this.sharedState = new PlayerTracker(this.server);
      String dataKey = VillageCollection.keyFor(this.dimension);
      VillageCollection found = (VillageCollection) this.storage.load(VillageCollection.class, dataKey);
      if (found == null) {
         this.storedData = new VillageCollection(this);
         // A new collection is stored under its key at once, so later saves write it.
         this.storage.save(dataKey, this.storedData);
      } else {
         this.storedData = found;
         // Loaded data has no world yet, so it is given this one.
         found.setWorld(this);
      }
      return this;
   }

   @Override
   protected ChunkGenerator createChunkProvider() {
      ChunkLoader loader = this.saveHandler.createChunkLoader(this.provider);
      return new ChunkCache(this, loader, this.provider.createChunkGenerator());
   }

   @Override
   public ChunkCache getChunkProvider() {
      return (ChunkCache) this.chunkProvider;
   }

   public Server getServer() {
      return this.server;
   }

   public EntityTracker getEntityTracker() {
      return this.entityTracker;
   }

   public ServerChunkMap getPlayerChunkMap() {
      return this.playerChunkMap;
   }

   public ListenableFuture addScheduledTask(Runnable task) {
      return this.server.addScheduledTask(task);
   }

   public boolean isOnThread() {
      return this.server.isCallingFromMinecraftThread();
   }

   /**
    * One world tick: weather, the morning once every player has slept, then the mobs that spawn around the players, the chunk provider (unloading queued chunks), the darkness of the sky,
    * the clock, the chunks (random ticks near players), the scheduled block updates, the queued block events, the player chunk map, and the
    * villages (and their siege at night).
    */
   @Override
   public void tick() {
      super.tick();
      if (this.allPlayersSleeping) {
         this.wakeAllPlayersAtMorning();
      }
      this.profiler.start("mobSpawner");
      // Animals spawn only when the game time is a multiple of 400, for example at 800 but not at
      // 801. The time used is the one before this tick's advance.
      this.mobSpawner.spawnMobs(this, this.spawnHostileMobs, this.spawnPeacefulMobs, this.worldInfo.getGameTime() % 400L == 0L);
      this.profiler.switchTo("chunkSource");
      this.chunkProvider.tick();
      int darkness = this.calculateSkylightSubtracted(1.0F);
      // Set only when it changes.
      if (darkness != this.getSkylightSubtracted()) {
         this.setSkylightSubtracted(darkness);
      }
      this.worldInfo.setGameTime(this.worldInfo.getGameTime() + 1L);
      this.worldInfo.setDayTime(this.worldInfo.getDayTime() + 1L);
      this.profiler.switchTo("tickPending");
      this.tickUpdates(false);
      this.profiler.switchTo("tickBlocks");
      this.updateBlocks();
      // Runs after the scheduled updates and random ticks, so the events they queue run in the
      // same tick.
      this.sendQueuedBlockEvents();
      this.profiler.switchTo("chunkMap");
      this.playerChunkMap.tick();
      this.profiler.switchTo("village");
      this.storedData.tick();
      this.villageSiege.tick();
      this.profiler.end();
   }

   /** The weather moved on as in every world; the players of this world are told when rain starts or stops, and of the strengths while they move. */
   @Override
   protected void updateWeather() {
      // Read before the update, so a change between the two states can be seen.
      boolean wasRaining = this.isRaining();
      super.updateWeather();
      if (wasRaining != this.isRaining()) {
         // One code is sent when rain begins and another when it ends.
         this.server.getPlayerList().sendToDimension(new SPacketEntityEffect(wasRaining ? 2 : 1, 0.0F), this.dimension);
      }
      if (this.prevRainingStrength != this.rainingStrength) {
         this.server.getPlayerList().sendToDimension(new SPacketEntityEffect(7, this.rainingStrength), this.dimension);
      }
      if (this.prevThunderingStrength != this.thunderingStrength) {
         this.server.getPlayerList().sendToDimension(new SPacketEntityEffect(8, this.thunderingStrength), this.dimension);
      }
   }

   /** Once every player has slept long enough: the time is set to the next morning and they get up at their beds. */
   private void wakeAllPlayersAtMorning() {
      for (Player2 player : this.players) {
         // A player not fully asleep leaves the flag set, so the check repeats next tick. With no
         // players the loop passes and the time still jumps.
         if (!player.isPlayerFullyAsleep()) {
            return;
         }
      }
      // Rounds up to the next multiple of 24000. For example, 30000 becomes 54000 - 6000 = 48000.
      // At exactly 24000 it becomes 48000, a full day later.
      long time = this.getWorldTime() + 24000L;
      this.setWorldTime(time - time % 24000L);
      this.allPlayersSleeping = false;
      for (Player2 player : this.players) {
         player.wakeUpPlayer(false, false, true);
      }
   }

   /**
    * Ticks every loaded chunk, and in the chunks within seven of a player ticks three random blocks of
    * every section that holds blocks that tick at random.
    */
   protected void updateBlocks() {
      Set<Long> active = Sets.newHashSet();
      for (Player2 player : this.players) {
         // Floor, not truncation: posX -0.5 gives chunk -1, where a cast would give 0.
         int cx = MathHelper.floor(player.posX / 16.0D);
         int cz = MathHelper.floor(player.posZ / 16.0D);
         // A 15×15 square of chunks around each player. The set merges the squares of players
         // standing near each other.
         for (int dx = -7; dx <= 7; ++dx) {
            for (int dz = -7; dz <= 7; ++dz) {
               active.add(ChunkPos.toLong(cx + dx, cz + dz));
            }
         }
      }
      // Iterates a copy, so chunks added or removed while ticking do not disturb the loop.
      for (Object obj : Lists.newArrayList(this.getChunkProvider().getChunks())) {
         Chunk4 chunk = (Chunk4) obj;
         // Every loaded chunk ticks; only the random block ticks are limited to active chunks.
         chunk.tick();
         if (!active.contains(ChunkPos.toLong(chunk.x, chunk.z))) {
            continue;
         }
         int baseX = chunk.x * 16;
         int baseZ = chunk.z * 16;
         for (ChunkSection section : chunk.getSections()) {
            if (section != null && section.needsRandomTick()) {
               for (int i = 0; i < 3; ++i) {
                  // An int LCG whose overflow wraps on purpose. The shift drops its weakest low
                  // bits.
                  this.updateLCG = this.updateLCG * 3 + 1013904223;
                  int r = this.updateLCG >> 2;
                  // Three 4-bit fields give 0 to 15 inside the 16×16×16 section. For example, r =
                  // 0x00030201 gives bx 1, bz 2, by 3.
                  int bx = r & 15;
                  int bz = r >> 8 & 15;
                  int by = r >> 16 & 15;
                  BlockState state = section.getState(bx, by, bz);
                  Config block = state.getBlock();
                  if (block.ticksRandomly()) {
                     // Section coordinates are turned into world coordinates with the chunk base
                     // and the section's height.
                     block.randomTick(this, new BlockPos3(bx + baseX, by + section.getYLocation(), bz + baseZ), state, this.rand);
                  }
               }
            }
         }
      }
   }

   /** Queues the block event (once per position and event); it runs after this tick's block updates. */
   @Override
   public void addBlockEvent(BlockPos3 pos, Config block, int eventId, int eventParam) {
      // Linear search: the same position, block, event and parameter are queued only once until
      // they run.
      for (PacketBlockUpdate event : this.blockEvents) {
         if (event.getPosition().equals(pos) && event.getBlock() == block && event.getFirstParameter() == eventId && event.getSecondParameter() == eventParam) {
            return;
         }
      }
      this.blockEvents.add(new PacketBlockUpdate(pos, block, eventId, eventParam));
   }

   /** Runs the queued block events (and those they queue) on their blocks; each one the block accepts is sent to the players near it. */
   private void sendQueuedBlockEvents() {
      while (!this.blockEvents.isEmpty()) {
         // Works on a copy and clears the queue, so events queued while running go into a new
         // round. The loop ends only when a round queues nothing.
         List<PacketBlockUpdate> events = Lists.newArrayList(this.blockEvents);
         this.blockEvents.clear();
         for (PacketBlockUpdate event : events) {
            BlockPos3 pos = event.getPosition();
            BlockState state = this.getBlockState(pos);
            // Skipped when the block has changed since queuing. Only events the block accepts go
            // to players within 64 blocks in this dimension.
            if (state.getBlock() == event.getBlock() && event.getBlock().onBlockEventReceived(this, pos, state, event.getFirstParameter(), event.getSecondParameter())) {
               this.server.getPlayerList().sendToNearby((double) pos.getX(), (double) pos.getY(), (double) pos.getZ(), 64.0D, this.dimension, event);
            }
         }
      }
   }

   @Override
   public boolean isBlockTickPending(BlockPos3 pos, Config block) {
      BlockSnapshot entry = new BlockSnapshot(pos, block);
      // Looks only at updates being run in this tick, not at those still queued.
      return this.pendingThisTick.contains(entry);
   }

   @Override
   public void scheduleUpdate(BlockPos3 pos, Config block, int delay) {
      this.scheduleUpdate(pos, block, delay, 0);
   }

   /**
    * Schedules an update of the block at the position in delay ticks (the block must still be there).
    * While structures are placed (immediate mode) a block that ticks is updated at once instead.
    */
   @Override
   public void scheduleUpdate(BlockPos3 pos, Config block, int delay, int priority) {
      BlockSnapshot entry = new BlockSnapshot(pos, block);
      int range = 0;
      // In immediate mode, blocks that need updates tick now if the cube of ±8 around them is
      // loaded; otherwise they are dropped. Other non-air blocks get a delay of 1.
      if (this.scheduledUpdatesAreImmediate && block.getMaterial() != game.Material.AIR) {
         if (block.requiresUpdates()) {
            range = 8;
            if (this.isAreaLoaded(entry.position.add(-range, -range, -range), entry.position.add(range, range, range))) {
               BlockState state = this.getBlockState(entry.position);
               if (state.getBlock().getMaterial() != game.Material.AIR && state.getBlock() == entry.getBlock()) {
                  state.getBlock().updateTick(this, entry.position, state, this.rand);
               }
            }
            return;
         }
         delay = 1;
      }
      // The range is always 0 here, so only the block's own position must be loaded.
      if (this.isAreaLoaded(pos.add(-range, -range, -range), pos.add(range, range, range))) {
         // Air entries keep the snapshot's default time and priority.
         if (block.getMaterial() != game.Material.AIR) {
            entry.setScheduledTime((long) delay + this.worldInfo.getGameTime());
            entry.setPriority(priority);
         }
         // An entry already queued is kept as is; a second call does not move its time.
         if (!this.pendingTickSet.contains(entry)) {
            this.pendingTickSet.add(entry);
            this.pendingTickQueue.add(entry);
         }
      }
   }

   /**
    * Runs the scheduled block updates that are due (at most 1000 a tick, all of them when asked), for
    * blocks whose area is loaded. False when none are left.
    */
   public boolean tickUpdates(boolean runAll) {
      // Takes at most 1000 per call, even with runAll, which only ignores due times. The return
      // value tells callers to call again.
      int count = this.pendingTickQueue.size();
      if (count > 1000) {
         count = 1000;
      }
      this.profiler.start("cleaning");
      for (int i = 0; i < count; ++i) {
         BlockSnapshot entry = this.pendingTickQueue.first();
         // Stopping at the first entry not yet due relies on the queue order putting the earliest
         // first.
         if (!runAll && entry.scheduledTime > this.worldInfo.getGameTime()) {
            break;
         }
         this.pendingTickQueue.remove(entry);
         this.pendingTickSet.remove(entry);
         // Moved here before running, so isBlockTickPending and getPendingBlockUpdates see them.
         this.pendingThisTick.add(entry);
      }
      this.profiler.end();
      this.profiler.start("ticking");
      Iterator<BlockSnapshot> it = this.pendingThisTick.iterator();
      while (it.hasNext()) {
         BlockSnapshot entry = it.next();
         it.remove();
         // A one-block box: only the position itself must be loaded.
         if (this.isAreaLoaded(entry.position.add(0, 0, 0), entry.position.add(0, 0, 0))) {
            BlockState state = this.getBlockState(entry.position);
            // The block there now only has to be associated with the scheduled block, not
            // identical to it.
            if (state.getBlock().getMaterial() != game.Material.AIR && state.getBlock().isAssociatedBlock(entry.getBlock())) {
               state.getBlock().updateTick(this, entry.position, state, this.rand);
            }
         } else {
            this.scheduleUpdate(entry.position, entry.getBlock(), 0);
         }
      }
      this.profiler.end();
      this.pendingThisTick.clear();
      // True means updates remain queued.
      return !this.pendingTickQueue.isEmpty();
   }

   /** The scheduled updates inside the box (chunk coordinates widened by 2 for a chunk), taken out when asked. */
   @Override
   public List<BlockSnapshot> getPendingBlockUpdates(BoundingBox2 box, boolean remove) {
      // Stays null, not empty, when nothing matches; callers must check.
      List<BlockSnapshot> list = null;
      for (int pass = 0; pass < 2; ++pass) {
         Iterator<BlockSnapshot> it = pass == 0 ? this.pendingTickQueue.iterator() : this.pendingThisTick.iterator();
         while (it.hasNext()) {
            BlockSnapshot entry = it.next();
            BlockPos3 pos = entry.position;
            // X and z are half-open ranges; y is not checked.
            if (pos.getX() >= box.minX && pos.getX() < box.maxX && pos.getZ() >= box.minZ && pos.getZ() < box.maxZ) {
               if (remove) {
                  this.pendingTickSet.remove(entry);
                  it.remove();
               }
               if (list == null) {
                  list = Lists.newArrayList();
               }
               list.add(entry);
            }
         }
      }
      return list;
   }

   @Override
   public List<BlockSnapshot> getPendingBlockUpdates(Chunk4 chunk, boolean remove) {
      // For chunk (1, -1) the box is x 14 to 34 and z -18 to 2. The 2-block margin takes in
      // updates just outside the chunk.
      int x = chunk.x << 4;
      int z = chunk.z << 4;
      return this.getPendingBlockUpdates(new BoundingBox2(x - 2, 0, z - 2, x + 16 + 2, 256, z + 16 + 2), remove);
   }

   /** Entities are ticked while a player is in the world, and for 300 ticks after the last one left. */
   @Override
   public void updateEntities() {
      if (this.players.isEmpty()) {
         // Checked before the increment: counts 0 to 299 still tick, and from 300 on the call
         // returns.
         if (this.updateEntityTick++ >= 300) {
            return;
         }
      } else {
         this.updateEntityTick = 0;
      }
      super.updateEntities();
   }

   @Override
   protected void onEntityAdded(Entity entity) {
      super.onEntityAdded(entity);
      // The UUID map holds the whole entity. Its parts are found by their own ids, so they are
      // added and removed with it.
      this.entitiesByUuid.put(entity.getUniqueID(), entity);
      Entity[] parts = entity.getParts();
      if (parts != null) {
         for (Entity part : parts) {
            this.entitiesById.put(part.getEntityId(), part);
         }
      }
   }

   @Override
   protected void onEntityRemoved(Entity entity) {
      super.onEntityRemoved(entity);
      this.entitiesByUuid.remove(entity.getUniqueID());
      Entity[] parts = entity.getParts();
      if (parts != null) {
         for (Entity part : parts) {
            this.entitiesById.remove(part.getEntityId());
         }
      }
   }

   public Entity getEntityFromUuid(UUID uuid) {
      return this.entitiesByUuid.get(uuid);
   }

   /** Takes the entity out of its chunk and the world at once (a player leaving or changing dimension). */
   public void removeEntityImmediately(Entity entity) {
      entity.setDead();
      if (entity instanceof Player2) {
         // Removes a leaving player at once and recomputes the sleep flag, so that player no
         // longer holds back the morning.
         this.players.remove(entity);
         this.updateAllPlayersSleepingFlag();
      }
      int cx = entity.chunkCoordX;
      int cz = entity.chunkCoordZ;
      // The chunk is touched only when the entity is in it and it is loaded.
      if (entity.addedToChunk && this.isChunkLoaded(cx, cz, true)) {
         this.getChunk(cx, cz).removeEntity(entity);
      }
      this.loadedEntityList.remove(entity);
      this.onEntityRemoved(entity);
   }

   /** Sends the status to the clients that track the entity and to the entity's own client. */
   @Override
   public void setEntityState(Entity entity, byte state) {
      this.entityTracker.sendToTrackingAndSelf(entity, new EntityStatusPacket(entity, state));
   }

   /** Sends the particles to every player of this world within 32 blocks (512 for long-distance particles). */
   public void spawnParticle(ParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed, int... params) {
      this.spawnParticle(type, false, x, y, z, count, dx, dy, dz, speed, params);
   }

   public void spawnParticle(ParticleType type, boolean longDistance, double x, double y, double z, int count, double dx, double dy, double dz, double speed, int... params) {
      ParticleData packet = new ParticleData(type, longDistance, (float) x, (float) y, (float) z, (float) dx, (float) dy, (float) dz, (float) speed, count, params);
      for (Player2 player : this.players) {
         Entity6 serverPlayer = (Entity6) player;
         double distSq = serverPlayer.getDistanceSq(new BlockPos3(x, y, z));
         // Squared distances: 256 is 16 blocks and 65536 is 256 blocks.
         if (distSq <= 256.0D || longDistance && distSq <= 65536.0D) {
            serverPlayer.connection.sendPacket(packet);
         }
      }
   }

   /**
    * Saves the world info and all chunks (or the next batch when not all); with all, also the extra
    * chunk data. Nothing when saving is off.
    */
   public void saveAllChunks(boolean all, ProgressListener progress) throws WorldException {
      ChunkGenerator provider = this.chunkProvider;
      if (provider.canSave()) {
         if (progress != null) {
            progress.displayTitle("");
         }
         this.saveData();
         if (progress != null) {
            progress.displayStatus("");
         }
         provider.saveChunks(all, progress);
         // After saving, each chunk that no player watches is queued to unload.
         for (Object obj : Lists.newArrayList(this.getChunkProvider().getChunks())) {
            Chunk4 chunk = (Chunk4) obj;
            if (chunk != null && !this.playerChunkMap.hasPlayerInstance(chunk.x, chunk.z)) {
               this.getChunkProvider().queueChunk(chunk.x, chunk.z);
            }
         }
      }
   }

   /** Writes the world info and the saved data. */
   protected void saveData() {
      this.saveHandler.saveWorldInfo(this.worldInfo);
      this.storage.saveAll();
   }

   /** Writes what is still queued to disk. */
   public void flush() {
      this.saveHandler.flush();
   }

   /** The block entities whose position lies in the box (lower bounds in, upper bounds out). */
   public List<TileEntity> getTileEntitiesIn(int x1, int y1, int z1, int x2, int y2, int z2) {
      List<TileEntity> list = Lists.newArrayList();
      for (TileEntity tile : this.loadedTileEntityList) {
         BlockPos3 pos = tile.getBlockPos();
         if (pos.getX() >= x1 && pos.getY() >= y1 && pos.getZ() >= z1 && pos.getX() < x2 && pos.getY() < y2 && pos.getZ() < z2) {
            list.add(tile);
         }
      }
      return list;
   }

   /** Whether the position is inside the world (not beyond the border of 30 million blocks, and 0 to 255 high). */
   public boolean isPositionValid(BlockPos3 pos) {
      // Half-open range: x and z run from -30000000 to 29999999.
      return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000 && pos.getY() >= 0 && pos.getY() < 256;
   }

   public void removeEntityQuietly(Entity entity) {
      this.removeEntityImmediately(entity);
   }

   public ServerChunkMap getPlayerManager() {
      return this.playerChunkMap;
   }

   /** This world's own border (a dimension that shares its parent's data keeps its own border). */
   public Viewport getTarget() {
      return this.getWorldBorder();
   }

   /** A creature kind that may spawn at the position, picked by weight from what the generator allows there. */
   public SpawnEntry getRandomSpawnEntry(SpawnType type, BlockPos3 pos) {
      List list = this.getChunkProvider().getPossibleCreatures(type, pos);
      if (list == null || list.isEmpty()) {
         // Null when no kind may spawn there.
         return null;
      }
      return (SpawnEntry) game.Randoms.getRandomItem(this.rand, list);
   }

   /** Whether the creature kind is still allowed at the position. */
   public boolean isValidSpawnEntry(SpawnType type, SpawnEntry entry, BlockPos3 pos) {
      List list = this.getChunkProvider().getPossibleCreatures(type, pos);
      return list != null && !list.isEmpty() && list.contains(entry);
   }

   public long getTimeOfDay() {
      return this.getWorldTime();
   }

   private game.Teleporter teleporter;

   /** Where entities arriving through a portal are placed (the End's platform; elsewhere the top of their column). */
   public game.Teleporter getTeleporter() {
      // Built on first use and kept after that.
      if (this.teleporter == null) {
         this.teleporter = new game.Teleporter(this);
      }
      return this.teleporter;
   }

   /** Where entities arriving from the End are put: the provider's spawn coordinate (null when it has none). */
   public BlockPos3 getEntrancePoint() {
      return this.provider.getSpawnCoordinate();
   }
}
