/*
 * Adapts the game's broadcast interface onto one stream session and one chat controller, and
 * listens to both for their events. The constructor registers this object as the stream session's
 * listener before initializing it, and starts a sign-in thread only when a token is given. Each
 * tick polls the session and, while it runs unpaused, captures and submits one frame. The event
 * handlers feed shared state back in: an auth error sets the failure that the token checks read,
 * stream start reapplies the mute volume, and the ingest list picks the server.
 */
package client;

import com.mojang.authlib.properties.Property;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;
import tv.twitch.broadcast.FrameBuffer;
import tv.twitch.broadcast.GameInfo;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.broadcast.StreamInfo;
import tv.twitch.chat.ChatUserInfo;
import game.ChatController;
import streaming.LogMessages;
import streaming.StreamSession;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StreamListener;

/**
 * The game's broadcast over the streaming service: a stream session for the video and a chat session for
 * the channel's chat. The service's SDK is set up when the game starts; when the user carries a broadcast
 * token, it is checked and the user signed in (AuthThread). Every answer of the service that is an error is
 * kept, and the screens show it.
 */
public class LogTags implements Streamer, StreamListener, ChatController.Listener
{
    public static final Logger LOGGER = LogManager.getLogger();
    public static final Marker MARKER = MarkerManager.getMarker("STREAM");
    /**
     * A child of MARKER, so a log filter on MARKER also matches events tagged with this one.
     */
    public static final Marker STREAM = MarkerManager.getMarker("STREAM_SESSION", MARKER);
    /**
     * These three values go unchanged into createVideoParams each time a broadcast starts.
     */
    private static final int MAX_KBPS = 1500;
    private static final int TARGET_FPS = 30;
    private static final float BITS_PER_PIXEL = 0.1F;

    private final Minecraft2 minecraft;
    final StreamSession streamSession;
    final ChatController chatSession;
    /**
     * Null means no failure is known; in this class only onAuthError sets it, and isTokenValid and
     * getAuthFailure read it.
     */
    AuthFailure authFailure;
    /**
     * Starts false, so the default broadcast volume is 1.
     */
    private boolean muted;

    public LogTags(Minecraft2 minecraft, Property token)
    {
        this.minecraft = minecraft;
        this.streamSession = new StreamSession();
        // The listener is set before initialize so the session's events from then on reach this
        // object.
        this.streamSession.setListener(this);
        this.chatSession = new ChatController(this);
        this.streamSession.initialize();

        // Without a token no sign-in runs and authFailure stays null, so isTokenValid reports
        // true.
        if (token != null)
        {
            new AuthThread(this, "Stream sign-in", token).start();
        }
    }

    @Override
    public void shutdown()
    {
        this.streamSession.shutdown();
    }

    /** Polls the session and, while live, sends the frame on screen. */
    @Override
    public void tick()
    {
        this.streamSession.poll();

        if (this.streamSession.isRunning() && !this.streamSession.isPaused())
        {
            // A null buffer means none is free; this tick's frame is skipped instead of waiting.
            FrameBuffer buffer = this.streamSession.popFreeBuffer();

            if (buffer != null)
            {
                // The same buffer is filled from the screen and then handed back to the session as
                // the frame.
                this.streamSession.captureFrameBuffer(buffer);
                this.streamSession.submitVideoFrame(buffer);
            }
        }
    }

    @Override
    public void updateStatus()
    {
        this.streamSession.poll();
    }

    @Override
    public boolean isReady()
    {
        return this.streamSession.isInitialized();
    }

    @Override
    public boolean isReadyToBroadcast()
    {
        return this.streamSession.isPrepared();
    }

    @Override
    public boolean isBroadcasting()
    {
        return this.streamSession.isRunning();
    }

    @Override
    public void sendMetadata(StreamMetadata event, long delay)
    {
        if (this.isBroadcasting())
        {
            // The timestamp is stream time plus the delay; nothing is sent unless broadcasting.
            this.streamSession.sendActionMetaData(event.getName(), this.streamSession.getStreamTime() + delay, event.getMessage(), event.getData());
        }
    }

    @Override
    public void sendMetadataRange(StreamMetadata event, long start, long end)
    {
        if (this.isBroadcasting())
        {
            // Stream time is read once so both ends share one base: at time 1000 with start 0 and
            // end 500 the span runs from 1000 to 1500.
            long time = this.streamSession.getStreamTime();
            long span = this.streamSession.startSpan(event.getName(), time + start, event.getMessage(), event.getData());
            this.streamSession.endSpan(event.getName(), time + end, span, event.getMessage(), event.getData());
        }
    }

    @Override
    public boolean isPaused()
    {
        return this.streamSession.isPaused();
    }

    @Override
    public void requestCommercial()
    {
        this.streamSession.runCommercial();
    }

    @Override
    public void pause()
    {
        this.streamSession.pauseStream();
    }

    @Override
    public void unpause()
    {
        this.streamSession.resumeStream();
    }

