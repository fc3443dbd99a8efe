/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: whether the channel's broadcasts are archived, as plain data (the stand-in never receives one).
 */
package tv.twitch.broadcast;

public class ArchivingState {
}
