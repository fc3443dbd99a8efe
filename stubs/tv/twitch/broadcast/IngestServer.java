/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: a server that takes in a stream, as plain data.
 */
package tv.twitch.broadcast;

public class IngestServer {
    public String serverName;
    public String serverUrl;
    public boolean defaultServer;
    public float bitrateKbps;
}
