package client;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;
import game.ContainerListener;

public class ContainerCloseEvent implements Packet<ContainerListener> {
    private byte[] sharedSecret;
    private byte[] verifyToken;
    
    public ContainerCloseEvent() {
        this.sharedSecret = new byte[0];
        this.verifyToken = new byte[0];
    }
    
    public ContainerCloseEvent(final SecretKey secretKey, final PublicKey publicKey, final byte[] array) {
        this.sharedSecret = new byte[0];
        this.verifyToken = new byte[0];
        this.sharedSecret = CryptUtil.encrypt(publicKey, secretKey.getEncoded());
        this.verifyToken = CryptUtil.encrypt(publicKey, array);
    }
    
    @Override
    public void read(final PacketBuffer packetBuffer) {
        this.sharedSecret = packetBuffer.readByteArray();
        this.verifyToken = packetBuffer.readByteArray();
    }
    
    @Override
    public void write(final PacketBuffer packetBuffer) {
        packetBuffer.writeByteArray(this.sharedSecret);
        packetBuffer.writeByteArray(this.verifyToken);
    }
    
    @Override
    public void handle(final ContainerListener containerListener) {
        containerListener.onContainerClose(this);
    }
    
    public SecretKey getSecretKey(final PrivateKey privateKey) {
        return CryptUtil.decryptSecretKey(privateKey, this.sharedSecret);
    }
    
    public byte[] getVerifyToken(final PrivateKey privateKey) {
        if (privateKey == null) {
            return this.verifyToken;
        }
        return CryptUtil.decrypt(privateKey, this.verifyToken);
    }
}
