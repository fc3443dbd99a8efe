/*
 * Writes a VarInt count followed by one VarInt per entity id, and read rebuilds an array of
 * exactly that length.
 */
package client;

/**
 * The entities the client no longer sees, by id.
 */
public class IntArrayData implements Packet<PacketVisitor> {
    private int[] entityIds;

    public IntArrayData() {
    }

    /**
     * The varargs array is stored as given, so changes a caller makes to it later show up in
     * write.
     */
    public IntArrayData(int... entityIds) {
        this.entityIds = entityIds;
    }

    @Override
    public void read(PacketBuffer buf) {
        // The array is sized from the count read first; a count of 0 gives an empty array and
        // reads nothing more.
        this.entityIds = new int[buf.readVarInt()];
        for (int i = 0; i < this.entityIds.length; ++i) {
            this.entityIds[i] = buf.readVarInt();
        }
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityIds.length);
        for (int id : this.entityIds) {
            buf.writeVarInt(id);
        }
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int[] getEntityIds() {
        return this.entityIds;
    }
}
