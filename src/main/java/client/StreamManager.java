/*
 * Declares the operations of a stream controller: lifecycle and event pumping, broadcast pause,
 * resume and stop, ingest server refresh and test, chat user and channel access, mute and volume,
 * and status queries such as viewer count and last error. It uses tv.twitch types for ingest
 * servers, chat users and error codes.
 */
package client;

import tv.twitch.ErrorCode;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.chat.ChatUserInfo;

public interface StreamManager
{
    void initialize();

    void shutdown();

    void processEvents();

    boolean isPaused();

    boolean isRecording();

    boolean isBroadcasting();

    void update(StreamState state, long time);

    void update(StreamState state, long time, long duration);

    boolean isConnected();

    void disconnect();

    void stopBroadcast();

    void pause();

    void resume();

    void updateVolume();

    void refreshIngestServers();

    IngestServer[] getIngestServers();

    void startIngestTest();

    StatsPoller getStatsPoller();

    boolean isReady();

    int getViewerCount();

    boolean isLive();

    String getUsername();

    ChatUserInfo getChatUser(String name);

    void setChannel(String channel);

    boolean isChatConnected();

    ErrorCode getLastError();

    boolean isMuted();

    void setMuted(boolean muted);

    boolean isUpdating();

    GameSettings getSettings();
}
