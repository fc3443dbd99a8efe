package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import com.mojang.authlib.GameProfile;
import org.junit.jupiter.api.Test;

/**
 * A player on the server falls as its client reports: the server's own moves of the player count no fall, the
 * reported moves do, and landing after them hurts for each block beyond three.
 */
class ServerPlayerFallTest {

    @Test
    void onlyTheFallTheClientReportsHurtsOnLanding() throws Exception {
        TestWorld.boot();
        File saves = Files.createTempDirectory("saves").toFile();
        FolderServer server = new FolderServer(saves, 77L);
        server.startServer();
        Entity6 player = server.getPlayerList().getPlayerByProfile(new GameProfile(null, "Faller"));
        // Lifted 20 blocks so the ten one-block moves below have room.
        player.setPosition(player.posX, player.posY + 20.0D, player.posZ);

        // the server moves the player down itself (its own tick, its checks of the client's moves): no fall counted
        for (int i = 0; i < 10; ++i) {
            player.move(0.0D, -1.0D, 0.0D);
        }
        // The server's own moves down leave the fall distance at zero.
        assertEquals(0.0F, player.fallDistance);

        // the client reports six blocks of falling, then the landing
        player.handleFalling(-6.0D, false);
        player.handleFalling(0.0D, true);
        // The six reported blocks cost 6 - 3 = 3 health: 17 left of a full 20.
        assertEquals(17.0F, player.getHealth());
        // Landing resets the fall distance.
        assertEquals(0.0F, player.fallDistance);
        server.stopServer();
    }
}
