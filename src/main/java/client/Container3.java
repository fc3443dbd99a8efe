package client;

import game.ContainerStatusCallable;
import mod.ContainerSummary;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import game.BlockPos3;
import game.ChunkPos;
import game.ProgressListener;
import game.Difficulty;
import game.World;
import game.WorldInfo;
import registry.Registry;

/**
 * The client's world: it holds the chunks and entities the server sends (under the server's entity ids), sets the
 * blocks the server changes, and keeps the time the server tells it. It saves nothing.
 */
public class Container3 extends World {
   private final PacketSender2 sendQueue;
   /** Every entity the server has sent, whether or not it could join the world yet. */
   public final Set<Entity> slots = Sets.newHashSet();
   /** Entities waiting for their chunk before they can join the world. */
   public final Set<Entity> items = Sets.newHashSet();
   /** The game, asked for its integrated server in crash reports. */
   public final Minecraft2 holder = Minecraft2.getInstance();

   public Container3(PacketSender2 sendQueue, BooleanBox settings, int dimension, Difficulty difficulty, Profiler profiler) {
      // No save handler is given and the world info gets an empty name, which keeps this world
      // from being saved.
      super(null, new WorldInfo(settings, ""), WorldSettings.createForDimension(dimension), profiler, true);
      this.sendQueue = sendQueue;
      this.getWorldInfo().setDifficulty(difficulty);
      this.setSpawnPoint(new BlockPos3(8, 64, 8));
      this.provider.setWorld(this);
      // The chunk cache is built here, once the provider knows this world, because ClientChunks
      // keeps a reference to this world.
      this.chunkProvider = this.createChunkProvider();
      this.setSkylightSubtracted(this.calculateSkylightSubtracted(1.0F));
      this.calculateInitialWeather();
   }

   @Override
   protected ChunkGenerator createChunkProvider() {
      return new ClientChunks(this);
   }

   /** Ticks the weather and the clock, lets up to ten waiting entities join, and drops the chunks the server unloaded. */
   @Override
   public void tick() {
      super.tick();
      // Both clocks step one per tick on their own. Between them, setTotalTime and setTime correct
      // them to the server's values.
      this.getWorldInfo().setGameTime(this.getWorldInfo().getGameTime() + 1L);
      this.getWorldInfo().setDayTime(this.getWorldInfo().getDayTime() + 1L);
      this.profiler.start("reEntryProcessing");
      Iterator<Entity> it = this.items.iterator();
      // At most ten waiting entities are tried per tick, which bounds the work. Each leaves the
      // queue first; spawnEntityInWorld puts it back if its chunk is still missing, so it is tried
      // again later.
      for (int i = 0; i < 10 && it.hasNext(); ++i) {
         Entity entity = it.next();
         it.remove();
         // An entity that is already loaded is only dropped from the queue.
         if (!this.loadedEntityList.contains(entity)) {
            this.spawnEntityInWorld(entity);
         }
      }
      this.profiler.switchTo("chunkCache");
      this.chunkProvider.tick();
      this.profiler.end();
   }

   /** Loads (an empty chunk, to be filled from the packet) or drops the chunk at the position. */
   public void prepareChunk(int x, int z, boolean load) {
      if (load) {
         ((ClientChunks) this.chunkProvider).loadChunk(x, z);
      } else {
         ((ClientChunks) this.chunkProvider).unloadChunk(x, z);
         // A chunk spans 16 blocks, so chunk x = 2 redraws blocks 32 to 47, at heights 0 to 256.
         // This stops the renderer from showing the dropped blocks.
         this.markBlockRangeForRenderUpdate(x * 16, 0, z * 16, x * 16 + 15, 256, z * 16 + 15);
      }
   }

   /** The entity joins (or, when its chunk is missing, waits to join) and is remembered as sent. */
   @Override
   public boolean spawnEntityInWorld(Entity entity) {
      boolean joined = super.spawnEntityInWorld(entity);
      // An entity counts as sent even when it could not join, so it is remembered while it waits.
      this.slots.add(entity);
      if (!joined) {
         this.items.add(entity);
      }
      return joined;
   }

   @Override
   public void removeEntity(Entity entity) {
      super.removeEntity(entity);
      this.slots.remove(entity);
   }

