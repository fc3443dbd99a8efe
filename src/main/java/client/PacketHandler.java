package client;

/**
 * The server's handler of a connection in the handshake state.
 */
public interface PacketHandler extends Visitable {
    /**
     * Called for each channel packet the connection reads while in the handshake state.
     */
    void handleChannelPacket(ChannelPacket packet);
}
