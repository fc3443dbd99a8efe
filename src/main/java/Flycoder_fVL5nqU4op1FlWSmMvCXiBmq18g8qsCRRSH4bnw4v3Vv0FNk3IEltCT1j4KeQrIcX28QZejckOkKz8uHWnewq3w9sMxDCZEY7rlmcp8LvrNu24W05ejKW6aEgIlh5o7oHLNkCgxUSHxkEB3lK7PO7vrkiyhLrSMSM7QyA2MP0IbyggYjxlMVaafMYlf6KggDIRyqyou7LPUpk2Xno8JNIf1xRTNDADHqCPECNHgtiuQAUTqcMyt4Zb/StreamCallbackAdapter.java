/*
 * Applies results from the broadcasting library's callback interface to a shared StreamSession and
 * relays them to the session's optional listener. Each callback checks the error code, stores any
 * returned data in the session's fields, and may move the session to a new state. Each listener
 * call sits behind a null check and inside a try/catch, so an exception from the listener is
 * logged through logError and does not leave the callback. Unlocked frame buffers go back to the
 * session's free pool. Log messages are formatted from a static string table built once in the
 * static initializer.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;
import tv.twitch.broadcast.ArchivingState;
import tv.twitch.broadcast.ChannelInfo;
import tv.twitch.broadcast.FrameBuffer;
import tv.twitch.broadcast.GameInfo;
import tv.twitch.broadcast.GameInfoList;
import tv.twitch.broadcast.IStreamCallbacks;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.StreamInfo;
import tv.twitch.broadcast.UserInfo;
import streaming.LogMessages;
import streaming.StreamSession;

/**
 * Stream callbacks forwarded to the stream session
 */
public class StreamCallbackAdapter implements IStreamCallbacks {

    /**
     * The session whose public fields every callback writes directly, so these changes are seen by
     * any other code holding the same session.
     */
    final StreamSession session;

    public StreamCallbackAdapter(StreamSession session) {
        this.session = session;
    }

    /**
     * On failure the cached token's data is blanked and the state falls back to INITIALIZED; on
     * success the new token replaces the cached one and the state becomes AUTHENTICATED. In both
     * cases the listener gets the raw error and token, so it must check the error itself.
     */
    public void requestAuthTokenCallback(ErrorCode error, AuthToken token) {
        if (!ErrorCode.succeeded(error)) {
            // clear the cached token on failure
            this.session.authToken.data = "";
            this.session.setState(LogMessages.INITIALIZED);
            this.session.logError(String.format(strings[5], ErrorCode.getString(error)));
        } else {
            this.session.authToken = token;
            this.session.setState(LogMessages.AUTHENTICATED);
        }

        try {
            if (this.session.listener == null)
                return;

            this.session.listener.onAuthToken(error, token);
        } catch (Exception ex) {
            this.session.logError(ex.toString());
        }
    }

    /**
     * Success stores the channel info, sets LOGGED_IN and marks the session online; failure sets
     * INITIALIZED and clears online. stopCallback later reads this flag to pick the state after a
     * stop.
     */
    public void loginCallback(ErrorCode error, ChannelInfo channelInfo) {
        if (!ErrorCode.succeeded(error)) {
            this.session.setState(LogMessages.INITIALIZED);
            this.session.online = false;
            this.session.logError(String.format(strings[10], ErrorCode.getString(error)));
        } else {
            this.session.channelInfo = channelInfo;
            this.session.setState(LogMessages.LOGGED_IN);
            this.session.online = true;
        }

        try {
            if (this.session.listener == null)
                return;

            this.session.listener.onLogin(error);
        } catch (Exception ex) {
            this.session.logError(ex.toString());
        }
    }

    /**
     * Because a failed lookup returns early, the listener is only called for successful lookups.
     */
    public void getIngestServersCallback(ErrorCode error, IngestList ingestList) {
        // log failure and stop
        if (!ErrorCode.succeeded(error)) {
            this.session.logError(String.format(strings[4], ErrorCode.getString(error)));
            this.session.setState(LogMessages.INGEST_SERVER_LOOKUP_FAILED);
            return;
        }

        // cache ingest list
        this.session.ingestList = ingestList;
        // The list's default server becomes the session's ingest server as soon as the list is
        // cached.
        this.session.ingestServer = this.session.ingestList.getDefaultServer();

        this.session.setState(LogMessages.FOUND_INGEST_SERVER);

        try {
            if (this.session.listener == null)
                return;

            this.session.listener.onIngestServers(ingestList);
        } catch (Exception ex) {
            this.session.logError(ex.toString());
        }
    }

    /**
     * userInfo is stored before the error check, so after a failure the session holds whatever
     * object the callback received, and only a log entry records the failure.
     */
    public void getUserInfoCallback(ErrorCode error, UserInfo userInfo) {
        this.session.userInfo = userInfo;

        if (ErrorCode.failed(error)) {
            this.session.logError(String.format(strings[0], ErrorCode.getString(error)));
        }
    }

    public void getStreamInfoCallback(ErrorCode error, StreamInfo streamInfo) {
        // A failed lookup is only logged as a warning: the previously cached streamInfo stays in
        // place and the listener is not called.
        if (!ErrorCode.succeeded(error)) {
            this.session.logWarning(String.format(strings[7], ErrorCode.getString(error)));
            return;
        }

        this.session.streamInfo = streamInfo;

        try {
            if (this.session.listener == null)
                return;

            this.session.listener.onStreamInfo(streamInfo);
        } catch (Exception ex) {
            this.session.logError(ex.toString());
        }
    }

