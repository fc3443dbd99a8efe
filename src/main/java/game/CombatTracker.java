/*
 * Keeps a history of the damage hits taken by one living entity and tags each hit with where the
 * entity stood: on a climbable block, on a climbable plant or in fluid. recordDamage first expires
 * stale history, then refreshes the location, appends a DamageRecord and enters combat on the
 * first hit from a living source, calling onEnterCombat. expireEntries clears the history after a
 * quiet period, or once the entity is not alive, and calls onLeaveCombat if combat was active.
 * getDeathMessage and getKiller read the accumulated list to build a death message and to pick the
 * entity credited with the kill.
 */
package game;

import com.google.common.collect.Lists;

import java.util.List;
import Lorvilix.Blocks;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Component;
import client.ChatMessage2;
import client.DamageSource;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DamageRecord;

public class CombatTracker {
   /**
    * Kept in the order recorded, so getDeathMessage treats the final element as the killing hit.
    */
   private final List<DamageRecord> entries = Lists.newArrayList();
   private final LivingEntity2 entity;
   /**
    * This and the two tick fields below hold values of entity.ticksExisted.
    */
   private int lastDamageTick;
   private int combatStartTick;
   private int lastCombatTick;
   private boolean inCombat;
   /**
    * Set by recordDamage and cleared by expireEntries, so expiry does nothing until a hit arrives
    * after the last clear.
    */
   private boolean entryAdded;
   /**
    * Null means no special spot; update recomputes it before every record.
    */
   private String location;
   private static final String[] strings;

   static {
      // Index 0 is the fallback location suffix, indexes 1 to 3 are the location tags and indexes
      // 4 to 10 are death message keys.
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
      strings = new String[encoded.length];
      for (int index = 0; index < encoded.length; index++) {
         strings[index] = decode(encoded[index]);
      }
   }

   // Reverses the repeating five-value XOR mask applied to the string table
   private static String decode(String value) {
      char[] chars = value.toCharArray();
      int index = 0;
      while (index < chars.length) {
         int mask;
         // The mask cycles by position, so for example index 7 uses case 2 (7 % 5 = 2) and is
         // XORed with 41.
         switch (index % 5) {
            case 0:
               mask = 91;
               break;
            case 1:
               mask = 124;
               break;
            case 2:
               mask = 41;
               break;
            case 3:
               mask = 121;
               break;
            default:
               mask = 33;
               break;
         }
         chars[index] = (char) (chars[index] ^ mask);
         index++;
      }
      return new String(chars).intern();
   }

   public CombatTracker(LivingEntity2 entity) {
      this.entity = entity;
   }

   public void update() {
      // Clearing first keeps a tag from an earlier hit off a record when the entity is neither
      // climbing nor in fluid.
      this.resetLocation();
      if (this.entity.isOnLadder()) {
         // Samples the block at the bottom of the bounding box; any other climbable block leaves
         // location null.
         Config block = this.entity.world.getBlockState(new BlockPos3(this.entity.posX, this.entity.getBoundingBox().minY, this.entity.posZ)).getBlock();
         if (block == Blocks.climbable) {
            this.location = strings[1];
         } else if (block == Blocks.climbablePlant) {
            this.location = strings[2];
         }
      } else if (this.entity.isInFluid()) {
         this.location = strings[3];
      }
   }

   public void recordDamage(DamageSource source, float damage, float fallDistance) {
      this.expireEntries();
      this.update();
      // The record takes the tick and the location computed just above, so update must run before
      // it.
      DamageRecord entry = new DamageRecord(source, this.entity.ticksExisted, damage, fallDistance, this.location, this.entity.fallDistance);
      this.entries.add(entry);
      this.lastDamageTick = this.entity.ticksExisted;
      this.entryAdded = true;
      // Only the first living-source hit on a live entity starts combat, and later hits keep the
      // original combatStartTick.
      if (!entry.isLivingSource() || this.inCombat || !this.entity.isEntityAlive()) {
         return;
      }

      this.inCombat = true;
      this.combatStartTick = this.entity.ticksExisted;
      this.lastCombatTick = this.combatStartTick;
      this.entity.onEnterCombat();
   }

   public Component getDeathMessage() {
      // With no recorded hits there is no attacker, so only the entity's name is passed.
      if (this.entries.size() == 0) {
         return new ChatMessage2(strings[4], new Object[]{this.entity.getDisplayName()});
      }
      DamageRecord fallEntry = this.findFallEntry();
      DamageRecord lastEntry = this.entries.get(this.entries.size() - 1);
      Component lastMessage = lastEntry.getEntityComponent();
      Entity lastAttacker = lastEntry.getDamageSource().getEntity();
      // This branch applies only when the final hit was fall damage and findFallEntry returned an
      // entry.
      if (fallEntry != null && lastEntry.getDamageSource() == DamageSource.fall) {
         Component fallMessage = fallEntry.getEntityComponent();
         // The chosen entry is itself a fall, meaning nothing preceded it, so the message key gets
         // the location suffix from getLocation.
         if (fallEntry.getDamageSource() == DamageSource.fall || fallEntry.getDamageSource() == DamageSource.outOfWorld) {
            return new ChatMessage2(strings[6] + this.getLocation(fallEntry), new Object[]{this.entity.getDisplayName()});
         }
         // An earlier hit with a different component than the final one is credited for the fall,
         // together with a custom-named weapon if that attacker holds one.
         if (fallMessage != null && (lastMessage == null || !fallMessage.equals(lastMessage))) {
            Entity fallAttacker = fallEntry.getDamageSource().getEntity();
            ItemStack weapon = fallAttacker instanceof LivingEntity2 ? ((LivingEntity2)fallAttacker).getMainHandItem() : null;
            if (weapon != null && weapon.hasCustomName()) {
               return new ChatMessage2(strings[10], new Object[]{this.entity.getDisplayName(), fallMessage, weapon.getNameComponent()});
            }
            return new ChatMessage2(strings[9], new Object[]{this.entity.getDisplayName(), fallMessage});
         }
         if (lastMessage != null) {
            ItemStack weapon = lastAttacker instanceof LivingEntity2 ? ((LivingEntity2)lastAttacker).getMainHandItem() : null;
            if (weapon != null && weapon.hasCustomName()) {
               return new ChatMessage2(strings[8], new Object[]{this.entity.getDisplayName(), lastMessage, weapon.getNameComponent()});
            }
            return new ChatMessage2(strings[5], new Object[]{this.entity.getDisplayName(), lastMessage});
         }
         return new ChatMessage2(strings[7], new Object[]{this.entity.getDisplayName()});
      }
      // Every other death uses the message of the final hit's own damage source.
      return lastEntry.getDamageSource().getDeathMessage(this.entity);
   }

