/*
 * Carries the position and look the server sets for the player. read fills the fields in a fixed
 * order (x, y, z as doubles, yaw and pitch as floats, then one unsigned byte of relative flags)
 * and write emits them in that same order, so the two must change together. handle passes the
 * packet to the visitor's overload for this type.
 */
package client;

import java.util.Set;

/**
 * Where the server puts the player: a position and look, each part absolute or relative.
 */
public class PositionPacket2 implements Packet<PacketVisitor> {
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private Set<RelativeFlag> relativeFlags;

    /**
     * Leaves every field at its default until read fills it.
     */
    public PositionPacket2() {
    }

    public PositionPacket2(double x, double y, double z, float yaw, float pitch, Set<RelativeFlag> relativeFlags) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.relativeFlags = relativeFlags;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.yaw = buf.readFloat();
        this.pitch = buf.readFloat();
        // RelativeFlag.unpack sets one flag per bit, e.g. a byte of 3 (bits 0 and 1) gives X and Y
        // relative.
        this.relativeFlags = RelativeFlag.unpack(buf.readUnsignedByte());
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeFloat(this.yaw);
        buf.writeFloat(this.pitch);
        // RelativeFlag.pack turns the set back into the same bit layout that read expects.
        buf.writeByte(RelativeFlag.pack(this.relativeFlags));
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public Set<RelativeFlag> getRelativeFlags() {
        return this.relativeFlags;
    }
}
