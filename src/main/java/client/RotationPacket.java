package client;

public class RotationPacket extends Packet3 {
    public RotationPacket() {
        super();
        ready = true;
    }

    /**
     * Both constructors mark the packet ready. The no-argument one leaves fields for read to fill.
     */
    public RotationPacket(final int id, final byte first, final byte second, final boolean enabled) {
        super(id);
        this.first = first;
        this.second = second;
        ready = true;
        this.enabled = enabled;
    }

    @Override
    public void read(final PacketBuffer buf) {
        // Field order must match write exactly: base fields, first, second, enabled.
        super.read(buf);
        first = buf.readByte();
        second = buf.readByte();
        enabled = buf.readBoolean();
    }

    @Override
    public void write(final PacketBuffer buf) {
        super.write(buf);
        buf.writeByte(first);
        buf.writeByte(second);
        buf.writeBoolean(enabled);
    }

    @Override
    public void accept(final PacketVisitor visitor) {
        super.process((GamePacketVisitor) visitor);
    }
}
