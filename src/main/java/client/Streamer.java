package client;

import tv.twitch.ErrorCode;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.chat.ChatUserInfo;

/**
 * The game's broadcast: the stream of the game to the streaming service, its ingest servers and test,
 * the events marked in the stream, and the channel's chat.
 */
public interface Streamer
{
    void shutdown();

    void tick();

    void updateStatus();

    /** Whether the streaming service's SDK is set up. */
    boolean isReady();

    /** Whether a broadcast can start (signed in, ingest server chosen). */
    boolean isReadyToBroadcast();

    boolean isBroadcasting();

    /** Marks an event in the stream, delay milliseconds from now. */
    void sendMetadata(StreamMetadata event, long delay);

    /** Marks an event that spans from one time to another, in milliseconds from now. */
    void sendMetadataRange(StreamMetadata event, long start, long end);

    boolean isPaused();

    void requestCommercial();

    void pause();

    void unpause();

    void updateVolume();

    void startBroadcast();

    void stopBroadcast();

    IngestServer[] getIngestServers();

    void startIngestTest();

    StatsPoller getIngestTester();

    /** The same as {@link #getIngestTester()}. */
    default StatsPoller getStatsPoller()
    {
        return this.getIngestTester();
    }

    boolean isIngestTesting();

    int getSelectedServerIndex();

    boolean isChatEnabled();

    String getChannelName();

    ChatUserInfo getChatUser(String name);

    void sendChatMessage(String message);

    boolean isTokenValid();

    /** The last error the service answered, or null. */
    ErrorCode getErrorCode();

    boolean isLoggedIn();

    void setMuted(boolean muted);

    boolean isMuted();

    AuthFailure getAuthFailure();
}
