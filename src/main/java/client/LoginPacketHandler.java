package client;

import game.LoginSession;

public class LoginPacketHandler implements PacketHandler
{
    private final Server server;
    private final Connection2 connection;
    
    public LoginPacketHandler(final Server varServer, final Connection2 varConnection) {
        this.server = varServer;
        this.connection = varConnection;
    }
    
    @Override
    public void handle(final ServerHelloPacket varPacket) {
        // Compression from the hello packet is set before the session packet is sent.
        this.connection.setCompression(varPacket.getCompression());
        this.connection.send(new LoginSession(this.server, this.connection));
    }
    
    @Override
    public void onDisconnect(final Component varReason) {
    }
}
