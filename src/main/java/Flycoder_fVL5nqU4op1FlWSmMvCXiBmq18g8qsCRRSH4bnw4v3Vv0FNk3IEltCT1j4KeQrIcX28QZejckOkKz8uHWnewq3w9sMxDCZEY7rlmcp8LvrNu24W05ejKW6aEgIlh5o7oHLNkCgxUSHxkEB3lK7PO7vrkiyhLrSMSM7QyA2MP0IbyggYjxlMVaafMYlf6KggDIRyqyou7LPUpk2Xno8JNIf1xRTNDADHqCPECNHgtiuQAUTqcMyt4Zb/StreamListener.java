/*
 * Callback contract for a streaming session: auth results, ingest server and game lists, stream
 * start, stop and update, errors, log messages and logout. An implementation supplies the thirteen
 * abstract methods, and the default methods forward their alternative names to them.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;
import tv.twitch.broadcast.GameInfo;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.StreamInfo;
import streaming.LogMessages;

public interface StreamListener
{
    void onStreamInfo(final StreamInfo p0);
    void onAuthToken(final ErrorCode p0, final AuthToken p1);
    void onAuthError(final ErrorCode p0);
    void onStreamStarted();
    void onStreamStopped();
    void onStreamUpdated();
    void onGameInfo(final ErrorCode p0, final GameInfo[] p1);
    void onIngestList(final IngestList p0);
    void onStreamStartError(final ErrorCode p0);
    void onStreamStopError(final ErrorCode p0);
    void onLog(final LogMessages p0);
    void onLoggedOut();
    void onFrameSubmitError(final ErrorCode p0);

    /** The same callbacks under the names the stream callbacks call them. */
    default void onLogin(final ErrorCode error) {
        // Every error code passed here, whatever its value, reaches onAuthError.
        this.onAuthError(error);
    }

    default void onIngestServers(final IngestList list) {
        this.onIngestList(list);
    }

    default void onGameNameList(final ErrorCode error, final GameInfo[] games) {
        this.onGameInfo(error, games);
    }

    default void onStart() {
        this.onStreamStarted();
    }

    default void onStartResult(final ErrorCode error) {
        // Each start result is reported through onStreamStartError, whatever its code.
        this.onStreamStartError(error);
    }

    default void onStateChanged(final LogMessages state) {
        // State changes arrive as log messages through onLog.
        this.onLog(state);
    }

    default void onStop() {
        this.onStreamStopped();
    }
}
