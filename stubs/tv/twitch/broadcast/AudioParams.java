/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the audio settings of a stream, as plain data.
 */
package tv.twitch.broadcast;

public class AudioParams {
    public boolean audioEnabled;
    public boolean enableMicCapture;
    public boolean enablePlaybackCapture;
    public boolean enablePassthroughAudio;
}
