/*
 * Carries an entity id and one head yaw byte, and passes itself to the visitor's handle overload
 * for this type.
 */
package client;

import game.World;

/**
 * The way an entity's head turns, in 1/256 turns.
 */
public class HeadRotationPacket implements Packet<PacketVisitor> {
    private int entityId;
    private byte headYaw;

    public HeadRotationPacket() {
    }

    public HeadRotationPacket(Entity entity, byte headYaw) {
        this.entityId = entity.getEntityId();
        this.headYaw = headYaw;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.headYaw = buf.readByte();
    }

    @Override
    public void write(PacketBuffer buf) {
        // The id is written as a VarInt and the yaw as a single byte, and read takes them in this
        // order.
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.headYaw);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    /**
     * Only the id is kept, so the entity is looked up in whichever world the receiver passes.
     */
    public Entity getEntity(World world) {
        return world.getEntityByID(this.entityId);
    }

    public byte getHeadYaw() {
        return this.headYaw;
    }
}
