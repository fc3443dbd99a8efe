/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the servers that can take in a stream; the default one is the server marked so.
 */
package tv.twitch.broadcast;

public class IngestList {
    private final IngestServer[] servers;

    public IngestList(IngestServer[] servers) {
        this.servers = servers;
    }

    public IngestServer[] getServers() {
        return this.servers;
    }

    public IngestServer getDefaultServer() {
        for (IngestServer server : this.servers) {
            if (server.defaultServer) {
                return server;
            }
        }
        return null;
    }
}
