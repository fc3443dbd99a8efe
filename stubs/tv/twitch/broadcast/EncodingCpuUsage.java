/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: how much processor time the video encoder may take.
 */
package tv.twitch.broadcast;

public enum EncodingCpuUsage {
    TTV_ECU_HIGH
}
