package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import com.mojang.authlib.GameProfile;
import org.junit.jupiter.api.Test;

/** The chunks a player joining a server world is sent, in the order the chunk map queues them. */
class PlayerChunksTest {

    @Test
    void theChunkThePlayerStandsInIsSentFirst() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 77L);
        server.startServer();
        Entity6 player = server.getPlayerList().getPlayerByProfile(new GameProfile(null, "Joiner"));
        server.getWorld(0).getPlayerChunkMap().addPlayer(player);

        ChunkPos first = (ChunkPos)player.trackedChunks.get(0);
        assertEquals((int)player.posX >> 4, first.x);
        assertEquals((int)player.posZ >> 4, first.z);
        server.stopServer();
    }
}
