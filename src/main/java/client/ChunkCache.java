/*
 * Keeps the loaded chunks of one world in a map keyed by the packed chunk coordinate, with a list
 * of the same chunks for iteration. getChunk checks the map and otherwise calls loadChunk, which
 * tries the loader, then the generator, then a shared empty chunk, and registers the result before
 * calling its onLoad and populate. queueChunk only marks a key; tick later unloads up to 100
 * marked keys, writing each chunk before dropping it from both the map and the list. saveChunks
 * writes chunks that need saving and stops after 24 unless asked to save everything.
 */
package client;
import game.ProgressListener;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.BlockPos3;
import game.World;
import game.ChunkPos;
import game.ReportedException;
import game.BlockPos3;
import game.World;

public class ChunkCache implements ChunkGenerator {
   /**
    * Message and label table used by logging, crash reports and getDebugInfo, decoded once when
    * the class loads.
    */
   private static final String[] strings = decode(new String[]{"", "", "", "", "", "", "", "", "", "", "", ""});
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Keys marked for unload; the set is backed by a ConcurrentHashMap, so adds and removes need no
    * outside lock.
    */
   private Set queuedKeys = Collections.newSetFromMap(new ConcurrentHashMap<>());
   /**
    * Shared placeholder returned when there is no generator, or when getChunk is told not to
    * generate.
    */
   private Chunk4 emptyChunk;
   private ChunkGenerator generator;
   private ChunkLoader loader;
   /**
    * When false, and the world is not finding a spawn point, getChunk returns emptyChunk for
    * chunks not yet cached.
    */
   public boolean generateMissing = true;
   /**
    * Keyed by ChunkPos.toLong(x, z); loadChunk and tick update this map and the chunks list
    * together so they hold the same chunks.
    */
   private Map<Long, Chunk4> cache = new HashMap<Long, Chunk4>();
   List chunks = Lists.newArrayList();
   private World2 world;

   public ChunkCache(World2 world, ChunkLoader loader, ChunkGenerator generator) {
      this.emptyChunk = new EmptyChunk(world, 0, 0);
      this.world = world;
      this.loader = loader;
      this.generator = generator;
   }

   @Override
   public boolean hasChunk(int x, int z) {
      // Looks only at the in-memory map, not at anything the loader could provide.
      return this.cache.containsKey(ChunkPos.toLong(x, z));
   }

   public List getChunks() {
      return this.chunks;
   }

   public void queueChunk(int x, int z) {
      // A key is queued unless the provider allows respawning and the chunk is a spawn chunk, so
      // in that case spawn chunks stay loaded.
      if (!this.world.provider.canRespawnHere() || !this.world.isSpawnChunk(x, z)) {
         this.queuedKeys.add(ChunkPos.toLong(x, z));
      }
   }

   public void queueAllChunks() {
      // Only marks keys; nothing is removed from the list until tick runs.
      for (Object obj : this.chunks) {
         Chunk4 chunk = (Chunk4) obj;
         this.queueChunk(chunk.x, chunk.z);
      }
   }

   public Chunk4 loadChunk(int x, int z) {
      long key = ChunkPos.toLong(x, z);
      // Taking the key out of the queue first cancels any pending unload of a chunk that is being
      // asked for again.
      this.queuedKeys.remove(key);
      Chunk4 chunk = this.cache.get(key);
      if (chunk == null) {
         // Source order: stored data from the loader, then the generator, then the shared empty
         // chunk.
         chunk = this.createChunk(x, z);
         if (chunk == null) {
            if (this.generator == null) {
               chunk = this.emptyChunk;
            } else {
               try {
                  chunk = this.generator.getChunk(x, z);
               } catch (Throwable throwable) {
                  // A generator failure is rethrown as ReportedException, with a crash report
                  // holding the coordinates, the packed key and the generator's debug info.
                  CrashReport crashReport = CrashReport.makeCrashReport(throwable, strings[6]);
                  CrashReportCategory category = crashReport.makeCategory(strings[7]);
                  category.addCrashSection(strings[9], String.format(strings[8], x, z));
                  category.addCrashSection(strings[10], Long.valueOf(key));
                  category.addDetail(strings[11], this.generator.getDebugInfo());
                  throw new ReportedException(crashReport);
               }
            }
         }

         // The chunk is registered in the map and list before onLoad and populate run, so later
         // lookups of this key find it in the cache.
         this.cache.put(key, chunk);
         this.chunks.add(chunk);
         chunk.onLoad();
         chunk.populate(this, this, x, z);
      }

      return chunk;
   }

   @Override
   public Chunk4 getChunk(int x, int z) {
      Chunk4 chunk = this.cache.get(ChunkPos.toLong(x, z));
      if (chunk == null) {
         // Example: generateMissing false and no spawn search gives flag true and the placeholder;
         // either one being true falls through to loading.
         boolean flag = !this.world.isFindingSpawnPoint() && !this.generateMissing;
         if (flag) {
            return this.emptyChunk;
         }

         chunk = this.loadChunk(x, z);
      }

      return chunk;
   }

