package client;

/**
 * The client's handler of a connection in the login state.
 */
public interface ClientLoginHandler extends Visitable {
    /**
     * Each method takes one kind of packet the server sends during login.
     */
    void handleEncryptionRequest(EncryptionRequestPacket packet);

    void handleLoginSuccess(LoginSuccessPacket packet);

    void handleComponent(ComponentPacket packet);

    void handleEnableCompression(EnableCompressionPacket packet);
}
