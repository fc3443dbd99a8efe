package client;

import game.LoginSession;
import game.Server;

public class LoginPacketHandler implements PacketHandler
{
    private final Server server;
    private final Connection2 connection;
    
    public LoginPacketHandler(final Server varServer, final Connection2 varConnection) {
        this.server = varServer;
        this.connection = varConnection;
    }
    
    @Override
    public void handleChannelPacket(final ChannelPacket varPacket) {
        // The state the handshake asks for is set before the login handler takes over.
        this.connection.setState(varPacket.getChannel());
        this.connection.setHandler(new LoginSession(this.server, this.connection));
    }
    
    @Override
    public void visit(final Component varReason) {
    }
}
