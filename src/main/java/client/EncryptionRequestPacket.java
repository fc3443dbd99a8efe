/*
 * Carries the login encryption request both ways: read fills the three fields from the buffer in
 * the same order write puts them, server id, encoded public key, verify token.
 */
package client;

import java.security.PublicKey;

/**
 * The server's answer to a login in online mode: its public key and a token the client sends back encrypted.
 */
public class EncryptionRequestPacket implements Packet<ClientLoginHandler> {
    private String serverId;
    private PublicKey publicKey;
    private byte[] verifyToken;

    /**
     * An empty packet for read to fill.
     */
    public EncryptionRequestPacket() {
    }

    public EncryptionRequestPacket(String serverId, PublicKey publicKey, byte[] verifyToken) {
        this.serverId = serverId;
        this.publicKey = publicKey;
        this.verifyToken = verifyToken;
    }

    @Override
    public void read(PacketBuffer buf) {
        // The server id is read with a limit of 20 characters.
        this.serverId = buf.readString(20);
        // The key arrives as its encoded bytes, which CryptUtil turns back into a PublicKey.
        this.publicKey = CryptUtil.decodePublicKey(buf.readByteArray());
        this.verifyToken = buf.readByteArray();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.serverId);
        buf.writeByteArray(this.publicKey.getEncoded());
        buf.writeByteArray(this.verifyToken);
    }

    @Override
    public void handle(ClientLoginHandler handler) {
        handler.handleEncryptionRequest(this);
    }

    public String getServerId() {
        return this.serverId;
    }

    public PublicKey getPublicKey() {
        return this.publicKey;
    }

    public byte[] getVerifyToken() {
        // Returns the stored array itself, so a caller that changes it changes the packet.
        return this.verifyToken;
    }
}
