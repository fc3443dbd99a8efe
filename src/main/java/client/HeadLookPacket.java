/*
 * Writes three coordinates as doubles ahead of the parent packet's own fields, and both
 * constructors mark the packet as moving.
 */
package client;

/**
 * The player's position and whether it stands on the ground, without its look.
 */
public class HeadLookPacket extends UseItemPacket {

    public HeadLookPacket() {
        this.moving = true;
    }

    public HeadLookPacket(double x, double y, double z, boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.onGround = onGround;
        this.moving = true;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        // read and write use the same order, x, y, z and then the parent's fields; changing only
        // one side would misalign the stream.
        super.read(buf);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        super.write(buf);
    }
}
