/*
 * Packet carrying an entity id and a block position, written and read in the same order (VarInt
 * id, then position) so both sides agree on the layout; handle passes it to the visitor.
 */
package client;

import game.BlockPos3;
import game.Player2;
import game.World;

public class LeashPacket implements Packet<PacketVisitor> {
   private int entityId;
   private BlockPos3 position;

   public LeashPacket() {
   }

   public LeashPacket(Player2 player, BlockPos3 pos) {
      this.entityId = player.getEntityId();
      this.position = pos;
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.entityId = buffer.readVarInt();
      this.position = buffer.readBlockPos();
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeVarInt(this.entityId);
      buffer.writeBlockPos(this.position);
   }

   @Override
   public void handle(PacketVisitor visitor) {
        visitor.visit(this);
   }

   public Player2 getPlayer(World world) {
      // Looks up by the stored id and casts to Player2, so an entity of another type throws
      // ClassCastException.
      return (Player2)world.getEntityByID(this.entityId);
   }

   public BlockPos3 getPosition() {
      return this.position;
   }

    public BlockPos3 getBedPosition() {
        return this.getPosition();
    }
}
