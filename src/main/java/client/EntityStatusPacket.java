/*
 * Carries an entity id and a one-byte status between the network buffer and a packet visitor. read
 * and write keep the same order, an int then a byte, and the visitor can turn the id back into an
 * entity through getEntity.
 */
package client;

import game.World;

public class EntityStatusPacket implements Packet {

    private int entityId;
    private byte status;

    public EntityStatusPacket() {
        super();
    }

    public EntityStatusPacket(final Entity entity, final byte statusId) {
        super();
        this.entityId = entity.getId();
        this.status = statusId;
    }

    @Override
    public void read(final PacketBuffer buffer) {
        this.entityId = buffer.readInt();
        this.status = buffer.readByte();
    }

    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeInt(this.entityId);
        buffer.writeByte(this.status);
    }

    public void processPacket(final PacketVisitor visitor) {
        visitor.handleEntityStatus(this);
    }

    public Entity getEntity(final World world) {
        return world.getEntityById(this.entityId);
    }

    public byte getStatus() {
        return this.status;
    }

    @Override
    public void handle(final Visitable visitor) {
        // The cast assumes the visitor is a PacketVisitor; any other Visitable throws
        // ClassCastException here.
        this.processPacket((PacketVisitor) visitor);
    }
}