   @Override
   protected void onEntityAdded(Entity entity) {
      super.onEntityAdded(entity);
      // Once in the world, the entity is no longer waiting.
      this.items.remove(entity);
   }

   /** An entity sent by the server that left with its chunk waits to join again; one that died is forgotten. */
   @Override
   protected void onEntityRemoved(Entity entity) {
      super.onEntityRemoved(entity);
      // Only entities the server sent are re-queued or forgotten. A dead one is forgotten so it
      // never rejoins.
      if (this.slots.contains(entity)) {
         if (entity.isEntityAlive()) {
            this.items.add(entity);
         } else {
            this.slots.remove(entity);
         }
      }
   }

   /** The local player is found under the id the server gave it once it had joined this world. */
   @Override
   public Entity getEntityByID(int id) {
      // The player is matched by its current id before the id map is searched.
      return this.holder.player != null && id == this.holder.player.getEntityId() ? this.holder.player : super.getEntityByID(id);
   }

   /** The entity the server sent under this id; one that held the id before goes. */
   public void addEntity(int id, Entity entity) {
      // Any entity already under this id goes first, so one id never maps to two entities.
      Entity old = this.getEntityByID(id);
      if (old != null) {
         this.removeEntity(old);
      }
      this.slots.add(entity);
      // The id is set before spawning so the entity is filed under the server's id.
      entity.setEntityId(id);
      if (!this.spawnEntityInWorld(entity)) {
         // The waiting set is a set, so adding here as well as in spawnEntityInWorld leaves only
         // one entry.
         this.items.add(entity);
      }
      this.entitiesById.put(id, entity);
   }

   /** The server removed the entity of this id. */
   public Entity removeEntity(int id) {
      Entity entity = this.entitiesById.remove(id);
      if (entity != null) {
         // It leaves the sent set before removeEntity, so onEntityRemoved neither re-queues nor
         // looks for it.
         this.slots.remove(entity);
         this.removeEntity(entity);
      }
      return entity;
   }

   public void addGlobalEntity(Entity entity) {
      this.addWeatherEffect(entity);
   }

   /** Sets the block the server sent, telling the neighbours and the renderer. */
   public boolean setBlockFromServer(BlockPos3 pos, BlockState state) {
      return super.setBlockState(pos, state, 3);
   }

   /** The server is about to send the blocks of this region: nothing is kept back on this side. */
   public void invalidateRegion(int x1, int y1, int z1, int x2, int y2, int z2) {
   }

   public void markForRerender(int x1, int y1, int z1, int x2, int y2, int z2) {
      this.markBlockRangeForRenderUpdate(x1, y1, z1, x2, y2, z2);
   }

   public void setTotalTime(long time) {
      this.getWorldInfo().setGameTime(time);
   }

   public void setTime(long time) {
      // A negative time is kept as its magnitude, so -6000 becomes 6000. Long.MIN_VALUE stays
      // negative, because its negation overflows.
      this.getWorldInfo().setDayTime(time < 0L ? -time : time);
   }

   public void setRegistry(Registry scoreboard) {
      this.sharedState = scoreboard;
   }

   /** Shows how far the breaker has broken the block. */
   public void setBreakProgress(int breakerId, BlockPos3 pos, int progress) {
      for (Renderer2 listener : this.worldAccesses) {
         listener.drawBlockBreak(breakerId, pos, progress);
      }
   }

