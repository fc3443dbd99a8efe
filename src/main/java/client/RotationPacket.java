package client;

public class RotationPacket extends Packet3 {
    public RotationPacket() {
        super();
        rotating = true;
    }

    /**
     * Both constructors mark the packet rotating. The no-argument one leaves fields for read to fill.
     */
    public RotationPacket(final int id, final byte yaw, final byte pitch, final boolean onGround) {
        super(id);
        this.yaw = yaw;
        this.pitch = pitch;
        rotating = true;
        this.onGround = onGround;
    }

    @Override
    public void read(final PacketBuffer buf) {
        // Field order must match write exactly: base fields, yaw, pitch, onGround.
        super.read(buf);
        yaw = buf.readByte();
        pitch = buf.readByte();
        onGround = buf.readBoolean();
    }

    @Override
    public void write(final PacketBuffer buf) {
        super.write(buf);
        buf.writeByte(yaw);
        buf.writeByte(pitch);
        buf.writeBoolean(onGround);
    }

    @Override
    public void handle(final Visitable visitor) {
        super.process((PacketVisitor) visitor);
    }
}
