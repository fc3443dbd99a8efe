/*
 * Registered on a Netty future; when the operation completes, it switches the owning handler's
 * connection to encryption with the key given at construction.
 */
package client;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.crypto.SecretKey;
import game.LoginHandler;

class EncryptionListener implements GenericFutureListener
{
    final LoginNetHandler owner;
    private final SecretKey key;
    
    EncryptionListener(final LoginNetHandler owner, final SecretKey key) {
        this.owner = owner;
        this.key = key;
    }
    
    public void operationComplete(final Future future) {
        this.owner.connection.enableEncryption(this.key);
    }
}
