package client;

import game.BlockPos3;

public class DamageEvent implements Packet {
    private int id;
    private BlockPos3 pos;
    private int type;

    public DamageEvent() {
    }

    public DamageEvent(int id, BlockPos3 pos, int type) {
        this.id = id;
        this.pos = pos;
        this.type = type;
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.id = packetBuffer.readVarInt();
        this.pos = packetBuffer.readBlockPos();
        this.type = packetBuffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeVarInt(this.id);
        packetBuffer.writeBlockPos(this.pos);
        packetBuffer.writeByte(this.type);
    }

    public void accept(PacketVisitor packetVisitor) {
        packetVisitor.handleDamageEvent(this);
    }

    public int getId() {
        return this.id;
    }

    public BlockPos3 getPos() {
        return this.pos;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public void handle(Visitable netHandler) {
        accept((PacketVisitor) netHandler);
    }

    public int getBreakerId() {
        return this.getId();
    }

    public BlockPos3 getPosition() {
        return this.getPos();
    }

    public int getProgress() {
        return this.getType();
    }
}
