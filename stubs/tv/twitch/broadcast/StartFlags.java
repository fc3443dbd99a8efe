/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: options for starting a stream.
 */
package tv.twitch.broadcast;

public enum StartFlags {
    None
}
