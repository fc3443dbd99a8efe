package client;

/**
 * The server's handler of a connection in the status state: the server list's query and ping.
 */
public interface ClientPacketVisitor extends Visitable {
    void handleVisitorHandler(VisitorHandler request);

    void handleLongValue(LongValue ping);
}