   public LivingEntity2 getKiller() {
      float livingDamage = 0.0F;
      float playerDamage = 0.0F;
      LivingEntity2 topLiving = null;
      Player2 topPlayer = null;

      for (DamageRecord entry : this.entries) {
         // Compares single hits, not totals per attacker, and the strict > keeps the earliest of
         // equal hits.
         if (entry.getDamageSource().getEntity() instanceof Player2 && (topPlayer == null || entry.getDamage() > playerDamage)) {
            playerDamage = entry.getDamage();
            topPlayer = (Player2)entry.getDamageSource().getEntity();
         }

         if (entry.getDamageSource().getEntity() instanceof LivingEntity2 && (topLiving == null || entry.getDamage() > livingDamage)) {
            livingDamage = entry.getDamage();
            topLiving = (LivingEntity2)entry.getDamageSource().getEntity();
         }
      }

      // A player is credited when they dealt at least a third of the top attacker's damage
      if (topPlayer != null && playerDamage >= livingDamage / 3.0F) {
         // Example: a player's best hit of 4 against a living attacker's best hit of 10 passes,
         // because 4 >= 10 / 3 ≈ 3.33.
         return topPlayer;
      } else {
         return topLiving;
      }
   }

   private DamageRecord findFallEntry() {
      DamageRecord fallEntry = null;
      DamageRecord locationEntry = null;
      float locationDamage = 0.0F;
      float fallDistance = 0.0F;

      // For each fall or outOfWorld hit with the largest positive getMaxDamage so far, the entry
      // just before it is kept as the likely cause, or the hit itself when it comes first.
      for (int index = 0; index < this.entries.size(); index++) {
         DamageRecord entry = this.entries.get(index);
         DamageRecord previous = index > 0 ? this.entries.get(index - 1) : null;
         if ((entry.getDamageSource() == DamageSource.fall || entry.getDamageSource() == DamageSource.outOfWorld)
            && entry.getMaxDamage() > 0.0F
            && (fallEntry == null || entry.getMaxDamage() > fallDistance)) {
            if (index > 0) {
               fallEntry = previous;
            } else {
               fallEntry = entry;
            }

            fallDistance = entry.getMaxDamage();
         }

         // Separately tracks the hardest hit that carries a location message.
         if (entry.getMessage() != null && (locationEntry == null || entry.getDamage() > locationDamage)) {
            locationEntry = entry;
            locationDamage = entry.getDamage();
         }
      }

      // Example: falls with values 3 and 8 select the entry before the 8. If no value exceeds 5,
      // the location entry is returned only when its damage exceeds 5, and otherwise null.
      if (fallDistance > 5.0F && fallEntry != null) {
         return fallEntry;
      } else {
         return locationDamage > 5 && locationEntry != null ? locationEntry : null;
      }
   }

   private String getLocation(DamageRecord entry) {
      // A record without a location message gets the fallback suffix.
      return entry.getMessage() == null ? strings[0] : entry.getMessage();
   }

   public int getCombatDuration() {
      int duration;
      if (this.inCombat) {
         // While in combat the span runs up to the current tick, and after leaving it is frozen at
         // lastCombatTick.
         duration = this.entity.ticksExisted - this.combatStartTick;
      } else {
         duration = this.lastCombatTick - this.combatStartTick;
      }

      return duration;
   }

   private void resetLocation() {
      this.location = null;
   }

   public void expireEntries() {
      // The timeout is measured in ticks since the last hit: 300 during combat and 100 outside it.
      int timeout = this.inCombat ? 300 : 100;
      // Once the entity is not alive, the next call clears the history at once, whatever the
      // timeout.
      if (this.entryAdded && (!this.entity.isEntityAlive() || this.entity.ticksExisted - this.lastDamageTick > timeout)) {
         boolean wasInCombat = this.inCombat;
         this.entryAdded = false;
         this.inCombat = false;
         this.lastCombatTick = this.entity.ticksExisted;
         // The combat flag is read before being reset, so onLeaveCombat fires only on a real exit
         // from combat.
         if (wasInCombat) {
            this.entity.onLeaveCombat();
         }

         this.entries.clear();
      }
   }

   public LivingEntity2 getEntity() {
      return this.entity;
   }
}
