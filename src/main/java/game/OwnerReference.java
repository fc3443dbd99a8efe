/*
 * Packet carrying a single block position, read and written through PacketBuffer's block-position
 * methods. Handling goes to the matching PacketVisitor overload; a generic Visitable must be a
 * PacketVisitor or the cast fails.
 */
package game;

import client.Packet;
import client.Visitable;
import client.PacketVisitor;
import client.PacketBuffer;

public class OwnerReference implements Packet {
    private BlockPos3 pos;

    /**
     * The no-argument constructor leaves pos null until read fills it from a buffer.
     */
    public OwnerReference() {
    }

    public OwnerReference(BlockPos3 pos) {
        this.pos = pos;
    }

    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.pos = buffer.readBlockPos();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeBlockPos(this.pos);
    }

    public BlockPos3 getPos() {
        return this.pos;
    }

    @Override
    public void handle(Visitable visitor) {
        this.handle((PacketVisitor) visitor);
    }

    public BlockPos3 getPosition() {
        return this.getPos();
    }
}
