/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the desktop platform layer that a Stream is built on; the stand-in holds nothing.
 */
package tv.twitch.broadcast;

public class DesktopStreamAPI {
}
