/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the live figures of a running stream, as plain data (the stand-in never receives any).
 */
package tv.twitch.broadcast;

public class StreamInfo {
}
