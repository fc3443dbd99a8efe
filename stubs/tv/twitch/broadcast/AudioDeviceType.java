/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the audio devices whose volume a stream mixes.
 */
package tv.twitch.broadcast;

public enum AudioDeviceType {
    TTV_RECORDER_DEVICE,
    TTV_PLAYBACK_DEVICE
}
