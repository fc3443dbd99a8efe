/*
 * Starts a FolderServer on its own thread and polls until its run loop is up, gives a player a
 * connection whose outgoing packets are dropped, and then submits a sign edit through the server's
 * scheduled task queue. The test checks that the sign's first line keeps its text but loses its
 * formatting code and click event. The server is shut down at the end, again polling with a time
 * limit.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;

import com.mojang.authlib.GameProfile;
import org.junit.jupiter.api.Test;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.PacketSender;
import Lorvilix.Blocks;
import chat.Style2;
import client.AttributeKeys;
import client.ChatComponentText;
import client.Component;
import client.Connection2;
import client.KeyedAttribute;
import client.Packet;
import client.PacketDirection;
import client.SignUpdatePacket;
import client.World2;

/** What the server's side of a player's connection takes from the player's client. */
class ServerPlayerConnectionTest {

    /** A player of the server whose connection sends its packets nowhere. */
    private static Entity6 player(FolderServer server) {
        // Looked up by a profile with a null id and the name "Watcher".
        Entity6 player = server.getPlayerList().getPlayerByProfile(new GameProfile(null, "Watcher"));
        // The anonymous subclass overrides sendPacket to do nothing, so nothing the server sends
        // to this player goes anywhere; the sender object itself is not kept here.
        new PacketSender(server, new Connection2(PacketDirection.SERVERBOUND), player) {
            @Override
            public void sendPacket(Packet packet) {
            }
        };
        return player;
    }

    @Test
    void aSignEditedByThePlayerKeepsOnlyThePlainTextOfItsLines() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 77L);
        server.startServerThread();
        // Polls every 50 ms until serverIsInRunLoop is true or 60000 ms have passed; running out
        // of time does not fail the test by itself.
        for (long until = System.currentTimeMillis() + 60000L; !server.serverIsInRunLoop() && System.currentTimeMillis() < until; ) {
            Thread.sleep(50L);
        }
        World2 world = server.getWorld(0);
        Entity6 player = player(server);
        // High above the spawn point, at y 200, on the spawn's x and z.
        BlockPos3 pos = new BlockPos3(world.getSpawnPoint().getX(), 200, world.getSpawnPoint().getZ());
        // The line carries a formatting code before "hi" and a click event that would run a
        // command; only the plain "hi" may remain on the sign.
        Component line = new ChatComponentText("\u00a74hi").setStyle(new Style2().setClickEvent(new KeyedAttribute(AttributeKeys.RUN_COMMAND, "/say hi")));
        Component empty = new ChatComponentText("");

        // the packet is handled on the server thread, as the network hands it over
        server.addScheduledTask(() -> {
            world.setBlockState(pos, Blocks.STANDING_SIGN.getDefaultState());
            ((SignTileEntity)world.getTileEntity(pos)).setEditingPlayer(player);
            player.connection.handle(new SignUpdatePacket(pos, new Component[] {line, empty, empty, empty}));
        }).get();

        Component stored = ((SignTileEntity)world.getTileEntity(pos)).lines[0];
        assertEquals("hi", stored.getUnformattedText());
        assertNull(stored.getStyle().getClickEvent());
        // Shutdown is requested, then polled every 50 ms for up to 30000 ms until the server
        // reports it has stopped.
        server.initiateShutdown();
        for (long until = System.currentTimeMillis() + 30000L; !server.isServerStopped() && System.currentTimeMillis() < until; ) {
            Thread.sleep(50L);
        }
    }
}