    @Override
    public void updateVolume()
    {
        if (this.isBroadcasting())
        {
            // Muting sets both recorder and playback to 0, otherwise both to 1; when not
            // broadcasting nothing is applied until onStreamStarted calls this again.
            float volume = this.muted ? 0.0F : 1.0F;
            this.streamSession.setRecorderVolume(volume);
            this.streamSession.setPlaybackVolume(volume);
        }
    }

    /** Starts a broadcast at the window's aspect ratio; a refusal of the service is kept as the error. */
    @Override
    public void startBroadcast()
    {
        // The ratio is width over height, for example 854 by 480 gives about 1.78.
        float aspect = (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight;
        this.streamSession.startStream(this.streamSession.createVideoParams(MAX_KBPS, TARGET_FPS, BITS_PER_PIXEL, aspect));
    }

    @Override
    public void stopBroadcast()
    {
        this.streamSession.stopStream();
    }

    @Override
    public IngestServer[] getIngestServers()
    {
        return this.streamSession.getIngestList().getServers();
    }

    @Override
    public void startIngestTest()
    {
        this.streamSession.startStatsPoller();
    }

    @Override
    public StatsPoller getIngestTester()
    {
        return this.streamSession.getStatsPoller();
    }

    @Override
    public boolean isIngestTesting()
    {
        return this.streamSession.isPolling();
    }

    @Override
    public int getSelectedServerIndex()
    {
        IngestServer[] servers = this.getIngestServers();

        for (int i = 0; i < servers.length; ++i)
        {
            // Servers are compared by identity, so only the very object the session holds matches;
            // -1 results when none does.
            if (servers[i] == this.streamSession.getIngestServer())
            {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean isChatEnabled()
    {
        return this.chatSession.isInitialized();
    }

    /** No channel is known until the service has signed the user in. */
    @Override
    public String getChannelName()
    {
        return null;
    }

    /** The users of the channel's chat are known only once the chat is joined. */
    @Override
    public ChatUserInfo getChatUser(String name)
    {
        return null;
    }

    @Override
    public void sendChatMessage(String message)
    {
    }

    @Override
    public boolean isTokenValid()
    {
        // The token counts as valid until a failed auth error arrives.
        return this.authFailure == null;
    }

    @Override
    public ErrorCode getErrorCode()
    {
        return this.streamSession.getLastErrorCode();
    }

    @Override
    public boolean isLoggedIn()
    {
        return this.streamSession.isOnline();
    }

    @Override
    public void setMuted(boolean muted)
    {
        this.muted = muted;
        // Updating right away matters only while live; the stored flag is what a later stream
        // start uses.
        this.updateVolume();
    }

    @Override
    public boolean isMuted()
    {
        return this.muted;
    }

    @Override
    public AuthFailure getAuthFailure()
    {
        return this.authFailure;
    }

    // the stream session's events

    @Override
    public void onStreamInfo(StreamInfo info)
    {
    }

    @Override
    public void onAuthToken(ErrorCode error, AuthToken token)
    {
    }

    @Override
    public void onAuthError(ErrorCode error)
    {
        // Only codes the SDK reports as failed mark the token invalid; other codes leave
        // authFailure unchanged.
        if (ErrorCode.failed(error))
        {
            this.authFailure = AuthFailure.INVALID;
        }
    }

    @Override
    public void onStreamStarted()
    {
        this.updateVolume();
    }

    @Override
    public void onStreamStopped()
    {
    }

    @Override
    public void onStreamUpdated()
    {
    }

    @Override
    public void onGameInfo(ErrorCode error, GameInfo[] games)
    {
    }

    /** Chooses the server of the settings, or else the list's default one. */
    @Override
    public void onIngestList(IngestList list)
    {
        IngestServer chosen = list.getDefaultServer();

        // The loop does not stop at a match, so if several servers share the preferred URL the
        // last one wins; with no match, or a null preferred URL, the default stays.
        for (IngestServer server : list.getServers())
        {
            if (server.serverUrl.equals(this.minecraft.gameSettings.preferredServerUrl))
            {
                chosen = server;
            }
        }

        // The choice is stored in the session, which is what getSelectedServerIndex later looks up
        // in the list.
        this.streamSession.setIngestServer(chosen);
    }

    @Override
    public void onStreamStartError(ErrorCode error)
    {
        // Start failures are logged only; the session's last error code is what getErrorCode
        // returns.
        LOGGER.warn(MARKER, "Broadcast could not start: {}", ErrorCode.getString(error));
    }

    @Override
    public void onStreamStopError(ErrorCode error)
    {
        LOGGER.warn(MARKER, "Broadcast could not stop: {}", ErrorCode.getString(error));
    }

    @Override
    public void onLog(LogMessages state)
    {
        LOGGER.debug(MARKER, "Broadcast state: {}", state);
    }

    public void onLoggedOut()
    {
    }

    public void onFrameSubmitError(ErrorCode error)
    {
        // A failed frame is logged and dropped; tick will submit the next frame anyway.
        LOGGER.warn(MARKER, "Frame not sent: {}", ErrorCode.getString(error));
    }

    // the chat session's events

    @Override
    public void onInitialized(ErrorCode code)
    {
    }

    @Override
    public void onShutdown(ErrorCode code)
    {
    }
}
