/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the answer to a search for game names, as plain data.
 */
package tv.twitch.broadcast;

public class GameInfoList {
    public GameInfo[] list;
}
