package client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.lwjgl.Sys;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GameBootstrap;
import game.ColorType;
import game.Difficulty;
import game.Mob;

/**
 * The game's details in a crash report (as a failing chunk-build worker reports it): the screen shown, the LWJGL
 * version, the OpenGL driver, the language and the profiler's position.
 */
class GameCrashDetailsTest {

    @Test
    void theGameAddsItsDetails() throws Exception {
        Minecraft2 game = new Minecraft2(Files.createTempDirectory("game").toFile(), new Session("Tester"), 854, 480);
        game.currentScreen = new Background();

        String text = game.addDetails(CrashReport.create(new RuntimeException("worker failed"), ""))
            .getCompleteReport();

        // the section's name and the labels are blank, as the hidden ones come out: the values tell the details
        assertTrue(text.contains("==  =="), text);
        // The labels are blank, so each value follows a tab and ": "; the screen shown is named by
        // its canonical class name.
        assertTrue(text.contains("\t: " + Background.class.getCanonicalName()), text);
        assertTrue(text.contains("\t: " + Sys.getVersion()), text);
    }

    @Test
    void theLoadedWorldAddsItsSection() throws Exception {
        // Set up before a world and a mob are built, which the first test does not do.
        GameBootstrap.init();
        Minecraft2 game = new Minecraft2(Files.createTempDirectory("game").toFile(), new Session("Tester"), 854, 480);
        game.world = new Container3(null, new BooleanBox(5L, ColorType.SURVIVAL, false, false, BiomeType.DEFAULT), 0,
            Difficulty.NORMAL, new Profiler());
        // Chunk 0 0 is prepared so the mob at 0.5, 64, 0.5 has a chunk to join, leaving none
        // waiting.
        game.world.prepareChunk(0, 0, true);
        Mob mob = new Mob(game.world);
        mob.setPosition(0.5D, 64.0D, 0.5D);
        game.world.spawnEntityInWorld(mob);

        String text = game.addDetails(CrashReport.create(new RuntimeException("worker failed"), ""))
            .getCompleteReport();

        // every entity the server sent (the one), and those still waiting for their chunk (none)
        assertTrue(text.contains("==  =="), text);
        // The count, then the list's text opening with the one mob.
        assertTrue(text.contains("\t: 1[" + mob), text);
        // No entity waits for its chunk: a count of 0 and an empty list.
        assertTrue(text.contains("\t: 0[]"), text);
    }
}
