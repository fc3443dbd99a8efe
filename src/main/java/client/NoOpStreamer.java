/*
 * Implements Streamer with no behaviour, keeping the Throwable given at construction for getError.
 * Every command method does nothing, every boolean query returns false, and lookups return null, 0
 * or an empty array. Callers must therefore handle null from the ingest tester, channel name, chat
 * user and error code getters.
 */
package client;

import tv.twitch.ErrorCode;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.chat.ChatUserInfo;

public class NoOpStreamer implements Streamer {
    private final Throwable error;

    public NoOpStreamer(Throwable error) {
        this.error = error;
    }

    @Override
    public void shutdown() {

    }

    @Override
    public void tick() {

    }

    @Override
    public void updateStatus() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isReadyToBroadcast() {
        return false;
    }

    @Override
    public boolean isBroadcasting() {
        return false;
    }

    @Override
    public void sendMetadata(StreamMetadata event, long delay) {
    }

    @Override
    public void sendMetadataRange(StreamMetadata event, long frame, long totalFrames) {
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void requestCommercial() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void unpause() {

    }

    @Override
    public void updateVolume() {

    }

    @Override
    public void startBroadcast() {

    }

    @Override
    public void stopBroadcast() {

    }

    @Override
    public IngestServer[] getIngestServers() {
        // Returns a new zero-length array on each call, so a loop over the servers runs no
        // iterations.
        return new IngestServer[] {  };
    }

    @Override
    public void startIngestTest() {

    }

    @Override
    public StatsPoller getIngestTester() {
        return null;
    }

    @Override
    public boolean isIngestTesting() {
        return false;
    }

    @Override
    public int getSelectedServerIndex() {
        // Index 0 has no matching entry in the empty array from getIngestServers, so it must not
        // be used to index that array.
        return 0;
    }

    @Override
    public boolean isChatEnabled() {
        return false;
    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public ChatUserInfo getChatUser(String channel) {
        return null;
    }

    @Override
    public void sendChatMessage(String authToken) {

    }

    @Override
    public boolean isTokenValid() {
        return false;
    }

    @Override
    public ErrorCode getErrorCode() {
        return null;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void setMuted(boolean mute) {
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public AuthFailure getAuthFailure() {
        // This is the one status getter that reports a concrete value, AuthFailure.ERROR, instead
        // of false or null.
        return AuthFailure.ERROR;
    }

    public Throwable getError() {
        return error;
    }
}
