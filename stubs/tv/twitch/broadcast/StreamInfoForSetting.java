/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the title and game name to set on a stream, as plain data.
 */
package tv.twitch.broadcast;

public class StreamInfoForSetting {
    public String streamTitle;
    public String gameName;
}
