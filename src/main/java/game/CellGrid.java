/*
 * A packet that lists block changes within one chunk: the chunk's x and z, then each change as a
 * short position inside the chunk and a block state.
 */
package game;

import client.Packet;
import client.PacketBuffer;
import client.PacketVisitor;
import client.Config;
import client.Chunk4;

/**
 * Several blocks of one chunk changed: each as its place in the chunk and new state.
 */
public class CellGrid implements Packet<PacketVisitor> {
    ChunkPos origin;
    private Cell[] changes;

    public CellGrid() {
    }

    /**
     * Uses the first count entries of indices, and builds each Cell from the chunk.
     */
    public CellGrid(int count, short[] indices, Chunk4 chunk) {
        this.origin = new ChunkPos(chunk.x, chunk.z);
        this.changes = new Cell[count];
        for (int i = 0; i < count; ++i) {
            this.changes[i] = new Cell(this, indices[i], chunk);
        }
    }

    @Override
    public void read(PacketBuffer buf) {
        // The fields come in the same order write uses: x and z as ints, a varint count, then per
        // change a short index and a varint state id.
        this.origin = new ChunkPos(buf.readInt(), buf.readInt());
        this.changes = new Cell[buf.readVarInt()];
        for (int i = 0; i < this.changes.length; ++i) {
            this.changes[i] = new Cell(this, buf.readShort(), Config.getStateById(buf.readVarInt()));
        }
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeInt(this.origin.x);
        buf.writeInt(this.origin.z);
        buf.writeVarInt(this.changes.length);
        for (Cell cell : this.changes) {
            buf.writeShort(cell.index());
            buf.writeVarInt(Config.getStateId(cell.state()));
        }
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public Cell[] getChanges() {
        return this.changes;
    }
}
