/*
 * Carries one entity's small move and new look as signed bytes, after whatever Packet3 reads and
 * writes first. Both constructors set rotating, so even a packet built empty and filled by read
 * counts its look.
 */
package client;

/**
 * An entity's move by small steps together with its new look.
 */
public class FlagsPacket extends Packet3 {

    public FlagsPacket() {
        this.rotating = true;
    }

    public FlagsPacket(int entityId, byte deltaX, byte deltaY, byte deltaZ, byte yaw, byte pitch, boolean onGround) {
        super(entityId);
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.deltaZ = deltaZ;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.rotating = true;
    }

    @Override
    public void read(PacketBuffer buf) {
        // The superclass part comes first in both read and write; the six fields then follow in
        // the same order each way.
        super.read(buf);
        this.deltaX = buf.readByte();
        this.deltaY = buf.readByte();
        this.deltaZ = buf.readByte();
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
        this.onGround = buf.readBoolean();
    }

    @Override
    public void write(PacketBuffer buf) {
        super.write(buf);
        buf.writeByte(this.deltaX);
        buf.writeByte(this.deltaY);
        buf.writeByte(this.deltaZ);
        buf.writeByte(this.yaw);
        buf.writeByte(this.pitch);
        buf.writeBoolean(this.onGround);
    }
}
