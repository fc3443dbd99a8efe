/*
 * Saves chunks to region files and reads them back. saveChunk turns a chunk into a tag at once,
 * queues it in pending and hands this object to TaskRunner, whose calls to isActive write the
 * queued chunks to disk. provideChunk looks in pending before the region file, so a chunk that is
 * saved but not yet written is read back as saved. flush waits for the queue to drain, then closes
 * the region files. writeChunkToNBT and readChunkFromNBT must keep the same layout, including when
 * sky light is present.
 */
package game;

import java.util.Collection;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import client.Chunk4;
import client.ChunkLoader;
import client.ChunkSection;
import client.CompoundTag;
import client.Entity;
import client.NbtList;
import client.QueuedTask;
import client.RegionCache;
import client.TaskRunner;
import client.WorldException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NbtIO;

/**
 * Saves chunks to the region files of a world's folder and reads them back: each chunk is one compound
 * (its position, flags, height map, biomes, the sections with their blocks and light, the entities and
 * the block entities), stored in the region file that covers its 32×32 chunks.
 */
public class FileChunkLoader implements ChunkLoader, QueuedTask {
   private static final Logger LOGGER = LogManager.getLogger();
   private final File chunkSaveLocation;
   /** Chunks queued to be written but not written yet, so that a chunk read back meanwhile is the saved one. */
   private final Map<Long, CompoundTag> pending = new java.util.concurrent.ConcurrentHashMap<Long, CompoundTag>();

   public FileChunkLoader(File chunkSaveLocation) {
      this.chunkSaveLocation = chunkSaveLocation;
   }

   /** The saved chunk at the position, or null when none is saved (or the saved one stands elsewhere). */
   @Override
   public Chunk4 provideChunk(World world, int x, int z) {
      // A queued, unwritten copy takes precedence over the one on disk.
      CompoundTag root = this.pending.get(ChunkPos.toLong(x, z));
      if (root == null) {
         DataInputStream input = RegionCache.getInputStream(this.chunkSaveLocation, x, z);
         if (input == null) {
            return null;
         }
         root = NbtIO.read(input);
         // An error while closing is ignored, since the tag has already been read.
         try {
            input.close();
         } catch (IOException exception) {
         }
      }
      // A missing Level compound or Sections list, checked by type, counts as nothing saved.
      if (root == null || !root.hasType("Level", 10)) {
         return null;
      }
      CompoundTag level = root.getCompound("Level");
      if (!level.hasType("Sections", 9)) {
         return null;
      }
      Chunk4 chunk = this.readChunkFromNBT(world, level);
      // A stored xPos/zPos that differs from the requested position is rejected.
      if (!chunk.isAt(x, z)) {
         return null;
      }
      return chunk;
   }

   @Override
   public void saveChunk(World world, Chunk4 chunk) throws WorldException {
      CompoundTag root = new CompoundTag();
      CompoundTag level = new CompoundTag();
      root.put("Level", level);
      this.writeChunkToNBT(chunk, world, level);
      // A newer save of the same chunk replaces any copy still waiting in the queue.
      this.pending.put(ChunkPos.toLong(chunk.x, chunk.z), root);
      TaskRunner.getInstance().add(this);
   }

   /** Writes one queued chunk (on TaskRunner's thread); false once none is left. */
   @Override
   public boolean isActive() {
      // The iterator decides which chunk is written next, not the order of saving.
      Iterator<Map.Entry<Long, CompoundTag>> iterator = this.pending.entrySet().iterator();
      if (!iterator.hasNext()) {
         return false;
      }
      Map.Entry<Long, CompoundTag> entry = iterator.next();
      long key = entry.getKey();
      CompoundTag saved = entry.getValue();
      try {
         // The key is taken apart as x in its low 32 bits and z in its high 32, so it must match
         // how ChunkPos.toLong packs it.
         DataOutputStream output = RegionCache.getOutputStream(this.chunkSaveLocation, (int) key, (int) (key >> 32));
         NbtIO.write(saved, (java.io.DataOutput) output);
         output.close();
      } catch (IOException exception) {
         LOGGER.error("", exception);
      }
      // The two-argument remove deletes only this exact tag, so a newer save queued during the
      // write stays for a later call.
      this.pending.remove(key, saved);
      return true;
   }

   @Override
   public void saveExtraData(World world, Chunk4 chunk) {
   }

   @Override
   public void tick() {
   }

   /** Waits for the queued chunks to be written, then closes the region files. */
   @Override
   public void flush() {
      try {
         // An interrupt is logged and the region files are closed anyway.
         TaskRunner.getInstance().awaitEmpty();
      } catch (InterruptedException exception) {
         LOGGER.error("", exception);
      }
      RegionCache.closeAll();
   }

