package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A world's game rules keep their values as text, are read as flags and numbers, and are saved with the world. */
class GameRulesTest
{
    @Test
    void rulesSetAsTextReadAsFlagsAndNumbersAndComeBackFromTheSave()
    {
        FavoriteList rules = new FavoriteList();
        rules.set("tickSpeed", "7");
        rules.set("fireSpreads", "true");

        FavoriteList read = new FavoriteList();
        // The rules come back through the written tag, as from a save.
        read.readFromTag(rules.writeToTag());

        assertEquals(7, read.getInt("tickSpeed"));
        // The number is kept as the text it was set as.
        assertEquals("7", read.get("tickSpeed"));
        assertTrue(read.getBoolean("fireSpreads"));
        read.set("fireSpreads", "false");
        assertFalse(read.getBoolean("fireSpreads"));
        // The text "false" is no number, so it reads as 0.
        assertEquals(0, read.getInt("fireSpreads"));
    }
}
