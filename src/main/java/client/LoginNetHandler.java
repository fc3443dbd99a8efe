package client;

import com.mojang.authlib.GameProfile;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The client's side of a login: answers the server's key exchange, takes up compression, and on success hands
 * the connection to the play handler; a refusal or a lost connection shows the reason.
 */
public class LoginNetHandler implements ClientLoginHandler {
    private final Minecraft2 minecraft;
    private final GuiScreen2 previousScreen;
    final Connection2 connection;
    private GameProfile profile;

    public LoginNetHandler(Connection2 connection, Minecraft2 minecraft, GuiScreen2 previousScreen) {
        this.connection = connection;
        this.minecraft = minecraft;
        this.previousScreen = previousScreen;
    }

    /**
     * Makes the shared secret and sends it with the token, both sealed with the server's key, then encrypts the
     * stream. Whether the player may join is the server's session check.
     */
    @Override
    public void handleEncryptionRequest(EncryptionRequestPacket packet) {
        SecretKey secretKey;
        try {
            // A new 128-bit AES key, drawn from SecureRandom, is made for each exchange.
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128, new SecureRandom());
            secretKey = generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has to support AES, so this only rethrows a checked exception as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
        // The listener is given the same key that is sent, so both ends use one secret.
        this.connection.sendPacket(new ContainerCloseEvent(secretKey, packet.getPublicKey(), packet.getVerifyToken()), new EncryptionListener(this, secretKey));
    }

    @Override
    public void handleLoginSuccess(LoginSuccessPacket packet) {
        this.profile = packet.getProfile();
        // The state changes before the handler does, so packets that follow login success are read
        // as play packets by the new handler.
        this.connection.setState(ConnectionState.PLAY);
        this.connection.setHandler(new PacketSender2(this.minecraft, this.previousScreen, this.connection, this.profile));
    }

    @Override
    public void handleComponent(ComponentPacket packet) {
        // The server's component becomes the reason the connection closes.
        this.connection.close(packet.getComponent());
    }

    @Override
    public void handleEnableCompression(EnableCompressionPacket packet) {
        // Local connections never set a compression threshold.
        if (!this.connection.isLocal()) {
            this.connection.setCompressionThreshold(packet.getThreshold());
        }
    }

    /** The connection is gone before the player joined: the reason shows on a screen. */
    @Override
    public void visit(Component reason) {
        this.minecraft.displayGuiScreen(new TextListScreen(this.previousScreen, "", reason));
    }
}