   private void writeChunkToNBT(Chunk4 chunk, World world, CompoundTag tag) {
      tag.putInt("xPos", chunk.x);
      tag.putInt("zPos", chunk.z);
      tag.putLong("LastUpdate", world.getTotalWorldTime());
      tag.putIntArray("HeightMap", chunk.getHeightMap());
      tag.putBoolean("TerrainPopulated", chunk.isTerrainPopulated());
      tag.putBoolean("LightPopulated", chunk.isLightPopulated());
      tag.putLong("InhabitedTime", chunk.getInhabitedTime());
      NbtList sections = new NbtList();
      // SkyLight is stored only when the world has no ceiling; the read side uses the same test,
      // so both agree on its presence.
      boolean sky = !world.provider.hasCeiling();
      for (ChunkSection section : chunk.getSections()) {
         if (section != null) {
            CompoundTag sectionTag = new CompoundTag();
            // The section's index is its base height over 16; base 48 gives Y 3.
            sectionTag.putByte("Y", (byte) (section.getYLocation() >> 4 & 255));
            char[] ids = section.getBlockIds();
            byte[] bytes = new byte[ids.length * 2];
            for (int i = 0; i < ids.length; ++i) {
               // Each id is stored as two bytes, high byte first: id 300 becomes 1, 44.
               bytes[i * 2] = (byte) (ids[i] >> 8);
               bytes[i * 2 + 1] = (byte) ids[i];
            }
            sectionTag.putByteArray("Blocks", bytes);
            sectionTag.putByteArray("BlockLight", section.getBlockLightStorage().data);
            if (sky) {
               sectionTag.putByteArray("SkyLight", section.getSkyLightStorage().data);
            }
            sections.add(sectionTag);
         }
      }
      tag.put("Sections", sections);
      tag.putByteArray("Biomes", chunk.getBiomeArray());
      // The flag ends true only if at least one entity actually writes itself.
      chunk.setHasEntities(false);
      NbtList entities = new NbtList();
      for (Collection<Entity> list : chunk.getEntityLists()) {
         for (Entity entity : list) {
            CompoundTag entityTag = new CompoundTag();
            // Entities that return false are left out of the chunk's data.
            if (entity.writeToNBTOptional(entityTag)) {
               chunk.setHasEntities(true);
               entities.add(entityTag);
            }
         }
      }
      tag.put("Entities", entities);
      NbtList tiles = new NbtList();
      for (TileEntity tile : chunk.getTileEntityMap().values()) {
         CompoundTag tileTag = new CompoundTag();
         tile.save(tileTag);
         tiles.add(tileTag);
      }
      tag.put("TileEntities", tiles);
   }

   private Chunk4 readChunkFromNBT(World world, CompoundTag tag) {
      int x = tag.getInt("xPos");
      int z = tag.getInt("zPos");
      Chunk4 chunk = new Chunk4(world, x, z);
      chunk.setHeightMap(tag.getIntArray("HeightMap"));
      chunk.setTerrainPopulated(tag.getBoolean("TerrainPopulated"));
      chunk.setLightPopulated(tag.getBoolean("LightPopulated"));
      chunk.setInhabitedTime(tag.getLong("InhabitedTime"));
      NbtList sections = tag.getList("Sections", 10);
      ChunkSection[] array = chunk.getSections();
      boolean sky = !world.provider.hasCeiling();
      for (int i = 0; i < sections.size(); ++i) {
         CompoundTag sectionTag = sections.getCompound(i);
         // Y gives both the section's base height (y << 4) and its slot in the array.
         int y = sectionTag.getByte("Y");
         ChunkSection section = new ChunkSection(y << 4, sky);
         byte[] bytes = sectionTag.getByteArray("Blocks");
         char[] ids = new char[bytes.length / 2];
         for (int k = 0; k < ids.length; ++k) {
            // The & 255 masks undo byte sign extension: the bytes 1, 44 give back 300. Without the
            // mask, a byte above 127 would turn negative and set the high bits.
            ids[k] = (char) ((bytes[k * 2] & 255) << 8 | bytes[k * 2 + 1] & 255);
         }
         section.setBlockIds(ids);
         section.setBlockLightStorage(new NibbleArray(sectionTag.getByteArray("BlockLight"), 4));
         if (sky) {
            section.setSkyLightStorage(new NibbleArray(sectionTag.getByteArray("SkyLight"), 4));
         }
         // Runs after the ids are set, so the section's derived state matches its blocks.
         section.recalculate();
         array[y] = section;
      }
      // Biomes are read only when stored with type 7; otherwise the chunk keeps its own array.
      if (tag.hasType("Biomes", 7)) {
         chunk.setBiomeArray(tag.getByteArray("Biomes"));
      }
      NbtList entities = tag.getList("Entities", 10);
      for (int i = 0; i < entities.size(); ++i) {
         Entity entity = EntityUtil.create(entities.getCompound(i), world);
         // The flag is set for every stored entry, even one that EntityUtil.create cannot rebuild.
         chunk.setHasEntities(true);
         if (entity != null) {
            chunk.addEntity(entity);
         }
      }
      NbtList tiles = tag.getList("TileEntities", 10);
      for (int i = 0; i < tiles.size(); ++i) {
         // Entries that TileEntity.create cannot rebuild are skipped.
         TileEntity tile = TileEntity.create(tiles.getCompound(i));
         if (tile != null) {
            chunk.addTileEntity(tile);
         }
      }
      return chunk;
   }
}
