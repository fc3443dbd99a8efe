/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the figures that a running stream reports.
 */
package tv.twitch.broadcast;

public enum StatType {
    TTV_ST_RTMPSTATE,
    TTV_ST_RTMPDATASENT
}
