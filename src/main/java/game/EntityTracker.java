/*
 * Keeps one tracker entry (EntityTracker2) per registered entity and drives those entries against
 * the world's player list. Entities are registered with a range, update interval and velocity flag
 * chosen by their type. The range is capped by the view-distance value read at construction.
 * Entries live in two structures kept in step, a set for iteration and a map keyed by entity id
 * for lookup. Each tick updates every entry, then refreshes entries for players flagged with a
 * pending teleport. Packets for an entity are routed through its entry.
 */
package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.Animal;
import client.EntityMap;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityTracker2;
import client.ExperienceOrb;
import client.FishingHookEntity;
import client.Hopper;
import Lanbelia.ItemEntity3;
import client.LabelCallable2;
import client.Packet;
import client.Painting;
import client.Entity;
import client.Config;
import client.CrashReport;
import client.CrashReportCategory;
import client.ItemEntity;

import client.Chunk4;
import client.World2;
import client.FloatingEntity;
import client.PrimedTnt;
import client.ThrownExperienceBottle;
public class EntityTracker {
   private static final Logger logger = LogManager.getLogger();
   /**
    * Message table for the crash report and log text used in trackEntity; the error path reads it
    * by fixed index, 0 to 7.
    */
   private static final String[] strings = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
   private final World2 world;
   /**
    * Every live entry, walked by tick and by the per-player update and removal methods; an entry
    * is added here and to entityMap together.
    */
   private Set trackedEntities = Sets.newHashSet();
   /**
    * Entity id to entry index, used to reject duplicate ids, to find the entry to remove and to
    * route packets.
    */
   private EntityMap entityMap = new EntityMap();
   /**
    * Upper bound for any tracking range; it is read once in the constructor, so later changes to
    * the player list setting are not seen here.
    */
   private int viewDistance;

