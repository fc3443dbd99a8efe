/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the signed-in user's channel, as plain data (the stand-in never receives one).
 */
package tv.twitch.broadcast;

public class ChannelInfo {
}
