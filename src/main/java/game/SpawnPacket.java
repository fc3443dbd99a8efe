/*
 * Carries the spawn of an entity: its id, a type byte, a data int, a fixed-point position, angles
 * as byte fractions of a turn and an optional scaled velocity. The entity constructor turns live
 * entity values into these integers. read and write move them through a PacketBuffer in one shared
 * field order, and handle passes the packet to a PacketVisitor. Setters let position, velocity and
 * data change after capture.
 */
package game;

import client.Packet;
import client.Visitable;
import client.Entity;
import client.Config;
import client.PacketVisitor;
import client.PacketBuffer;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class SpawnPacket implements Packet
{
    private int entityId;
    /**
     * Position in thirty-seconds of a block: posX 10.5 becomes floor(336.0) = 336, and -0.01
     * becomes -1 because floor rounds down.
     */
    private int x;
    private int y;
    private int z;
    /**
     * Motion scaled by 8000 after clamping; when built from an entity it stays 0 unless data is
     * positive.
     */
    private int velX;
    private int velY;
    private int velZ;
    /**
     * Angles in 256ths of a full turn: yaw 90 gives 90 * 256 / 360 = 64.
     */
    private int pitch;
    private int yaw;
    private int type;
    private int data;

    /**
     * Leaves every field zero so that read can fill them.
     */
    public SpawnPacket()
    {
    }

    public SpawnPacket(final Entity entity, final int type) {
        this(entity, type, 0);
    }

    public SpawnPacket(final Entity entity, final int type, final int data) {
        this.entityId = entity.getId();
        this.x = MathHelper.floor(entity.posX * 32.0);
        this.y = MathHelper.floor(entity.posY * 32.0);
        this.z = MathHelper.floor(entity.posZ * 32.0);
        this.pitch = MathHelper.floor(entity.rotationPitch * 256.0f / 360.0f);
        this.yaw = MathHelper.floor(entity.rotationYaw * 256.0f / 360.0f);
        this.type = type;
        this.data = data;
        // Velocity is captured only for positive data, the same condition under which write emits
        // the first velocity shorts in mode 0.
        if (data > 0) {
            double motionX = entity.motionX;
            double motionY = entity.motionY;
            double motionZ = entity.motionZ;
            // Clamping to ±3.9 keeps the scaled value inside the signed 16-bit range written as a
            // short: 3.9 * 8000 = 31200, below 32767, whereas a raw motion of 5.0 would give
            // 40000.
            final double n = 3.9;
            if (motionX < -n) {
                motionX = -3.9;
            }
            if (motionY < -3.9) {
                motionY = -3.9;
            }
            if (motionZ < -3.9) {
                motionZ = -3.9;
            }
            if (motionX > 3.9) {
                motionX = 3.9;
            }
            if (motionY > 3.9) {
                motionY = 3.9;
            }
            if (motionZ > 3.9) {
                motionZ = 3.9;
            }
            // The cast truncates toward zero, so -0.00001 * 8000 gives 0 rather than -1.
            this.velX = (int)(motionX * 8000.0);
            this.velY = (int)(motionY * 8000.0);
            this.velZ = (int)(motionZ * 8000.0);
        }
    }

    @Override
    public void read(final PacketBuffer in) {
        // Fields are consumed in exactly the order write emits them, so changing one side without
        // the other shifts every later field.
        this.entityId = in.readVarInt();
        this.type = in.readByte();
        this.x = in.readInt();
        this.y = in.readInt();
        this.z = in.readInt();
        this.pitch = in.readByte();
        this.yaw = in.readByte();
        this.data = in.readInt();
        // velocity only follows when data is positive
        if (Config.mode == 0) {
            if (this.data <= 0) {
                return;
            }
            this.velX = in.readShort();
            this.velY = in.readShort();
        }
        this.velZ = in.readShort();
    }

    @Override
    public void write(final PacketBuffer out) {
        // Encoding is a varint for the id, single bytes for type and angles, full ints for
        // position and data, and shorts for velocity.
        out.writeVarInt(this.entityId);
        out.writeByte(this.type);
        out.writeInt(this.x);
        out.writeInt(this.y);
        out.writeInt(this.z);
        out.writeByte(this.pitch);
        out.writeByte(this.yaw);
        out.writeInt(this.data);
        if (Config.mode == 0) {
            if (this.data <= 0) {
                return;
            }
            out.writeShort(this.velX);
            out.writeShort(this.velY);
        }
        out.writeShort(this.velZ);
    }

    public void handle(final PacketVisitor visitor) {
        visitor.handleSpawn(this);
    }

    public int getEntityId() {
        return this.entityId;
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

    public int getVelX() {
        return this.velX;
    }

    public int getVelY() {
        return this.velY;
    }

    public int getVelZ() {
        return this.velZ;
    }

    public int getPitch() {
        return this.pitch;
    }

    public int getYaw() {
        return this.yaw;
    }

    public int getType() {
        return this.type;
    }

    public int getData() {
        return this.data;
    }

    public void setX(final int x) {
        this.x = x;
    }

    public void setY(final int y) {
        this.y = y;
    }

    public void setZ(final int z) {
        this.z = z;
    }

    public void setVelX(final int v) {
        this.velX = v;
    }

    public void setVelY(final int v) {
        this.velY = v;
    }

    public void setVelZ(final int v) {
        this.velZ = v;
    }

    public void setData(final int data) {
        this.data = data;
    }

    /**
     * Casts the generic visitor to PacketVisitor, so any other Visitable raises
     * ClassCastException.
     */
    @Override
    public void handle(final Visitable visitor) {
        this.handle((PacketVisitor)visitor);
    }

    /**
     * Aliases of the velocity getters that return the same scaled values.
     */
    public int getSpeedX() {
        return this.getVelX();
    }

    public int getSpeedY() {
        return this.getVelY();
    }

    public int getSpeedZ() {
        return this.getVelZ();
    }
}
