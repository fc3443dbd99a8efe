package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The graphics-options layer's settings are kept in the options file and read back at the next start. */
class VideoSettingsTest
{
    @TempDir
    File gameDir;

    @Test
    void changedSettingsAreKeptInTheOptionsFile()
    {
        GameSettings settings = new GameSettings(null, this.gameDir);
        settings.optionG = 2;
        settings.optionCb = 1;
        settings.optionX = false;
        settings.brightMode = true;
        settings.optionS = 0.4F;
        settings.optionU = "800 600";
        settings.renderDistanceChunks = 12;
        settings.saveOptions();

        // Options are read in the constructor, so a second instance on the same directory sees
        // what saveOptions wrote.
        GameSettings read = new GameSettings(null, this.gameDir);
        assertEquals(2, read.optionG);
        assertEquals(1, read.optionCb);
        assertFalse(read.optionX);
        assertTrue(read.brightMode);
        // The float is compared exactly, so the written text must parse back to the same value.
        assertEquals(0.4F, read.optionS);
        assertEquals("800 600", read.optionU);
        assertEquals(12, read.renderDistanceChunks);
    }

    @Test
    void aBadValueLeavesTheDefaultAndTheRestIsRead() throws Exception
    {
        // The first line's value does not parse as a number. The line after it must still be read.
        Files.write(new File(this.gameDir, "options.txt").toPath(), "optionG:fancy\noptionR:3\n".getBytes(StandardCharsets.UTF_8));

        GameSettings read = new GameSettings(null, this.gameDir);
        // The default comes from a settings object on a directory with no options file.
        assertEquals(new GameSettings(null, new File(this.gameDir, "none")).optionG, read.optionG);
        assertEquals(3, read.optionR);
    }
}