    public void getArchivingStateCallback(ErrorCode error, ArchivingState archiving) {
        // The archiving state is stored whatever the error code is.
        this.session.archivingState = archiving;
        if (ErrorCode.failed(error)) {

        }
    }

    /**
     * Failures of this request and of setStreamInfo are only logged as warnings; neither changes
     * the session.
     */
    public void runCommercialCallback(ErrorCode error) {
        if (ErrorCode.failed(error)) {
            this.session.logWarning(String.format(strings[12], ErrorCode.getString(error)));
        }
    }

    public void setStreamInfoCallback(ErrorCode error) {
        if (ErrorCode.failed(error)) {
            this.session.logWarning(String.format(strings[9], ErrorCode.getString(error)));
        }
    }

    public void getGameNameListCallback(ErrorCode error, GameInfoList gamesList) {
        if (ErrorCode.failed(error)) {
            this.session.logError(String.format(strings[2], ErrorCode.getString(error)));
        }

        try {
            if (this.session.listener == null)
                return;

            // A null list becomes an empty array, so the listener always receives a non-null
            // array, even when the request failed.
            GameInfo[] values = gamesList == null ? new GameInfo[0] : gamesList.list;
            this.session.listener.onGameNameList(error, values);
        } catch (Exception ex) {
            this.session.logError(ex.toString());
        }
    }

    public void bufferUnlockCallback(long bufferHandle) {
        // The handle is mapped back to its FrameBuffer, which is queued in freeBuffers for reuse;
        // this callback has no error code.
        FrameBuffer buffer = FrameBuffer.lookupBuffer(bufferHandle);
        this.session.freeBuffers.add(buffer);
    }

    public void startCallback(ErrorCode error) {
        // On success the listener hears onStart before the state switches to BROADCASTING.
        if (ErrorCode.succeeded(error)) {
            // notify stream listener
            try {
                if (this.session.listener != null)
                    this.session.listener.onStart();
            } catch (Exception ex) {
                this.session.logError(ex.toString());
            }
            this.session.setState(LogMessages.BROADCASTING);
            return;
        }

        // reset ingest if we fail to start
        this.session.videoParams = null;
        this.session.audioParams = null;
        // On failure both parameter sets are cleared, the state returns to READY, the listener is
        // told through onStartResult, and the error is logged last.
        this.session.setState(LogMessages.READY);

        try {
            if (this.session.listener != null)
                this.session.listener.onStartResult(error);
        } catch (Exception ex) {
            this.session.logError(ex.toString());
        }

        this.session.logError(String.format(strings[11], ErrorCode.getString(error)));
    }

    @Override
    public void stopCallback(ErrorCode error) {
        // A failed stop keeps the video and audio parameters and only returns the state to READY.
        if (!ErrorCode.succeeded(error)) {
            this.session.setState(LogMessages.READY);
            this.session.logError(String.format(strings[1], ErrorCode.getString(error)));
            return;
        }

        // reset ingest
        this.session.videoParams = null;
        this.session.audioParams = null;

        // clearState runs before the listener's onStop, so the listener sees the session already
        // reset.
        this.session.clearState();

        // notify listener
        try {
            if (this.session.listener != null)
                this.session.listener.onStop();
        } catch (Exception ex) {
            this.session.logError(ex.toString());
        }

        // The state after a stop depends on the login result: online gives READY, otherwise
        // INITIALIZED.
        if (this.session.online)
            this.session.setState(LogMessages.READY);
        else
            this.session.setState(LogMessages.INITIALIZED);
    }

    public void sendActionMetaDataCallback(ErrorCode error) {
        // Each metadata send failure is logged as an error with its own format entry.
        if (ErrorCode.failed(error)) {
            this.session.logError(String.format(strings[8], ErrorCode.getString(error)));
        }
    }

    public void sendStartSpanMetaDataCallback(ErrorCode error) {
        if (ErrorCode.failed(error)) {
            this.session.logError(String.format(strings[6], ErrorCode.getString(error)));
        }
    }

    public void sendEndSpanMetaDataCallback(ErrorCode error) {
        if (ErrorCode.failed(error)) {
            this.session.logError(String.format(strings[3], ErrorCode.getString(error)));
        }
    }

    /**
     * Table of format strings used by the callbacks above; each entry is passed to String.format
     * with the error's text as its only argument.
     */
    private static final String[] strings;
    static {
        String[] encoded = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[13];
        // Each entry is rebuilt character by character: every character is XORed with a mask
        // picked by its position modulo 5. For example, the character at index 7 uses the case 2
        // mask, since 7 % 5 = 2.
        for (int current = 0; current < decoded.length; current++) {
            char[] raw = encoded[current].toCharArray();
            int i = 0;
            // XOR each character with a five-step key
            while (i < raw.length) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 26;
                        break;
                    case 1:
                        mask = 105;
                        break;
                    case 2:
                        mask = 118;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    default:
                        mask = 13;
                        break;
                }
                raw[i] = (char) (raw[i] ^ mask);
                i++;
            }
            // Each result is interned, and the shared field is assigned only after all 13 entries
            // have been built.
            decoded[current] = new String(raw).intern();
        }
        strings = decoded;
    }
}
