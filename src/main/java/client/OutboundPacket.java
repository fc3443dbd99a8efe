package client;

import game.BlockPos3;
import game.PacketVisitor2;

public class OutboundPacket implements Packet {
    private BlockPos3 pos;
    private Direction3 direction;
    private PacketIds id;

    public OutboundPacket() {
    }

    public OutboundPacket(PacketIds packetIds, BlockPos3 blockPos, Direction3 direction) {
        this.id = packetIds;
        this.pos = blockPos;
        this.direction = direction;
    }

    @Override
    public void readPacketData(PacketBuffer packetBuffer) {
        this.id = (PacketIds) packetBuffer.readEnumValue(PacketIds.class);
        this.pos = packetBuffer.readBlockPos();
        this.direction = Direction3.byIndex(packetBuffer.readUnsignedByte());
    }

    @Override
    public void writePacketData(PacketBuffer packetBuffer) {
        packetBuffer.writeEnumValue(this.id);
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

    public PacketIds getId() {
        return this.id;
    }

    @Override
    public void processPacket(NetHandler handler) {
        accept((PacketVisitor2) handler);
    }
}
