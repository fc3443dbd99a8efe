/*
 * Network packet carrying an entity interaction: the entity id, an action kind and, only for
 * INTERACT_AT, a hit position. read and write use the same order: var-int id, enum, then three
 * floats when the kind is INTERACT_AT. Both sides must keep that order. Only the id travels, and
 * receivers resolve it against a world through getEntity.
 */
package client;

import game.PacketVisitor2;
import game.World;

public class PositionPacket3 implements Packet {

    private int entityId;
    private InteractAction kind;
    private Vec3 position;

    public PositionPacket3() {
    }

    public PositionPacket3(Entity entity, InteractAction kind) {
        entityId = entity.getEntityId();
        this.kind = kind;
    }

    public PositionPacket3(Entity entity, Vec3 position) {
        this(entity, InteractAction.INTERACT_AT);
        // The position can only be set through this constructor, which forces INTERACT_AT so that
        // write will serialize it.
        this.position = position;
    }

    @Override
    public void read(PacketBuffer buf) {
        entityId = buf.readVarInt();
        // For any other kind, reading stops here and the position is left unset.
        if ((kind = buf.readEnum(InteractAction.class)) != InteractAction.INTERACT_AT) return;
        position = new Vec3(buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(entityId);
        buf.writeEnum(kind);
        if (kind != InteractAction.INTERACT_AT) return;
        // Coordinates are narrowed from double to float, so precision beyond float is lost in
        // transit.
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

    public InteractAction getKind() {
        return kind;
    }

    public Vec3 getPosition() {
        return position;
    }

    @Override
    public void handle(Visitable visitable) {
        // Casts the generic visitable; anything that is not a PacketVisitor2 throws
        // ClassCastException.
        handle((PacketVisitor2) visitable);
    }

    public InteractAction getAction() {
        return this.getKind();
    }

    public Vec3 getHitVec() {
        return this.getPosition();
    }
}
