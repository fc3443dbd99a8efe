/*
 * Holds one long that goes over the wire as eight bytes, unchanged. handle passes the packet to
 * the visitor's handleLongValue, which reads the value back through getValue.
 */
package client;

/**
 * The server list's ping: a time the server sends back unchanged.
 */
public class LongValue implements Packet<ClientPacketVisitor> {
    private long value;

    public LongValue() {
    }

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.value = buf.readLong();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeLong(this.value);
    }

    @Override
    public void handle(ClientPacketVisitor visitor) {
        visitor.handleLongValue(this);
    }

    public long getValue() {
        return this.value;
    }
}
