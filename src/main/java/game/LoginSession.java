package game;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import io.netty.util.concurrent.GenericFutureListener;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.ChatComponentText;
import client.ContainerCloseEvent;
import client.Config;
import client.ComponentPacket;
import client.Connection2;
import client.ContainerEvent;
import client.Component;
import client.EnableCompressionPacket;
import client.EncryptionRequestPacket;
import client.LoginSuccessPacket;

/**
 * Carries one connection through login. The session starts in HELLO, and the hello event stores
 * the profile. It then either marks the session READY or sends an encryption request and waits in
 * KEY_EXCHANGE. The encryption reply must carry back the verify token; the session then enables
 * encryption and starts a SessionJoinThread. Once READY, tick() calls tryJoin, which asks the
 * player list whether the profile may join, sends the compression and login-success packets and
 * creates the player. sendMessage logs a reason, sends it as a text packet and closes the channel,
 * which is also how the tick timeout ends the session.
 */
public class LoginSession implements Ticker, ContainerListener {

    /**
     * Shared by all sessions; each encryption reply takes the next value as the join thread's name
     * suffix.
     */
    private static final AtomicInteger JOIN_COUNTER = new AtomicInteger(0);
    static final Logger LOGGER = LogManager.getLogger();
    /**
     * Fills each session's verify token.
     */
    private static final Random RANDOM = new SecureRandom();
    /**
     * Four random bytes sent in the encryption request; the reply must hold the same bytes once
     * decrypted with the server's private key.
     */
    private final byte[] verifyToken = new byte[4];
    final Server server;
    public final Connection2 connection;
    /**
     * Moves HELLO to READY or KEY_EXCHANGE, KEY_EXCHANGE to AUTHENTICATED, and READY to ACCEPTED
     * within this class.
     */
    LoginState state;
    /**
     * Counts tick calls toward the timeout message.
     */
    private int ticks;
    GameProfile profile;
    String serverId;
    SecretKey secretKey;
    /**
     * Log texts and refusal reasons, used by index and filled once by the static block.
     */
    private static final String[] MESSAGES;

    static {
        final String[] encoded = new String[] { "", "", "", "", "", "", "", "", "", "", "" };
        MESSAGES = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            final char[] chars = encoded[n].toCharArray();
            int index = 0;
            // every character is xor-ed with a repeating five-value key
            while (index < chars.length) {
                final int key;
                switch (index % 5) {
                    case 0:
                        key = 120;
                        break;
                    case 1:
                        key = 114;
                        break;
                    case 2:
                        key = 26;
                        break;
                    case 3:
                        key = 83;
                        break;
                    default:
                        key = 61;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            }
            // Each result has the input's length, and interning makes equal results share one
            // instance.
            MESSAGES[n] = new String(chars).intern();
        }
    }

    public LoginSession(Server server, Connection2 connection) {
        this.state = LoginState.HELLO;
        this.serverId = "";
        this.server = server;
        this.connection = connection;
        // A fresh token per session, so a reply made for another session's request does not match.
        RANDOM.nextBytes(this.verifyToken);
    }

    @Override
    public void tick() {
        final int guard = Config.CHECK;
        if (guard == 0) {
            if (this.state == LoginState.READY) {
                this.tryJoin();
            }
            // The post-increment compares the old count, so with the guard at zero the message
            // goes out on the 601st call; every earlier call returns here.
            if (this.ticks++ != 600) {
                return;
            }
        }
        this.sendMessage(MESSAGES[8]);
    }

    public void sendMessage(final String s) {
        try {
            LoginSession.LOGGER.info(MESSAGES[4] + this.getDisplayName() + MESSAGES[3] + s);
            final ChatComponentText chatcomponenttext = new ChatComponentText(s);
            this.connection.sendPacket(new ComponentPacket(chatcomponenttext));
            // The reason packet is queued before the channel is closed, so it goes out ahead of
            // the close.
            this.connection.closeChannel(chatcomponenttext);
        } catch (Exception ex) {
            // Failures are logged and not rethrown, so the caller of tick or tryJoin carries on.
            LoginSession.LOGGER.error(MESSAGES[2], ex);
        }
    }

