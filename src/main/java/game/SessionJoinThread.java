/*
 * Runs server-side login verification on its own thread. It hashes the server id, public key and
 * secret key, asks the session service whether the named player joined, and on success stores the
 * verified profile and marks the session READY. On singleplayer servers it falls back to an
 * offline profile, both when verification returns nothing and when the service is unavailable. Any
 * other failure sends a message through the session and logs an error. Log and message texts come
 * from a table that the static initializer decodes once.
 */
package game;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.math.BigInteger;
import client.Config;
import client.CryptUtil;

class SessionJoinThread extends Thread {

    SessionJoinThread(LoginSession loginSession, String s){
        // The string is passed on as the thread's name.
        super(s);
        session = loginSession;
    }

    @Override
    public void run() {
        // Captured before the session's profile is overwritten below, so the offline fallback and
        // the error log still use the name the client supplied.
        GameProfile gameProfile = this.session.profile;
        try {
            // BigInteger reads the hash bytes as a signed two's-complement number, so the hex text
            // may begin with a minus sign and carries no leading zeros.
            String shaHash = (new BigInteger(CryptUtil.getServerIdHash(this.session.serverId, this.session.server.getKeyPair().getPublic(), this.session.secretKey))).toString(16);
            // Only the name is sent, with a null id. A null result leaves the session's profile
            // null, and control falls to the branches below.
            this.session.profile = this.session.server.getSessionService().hasJoinedServer(new GameProfile(null, gameProfile.getName()), shaHash);
            if(Config.flowGuard == 0 && this.session.profile != null) {
                LoginSession.LOGGER.info(SessionJoinThread.strings[4] + this.session.profile.getName() + SessionJoinThread.strings[7] + this.session.profile.getId());
                this.session.state = LoginState.READY;
            } else if (Config.flowGuard == 0 && this.session.server.isSinglePlayer()) {
                LoginSession.LOGGER.warn(SessionJoinThread.strings[2]);
                this.session.profile = this.session.createOfflineProfile(gameProfile);
                this.session.state = LoginState.READY;
            } else {
                this.session.sendMessage(SessionJoinThread.strings[0]);
                LoginSession.LOGGER.error(SessionJoinThread.strings[6] + gameProfile.getName() + SessionJoinThread.strings[3]);
            }
        } catch (AuthenticationUnavailableException authenticationunavailableexception) {
            // Reached when the session service cannot be contacted. Only singleplayer with
            // flowGuard 0 still gets in, using an offline profile.
            if (Config.flowGuard == 0 && this.session.server.isSinglePlayer()) {
                LoginSession.LOGGER.warn(SessionJoinThread.strings[5]);
                this.session.profile = this.session.createOfflineProfile(gameProfile);
                this.session.state = LoginState.READY;
            } else {
                this.session.sendMessage(SessionJoinThread.strings[8]);
                LoginSession.LOGGER.error(SessionJoinThread.strings[1]);
            }
        }

    }

    final LoginSession session;
    private static final String[] strings;
    static {
        String[] encoded = { "", "", "", "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int pos = 0;
            // XOR each character with a repeating five-value key
            while (pos < chars.length) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 33;
                        break;
                    case 1:
                        key = 58;
                        break;
                    case 2:
                        key = 4;
                        break;
                    case 3:
                        key = 4;
                        break;
                    default:
                        key = 23;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }
            // Each result is interned and stored at the same index, so strings[n] is the decoded
            // form of encoded[n].
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
