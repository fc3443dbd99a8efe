package client;

import game.PacketVisitor2;

public class PositionPacket3 implements Packet {

    private int entityId;
    private Kind kind;
    private Vec3 position;

    public PositionPacket3() {
    }

    public PositionPacket3(Entity entity, Kind kind) {
        entityId = entity.getEntityId();
        this.kind = kind;
    }

    public PositionPacket3(Entity entity, Vec3 position) {
        this(entity, Kind.POSITION);
        this.position = position;
    }

    @Override
    public void read(PacketBuffer buf) {
        entityId = buf.readVarInt();
        if ((kind = buf.readEnum(Kind.class)) != Kind.POSITION) return;
        position = new Vec3(buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(entityId);
        buf.writeEnum(kind);
        if (kind != Kind.POSITION) return;
        buf.writeFloat((float) position.x);
        buf.writeFloat((float) position.y);
        buf.writeFloat((float) position.z);
    }

    public void handle(PacketVisitor2 visitor) {
        visitor.visit(this);
    }

    public Entity getEntity(World world) {
        return world.getEntityById(entityId);
    }

    public Kind getKind() {
        return kind;
    }

    public Vec3 getPosition() {
        return position;
    }

    @Override
    public void process(Visitable visitable) {
        handle((PacketVisitor2) visitable);
    }

}
