package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import client.World2;
import game.BlockPos3;
import game.ChunkPos;
import game.Entity6;

/**
 * Which players watch which chunks of a server world: each player watches the chunks within the view
 * distance around the chunk it stands in; the chunks' trackers send the block changes to their watchers
 * once a tick and keep the chunks loaded while someone watches.
 */
public class ServerChunkMap {
   static final Logger LOGGER = LogManager.getLogger();
   final World2 world;
   private final List<Entity6> players = Lists.newArrayList();
   final Map<Long, ChunkTracker> pendingChunks = Maps.newHashMap();
   final List<ChunkTracker> updateQueue = Lists.newArrayList();
   final List<ChunkTracker> unloadQueue = Lists.newArrayList();
   private final Map<Entity6, int[]> playerChunks = Maps.newHashMap();
   private int viewDistance = 10;
   private long lastInhabitedUpdate;

   public ServerChunkMap(World2 world) {
      this.world = world;
   }

   private static long key(int x, int z) {
      return (long) x + 2147483647L | (long) z + 2147483647L << 32;
   }

   /** Sends the queued changes; every 8000 ticks adds the watched time to the chunks; with no player left, lets the chunks go. */
   public void tick() {
      long time = this.world.getTotalWorldTime();
      if (time - this.lastInhabitedUpdate > 8000L) {
         this.lastInhabitedUpdate = time;
         for (ChunkTracker tracker : this.unloadQueue) {
            tracker.sendUpdates();
            tracker.update();
         }
      } else {
         for (ChunkTracker tracker : this.updateQueue) {
            tracker.sendUpdates();
         }
      }
      this.updateQueue.clear();
      if (this.players.isEmpty() && !this.world.provider.canRespawnHere()) {
         this.world.getChunkProvider().queueAllChunks();
      }
   }

   public boolean hasPlayerInstance(int x, int z) {
      return this.pendingChunks.get(key(x, z)) != null;
   }

   private ChunkTracker getTracker(int x, int z, boolean create) {
      long k = key(x, z);
      ChunkTracker tracker = this.pendingChunks.get(k);
      if (tracker == null && create) {
         tracker = new ChunkTracker(this, x, z);
         this.pendingChunks.put(k, tracker);
         this.unloadQueue.add(tracker);
      }
      return tracker;
   }

   /** The block changed: its chunk's tracker sends it to the watchers on the next tick. */
   public void markBlockForUpdate(BlockPos3 pos) {
      ChunkTracker tracker = this.getTracker(pos.getX() >> 4, pos.getZ() >> 4, false);
      if (tracker != null) {
         tracker.markBlockDirty(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
      }
   }

   public void addPlayer(Entity6 player) {
      int cx = (int) player.posX >> 4;
      int cz = (int) player.posZ >> 4;
      this.playerChunks.put(player, new int[]{cx, cz});
      for (int x = cx - this.viewDistance; x <= cx + this.viewDistance; ++x) {
         for (int z = cz - this.viewDistance; z <= cz + this.viewDistance; ++z) {
            this.getTracker(x, z, true).addPlayer(player);
         }
      }
      // nearest first, so that the chunk the player stands in is sent before the rest
      ((List<ChunkPos>) player.trackedChunks).sort(Comparator.comparingInt(pos -> Math.max(Math.abs(pos.x - cx), Math.abs(pos.z - cz))));
      this.players.add(player);
   }

   public void removePlayer(Entity6 player) {
      int[] at = this.playerChunks.remove(player);
      if (at != null) {
         for (int x = at[0] - this.viewDistance; x <= at[0] + this.viewDistance; ++x) {
            for (int z = at[1] - this.viewDistance; z <= at[1] + this.viewDistance; ++z) {
               ChunkTracker tracker = this.getTracker(x, z, false);
               if (tracker != null) {
                  tracker.removePlayer(player);
               }
            }
         }
      }
      this.players.remove(player);
   }

   /** When the player has moved into another chunk, it stops watching the chunks left behind and watches the new ones. */
   public void updateMovingPlayer(Entity6 player) {
      int cx = (int) player.posX >> 4;
      int cz = (int) player.posZ >> 4;
      int[] at = this.playerChunks.get(player);
      if (at == null || at[0] == cx && at[1] == cz) {
         return;
      }
      for (int x = cx - this.viewDistance; x <= cx + this.viewDistance; ++x) {
         for (int z = cz - this.viewDistance; z <= cz + this.viewDistance; ++z) {
            if (Math.abs(x - at[0]) > this.viewDistance || Math.abs(z - at[1]) > this.viewDistance) {
               this.getTracker(x, z, true).addPlayer(player);
            }
         }
      }
      for (int x = at[0] - this.viewDistance; x <= at[0] + this.viewDistance; ++x) {
         for (int z = at[1] - this.viewDistance; z <= at[1] + this.viewDistance; ++z) {
            if (Math.abs(x - cx) > this.viewDistance || Math.abs(z - cz) > this.viewDistance) {
               ChunkTracker tracker = this.getTracker(x, z, false);
               if (tracker != null) {
                  tracker.removePlayer(player);
               }
            }
         }
      }
      at[0] = cx;
      at[1] = cz;
   }

   /** Whether the player watches the chunk and has been sent it (the entity tracker only shows entities in such chunks). */
   public boolean isPlayerWatchingChunk(Entity6 player, int chunkX, int chunkZ) {
      ChunkTracker tracker = this.getTracker(chunkX, chunkZ, false);
      return tracker != null && tracker.isWatchedBy(player);
   }

   /** Changes the view distance (in chunks, 3 to 32): each player starts or stops watching the chunks at the edge. */
   public void setViewDistance(int distance) {
      distance = Math.max(3, Math.min(32, distance));
      int old = this.viewDistance;
      if (distance == old) {
         return;
      }
      this.viewDistance = distance;
      int range = Math.max(old, distance);
      for (Entity6 player : Lists.newArrayList(this.players)) {
         int[] at = this.playerChunks.get(player);
         if (at == null) {
            continue;
         }
         for (int x = at[0] - range; x <= at[0] + range; ++x) {
            for (int z = at[1] - range; z <= at[1] + range; ++z) {
               boolean wasIn = Math.abs(x - at[0]) <= old && Math.abs(z - at[1]) <= old;
               boolean isIn = Math.abs(x - at[0]) <= distance && Math.abs(z - at[1]) <= distance;
               if (isIn && !wasIn) {
                  this.getTracker(x, z, true).addPlayer(player);
               } else if (wasIn && !isIn) {
                  ChunkTracker tracker = this.getTracker(x, z, false);
                  if (tracker != null) {
                     tracker.removePlayer(player);
                  }
               }
            }
         }
      }
   }
}
