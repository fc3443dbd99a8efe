package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.File;
import java.nio.file.Files;

import com.mojang.authlib.GameProfile;
import Lorvilix.Blocks;
import client.World2;
import org.junit.jupiter.api.Test;

/**
 * The built-in server creates a new world in a folder of its saves, generates and ticks it, saves it when it stops,
 * and a server started later on the same folder loads that world back: its seed, its time, its spawn and its blocks.
 */
class ServerSaveLoadTest {

    @Test
    void worldIsCreatedTickedSavedAndLoadedAgain() throws Exception {
        TestWorld.boot();
        File saves = Files.createTempDirectory("saves").toFile();

        FolderServer first = new FolderServer(saves, 1234L);
        first.startServer();
        World2 world = first.getWorld(0);
        BlockPos3 spawn = world.getSpawnPoint();
        // the new world's spawn stands on the generated ground
        assertNotEquals(Blocks.AIR, world.getBlockState(spawn.down()).getBlock());
        // Twenty ticks take the total time to 20, checked again after loading.
        for (int i = 0; i < 20; ++i) {
            first.tick();
        }
        assertEquals(20L, world.getTotalWorldTime());
        BlockPos3 marker = spawn.up(3);
        // A block set by hand after generation shows that later changes are saved too.
        world.setBlockState(marker, Blocks.GLASS.getDefaultState());
        // Stopping saves the world into the folder.
        first.stopServer();

        // another seed is given: a world found in the folder keeps its own
        FolderServer second = new FolderServer(saves, 999L);
        // Seed 999 is ignored: the world found in the folder keeps 1234.
        second.startServer();
        World2 loaded = second.getWorld(0);
        assertEquals(1234L, loaded.getSeed());
        assertEquals(20L, loaded.getTotalWorldTime());
        assertEquals(spawn, loaded.getSpawnPoint());
        assertEquals(Blocks.GLASS, loaded.getBlockState(marker).getBlock());
        // The generated ground under the spawn comes back unchanged.
        assertEquals(world.getBlockState(spawn.down()), loaded.getBlockState(spawn.down()));
        second.stopServer();
    }

    @Test
    void playerSavedInBedLoadsAwakeWhereItLay() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 1234L);
        server.startServer();
        ParticleManager players = server.getPlayerList();
        Entity6 sleeper = players.getPlayerByProfile(new GameProfile(null, "Sleeper"));
        sleeper.sleepAt(server.getWorld(0).getSpawnPoint());
        // Saved while asleep in bed.
        players.savePlayer(sleeper);

        // joining reads the saved player before it has a connection
        Entity6 loaded = players.getPlayerByProfile(new GameProfile(null, "Sleeper"));
        // A fresh player reads the saved data; it must come back awake at the same height.
        players.loadPlayerData(loaded);
        assertFalse(loaded.isPlayerSleeping());
        assertEquals(sleeper.posY, loaded.posY);
        server.stopServer();
    }

    @Test
    void deletedWorldStaysDeletedWhenTheServerStops() throws Exception {
        TestWorld.boot();
        File saves = Files.createTempDirectory("saves").toFile();
        FolderServer server = new FolderServer(saves, 1234L);
        server.startServer();

        // a hardcore world after its player died: deleted, then the run loop ends and stops the server
        server.deleteWorldAndStop();
        // Stopping after the deletion must not write the world back.
        server.stopServer();
        // The world lives in the folder "world" of the saves.
        assertFalse(new File(saves, "world").exists());
    }
}
