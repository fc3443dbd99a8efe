/*
 * Round-trips packets through Netty EmbeddedChannels. PacketHandler2 on the sending channel turns
 * a packet into a frame that starts with its VarInt id, and a FrameEncoder fed that frame inbound
 * on another channel gives the packet back. Both look up ids in the ConnectionState stored under
 * PROTOCOL_KEY, which channel() sets before any write. The other tests cover the state's own
 * lookups, a write in the wrong state, and the legacy ping bytes Client3 writes.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.jupiter.api.Test;

import game.ChatMessagePacket;
import game.FrameEncoder;

/**
 * The packet codecs: a packet goes out under its id in the connection's state and comes back as the same packet.
 */
class PacketCodecTest {

    /**
     * The state attribute is set right after the handler is installed and before anything is
     * written or read, because the codecs read it per packet.
     */
    private static EmbeddedChannel channel(ConnectionState state, io.netty.channel.ChannelHandler handler) {
        EmbeddedChannel channel = new EmbeddedChannel(handler);
        channel.attr(Connection2.PROTOCOL_KEY).set(state);
        return channel;
    }

    @Test
    void packetIsWrittenAndReadBackByItsIdInItsState() {
        ChatMessagePacket sent = new ChatMessagePacket("hello over the wire");
        // The sending side of each test uses the direction of the packets it sends; the receiving
        // side uses the same direction.
        EmbeddedChannel client = channel(ConnectionState.PLAY, new PacketHandler2(PacketDirection.SERVERBOUND));
        client.writeOutbound(sent);
        ByteBuf frame = client.readOutbound();

        // A duplicate is read so the frame's own reader index stays at the start and the whole
        // frame can still go to the server.
        int id = new PacketBuffer(frame.duplicate()).readVarInt();
        assertEquals(ConnectionState.PLAY.getPacketId(PacketDirection.SERVERBOUND, sent), id);

        EmbeddedChannel server = channel(ConnectionState.PLAY, new FrameEncoder(PacketDirection.SERVERBOUND));
        server.writeInbound(frame);
        ChatMessagePacket received = assertInstanceOf(ChatMessagePacket.class, server.readInbound());
        assertEquals("hello over the wire", received.getText());
    }

    @Test
    void lockedDifficultyReachesTheClientLocked() {
        EmbeddedChannel server = channel(ConnectionState.PLAY, new PacketHandler2(PacketDirection.CLIENTBOUND));
        server.writeOutbound(new DifficultyPacket(game.Difficulty.HARD, true));
        EmbeddedChannel client = channel(ConnectionState.PLAY, new FrameEncoder(PacketDirection.CLIENTBOUND));
        // readOutbound is generic, so the cast picks ByteBuf for writeInbound.
        client.writeInbound((ByteBuf)server.readOutbound());
        DifficultyPacket received = assertInstanceOf(DifficultyPacket.class, client.readInbound());
        assertEquals(game.Difficulty.HARD, received.getDifficulty());
        assertEquals(true, received.isLocked());
    }

    @Test
    void packetOfAnotherStateIsNotWritten() {
        EmbeddedChannel client = channel(ConnectionState.LOGIN, new PacketHandler2(PacketDirection.SERVERBOUND));
        // The encoder's failure may be thrown by writeOutbound or only recorded on the channel;
        // checkException rethrows a recorded one, so either path satisfies assertThrows.
        assertThrows(Exception.class, () -> {
            client.writeOutbound(new ChatMessagePacket("too early"));
            client.checkException();
        });
    }

    @Test
    void sameIdMeansAnotherPacketInAnotherState() {
        ChatMessagePacket chat = new ChatMessagePacket("x");
        // A LongValue is looked up in STATUS and the chat packet in PLAY, so each id resolves
        // within its own state's table.
        LongValue ping = new LongValue(1L);
        assertEquals(LongValue.class, ConnectionState.STATUS.createPacket(PacketDirection.SERVERBOUND,
            ConnectionState.STATUS.getPacketId(PacketDirection.SERVERBOUND, ping)).getClass());
        assertEquals(ChatMessagePacket.class, ConnectionState.PLAY.createPacket(PacketDirection.SERVERBOUND,
            ConnectionState.PLAY.getPacketId(PacketDirection.SERVERBOUND, chat)).getClass());
        assertEquals(ConnectionState.PLAY, ConnectionState.getFromPacket(chat));
        assertEquals(ConnectionState.STATUS, ConnectionState.getFromPacket(ping));
    }

    @Test
    void legacyPingHandshakeReachesTheWireWhole() {
        // EmbeddedChannel activates the handler as it is built, so the handshake is already in the
        // outbound queue without any other call.
        EmbeddedChannel channel = new EmbeddedChannel(new Client3(null, ServerConfig.parse("localhost:25566"), null));
        ByteBuf sent = channel.readOutbound();
        // The frame starts with 0xfe and ends with the port as a four-byte int, read at
        // writerIndex minus 4.
        assertEquals(0xfe, sent.getUnsignedByte(0));
        assertEquals(25566, sent.getInt(sent.writerIndex() - 4));
        // readOutbound handed this buffer to the test, so the test releases it.
        sent.release();
    }
}