   private Chunk4 createChunk(int x, int z) {
      Chunk4 chunk;
      try {
         // Returns null when there is no loader, when the loader has nothing, or when it throws
         // (logged below); loadChunk then falls back to the generator.
         if (this.loader == null) {
            return null;
         }
         chunk = this.loader.provideChunk(this.world, x, z);
         if (chunk != null) {
            // A chunk read from the loader is stamped with the world's total time and has its
            // structures rebuilt by the generator, if there is one.
            chunk.setLastSaveTime(this.world.getTotalWorldTime());
            if (this.generator != null) {
               this.generator.recreateStructures(chunk, x, z);
            }
         }
         return chunk;
      } catch (Exception exception) {
         LOGGER.error(strings[5], exception);
         return null;
      }
   }

   private void saveChunk(Chunk4 chunkIn) {
      try {
         // Writes only the loader's extra data; any failure is logged and not rethrown.
         if (this.loader != null) {
            this.loader.saveExtraData(this.world, chunkIn);
         }

      } catch (Exception exception) {
         LOGGER.error(strings[4], exception);
      }
   }

   private void writeChunk(Chunk4 chunkIn) {
      try {
         if (this.loader != null) {
            // Stamps the save time before handing the chunk to the loader; only WorldException is
            // caught here.
            chunkIn.setLastSaveTime(this.world.getTotalWorldTime());
            this.loader.saveChunk(this.world, chunkIn);
         }

      } catch (WorldException exception) {
         LOGGER.error(strings[1], exception);
      }
   }

   @Override
   public void populate(ChunkGenerator provider, int x, int z) {
      Chunk4 chunk = this.getChunk(x, z);
      // checkLight runs for any chunk that is not yet populated, but the chunk is only marked
      // dirty after the generator has populated it.
      if (!chunk.isTerrainPopulated()) {
         chunk.checkLight();
         if (this.generator != null) {
            this.generator.populate(provider, x, z);
            chunk.markDirty();
         }
      }
   }

   @Override
   public boolean saveChunk(ChunkGenerator provider, Chunk4 chunkIn, int x, int z) {
      if (this.generator == null) {
         return false;
      }
      if (this.generator.saveChunk(provider, chunkIn, x, z)) {
         // On success the chunk at (x, z) is marked dirty; getChunk may load it first if it isn't
         // cached.
         this.getChunk(x, z).markDirty();
         return true;
      }
      return false;
   }

   @Override
   public boolean saveChunks(boolean all, ProgressListener progress) {
      int i = 0;

      for (Object obj : this.chunks) {
         Chunk4 chunk = (Chunk4) obj;
         // With all set, extra data is saved for every chunk, and needsSaving(all) decides which
         // chunks are written.
         if (all) {
            this.saveChunk(chunk);
         }

         if (chunk.needsSaving(all)) {
            this.writeChunk(chunk);
            chunk.setModified(false);
            ++i;
            // Unless everything is saved, stop after 24 written chunks
            if (i == 24 && !all) {
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public void flush() {
      if (this.loader != null) {
         this.loader.flush();
      }
   }

   @Override
   public boolean tick() {
      if (!this.world.disableLevelSaving) {
         // Each of up to 100 passes takes any one queued key; a key whose chunk is not cached is
         // simply dropped.
         for (int k = 0; k < 100; ++k) {
            if (!this.queuedKeys.isEmpty()) {
               Long key = (Long) this.queuedKeys.iterator().next();
               Chunk4 chunk = this.cache.get(key);
               if (chunk != null) {
                  // Order: onUnload, write the chunk, save its extra data, then drop it from both
                  // the map and the list.
                  chunk.onUnload();
                  this.writeChunk(chunk);
                  this.saveChunk(chunk);
                  this.cache.remove(key);
                  this.chunks.remove(chunk);
               }

               this.queuedKeys.remove(key);
            }
         }

         if (this.loader != null) {
            this.loader.tick();
         }
      }

      // The generator is ticked and its result returned even when level saving is disabled.
      return this.generator.tick();
   }

   @Override
   public boolean canSave() {
      return !this.world.disableLevelSaving;
   }

   @Override
   public String getDebugInfo() {
      // Reports the number of cached chunks and the number of keys queued for unload.
      return strings[3] + this.cache.size() + strings[2] + this.queuedKeys.size();
   }

   @Override
   public List getPossibleCreatures(SpawnType creatureType, BlockPos3 pos) {
      return this.generator.getPossibleCreatures(creatureType, pos);
   }

   @Override
   public BlockPos3 getNearestStructurePos(World worldIn, String structureName, BlockPos3 pos) {
      return this.generator.getNearestStructurePos(worldIn, structureName, pos);
   }

   @Override
   public Chunk4 getChunk(BlockPos3 pos) {
      // Block coordinates to chunk coordinates
      return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
   }

   @Override
   public int getLoadedChunkCount() {
      return this.cache.size();
   }

   @Override
   public void recreateStructures(Chunk4 chunk, int x, int z) {
   }

   // XOR-decodes the obfuscated string literals
   private static String[] decode(String[] encoded) {
      // Each string is changed in place: every char is XORed with a key chosen by its index mod 5,
      // e.g. index 7 uses 80, then interned.
      for (int i = 0; i < encoded.length; i++) {
         char[] chars = encoded[i].toCharArray();

         for (int j = 0; j < chars.length; ++j) {
            int key;
            switch (j % 5) {
               case 0:
                  key = 93;
                  break;
               case 1:
                  key = 105;
                  break;
               case 2:
                  key = 80;
                  break;
               case 3:
                  key = 54;
                  break;
               default:
                  key = 55;
                  break;
            }
            chars[j] = (char) (chars[j] ^ key);
         }

         encoded[i] = new String(chars).intern();
      }

      return encoded;
   }
}
