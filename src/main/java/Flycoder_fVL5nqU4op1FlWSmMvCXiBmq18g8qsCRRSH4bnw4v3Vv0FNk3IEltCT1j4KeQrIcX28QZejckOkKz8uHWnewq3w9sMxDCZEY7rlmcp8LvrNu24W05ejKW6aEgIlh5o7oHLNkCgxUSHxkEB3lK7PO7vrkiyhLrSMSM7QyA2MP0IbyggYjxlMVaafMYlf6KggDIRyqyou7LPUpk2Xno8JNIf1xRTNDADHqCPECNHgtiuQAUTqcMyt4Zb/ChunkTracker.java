/*
 * Tracks which players watch one chunk column, collects block changes made in it, and sends them
 * to those players as compact update packets. Adding the first player starts the inhabited-time
 * clock. Removing the last player folds the elapsed time into the chunk, takes this tracker off
 * the map's pending, unload and update queues, and queues the chunk with the provider.
 * markBlockDirty records changed positions and enrolls the tracker in the map's update queue.
 * sendUpdates then picks a packet by how many positions were recorded and clears the dirty state.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Lists;

import java.util.List;
import game.BlockPos3;
import game.ChunkPos;
import client.Packet;
import client.Sections;
import game.TileEntity;
import game.Entity6;
import client.BlockChangePacket;
import game.CellGrid;

import client.Chunk4;
class ChunkTracker {
   final ServerChunkMap chunkMap;
   final List<Entity6> players;
   private static final String TAG;
   final ChunkPos pos;
   private int dirtyCount;
   private int dirtyMask;
   private short[] dirtyBlocks;
   private long lastUpdate;

   public ChunkTracker(ServerChunkMap chunkMap, int x, int z) {
      this.chunkMap = chunkMap;
      this.players = Lists.newArrayList();
      this.dirtyBlocks = new short[64];
      this.pos = new ChunkPos(x, z);
      // Loading the chunk here means later getChunk calls on this position find it already
      // present.
      chunkMap.world.getChunkProvider().loadChunk(x, z);
   }

   public void addPlayer(Entity6 player) {
      if (this.players.contains(player)) {
         ServerChunkMap.LOGGER.debug(TAG, new Object[]{player, this.pos.x, this.pos.z});
      } else {
         if (this.players.isEmpty()) {
            // Only the first watcher resets lastUpdate, so time while nobody watched is never
            // counted as inhabited.
            this.lastUpdate = this.chunkMap.world.getWorldTime();
         }

         this.players.add(player);
         player.trackedChunks.add(this.pos);
      }
   }

   public void removePlayer(Entity6 player) {
      if (this.players.contains(player)) {
         Chunk4 chunk = this.chunkMap.world.getChunk(this.pos.x, this.pos.z);
         boolean empty = chunk.isEmpty();
         if (empty) {
            player.connection.send(new Sections(chunk, true, 0));
         }

         this.players.remove(player);
         player.trackedChunks.remove(this.pos);
         // The chunk's cleanup runs only once the last watcher leaves.
         if (this.players.isEmpty()) {
            // Packs both chunk coordinates into a single key
            long index = (long)this.pos.x + 2147483647L | (long)this.pos.z + 2147483647L << 32;
            // Inhabited time is settled before the tracker leaves the queues, while lastUpdate
            // still marks when watching started.
            this.updateInhabitedTime(chunk);
            this.chunkMap.pendingChunks.remove(index);
            this.chunkMap.unloadQueue.remove(this);
            // The tracker sits in updateQueue only while dirtyCount is above zero, because
            // markBlockDirty adds it on the first change.
            if (this.dirtyCount > 0) {
               this.chunkMap.updateQueue.remove(this);
            }

            this.chunkMap.world.getChunkProvider().queueChunk(this.pos.x, this.pos.z);
         }
      }
   }

   public void update() {
      Chunk4 chunk = this.chunkMap.world.getChunk(this.pos.x, this.pos.z);
      this.updateInhabitedTime(chunk);
   }

   private void updateInhabitedTime(Chunk4 chunk) {
      // Adds the world time elapsed since lastUpdate; with inhabited 500, lastUpdate 100 and time
      // 160, the chunk gets 560.
      chunk.setInhabitedTime(chunk.getInhabitedTime() + this.chunkMap.world.getWorldTime() - this.lastUpdate);
      this.lastUpdate = this.chunkMap.world.getWorldTime();
   }

   public void markBlockDirty(int x, int y, int z) {
      // Enrolling only when the count is zero keeps the tracker in updateQueue once until
      // sendUpdates resets the count.
      if (this.dirtyCount == 0) {
         this.chunkMap.updateQueue.add(this);
      }

      // Each bit marks one 16-high section; y=70 gives section 4, bit value 16.
      this.dirtyMask |= 1 << (y >> 4);

      // Past 64 entries new positions are not stored, but the mask still grows and a count of
      // exactly 64 makes sendUpdates resend whole sections.
      if (this.dirtyCount < 64) {
         // Local position packed as x(4 bits), z(4 bits), y(8 bits)
         short position = (short)(x << 12 | z << 8 | y);

         // Duplicate positions are skipped, so repeated changes to one block use a single slot.
         for(int k = 0; k < this.dirtyCount; ++k) {
            if (this.dirtyBlocks[k] == position) {
               return;
            }
         }

         this.dirtyBlocks[this.dirtyCount++] = position;
      }

   }

   public void sendToTrackers(Packet packet) {
      for(int k = 0; k < this.players.size(); ++k) {
         Entity6 player = this.players.get(k);
         if (!player.trackedChunks.contains(this.pos)) {
            player.connection.send(packet);
         }
      }

   }

   public void sendUpdates() {
      if (this.dirtyCount != 0) {
         if (this.dirtyCount == 1) {
            // Masking with 15 after the shift drops the sign bits a negative short brings in, and
            // the chunk's block origin is added to make world coordinates.
            int x = (this.dirtyBlocks[0] >> 12 & 15) + this.pos.x * 16;
            int y = this.dirtyBlocks[0] & 255;
            int z = (this.dirtyBlocks[0] >> 8 & 15) + this.pos.z * 16;
            BlockPos3 pos = new BlockPos3(x, y, z);
            this.sendToTrackers(new BlockChangePacket(this.chunkMap.world, pos));
            if (this.chunkMap.world.getBlockState(pos).getBlock().hasTileEntity()) {
               this.sendBlockEntity(this.chunkMap.world.getTileEntity(pos));
            }
         } else if (this.dirtyCount == 64) {
            int x = this.pos.x * 16;
            int z = this.pos.z * 16;
            this.sendToTrackers(new Sections(this.chunkMap.world.getChunk(this.pos.x, this.pos.z), false, this.dirtyMask));

            // Sixteen sections of 16 blocks cover y 0 to 255, the range the 8-bit y field can
            // hold.
            for(int section = 0; section < 16; ++section) {
               if ((this.dirtyMask & 1 << section) != 0) {
                  int y = section << 4;
                  // Collects the tile entities inside the 16x16x16 box of this section.
                  List<TileEntity> entities = this.chunkMap.world.getTileEntitiesIn(x, y, z, x + 16, y + 16, z + 16);

                  for(int k = 0; k < entities.size(); ++k) {
                     this.sendBlockEntity(entities.get(k));
                  }
               }
            }
         } else {
            // Between 2 and 63 changes, one packet carries the stored positions with the chunk.
            this.sendToTrackers(new CellGrid(this.dirtyCount, this.dirtyBlocks, this.chunkMap.world.getChunk(this.pos.x, this.pos.z)));

            for(int k = 0; k < this.dirtyCount; ++k) {
               int x = (this.dirtyBlocks[k] >> 12 & 15) + this.pos.x * 16;
               int y = this.dirtyBlocks[k] & 255;
               int z = (this.dirtyBlocks[k] >> 8 & 15) + this.pos.z * 16;
               BlockPos3 pos = new BlockPos3(x, y, z);
               if (this.chunkMap.world.getBlockState(pos).getBlock().hasTileEntity()) {
                  this.sendBlockEntity(this.chunkMap.world.getTileEntity(pos));
               }
            }
         }

         // Resetting both fields lets the next markBlockDirty enroll the tracker in updateQueue
         // again.
         this.dirtyCount = 0;
         this.dirtyMask = 0;
      }
   }

   private void sendBlockEntity(TileEntity entity) {
      // Null entities and entities that return no update packet are skipped.
      if (entity != null) {
         Packet packet = entity.getUpdatePacket();
         if (packet != null) {
            this.sendToTrackers(packet);
         }
      }
   }

   static {
      // Decodes the debug message with a repeating XOR key
      char[] chars = "".toCharArray();
      int i = 0;
      while (i < chars.length) {
         int key;
         switch (i % 5) {
            case 0:
               key = 36;
               break;
            case 1:
               key = 99;
               break;
            case 2:
               key = 32;
               break;
            case 3:
               key = 3;
               break;
            default:
               key = 17;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
         i++;
      }
      TAG = new String(chars).intern();
   }

   /** Whether the player watches this chunk and has already been sent it. */
   public boolean isWatchedBy(Entity6 player) {
      return this.players.contains(player) && !player.trackedChunks.contains(this.pos);
   }
}
