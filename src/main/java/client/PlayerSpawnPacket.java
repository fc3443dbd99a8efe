/*
 * Packet announcing a player: entity id, UUID, position scaled by 32 and floored, yaw and pitch
 * packed into one byte each, held item id and watched metadata. Built from a Player2 it keeps the
 * DataWatcher and serialises it on write; read instead stores the decoded entry list, which
 * getWatchedEntries returns, falling back to the watcher.
 */
package client;

import java.util.List;
import java.util.UUID;
import game.Item4;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;
import game.ItemStack;

public class PlayerSpawnPacket implements Packet<PacketVisitor> {
   private int entityId;
   private UUID uuid;
   private int x;
   private int y;
   private int z;
   private byte yaw;
   private byte pitch;
   private int currentItem;
   private DataWatcher dataWatcher;
   private List watchedEntries;

   public PlayerSpawnPacket() {
   }

   public PlayerSpawnPacket(Player2 player) {
      this.entityId = player.getEntityId();
      this.uuid = player.getGameProfile().getId();
      // Scaled by 32 and floored, so 10.5 becomes 336 and -0.01 becomes -1 rather than 0.
      this.x = MathHelper.floor(player.posX * 32.0D);
      this.y = MathHelper.floor(player.posY * 32.0D);
      this.z = MathHelper.floor(player.posZ * 32.0D);
      // Degrees map to 256 steps per turn and are truncated to a byte: 90 gives 64, while 270
      // gives 192, stored as -64.
      this.yaw = (byte)((int)(player.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(player.rotationPitch * 256.0F / 360.0F));
      ItemStack heldItem = player.inventory.getCurrentItem();
      int itemId;
      if(Config.mode == 0) {
         // An empty hand is sent as item id 0.
         itemId = heldItem == null?0:Item4.getIdFromItem(heldItem.getItem());
      } else {
         itemId = heldItem == null?0:Item4.getIdFromItem(heldItem.getItem());
      }
      this.currentItem = itemId;
      this.dataWatcher = player.getDataWatcher();
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.entityId = buffer.readVarInt();
      this.uuid = buffer.readUuid();
      this.x = buffer.readInt();
      this.y = buffer.readInt();
      this.z = buffer.readInt();
      this.yaw = buffer.readByte();
      this.pitch = buffer.readByte();
      // Fields are read in exactly the order write emits them; the item id travels as a short.
      this.currentItem = buffer.readShort();
      this.watchedEntries = DataWatcher.readAll(buffer);
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeVarInt(this.entityId);
      buffer.writeUuid(this.uuid);
      buffer.writeInt(this.x);
      buffer.writeInt(this.y);
      buffer.writeInt(this.z);
      buffer.writeByte(this.yaw);
      buffer.writeByte(this.pitch);
      buffer.writeShort(this.currentItem);
      this.dataWatcher.writeAll(buffer);
   }

   @Override
   public void handle(PacketVisitor visitor) {
        visitor.visit(this);
   }

   public List getWatchedEntries() {
      List entries = this.watchedEntries;
      if(Config.mode == 0) {
         // Lazily taken from the data watcher when nothing was read
         if(entries == null) {
            // The fetched list is cached in watchedEntries, so later calls return the same list.
            this.watchedEntries = this.dataWatcher.getAll();
         }

         entries = this.watchedEntries;
      } else if(entries == null) {
         entries = this.watchedEntries = this.dataWatcher.getAll();
      }

      return entries;
   }

   public int getEntityId() {
      return this.entityId;
   }

   public UUID getUuid() {
      return this.uuid;
   }

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   public int getZ() {
      return this.z;
   }

   public byte getYaw() {
      return this.yaw;
   }

   public byte getPitch() {
      return this.pitch;
   }

   public int getItemId() {
      return this.currentItem;
   }

    /**
     * getPlayerId, getHeldItem and getValues are aliases for getUuid, getItemId and
     * getWatchedEntries.
     */
    public UUID getPlayerId() {
        return this.getUuid();
    }

    public int getHeldItem() {
        return this.getItemId();
    }

    public List getValues() {
        return this.getWatchedEntries();
    }
}
