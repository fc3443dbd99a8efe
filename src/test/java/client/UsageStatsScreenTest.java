/*
 * Starts Driver in a separate program through StartTest.run with a fresh temporary directory. The
 * driver clicks through the menus and reports keyed strings, and the test compares each key with
 * the screen or value it expects.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * The usage statistics screen, opened from the options screen as a player opens it (in a program of its own, started
 * as StartTest starts it): its rows are the client's usage statistics, listed by OptionsEntryList and drawn each frame.
 */
class UsageStatsScreenTest
{
    @Test
    void theOptionsScreensStatisticsButtonListsTheClientsUsageStatistics() throws Exception
    {
        Map<String, String> seen = StartTest.run(Driver.class, Files.createTempDirectory("game").toFile());
        assertEquals("OptionsListScreen", seen.get("screen"));
        assertEquals("OptionsEntryList true", seen.get("list"), "the list, and one row per usage statistic");
        assertEquals("OptionsListScreen", seen.get("drawn"), "the screen did not stay up while its rows were drawn");
        assertEquals("MainMenuScreen", seen.get("done"));
    }

    public static class Driver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                click(0);
                await("MainMenuScreen", 5000L);
                click(104);
                report("screen", await("OptionsListScreen", 5000L));
                report("list", on(() -> {
                    OptionsListScreen screen = (OptionsListScreen)game().currentScreen;
                    // The list is taken from the screen's declared field by reflection, with
                    // access forced, rather than through a method.
                    java.lang.reflect.Field field = OptionsListScreen.class.getDeclaredField("list");
                    field.setAccessible(true);
                    OptionsEntryList list = (OptionsEntryList)field.get(screen);
                    int stats = game().getClientStats().getEntries().size();
                    // True only when there is at least one statistic and both the list's rows and
                    // the screen's descriptions match that count; no statistics at all gives
                    // false.
                    return list.getClass().getSimpleName() + " " + (stats > 0 && list.getSize() == stats && screen.descriptions.size() == stats);
                }));
                // The pause lets frames be drawn, so the screen read next shows whether it stayed
                // up.
                Thread.sleep(2000L);
                report("drawn", screen());
                click(2);
                report("done", await("MainMenuScreen", 5000L));
            });
        }
    }
}
