package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import com.mojang.authlib.GameProfile;
import client.SpawnType;
import client.World2;
import org.junit.jupiter.api.Test;

/** The server's world spawns monsters around its players as it ticks at night, and none where no player is. */
class NightMobSpawnTest {

    @Test
    void monstersSpawnAroundAPlayerAtNight() throws Exception {
        TestWorld.boot();
        // A fresh temporary save folder and a fixed seed, so each run starts from the same world.
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 4242L);
        server.startServer();
        World2 world = server.getWorld(0);
        // The time is set to night before any tick.
        world.setWorldTime(18000L);
        Class<?> monsters = SpawnType.MONSTER.getCategory();

        for (int i = 0; i < 40; ++i) {
            world.tick();
        }
        // With no player in the world, 40 night ticks spawn no monster.
        assertEquals(0, world.countEntities(monsters));

        // a player in the world (as the player list puts it there): the ticks spawn monsters around it
        world.players.add(server.getPlayerList().getPlayerByProfile(new GameProfile(null, "Watcher")));
        for (int i = 0; i < 40; ++i) {
            world.tick();
        }
        assertTrue(world.countEntities(monsters) > 0);
        server.stopServer();
    }

    @Test
    void theOpenGroundIsDarkEnoughForAMonsterAtNight() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 4242L);
        server.startServer();
        World2 world = server.getWorld(0);
        world.setWorldTime(18000L);
        world.tick();

        // The top of the ground at the spawn point, where a monster would stand.
        BlockPos3 ground = world.getHeight(world.getSpawnPoint());
        assertTrue(world.canSeeSky(ground));
        // a monster spawns only where its path weight, 0.5 less the brightness, is not below 0
        assertTrue(new Mob(world).getPathWeight(ground) >= 0.0F);
        server.stopServer();
    }
}
