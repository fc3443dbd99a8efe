/*
 * Carries one entity's watched values as an entity id plus a list. The sending side fills it from
 * a DataWatcher. write puts a var-int id and then the list, read takes them back in that same
 * order, and handle passes the packet to the visitor.
 */
package client;

import java.util.List;

/**
 * The watched values of an entity: all of them, or those changed since the last time.
 */
public class AttributesPacket implements Packet<PacketVisitor> {
    private int entityId;
    private List values;

    public AttributesPacket() {
    }

    public AttributesPacket(int entityId, DataWatcher watcher, boolean all) {
        this.entityId = entityId;
        // With all set, every watched value is sent; otherwise only the dirty ones are.
        this.values = all ? watcher.getAll() : watcher.getDirty();
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.values = DataWatcher.readAll(buf);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        DataWatcher.writeList(this.values, buf);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public List getValues() {
        return this.values;
    }
}