   // Undoes the XOR encoding of the message table, using a repeating five-value key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 5) {
         case 0:
            key = 26;
            break;
         case 1:
            key = 113;
            break;
         case 2:
            key = 108;
            break;
         case 3:
            key = 52;
            break;
         default:
            key = 36;
            break;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      return new String(chars).intern();
   }

   public EntityTracker(World2 world) {
      this.world = world;
      this.viewDistance = world.getServer().getPlayerList().getViewDistanceInChunks();
   }

   /**
    * Picks settings from the first matching instanceof branch, so a type that also matches a later
    * branch gets the earlier branch's values; an entity matching no branch is never tracked.
    */
   public void trackEntity(Entity entity) {
      if(entity instanceof Entity6) {
         this.trackEntity(entity, 512, 2);
         Entity6 player = (Entity6)entity;
         // A newly tracked player must also see entities already tracked, so every other entry
         // rechecks this player.
         Iterator iterator = this.trackedEntities.iterator();

         while(iterator.hasNext()) {
            EntityTracker2 entry = (EntityTracker2)iterator.next();
            if(entry.entity != player) {
               entry.updatePlayerEntity(player);
            }
         }
      } else if(entity instanceof Fish) {
         this.trackEntity(entity, 64, 5, true);
      } else if(entity instanceof BlockEntity3) {
         this.trackEntity(entity, 64, 20, false);
      } else if(entity instanceof Animal) {
         this.trackEntity(entity, 64, 10, false);
      } else if(entity instanceof AbstractArrow) {
         this.trackEntity(entity, 64, 10, false);
      } else if(entity instanceof Bat) {
         this.trackEntity(entity, 64, 10, true);
      } else if(entity instanceof Slime) {
         this.trackEntity(entity, 64, 10, true);
      } else if(entity instanceof TargetSeekingParticle) {
         this.trackEntity(entity, 64, 4, true);
      } else if(entity instanceof Painting) {
         this.trackEntity(entity, 64, 10, true);
      } else if(entity instanceof FishingHookEntity) {
         this.trackEntity(entity, 64, 10, true);
      } else if(entity instanceof ThrownExperienceBottle) {
         this.trackEntity(entity, 64, 10, true);
      } else if(entity instanceof Boat) {
         this.trackEntity(entity, 64, 10, true);
      } else if(entity instanceof ItemEntity3) {
         this.trackEntity(entity, 64, 20, true);
      } else if(entity instanceof ItemEntity) {
         this.trackEntity(entity, 80, 3, true);
      } else if(entity instanceof Item2) {
         this.trackEntity(entity, 80, 3, true);
      } else if(entity instanceof MobEntity) {
         this.trackEntity(entity, 64, 3, true);
      } else if(entity instanceof Drifter) {
         this.trackEntity(entity, 80, 3, false);
      } else if(entity instanceof Stray) {
         this.trackEntity(entity, 80, 3, false);
      } else if(entity instanceof DragonEntity) {
         this.trackEntity(entity, 160, 3, true);
      } else if(entity instanceof Hopper) {
         this.trackEntity(entity, 80, 3, true);
      } else if(entity instanceof PrimedTnt) {
         this.trackEntity(entity, 160, 10, true);
      } else if(entity instanceof BlockEntity) {
         this.trackEntity(entity, 160, 20, true);
      } else if(entity instanceof Button) {
         this.trackEntity(entity, 160, Integer.MAX_VALUE, false);
      } else if(entity instanceof FloatingEntity) {
         this.trackEntity(entity, 160, 3, true);
      } else if(entity instanceof ExperienceOrb) {
         this.trackEntity(entity, 160, 20, true);
      } else if(entity instanceof Ambient) {
         this.trackEntity(entity, 256, Integer.MAX_VALUE, false);
      }

   }

   public void trackEntity(Entity entity, int range, int updateInterval) {
      this.trackEntity(entity, range, updateInterval, false);
   }

   /**
    * Registration happens only when Config.mode is 0; otherwise the call does nothing.
    */
   public void trackEntity(Entity entity, int range, int updateInterval, boolean sendsVelocity) {
      if(Config.mode == 0) {
         // Example: a player registered with range 512 and a view distance of 10 ends up with
         // range 10.
         if(range > this.viewDistance) {
            range = this.viewDistance;
         }

         try {
            // A duplicate id throws inside the try, so it reaches the catch below and is logged
            // rather than escaping to the caller.
            if(this.entityMap.containsKey(entity.getEntityId())) {
               throw new IllegalStateException(strings[5]);
            }

            // The entry goes into the set and the map before its first player check, so both
            // structures already hold it when the check runs.
            EntityTracker2 entry = new EntityTracker2(entity, range, updateInterval, sendsVelocity);
            this.trackedEntities.add(entry);
            this.entityMap.put(entity.getEntityId(), entry);
            entry.updatePlayerEntities(this.world.players);
         } catch (Throwable throwable) {
            // Builds a crash report with the range, the update interval and the crash details of
            // both the new entity and the entity already registered under that id.
            CrashReport report = CrashReport.create(throwable, strings[4]);
            CrashReportCategory category = report.addCategory(strings[0]);
            category.addDetail(strings[7], range + strings[2]);
            category.addDetailSection(strings[6], new LabelCallable2(this, updateInterval));
            entity.addCrashInfo(category);
            CrashReportCategory entityCategory = report.addCategory(strings[1]);
            ((EntityTracker2)this.entityMap.get(entity.getEntityId())).entity.addCrashInfo(entityCategory);

            // The report is wrapped in ReportedException and caught at once, so it is only logged
            // and the call returns normally.
            try {
               throw new ReportedException(report);
            } catch (ReportedException reportedException) {
               logger.error(strings[3], reportedException);
               return;
            }
         }
      }

   }

   /**
    * For a player, each entry first drops that player as a viewer; the entity's own entry is then
    * taken out of the map and set and told it is untracked.
    */
   public void untrackEntity(Entity entity) {
      if(Config.mode == 0 && entity instanceof Entity6) {
         Entity6 player = (Entity6)entity;
         Iterator iterator = this.trackedEntities.iterator();

         while(iterator.hasNext()) {
            EntityTracker2 entry = (EntityTracker2)iterator.next();
            entry.removeTrackedPlayer(player);
         }
      }

      EntityTracker2 removed = (EntityTracker2)this.entityMap.remove(entity.getEntityId());
      if(Config.mode == 0) {
         if(removed == null) {
            return;
         }

         this.trackedEntities.remove(removed);
      }

      removed.onUntracked();
   }

   /**
    * Runs in two passes, so every entry has finished its update before any teleport refresh uses
    * the new positions.
    */
   public void tick() {
      ArrayList movedPlayers = Lists.newArrayList();
      Iterator iterator = this.trackedEntities.iterator();

      while(iterator.hasNext()) {
         EntityTracker2 entry = (EntityTracker2)iterator.next();
         entry.update(this.world.players);
         if(entry.teleportPending && entry.entity instanceof Entity6) {
            movedPlayers.add((Entity6)entry.entity);
         }
      }

      // Second pass: for each player whose entry has teleportPending set, every other entry
      // rechecks that player.
      for(int index = 0; Config.mode != 0 || index < movedPlayers.size(); ++index) {
         Entity6 player = (Entity6)movedPlayers.get(index);
         Iterator entries = this.trackedEntities.iterator();

         while(entries.hasNext()) {
            EntityTracker2 entry = (EntityTracker2)entries.next();
            if(entry.entity != player) {
               entry.updatePlayerEntity(player);
            }
         }
      }

   }

   /**
    * The player's own entry is rechecked against all world players; every other entry rechecks
    * only this player.
    */
   public void updatePlayer(Entity6 player) {
      Iterator iterator = this.trackedEntities.iterator();

      while(iterator.hasNext()) {
         EntityTracker2 entry = (EntityTracker2)iterator.next();
         if(entry.entity == player) {
            entry.updatePlayerEntities(this.world.players);
         } else {
            entry.updatePlayerEntity(player);
         }
      }

   }

   /**
    * Sends the packet through the entity's entry; an entity with no entry is silently skipped.
    */
   public void sendToTracking(Entity entity, Packet packet) {
      EntityTracker2 entry = (EntityTracker2)this.entityMap.get(entity.getEntityId());
      if(Config.mode == 0) {
         if(entry == null) {
            return;
         }

         entry.sendPacket(packet);
      }

   }

   /**
    * Same lookup as sendToTracking, but the entry's sendPacketWithSelf variant is used.
    */
   public void sendToTrackingAndSelf(Entity entity, Packet packet) {
      EntityTracker2 entry = (EntityTracker2)this.entityMap.get(entity.getEntityId());
      if(Config.mode == 0) {
         if(entry == null) {
            return;
         }

         entry.sendPacketWithSelf(packet);
      }

   }

   /**
    * Asks every entry to drop this player, whatever entity the entry tracks.
    */
   public void removePlayer(Entity6 player) {
      Iterator iterator = this.trackedEntities.iterator();

      while(iterator.hasNext()) {
         EntityTracker2 entry = (EntityTracker2)iterator.next();
         entry.removePlayer(player);
      }

   }

   public void updatePlayerChunk(Entity6 player, Chunk4 chunk) {
      Iterator iterator = this.trackedEntities.iterator();

      while(iterator.hasNext()) {
         EntityTracker2 entry = (EntityTracker2)iterator.next();
         // Only entries whose entity's chunk coordinates equal the chunk's x and z are rechecked,
         // and the player's own entry is skipped.
         if(entry.entity != player && entry.entity.chunkCoordX == chunk.x && entry.entity.chunkCoordZ == chunk.z) {
            entry.updatePlayerEntity(player);
         }
      }

   }

   /**
    * Delegates to removePlayer with no further work.
    */
   public void removePlayerFromTrackers(Entity6 player) {
      this.removePlayer(player);
   }
}
