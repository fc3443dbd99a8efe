/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: a broadcast to the service. The service cannot be reached from this program, so every request is
 * answered with TTV_EC_SERVICE_UNAVAILABLE and no stream ever starts; the settings it is given (volumes,
 * callbacks) are kept.
 */
package tv.twitch.broadcast;

import java.util.EnumMap;
import java.util.Map;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;

public class Stream {
    private final Map<AudioDeviceType, Float> volumes = new EnumMap<>(AudioDeviceType.class);
    private IStreamCallbacks streamCallbacks;
    private IStatCallbacks statCallbacks;

    public Stream(DesktopStreamAPI api) {
    }

    public void setStreamCallbacks(IStreamCallbacks callbacks) {
        this.streamCallbacks = callbacks;
    }

    public void setStatCallbacks(IStatCallbacks callbacks) {
        this.statCallbacks = callbacks;
    }

    public ErrorCode setVolume(AudioDeviceType device, float volume) {
        this.volumes.put(device, volume);
        return ErrorCode.TTV_EC_SUCCESS;
    }

    /** Milliseconds since the stream started: no stream runs, so 0. */
    public long getStreamTime() {
        return 0L;
    }

    /** The largest output size whose pixels fit the bit rate at the frame rate, in the given aspect ratio, both multiples of 32. */
    public int[] getMaxResolution(int maxKbps, int targetFps, float bitsPerPixel, float aspectRatio) {
        double pixels = maxKbps * 1000.0 / (targetFps * bitsPerPixel);
        int height = (int) Math.sqrt(pixels / aspectRatio);
        int width = (int) (height * aspectRatio);
        return new int[] {width / 32 * 32, height / 32 * 32};
    }

    public FrameBuffer allocateFrameBuffer(int size) {
        return new FrameBuffer(size);
    }

    public ErrorCode pollTasks() {
        return ErrorCode.TTV_EC_SUCCESS;
    }

    public ErrorCode login(AuthToken authToken) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode getIngestServers(AuthToken authToken) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode getUserInfo(AuthToken authToken) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode getStreamInfo(AuthToken authToken, String channel) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode getArchivingState(AuthToken authToken) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode setStreamInfo(AuthToken authToken, String channel, StreamInfoForSetting info) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode runCommercial(AuthToken authToken) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode start(VideoParams videoParams, AudioParams audioParams, IngestServer server, StartFlags flags, boolean async) {
        return ErrorCode.TTV_EC_SERVICE_UNAVAILABLE;
    }

    public ErrorCode stop(boolean async) {
        return ErrorCode.TTV_EC_STREAM_NOT_STARTED;
    }

    public ErrorCode pauseVideo() {
        return ErrorCode.TTV_EC_STREAM_NOT_STARTED;
    }

    public ErrorCode submitVideoFrame(FrameBuffer buffer) {
        return ErrorCode.TTV_EC_STREAM_NOT_STARTED;
    }

    /** Reads the frame shown on screen into the buffer; nothing is sent anywhere. */
    public void captureFrameBuffer_ReadPixels(FrameBuffer buffer) {
    }

    public ErrorCode sendActionMetaData(AuthToken authToken, String name, long streamTime, String description, String data) {
        return ErrorCode.TTV_EC_STREAM_NOT_STARTED;
    }

    /** The id of the new span, or -1 when none was opened. */
    public long sendStartSpanMetaData(AuthToken authToken, String name, long streamTime, String description, String data) {
        return -1L;
    }

    public ErrorCode sendEndSpanMetaData(AuthToken authToken, String name, long streamTime, long spanId, String description, String data) {
        return ErrorCode.TTV_EC_STREAM_NOT_STARTED;
    }
}
