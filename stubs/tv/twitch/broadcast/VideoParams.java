/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the video settings of a stream, as plain data; a copy is taken when a stream starts.
 */
package tv.twitch.broadcast;

public class VideoParams implements Cloneable {
    public int maxKbps;
    public EncodingCpuUsage encodingCpuUsage;
    public PixelFormat pixelFormat;
    public int targetFps;
    public int outputWidth;
    public int outputHeight;
    public boolean disableAdaptiveBitrate;
    public boolean verticalFlip;

    @Override
    public VideoParams clone() {
        try {
            return (VideoParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
