/*
 * Turns motion in blocks per tick into fixed-point ints. Each axis is clamped to the range -3.9 to
 * 3.9 and multiplied by 8000, so the stored values stay no larger than about 31200 in size and fit
 * the signed shorts that write sends. Read stores the received shorts as they are, and the getters
 * return this scaled form.
 */
package client;

/**
 * An entity's speed, in 1/8000 blocks per tick, each axis held to plus or minus 3.9.
 */
public class VelocityPacket implements Packet<PacketVisitor> {
    private int entityId;
    private int motionX;
    private int motionY;
    private int motionZ;

    public VelocityPacket() {
    }

    public VelocityPacket(Entity entity) {
        this(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ);
    }

    public VelocityPacket(int entityId, double motionX, double motionY, double motionZ) {
        this.entityId = entityId;
        // The cast truncates toward zero. Examples: 0.5 gives 4000, 5.0 is clamped to 3.9 and
        // gives about 31200, and 0.00001 gives 0.
        this.motionX = (int)(clamp(motionX) * 8000.0D);
        this.motionY = (int)(clamp(motionY) * 8000.0D);
        this.motionZ = (int)(clamp(motionZ) * 8000.0D);
    }

    private static double clamp(double motion) {
        return Math.max(-3.9D, Math.min(3.9D, motion));
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        // These are read as signed shorts, matching the signed range the constructor produces.
        this.motionX = buf.readShort();
        this.motionY = buf.readShort();
        this.motionZ = buf.readShort();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeShort(this.motionX);
        buf.writeShort(this.motionY);
        buf.writeShort(this.motionZ);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getMotionX() {
        return this.motionX;
    }

    public int getMotionY() {
        return this.motionY;
    }

    public int getMotionZ() {
        return this.motionZ;
    }
}
