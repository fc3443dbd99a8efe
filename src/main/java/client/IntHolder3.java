/*
 * Packet carrying one entity id, written and read as a single int through a PacketBuffer and
 * resolved against a given World by getEntity.
 */
package client;

import game.World;

public class IntHolder3 implements Packet {
    public int entityId;

    /**
     * Leaves entityId at 0 until read() fills it from a buffer.
     */
    public IntHolder3() {
    }

    public IntHolder3(Entity entity2) {
        this.entityId = entity2.getEntityId();
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.entityId = packetBuffer.readInt();
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeInt(this.entityId);
    }

    public void handle(PacketVisitor packetVisitor) {
        packetVisitor.visit(this);
    }

    public Entity getEntity(World world) {
        return world.getEntityById(this.entityId);
    }

    @Override
    public void handle(Visitable visitable) {
        // The cast means any Visitable that is not a PacketVisitor throws ClassCastException.
        this.handle((PacketVisitor) visitable);
    }
}
