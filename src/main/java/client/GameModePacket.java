package client;

import game.CombatTracker;

public class GameModePacket implements Packet {
   public int otherId;
   public int value;
   public CombatEvent gameMode;
   public String name;
   public int entityId;

   public void accept(PacketVisitor visitor) {
      visitor.accept(this);
   }

   /**
    * Leaves every field at its default until read fills it.
    */
   public GameModePacket() {
   }

   @Override
   public void read(PacketBuffer buffer) {
      // Reads must mirror write field for field: the enum first, then that mode's fields. Modes
      // other than the two handled carry nothing after the enum.
      this.gameMode = (CombatEvent)buffer.readEnum(CombatEvent.class);
      boolean flagged = Config.flag != 0;
      if (!flagged && this.gameMode == CombatEvent.END_COMBAT) {
         this.value = buffer.readVarInt();
         this.entityId = buffer.readInt();
         return;
      }

      // with Config.flag set, END_COMBAT is read in the ENTITY_DIED layout
      if (this.gameMode == (flagged ? CombatEvent.END_COMBAT : CombatEvent.ENTITY_DIED)) {
         this.otherId = buffer.readVarInt();
         this.entityId = buffer.readInt();
         this.name = buffer.readString(32767);
      }
   }

   public GameModePacket(CombatTracker session, CombatEvent gameMode) {
      this.gameMode = gameMode;
      LivingEntity2 entity = session.getEntity();
      if (Config.flag != 0) {
         // this path does not check the entity for null
         this.entityId = entity.getEntityId();
         this.otherId = session.getKiller().getEntityId();
         this.entityId = entity.getEntityId();
         this.name = session.getDeathMessage().getUnformattedText();
         return;
      }

      switch(gameMode) {
      case END_COMBAT:
         this.value = session.getCombatDuration();
         break;
      case ENTITY_DIED:
         this.otherId = session.getKiller().getEntityId();
         // -1 stands for a session without an entity.
         this.entityId = entity == null ? -1 : entity.getEntityId();
         this.name = session.getDeathMessage().getUnformattedText();
         return;
      default:
         return;
      }

      // Reached only from END_COMBAT, since every other case returns.
      this.entityId = entity == null ? -1 : entity.getEntityId();
   }

   @Override
   public void write(PacketBuffer buffer) {
      // The field order here is the wire format read expects, so changing one side alone misaligns
      // every later field.
      buffer.writeEnum(this.gameMode);
      boolean flagged = Config.flag != 0;
      if (!flagged && this.gameMode == CombatEvent.END_COMBAT) {
         buffer.writeVarInt(this.value);
         buffer.writeInt(this.entityId);
         return;
      }

      // with Config.flag set, END_COMBAT is written in the ENTITY_DIED layout
      if (this.gameMode == (flagged ? CombatEvent.END_COMBAT : CombatEvent.ENTITY_DIED)) {
         buffer.writeVarInt(this.otherId);
         buffer.writeInt(this.entityId);
         buffer.writeString(this.name);
      }

   }

   @Override
   public void handle(Visitable visitable) {
      this.accept((PacketVisitor)visitable);
   }
}
