/*
 * Carries the spawning of a living entity to the client as an entity id, a type id, a fixed-point
 * position, three angles, a clamped velocity and the entity's watched values. The entity
 * constructor fills the fields on the sending side and write encodes them in a fixed order, which
 * read must mirror field by field. Only the entity constructor sets watcher, which write needs,
 * and only read sets values, which getValues returns. handle passes the packet to the visitor's
 * handler.
 */
package client;

import java.util.List;

import game.EntityUtil;

/**
 * A living entity comes into the client's sight: its kind, position, look, speed and watched values.
 */
public class MobSpawnPacket implements Packet<PacketVisitor> {
    private int entityId;
    private int entityType;
    private int x;
    private int y;
    private int z;
    private int velocityX;
    private int velocityY;
    private int velocityZ;
    private byte yaw;
    private byte pitch;
    private byte headYaw;
    private DataWatcher watcher;
    private List values;

    public MobSpawnPacket() {
    }

    public MobSpawnPacket(LivingEntity2 entity) {
        this.entityId = entity.getEntityId();
        this.entityType = EntityUtil.getId(entity);
        // Position is sent in 1/32 block units, floored so negative values round down: posX 10.5
        // gives 336 and -0.5 gives -16.
        this.x = (int)Math.floor(entity.posX * 32.0D);
        this.y = (int)Math.floor(entity.posY * 32.0D);
        this.z = (int)Math.floor(entity.posZ * 32.0D);
        // Degrees become 1/256 turns and wrap in the byte cast: 90 gives 64, and 270 gives 192,
        // which becomes -64, the same heading.
        this.yaw = (byte)(int)(entity.rotationYaw * 256.0F / 360.0F);
        this.pitch = (byte)(int)(entity.rotationPitch * 256.0F / 360.0F);
        this.headYaw = (byte)(int)(entity.headYaw * 256.0F / 360.0F);
        // Motion is clamped to ±3.9 before scaling by 8000, so the largest value, 31200, still
        // fits the short that write sends.
        this.velocityX = (int)(clamp(entity.motionX) * 8000.0D);
        this.velocityY = (int)(clamp(entity.motionY) * 8000.0D);
        this.velocityZ = (int)(clamp(entity.motionZ) * 8000.0D);
        this.watcher = entity.getDataWatcher();
    }

    private static double clamp(double motion) {
        return Math.max(-3.9D, Math.min(3.9D, motion));
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        // Masking reads the type byte as unsigned, 0 to 255.
        this.entityType = buf.readByte() & 255;
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
        this.headYaw = buf.readByte();
        this.velocityX = buf.readShort();
        this.velocityY = buf.readShort();
        this.velocityZ = buf.readShort();
        // The watched values are kept as a decoded list, not as a watcher.
        this.values = DataWatcher.readAll(buf);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.entityType & 255);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
        buf.writeByte(this.yaw);
        buf.writeByte(this.pitch);
        buf.writeByte(this.headYaw);
        buf.writeShort(this.velocityX);
        buf.writeShort(this.velocityY);
        buf.writeShort(this.velocityZ);
        // Throws if watcher was never set, as on a packet built by the empty constructor or filled
        // by read.
        this.watcher.writeAll(buf);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getEntityType() {
        return this.entityType;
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

    public byte getYaw() {
        return this.yaw;
    }

    public byte getPitch() {
        return this.pitch;
    }

    public byte getHeadYaw() {
        return this.headYaw;
    }

    public int getVelocityX() {
        return this.velocityX;
    }

    public int getVelocityY() {
        return this.velocityY;
    }

    public int getVelocityZ() {
        return this.velocityZ;
    }

    public List getValues() {
        return this.values;
    }
}
