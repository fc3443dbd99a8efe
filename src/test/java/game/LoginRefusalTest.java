/*
 * Builds both ends of a connection on Netty embedded channels, with no sockets. Frames written by
 * the server side are fed into a fresh client channel that decodes them in a chosen state. The
 * first test refuses a player who is already in the login state. The second sends a handshake with
 * a protocol number the server does not take. In both cases the client must read a ComponentPacket
 * and the server channel must end up closed.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.jupiter.api.Test;

import client.ChannelPacket;
import client.ComponentPacket;
import client.Connection2;
import client.ConnectionState;
import client.FrameDecoder;
import client.PacketDirection;
import client.PacketHandler2;

/**
 * A server refuses a login: the client gets the reason in the login state, and the connection closes with it.
 */
class LoginRefusalTest {

    /** The server's end of a connection, with its codecs, as a channel accepted over TCP gets it. */
    private static EmbeddedChannel serverChannel(Connection2 connection) {
        // Inbound data passes these handlers head to tail and outbound data passes them tail to
        // head. The connection at the tail therefore gets decoded packets, and what it sends comes
        // out of readOutbound as encoded frames.
        return new EmbeddedChannel(new FrameDecoder(), new FrameEncoder(PacketDirection.SERVERBOUND), new IdleHandler(),
            new PacketHandler2(PacketDirection.CLIENTBOUND), connection);
    }

    /** What the client reads from the server's frames, in the given state. */
    private static Object clientReads(EmbeddedChannel server, ConnectionState state) {
        EmbeddedChannel client = new EmbeddedChannel(new FrameDecoder(), new FrameEncoder(PacketDirection.CLIENTBOUND));
        // The state is set on the channel before any frame arrives, so the frame is decoded as a
        // packet of that state.
        client.attr(Connection2.PROTOCOL_KEY).set(state);
        ByteBuf frame;
        // Drains every frame the server has written. readInbound then returns only the first
        // decoded message, or null if nothing decoded.
        while ((frame = server.readOutbound()) != null) {
            client.writeInbound(frame);
        }
        return client.readInbound();
    }

    @Test
    void refusedLoginTellsTheClientWhyAndCloses() {
        Connection2 connection = new Connection2(PacketDirection.SERVERBOUND);
        EmbeddedChannel server = serverChannel(connection);
        // The state is set before the session sends anything, so its refusal is encoded as a
        // login-state packet.
        connection.setState(ConnectionState.LOGIN);
        LoginSession session = new LoginSession(null, connection);
        connection.setHandler(session);

        // This one call must both send the packet and close the channel; the assertions below
        // check each.
        session.sendMessage("You are not on the list of this server");

        ComponentPacket refusal = assertInstanceOf(ComponentPacket.class, clientReads(server, ConnectionState.LOGIN));
        assertEquals("You are not on the list of this server", refusal.getComponent().getUnformattedText());
        assertFalse(server.isOpen());
        // The connection keeps the same text as its exit reason after closing.
        assertEquals("You are not on the list of this server", connection.getExitMessage().getUnformattedText());
    }

    @Test
    void clientOfAnotherProtocolIsRefusedAtTheHandshake() {
        Connection2 connection = new Connection2(PacketDirection.SERVERBOUND);
        EmbeddedChannel server = serverChannel(connection);
        // The connection stays in its initial state, so the first frame it gets is read as a
        // handshake.
        connection.setHandler(new ChunkActionHandler(null, connection));

        EmbeddedChannel client = new EmbeddedChannel(new IdleHandler(), new PacketHandler2(PacketDirection.SERVERBOUND));
        client.attr(Connection2.PROTOCOL_KEY).set(ConnectionState.HANDSHAKING);
        // Protocol 48 asking for the login state. The loopback login test uses 47, which the
        // server accepts.
        client.writeOutbound(new ChannelPacket(48, "localhost", 25565, ConnectionState.LOGIN));
        ByteBuf frame;
        while ((frame = client.readOutbound()) != null) {
            server.writeInbound(frame);
        }

        // The refusal is read in the login state, the state the handshake asked for.
        assertInstanceOf(ComponentPacket.class, clientReads(server, ConnectionState.LOGIN));
        assertFalse(server.isOpen());
    }
}
