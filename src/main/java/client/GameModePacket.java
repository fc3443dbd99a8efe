/*
 * Serializes a combat event message as a mode value followed by a layout that depends on that
 * mode, so read and write must stay mirror images of each other. The CombatTracker constructor
 * fills the fields from a fight on the sending side, and the no-argument constructor plus read
 * rebuilds them on the receiving side. handle casts the visitable to a PacketVisitor and
 * dispatches back through accept, so the visitor picks the overload for this packet type.
 */
package client;

import game.CombatTracker;

public class GameModePacket implements Packet {
   /**
    * Entity the event is about in the death layout, sent as a VarInt.
    */
   public int otherId;
   public int value;
   public GameMode gameMode;
   public String name;
   public int entityId;

   public void accept(PacketVisitor visitor) {
      visitor.accept(this);
   }

   public GameModePacket() {
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.gameMode = (GameMode)buffer.readEnum(GameMode.class);
      boolean flagged = Config.flag != 0;
      // ENTER_COMBAT matches neither branch, so its body on the wire is only the enum.
      if (!flagged && this.gameMode == GameMode.MODE_WITH_DATA) {
         // End-of-combat layout: the duration as a VarInt, then the killer id as a fixed four-byte
         // int.
         this.value = buffer.readVarInt();
         this.entityId = buffer.readInt();
         return;
      }

      // with Config.flag set, MODE_WITH_DATA is read in the MODE_OTHER layout
      if (this.gameMode == (flagged ? GameMode.MODE_WITH_DATA : GameMode.MODE_OTHER)) {
         this.otherId = buffer.readVarInt();
         this.entityId = buffer.readInt();
         // Death message text, capped at 32767 characters when read.
         this.name = buffer.readString(32767);
      }
   }

   public GameModePacket(CombatTracker session, GameMode gameMode) {
      this.gameMode = gameMode;
      LivingEntity2 entity = session.getKiller();
      if (Config.flag != 0) {
         this.otherId = session.getEntity().getEntityId();
         // -1 marks that there is no killer.
         this.entityId = entity == null ? -1 : entity.getEntityId();
         this.name = session.getDeathMessage().getUnformattedText();
         return;
      }

      switch(gameMode) {
      case MODE_WITH_DATA:
         this.value = session.getCombatDuration();
         break;
      case MODE_OTHER:
         this.otherId = session.getEntity().getEntityId();
         this.entityId = entity == null ? -1 : entity.getEntityId();
         this.name = session.getDeathMessage().getUnformattedText();
         return;
      // ENTER_COMBAT carries no fields, so they stay at 0 and null.
      default:
         return;
      }

      // Reached only from the MODE_WITH_DATA case, which also needs the killer id.
      this.entityId = entity == null ? -1 : entity.getEntityId();
   }

   @Override
   public void write(PacketBuffer buffer) {
      // The mode goes first because read chooses the layout from it before reading anything else.
      buffer.writeEnum(this.gameMode);
      boolean flagged = Config.flag != 0;
      if (!flagged && this.gameMode == GameMode.MODE_WITH_DATA) {
         buffer.writeVarInt(this.value);
         buffer.writeInt(this.entityId);
         return;
      }

      // with Config.flag set, MODE_WITH_DATA is written in the MODE_OTHER layout
      if (this.gameMode == (flagged ? GameMode.MODE_WITH_DATA : GameMode.MODE_OTHER)) {
         buffer.writeVarInt(this.otherId);
         buffer.writeInt(this.entityId);
         buffer.writeString(this.name);
      }

   }

   @Override
   public void handle(Visitable visitable) {
      this.accept((PacketVisitor)visitable);
   }

   /**
    * What the packet tells: a fight began, a fight ended (with its length), or a player died (with the
    * message).
    */
   public enum GameMode {
      ENTER_COMBAT,
      MODE_WITH_DATA,
      MODE_OTHER;

      /**
       * These are aliases of existing constants, so comparisons and switches on either name behave
       * the same and values() gains no entries.
       */
      public static final GameMode END_COMBAT = MODE_WITH_DATA;
      public static final GameMode ENTITY_DIED = MODE_OTHER;
   }
}
