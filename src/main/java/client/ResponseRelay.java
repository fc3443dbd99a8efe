package client;

import game.Chunk;
import game.Server;

/**
 * A {@link ClientPacketVisitor} which answers incoming packets by sending a
 * response packet over the connection.
 */
public class ResponseRelay implements ClientPacketVisitor {
    
    private final Server server;
    private final Connection2 connection;
    
    public ResponseRelay(Server server, Connection2 connection) {
        this.server = server;
        this.connection = connection;
    }
    
    /**
     * Component packets get no reply; nothing is sent for them.
     */
    @Override
    public void visit(Component request) {
    }

    @Override
    public void handleVisitorHandler(VisitorHandler handler) {
        // Answers with the server's response data as read at the time of this call.
        connection.sendPacket(new Block2(server.getResponseData()));
    }
    
    @Override
    public void handleLongValue(LongValue packet) {
        // Echoes the received value back inside a Chunk.
        connection.sendPacket(new Chunk(packet.getValue()));
    }

}
