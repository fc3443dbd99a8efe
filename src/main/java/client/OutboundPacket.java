/*
 * Carries a dig action, a block position and a face. They are serialised in that fixed order, so
 * read and write must stay mirrored, with the face sent as one unsigned byte index. Handling
 * dispatches to a PacketVisitor2. getAction, getPosition and getFacing return the same fields as
 * getId, getPos and getDirection.
 */
package client;

import game.BlockPos3;
import game.PacketVisitor2;
import game.Direction3;

public class OutboundPacket implements Packet {
    private BlockPos3 pos;
    private Direction3 direction;
    private DigAction id;

    /**
     * Leaves all fields null until read fills them from a buffer.
     */
    public OutboundPacket() {
    }

    public OutboundPacket(DigAction packetIds, BlockPos3 blockPos, Direction3 direction) {
        this.id = packetIds;
        this.pos = blockPos;
        this.direction = direction;
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.id = packetBuffer.readEnum(DigAction.class);
        this.pos = packetBuffer.readBlockPos();
        this.direction = Direction3.byIndex(packetBuffer.readUnsignedByte());
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeEnum(this.id);
        packetBuffer.writeBlockPos(this.pos);
        packetBuffer.writeByte(this.direction.getIndex());
    }

    public void accept(PacketVisitor2 packetVisitor) {
        packetVisitor.handle(this);
    }

    public BlockPos3 getPos() {
        return this.pos;
    }

    public Direction3 getDirection() {
        return this.direction;
    }

    public DigAction getId() {
        return this.id;
    }

    @Override
    public void handle(Visitable handler) {
        // Throws ClassCastException if the handler is not a PacketVisitor2.
        accept((PacketVisitor2) handler);
    }

    public DigAction getAction() {
        return this.getId();
    }

    public BlockPos3 getPosition() {
        return this.getPos();
    }

    public Direction3 getFacing() {
        return this.getDirection();
    }
}
