/*
 * Carries an entity id and one animation code. read and write must keep the same order, a var-int
 * id then one byte, and handle passes the packet to the visitor's overload for it.
 */
package client;

/**
 * An entity's animation: 0 swings its arm, 1 shows it hurt, 2 wakes it up, 4 and 5 show critical hits.
 */
public class AnimationPacket implements Packet<PacketVisitor> {
    private int entityId;
    private int animation;

    public AnimationPacket() {
    }

    public AnimationPacket(Entity entity, int animation) {
        this.entityId = entity.getEntityId();
        this.animation = animation;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        // Read unsigned, so codes run from 0 to 255.
        this.animation = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.animation);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getAnimation() {
        return this.animation;
    }
}
