/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: a game the service knows by name, as plain data (the stand-in never lists any).
 */
package tv.twitch.broadcast;

public class GameInfo {
}
