package client;

import game.BlockSpawnerEntity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class PositionPacket implements Packet {

    public PositionPacket() {

    }

    public PositionPacket(Entity entity) {
        this.id = entity.getId();
        this.x = MathHelper.floor(entity.posX * 32.0D);
        this.y = MathHelper.floor(entity.posY * 32.0D);
        this.z = MathHelper.floor(entity.posZ * 32.0D);
        if (entity instanceof BlockSpawnerEntity) {
            this.spawner = 1;
        }
    }

    @Override
    public void read(PacketBuffer packetBuffer) {
        this.id = packetBuffer.readVarInt();
        this.spawner = packetBuffer.readByte();
        this.x = packetBuffer.readInt();
        this.y = packetBuffer.readInt();
        this.z = packetBuffer.readInt();
    }


    @Override
    public void write(PacketBuffer packetBuffer) {
        packetBuffer.writeVarInt(this.id);
        packetBuffer.writeByte(this.spawner);
        packetBuffer.writeInt(this.x);
        packetBuffer.writeInt(this.y);
        packetBuffer.writeInt(this.z);
    }


    public void handle(PacketVisitor packetVisitor) {
        packetVisitor.handle(this);
    }


    public int getId() {
        return this.id;
    }

    public int getX() {
        return this.x;
    }
    public int getY() {
        return this.y;
    }
    public int getZ() {
        return this.z;
    }

    public int getSpawner() {
        return this.spawner;
    }


    @Override
    public void handle(Visitable visitable) {
        this.handle((PacketVisitor)visitable);
    }


    private int id;
    private int x;
    private int y;
    private int z;
    private int spawner;

    public int getKind() {
        return this.getSpawner();
    }

    public int getEntityId() {
        return this.getId();
    }
}
