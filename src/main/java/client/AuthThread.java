/*
 * Checks a stored token against a remote service on its own thread. When the reply marks the token
 * valid, run passes the returned id and the token to the stream and chat sessions held by logTags,
 * then starts both. run builds the request URL from a table prefix plus the URL-encoded token,
 * then walks two nested JSON objects to reach the fields it needs. With Config.mode at 0, a false
 * flag is recorded as INVALID in logTags.authFailure, and any I/O failure is recorded as
 * UNAVAILABLE. Every URL part, JSON key and log message comes from the strings table, which the
 * static initializer fills once.
 */
package client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.properties.Property;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

import tv.twitch.AuthToken;

class AuthThread extends Thread
{
    /**
     * Holds the token; its value is URL-encoded for the request and also copied, unencoded, into
     * the AuthToken.
     */
    private final Property property;
    /**
     * run reads its stream and chat sessions and writes authFailure when validation fails.
     */
    final LogTags logTags;
    /**
     * run reads all ten entries: 4 is the URL prefix, 6 the encoding name, 3 and 9 the nested
     * object keys, 5 and 0 the flag and id keys, 1 the hook name, and 2, 7 and 8 the log messages.
     */
    private static final String[] strings;
    
    AuthThread(final LogTags logTags, final String name, final Property property) {
        super(name);
        this.logTags = logTags;
        this.property = property;
    }
    
    /**
     * Validates the token and, if it is valid, hands it to the stream and chat sessions
     */
    @Override
    public void run() {
        try {
            // MalformedURLException and UnsupportedEncodingException are both IOExceptions, so
            // failures to build the URL also reach the catch below.
            final String result = ExecutorHolder.readUrl(new URL(AuthThread.strings[4] + URLEncoder.encode(this.property.getValue(), AuthThread.strings[6])));
            final JsonObject response = JsonUtils.getJsonObject(JsonUtils.toJsonObject((JsonElement)new JsonParser().parse(result), AuthThread.strings[3]), AuthThread.strings[9]);
            // When the mode is not 0, run ends here and leaves the sessions and authFailure
            // untouched.
            if (Config.mode == 0) {
                if (JsonUtils.getBoolean(response, AuthThread.strings[5])) {
                    final String id = JsonUtils.getString(response, AuthThread.strings[0]);
                    LogTags.LOGGER.debug(LogTags.MARKER, AuthThread.strings[2], new Object[] { id });
                    final AuthToken authToken = new AuthToken();
                    authToken.data = this.property.getValue();
                    this.logTags.streamSession.setCredentials(id, authToken);
                    this.logTags.chatSession.setUserId(id);
                    this.logTags.chatSession.setAuthToken(authToken);
                    // The hook is registered before either session starts, and it is given this
                    // thread and strings[1].
                    Runtime.getRuntime().addShutdownHook(new AuthShutdownHook(this, AuthThread.strings[1]));
                    this.logTags.streamSession.initialize();
                    this.logTags.chatSession.connect();
                    // Success returns early only if the mode is still 0; otherwise control falls
                    // through to the INVALID branch.
                    if (Config.mode == 0) {
                        return;
                    }
                }
                this.logTags.authFailure = AuthFailure.INVALID;
                LogTags.LOGGER.error(LogTags.MARKER, AuthThread.strings[8]);
            }
        }
        catch (IOException e) {
            this.logTags.authFailure = AuthFailure.UNAVAILABLE;
            LogTags.LOGGER.error(LogTags.MARKER, AuthThread.strings[7], e);
        }
    }
    
    static {
        // Each pass XORs every character of s with a key that cycles through five values by
        // position (position 5 reuses the key of position 0). The result is interned and stored,
        // and step chooses the next slot.
        final String[] array = new String[10];
        int index = 0;
        String s = "";
        int step = -1;
        decodeLoop:
        while (true) {
            final char[] chars = s.toCharArray();
            final int length = chars.length;
            int pos = 0;
            // decodeNext starts false except for a single character, but the inner loop sets it
            // after the first length check, so each character of a non-empty array is XORed
            // exactly once.
            boolean decodeNext = length == 1;
            while (true) {
                if (decodeNext) {
                    final int key;
                    switch (pos % 5) {
                        case 0:
                            key = 127;
                            break;
                        case 1:
                            key = 81;
                            break;
                        case 2:
                            key = 49;
                            break;
                        case 3:
                            key = 75;
                            break;
                        default:
                            key = 73;
                            break;
                    }
                    chars[pos] = (char)(chars[pos] ^ key);
                    ++pos;
                }
                if (length <= pos) {
                    break;
                }
                decodeNext = true;
            }
            final String decoded = new String(chars).intern();
            // The default branch runs first (step -1) and stores slot 0. Each case k then stores
            // slot k+1, so ten passes fill indexes 0 to 9 in order, and case 8 ends the loop.
            switch (step) {
                case 0: {
                    array[index] = decoded;
                    index = 2;
                    s = "";
                    step = 1;
                    continue;
                }
                case 1: {
                    array[index] = decoded;
                    index = 3;
                    s = "";
                    step = 2;
                    continue;
                }
                case 2: {
                    array[index] = decoded;
                    index = 4;
                    s = "";
                    step = 3;
                    continue;
                }
                case 3: {
                    array[index] = decoded;
                    index = 5;
                    s = "";
                    step = 4;
                    continue;
                }
                case 4: {
                    array[index] = decoded;
                    index = 6;
                    s = "";
                    step = 5;
                    continue;
                }
                case 5: {
                    array[index] = decoded;
                    index = 7;
                    s = "";
                    step = 6;
                    continue;
                }
                case 6: {
                    array[index] = decoded;
                    index = 8;
                    s = "";
                    step = 7;
                    continue;
                }
                case 7: {
                    array[index] = decoded;
                    index = 9;
                    s = "";
                    step = 8;
                    continue;
                }
                case 8: {
                    array[index] = decoded;
                    break decodeLoop;
                }
                default: {
                    array[index] = decoded;
                    index = 1;
                    s = "";
                    step = 0;
                    continue;
                }
            }
        }
        strings = array;
    }
}