   /** Takes out every entity that is dead or gone from the world (the player leaving a world). */
   public void removeAllEntities() {
      // The unloaded entities leave the loaded list first. Each is then taken from its chunk, if
      // that chunk is still loaded, and reported as removed.
      this.loadedEntityList.removeAll(this.unloadedEntityList);
      for (Entity entity : this.unloadedEntityList) {
         if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
            this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
         }
         this.onEntityRemoved(entity);
      }
      this.unloadedEntityList.clear();
      for (int i = 0; i < this.loadedEntityList.size(); ++i) {
         Entity entity = this.loadedEntityList.get(i);
         // A rider whose mount is alive and still carries it is kept and is not checked for death
         // here. Otherwise both links of the pair are cut.
         if (entity.ridingEntity != null) {
            if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
               continue;
            }
            entity.ridingEntity.riddenByEntity = null;
            entity.ridingEntity = null;
         }
         if (entity.isDead) {
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
               this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
            }
            // The index is stepped back so the entity moved into this place is not skipped.
            this.loadedEntityList.remove(i--);
            this.onEntityRemoved(entity);
         }
      }
   }

   /** The chunks the server sent: an empty chunk stands wherever none was sent. */
   private static final class ClientChunks implements ChunkGenerator {
      private final Container3 world;
      private final Map<Long, Chunk4> chunks = Maps.newHashMap();
      private final List<Chunk4> chunkList = Lists.newArrayList();
      private final Chunk4 blankChunk;

      ClientChunks(Container3 world) {
         this.world = world;
         // One blank chunk, placed at 0,0, answers for every position that has no chunk.
         this.blankChunk = new EmptyChunk(world, 0, 0);
      }

      @Override
      public boolean hasChunk(int x, int z) {
         // Always true, since getChunk hands out the blank chunk rather than null.
         return true;
      }

      void unloadChunk(int x, int z) {
         Chunk4 chunk = this.getChunk(x, z);
         // Only a real chunk is unloaded. Removing the blank chunk from the map and list changes
         // nothing.
         if (!chunk.isEmpty()) {
            chunk.onUnload();
         }
         this.chunks.remove(ChunkPos.toLong(x, z));
         this.chunkList.remove(chunk);
      }

      @Override
      public Chunk4 loadChunk(int x, int z) {
         Chunk4 chunk = new Chunk4(this.world, x, z);
         this.chunks.put(ChunkPos.toLong(x, z), chunk);
         this.chunkList.add(chunk);
         chunk.setLoaded(true);
         return chunk;
      }

      @Override
      public Chunk4 getChunk(int x, int z) {
         Chunk4 chunk = this.chunks.get(ChunkPos.toLong(x, z));
         return chunk == null ? this.blankChunk : chunk;
      }

      @Override
      public Chunk4 getChunk(BlockPos3 pos) {
         // The shift floors division by 16, so x = 33 gives chunk 2 and x = -1 gives chunk -1.
         return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
      }

      @Override
      public void populate(ChunkGenerator chunkGen, int x, int z) {
      }

      @Override
      public boolean saveChunk(ChunkGenerator chunkGen, Chunk4 chunk, int x, int z) {
         return false;
      }

      @Override
      public boolean saveChunks(boolean alwaysSave, ProgressListener listener) {
         return true;
      }

      /** Ticks the chunks (the client counts them populated once ticked). */
      @Override
      public boolean tick() {
         for (Chunk4 chunk : this.chunkList) {
            chunk.tick();
         }
         return false;
      }

      @Override
      public boolean canSave() {
         return false;
      }

      @Override
      public String getDebugInfo() {
         // The debug text is the number of chunks in the map.
         return String.valueOf(this.chunks.size());
      }

      @Override
      public List getPossibleCreatures(SpawnType spawnType, BlockPos3 pos) {
         return null;
      }

      @Override
      public BlockPos3 getNearestStructurePos(World world, String name, BlockPos3 pos) {
         return null;
      }

      @Override
      public int getLoadedChunkCount() {
         return this.chunkList.size();
      }

      @Override
      public void recreateStructures(Chunk4 chunk, int chunkX, int chunkZ) {
      }

      @Override
      public void flush() {
      }
   }

   /** Leaves the server: the connection closes. */
   public void disconnect() {
      // The connection closes with an empty message.
      this.sendQueue.getConnection().closeChannel(new ChatComponentText(""));
   }

   /** How many entities are loaded, for the debug screen. */
   public String getDebugLoadedEntities() {
      return String.valueOf(this.loadedEntityList.size());
   }

   /** A rocket's explosion: its bursts (the explosions in the NBT) go to the particle manager. */
   @Override
   public void makeFireworks(double x, double y, double z, double dx, double dy, double dz, CompoundTag fireworks) {
      this.holder.effectRenderer.addEffect(new FireworkParticle(this, x, y, z, dx, dy, dz, this.holder.effectRenderer, fireworks));
   }

   /** The world's crash section, with every entity the server sent, those still waiting for their chunk, and the kind of server. */
   @Override
   public CrashReportCategory addWorldInfoToCrashReport(CrashReport report) {
      CrashReportCategory category = super.addWorldInfoToCrashReport(report);
      category.addDetail("", new ContainerSummary(this));
      category.addDetail("", new ContainerStatusCallable(this));
      category.addDetail("", new StatusCallable(this));
      return category;
   }
}
