/*
 * Carries one UUID through PacketBuffer as two longs; handle passes the packet to the visitor, and
 * getEntity looks that id up in the given world.
 */
package client;

import java.util.UUID;

import game.PacketVisitor2;

/**
 * A spectator's wish to watch the entity of the given id.
 */
public class OwnerUuidData implements Packet<PacketVisitor2> {
    private UUID id;

    /**
     * Left empty for read to fill the id.
     */
    public OwnerUuidData() {
    }

    public OwnerUuidData(UUID id) {
        this.id = id;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.id = buf.readUuid();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeUuid(this.id);
    }

    @Override
    public void handle(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public Entity getEntity(World2 world) {
        return world.getEntityFromUuid(this.id);
    }
}
