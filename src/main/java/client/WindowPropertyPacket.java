/*
 * Carries one numbered property value of an open window: the no-argument constructor leaves the
 * fields zero until read fills them, the other constructor sets them for write, and handle passes
 * the packet to the visitor.
 */
package client;

/**
 * A value of an open window, such as a furnace's progress.
 */
public class WindowPropertyPacket implements Packet<PacketVisitor> {
    private int windowId;
    private int property;
    private int value;

    public WindowPropertyPacket() {
    }

    public WindowPropertyPacket(int windowId, int property, int value) {
        this.windowId = windowId;
        this.property = property;
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buf) {
        // The id is one unsigned byte, so only 0 to 255 round-trips; 300 is written as 44.
        this.windowId = buf.readUnsignedByte();
        // Both are signed shorts, so values keep only -32768 to 32767.
        this.property = buf.readShort();
        this.value = buf.readShort();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeByte(this.windowId);
        buf.writeShort(this.property);
        buf.writeShort(this.value);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handle(this);
    }

    public int getWindowId() {
        return this.windowId;
    }

    public int getProperty() {
        return this.property;
    }

    public int getValue() {
        return this.value;
    }
}
