package client;

/**
 * Tells the client from which size on the packets of the connection travel compressed.
 */
public class EnableCompressionPacket implements Packet<ClientLoginHandler> {
    private int threshold;

    /**
     * Empty instance for read to fill; the other constructor is for sending.
     */
    public EnableCompressionPacket() {
    }

    public EnableCompressionPacket(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.threshold = buf.readVarInt();
    }

    @Override
    public void write(PacketBuffer buf) {
        // The same single var-int that read takes; nothing else is in the packet.
        buf.writeVarInt(this.threshold);
    }

    @Override
    public void handle(ClientLoginHandler handler) {
        handler.handleEnableCompression(this);
    }

    public int getThreshold() {
        return this.threshold;
    }
}