    public void tryJoin() {
        final int guard = Config.CHECK;
        // An incomplete profile is replaced by one whose UUID is derived from the name.
        if (guard == 0 && !this.profile.isComplete()) {
            this.profile = this.createOfflineProfile(this.profile);
        }
        // A null result allows the join; any other value is the refusal text, which is sent and
        // ends the connection.
        final String s = this.server.getPlayerList().canJoin(this.connection.getRemoteAddress(), this.profile);
        if (guard == 0) {
            if (s != null) {
                this.sendMessage(s);
                return;
            }
            // Leaving READY first stops later ticks from calling tryJoin again.
            this.state = LoginState.ACCEPTED;
            // Compression is enabled only for a non-negative threshold and a non-local channel,
            // and that packet is queued ahead of login success.
            if (this.server.getCompressionThreshold() >= 0 && !this.connection.isLocalChannel()) {
                this.connection.sendPacketWithListener(new EnableCompressionPacket(this.server.getCompressionThreshold()), new LoginListener(this), new GenericFutureListener[0]);
            }
            this.connection.sendPacket(new LoginSuccessPacket(this.profile));
        }
        // The player is built from the final profile, which may be the offline one, and then bound
        // to this connection.
        this.server.getPlayerList().initializeConnection(this.connection, this.server.getPlayerList().createPlayer(this.profile));
    }

    @Override
    public void visit(final Component component) {
        LoginSession.LOGGER.info(String.valueOf(new StringBuilder().append(this.getDisplayName()).append(MESSAGES[10]).append(component.getText())));
    }

    public String getDisplayName() {
        // Before the hello there is no profile, so only the remote address is shown.
        return (Config.CHECK == 0 && this.profile != null) ? (this.profile.toString() + MESSAGES[9] + this.connection.getRemoteAddress().toString() + "") : String.valueOf(this.connection.getRemoteAddress());
    }

    @Override
    public void onContainerEvent(final ContainerEvent event) {
        // validState throws IllegalStateException unless the state is HELLO, so a second hello is
        // rejected.
        Validate.validState(this.state == LoginState.HELLO, MESSAGES[0], new Object[0]);
        this.profile = event.getProfile();
        // Offline-mode servers and local channels skip the key exchange and go straight to READY.
        if (Config.CHECK != 0 || !this.server.isOnlineMode() || this.connection.isLocalChannel()) {
            this.state = LoginState.READY;
        } else {
            this.state = LoginState.KEY_EXCHANGE;
            this.connection.sendPacket(new EncryptionRequestPacket(this.serverId, this.server.getKeyPair().getPublic(), this.verifyToken));
        }
    }

    @Override
    public void onContainerClose(final ContainerCloseEvent event) {
        // Accepted only after an encryption request has been sent.
        Validate.validState(this.state == LoginState.KEY_EXCHANGE, MESSAGES[5], new Object[0]);
        final PrivateKey privatekey = this.server.getKeyPair().getPrivate();
        if (Config.CHECK == 0) {
            // A token that differs from the bytes sent aborts the login with
            // IllegalStateException.
            if (!Arrays.equals(this.verifyToken, event.getVerifyToken(privatekey))) {
                throw new IllegalStateException(MESSAGES[7]);
            }
            this.secretKey = event.getSecretKey(privatekey);
            this.state = LoginState.AUTHENTICATED;
        }
        // Encryption is switched on with the decrypted shared key before the join thread starts.
        this.connection.enableEncryption(this.secretKey);
        // incrementAndGet returns the new value, so the first thread gets suffix 1, the next 2,
        // and so on.
        final SessionJoinThread joinThread = new SessionJoinThread(this, new StringBuilder().append(MESSAGES[6]).append(LoginSession.JOIN_COUNTER.incrementAndGet()).toString());
        joinThread.start();
    }

    protected GameProfile createOfflineProfile(final GameProfile gameprofile) {
        // nameUUIDFromBytes hashes the UTF-8 bytes of prefix plus name, so a given name always
        // maps to the same UUID.
        final UUID uuid = UUID.nameUUIDFromBytes(new StringBuilder().append(MESSAGES[1]).append(gameprofile.getName()).toString().getBytes(Charsets.UTF_8));
        return new GameProfile(uuid, gameprofile.getName());
    }


}
