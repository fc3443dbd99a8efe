/*
 * Opens client screens the way a player does and checks what they show or change. Most tests pass
 * a driver class to run, which starts that driver's main as a separate program in a new game
 * directory and returns the keys it reported. Each driver's main calls drive, which starts the
 * game on its own thread and runs the job on a daemon thread once a screen exists. The job uses
 * the inherited helpers on, await, until, click, type, press and report. Two tests, text wrapping
 * and tab cycling, run without a game in this JVM.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import chat.Style2;
import game.CategoryTables;

/**
 * Screens opened as a player opens them, each in a program of its own started as StartTest starts it: the
 * statistics screen from the game menu, and the flat world screen (with its presets screen) from the world creation
 * screen, the world then made from its layers; the multiplayer screen's saved servers moved up by presses on their rows.
 * Also the screens' text wrapping: colour-coded text wrapped narrower than a glyph; and the chat's tab completion,
 * which asks the server about the whole line and replaces the word it completes; and the mod panel's font, which
 * hides the code after a section sign; and a click on suggested chat text, which puts it in the chat line, and on
 * chat text that runs a command, which sends it.
 */
class ScreensTest
{
    @Test
    void theGameMenusStatisticsButtonShowsTheServersCountsAndItsAchievementsButtonTheirMap() throws Exception
    {
        // Keys are reported in order, so a missing later key means the job stopped or timed out
        // before reaching it.
        Map<String, String> seen = run(StatsDriver.class);
        assertEquals("GameMenuScreen", seen.get("menu"));
        assertEquals("GuiBlockEditor 5", seen.get("stats"), "the statistics did not come, or the screen made no lists");
        // "2" is the client's stone count after the server added 2; the three booleans are the
        // enabled flags of buttons 2 to 4, in button-list order.
        assertEquals("2 true false false", seen.get("counts"), "the count, and the blocks / items / mobs buttons");
        assertEquals("GameMenuScreen", seen.get("done"));
        assertEquals("MapScreen", seen.get("achievements"));
    }

    @Test
    void theCustomizeButtonShowsTheFlatLayersAndTheWorldIsMadeFlat() throws Exception
    {
        Map<String, String> seen = run(FlatDriver.class);
        // "3" is the number of layers in the flat world screen's generator before anything is
        // edited.
        assertEquals("ConfirmWorldScreen 3", seen.get("layers"), "the flat world screen with the default layers");
        assertEquals("PresetsScreen", seen.get("presets"));
        assertEquals("ConfirmWorldScreen", seen.get("back"));
        assertEquals("CreateWorldScreen true", seen.get("done"), "the layers were not handed to the world creation screen");
        // "true 4.0" is a FLAT terrain type on world 0, then the player's posY once on the ground.
        assertEquals("true 4.0", seen.get("world"), "no flat world, or the player not on its top layer");
    }

    @Test
    void aPressOnARowsMoveUpSpotMovesTheSavedServerUp() throws Exception
    {
        Map<String, String> seen = run(ServersDriver.class);
        // Servers are added in the order A, B, C. The second row moves up to give B A C. The last
        // row with shift moves to the top to give C A B. The first row has nowhere to go and
        // leaves C A B.
        assertEquals("A B C", seen.get("added"));
        assertEquals("B A C", seen.get("second"), "the second row's move-up spot did not make it the first");
        assertEquals("C A B", seen.get("last"), "the last row's move-up spot with shift did not make it the first");
        assertEquals("C A B", seen.get("first"), "the first row's move-up spot moved a row");
    }

    @Test
    void colourCodedTextWrappedNarrowerThanAGlyphKeepsEveryLetter()
    {
        FontRenderer3 font = new FontRenderer3(null, null, null, false);
        // The preemptive timeout stops the call after five seconds, so a wrap to width 5 that
        // never returns fails this test instead of hanging the run.
        List<String> lines = assertTimeoutPreemptively(Duration.ofSeconds(5L), () -> font.listFormattedStringToWidth("\u00a7chello", 5));
        // Dropping each section sign with the character after it and joining the lines must give
        // "hello" exactly, so no letter may be lost or doubled by the wrap.
        assertEquals("hello", String.join("", lines).replaceAll("\u00a7.", ""));
    }

    @Test
    void tabCompletionReplacesTheWordBeforeTheCursor() throws Exception
    {
        ChatScreen chat = new ChatScreen();
        chat.inputField = new GuiTextField(0, new FontRenderer3(null, null, null, false), 0, 0, 100, 12);
        // The private awaitingTabComplete flag is set through reflection before each
        // setSuggestions call, so each list is handled as an answer to a pending request.
        java.lang.reflect.Field awaiting = ChatScreen.class.getDeclaredField("awaitingTabComplete");
        awaiting.setAccessible(true);
        chat.inputField.setText("/tp Te");
        awaiting.setBoolean(chat, true);
        chat.setSuggestions(new String[] {"Tester"});
        awaiting.setBoolean(chat, true);
        chat.setSuggestions(new String[] {"Tester"});
        // The first answer completes "Te" to "Tester". The second, with the same single name,
        // cycles back to it, so the text is unchanged.
        assertEquals("/tp Tester", chat.inputField.getText(), "the name completed, then cycled to on a second answer");
    }

    @Test
    void aClickOnAChatLinkWithoutASchemeIsRefusedAsABadLink() throws Exception
    {
        Map<String, String> seen = run(LinkDriver.class);
        // "true ChatScreen" means handleComponentClick returned true and the chat screen was still
        // open afterwards.
        assertEquals("true ChatScreen", seen.get("clicked"), "the click on a link to \"example.com\" was not taken, or it left the chat");
    }

    @Test
    void aClickOnSuggestedChatTextPutsItInTheChatLine() throws Exception
    {
        Map<String, String> seen = run(SuggestDriver.class);
        // The click's return value, the chat line's text and the screen's name, joined with
        // spaces.
        assertEquals("true /help ChatScreen", seen.get("clicked"), "the suggested command was not put in the chat line");
    }

    @Test
    void aClickOnChatTextThatRunsACommandSendsIt() throws Exception
    {
        Map<String, String> seen = run(RunDriver.class);
        // "[]" is an empty chat line in brackets, so emptiness is visible; "1" is the number of
        // chat lines added after the click.
        assertEquals("[] 1", seen.get("sent"), "the chat line, and the lines shown since the click");
    }

    @Test
    void thePanelFontHidesTheCodeAfterASectionSignAndDrawsTheRest() throws Exception
    {
        Map<String, String> seen = run(FontDriver.class);
        // The map holds "true" only when both drawString calls returned the same value; the whole
        // map goes into the message.
        assertEquals("true", seen.get("drawn"), "the width drawn of \"\u00a7iWW\" is not that of \"WW\": " + seen);
    }

    @Test
    void tabCompletionAsksTheServerAboutTheWholeLine() throws Exception
    {
        Map<String, String> seen = run(CompletionDriver.class);
        // The line is expected unchanged, since the server offers nothing to put in place of the
        // last word.
        assertEquals("/x Te", seen.get("completed"), "a player's name offered after an unknown command, as if the last word stood alone");
    }

    /** Runs the driver's main with a new game directory; the lines "JOB key=value" it prints. */
    private static Map<String, String> run(Class<?> driver) throws Exception
    {
        // A fresh temporary directory per run, so every program starts with no options, worlds or
        // servers from an earlier test.
        return StartTest.run(driver, Files.createTempDirectory("game").toFile());
    }

    /** Starts client.Main and, once its title screen is up, does the job on another thread (as StartTest.Driver does). */
    static void drive(String[] args, Job job) throws Exception
    {
        // The job runs on its own thread because Main.main below takes over the calling thread.
        Thread driver = new Thread(() -> {
            try {
                // Polls every 100 ms until the game object exists and has shown a first screen.
                while (StartTest.Driver.game() == null || StartTest.Driver.game().currentScreen == null) { Thread.sleep(100L); }
                // Then waits up to 60 seconds for the screen named "Background" before the job
                // starts.
                StartTest.Driver.await("Background", 60000L);
                job.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            System.out.flush();
            // halt skips shutdown hooks, which is why output is flushed just before. It ends the
            // program with status 3 without waiting for the game loop on the main thread.
            Runtime.getRuntime().halt(3);
        });
        // As a daemon this thread cannot keep the JVM alive if the game exits first.
        driver.setDaemon(true);
        driver.start();
        // Only the first two arguments are forwarded to the game.
        Main.main(new String[] {args[0], args[1]});
    }
    /**
     * Unlike Runnable, a job may throw checked exceptions, which drive's catch prints.
     */
    interface Job
    {
        void run() throws Exception;
    }

    /** Enters a new single-player world from the title screen, as StartTest's world job does. */
    static void enterWorld() throws Exception
    {
        // Waits up to 120 seconds until no screen is shown and both the world and the player
        // exist, then one more second before the job goes on.
        StartTest.Driver.until(() -> StartTest.Driver.screen().equals("none") && StartTest.Driver.game().world != null && StartTest.Driver.game().player != null, 120000L);
        Thread.sleep(1000L);
    }

    public static class LinkDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            drive(args, () -> {
                // The screen is opened inside on, and await then waits up to 5 seconds for it by
                // name.
                on(() -> game().displayGuiScreen(new ChatScreen()));
                await("ChatScreen", 5000L);
                // The link's target has no scheme, just "example.com".
                Component link = new ChatComponentText("example.com").setStyle(new Style2().setClickEvent(new KeyedAttribute(AttributeKeys.OPEN_URL, "example.com")));
                // The click's return value and the screen's name after the click are reported
                // together.
                report("clicked", on(() -> game().currentScreen.handleComponentClick(link)) + " " + screen());
            });
        }
    }

    public static class SuggestDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            drive(args, () -> {
                ChatScreen chat = new ChatScreen();
                on(() -> game().displayGuiScreen(chat));
                await("ChatScreen", 5000L);
                // An INSERT click event carrying "/help".
                Component suggest = new ChatComponentText("help").setStyle(new Style2().setClickEvent(new KeyedAttribute(AttributeKeys.INSERT, "/help")));
                // The chat line is read after the click, so the report shows what the click put
                // there.
                report("clicked", on(() -> chat.handleComponentClick(suggest)) + " " + chat.inputField.getText() + " " + screen());
            });
        }
    }

    public static class RunDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            drive(args, () -> {
                createWorld();
                enterWorld();
                ChatScreen chat = new ChatScreen();
                on(() -> game().displayGuiScreen(chat));
                await("ChatScreen", 5000L);
                // The chat GUI's private lines list is read through reflection to count the lines
                // it shows.
                java.lang.reflect.Field lines = ChatGui.class.getDeclaredField("lines");
                lines.setAccessible(true);
                List<?> shown = (List<?>)lines.get(game().ingameGui.getChatGui());
                // The size is read inside on both before and after the click, and the difference
                // is reported.
                int before = on(() -> shown.size());
                Component run = new ChatComponentText("hi").setStyle(new Style2().setClickEvent(new KeyedAttribute(AttributeKeys.RUN_COMMAND, "hello")));
                on(() -> chat.handleComponentClick(run));
                // the server's answer, the message said in chat, comes back as a new chat line
                Thread.sleep(3000L);
                // Brackets around the chat line make an empty line show as "[]".
                report("sent", "[" + chat.inputField.getText() + "] " + (on(() -> shown.size()) - before));
            });
        }
    }

    public static class StatsDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            drive(args, () -> {
                createWorld();
                enterWorld();
                // two stone blocks mined, as the server counts them
                int stone = Config.getIdFromBlock(Lorvilix.Blocks.STONE);
                // The stat is added on the integrated server through a scheduled task. get waits
                // up to 30 seconds for it to run, so the count exists before the screen asks for
                // statistics.
                game().getIntegratedServer().addScheduledTask(() -> game().getIntegratedServer().getPlayerList().getPlayer("Tester")
                    .addStat(CategoryTables.MINE_BLOCK_STATS[stone], 2)).get(30, TimeUnit.SECONDS);
                // Escape from the world opens the game menu.
                press(Keyboard.KEY_ESCAPE);
                report("menu", await("GameMenuScreen", 5000L));
                // Button 6 of the game menu opens the statistics screen.
                click(6);
                await("GuiBlockEditor", 5000L);
                // The statistics screen is expected to add its list buttons only after the
                // statistics arrive, so the job waits up to 10 seconds for more than 4 buttons.
                until(() -> game().currentScreen.buttons.size() > 4, 10000L);
                report("stats", screen() + " " + game().currentScreen.buttons.size());
                StringBuilder counts = new StringBuilder(String.valueOf(game().player.getStats().readStat(CategoryTables.MINE_BLOCK_STATS[stone])));
                for (Object o : game().currentScreen.buttons) {
                    Button2 button = (Button2)o;
                    // Only the buttons with ids 2 to 4 are reported.
                    if (button.id >= 2 && button.id <= 4) { counts.append(' ').append(button.enabled); }
                }
                report("counts", counts);
                // Button 2 is clicked and given a second, then button 0 returns to the game menu.
                click(2);
                Thread.sleep(1000L);
                click(0);
                report("done", await("GameMenuScreen", 5000L));
                // Button 5 of the game menu is expected to open the achievements map.
                click(5);
                report("achievements", await("MapScreen", 5000L));
            });
        }
    }

    public static class FlatDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            drive(args, () -> {
                openCreateWorld();
                // On the world creation screen, button 8 opens the flat world screen.
                click(8);
                await("ConfirmWorldScreen", 5000L);
                // The layer count is read from the generator on the flat world screen.
                report("layers", screen() + " " + ((fendenex.ConfirmWorldScreen)game().currentScreen).generator.getLayers().size());
                // Button 5 opens the presets screen, and its button 1 comes back.
                click(5);
                report("presets", await("PresetsScreen", 5000L));
                click(1);
                report("back", await("ConfirmWorldScreen", 5000L));
                click(0);
                // A non-empty generatorOptions shows that the flat world screen's Done passed its
                // layers back.
                report("done", await("CreateWorldScreen", 5000L) + " " + !((CreateWorldScreen)game().currentScreen).generatorOptions.isEmpty());
                // the default world name is a hidden text (empty): a name is typed, or Create stays off
                type("World", 0);
                // Button 0 on the world creation screen creates the world.
                click(0);
                enterWorld();
                // posY is only meaningful once the player has landed, so the job waits up to 20
                // seconds for onGround.
                until(() -> game().player.onGround, 20000L);
                // The terrain type is read from the integrated server's world 0.
                report("world", (game().getIntegratedServer().getWorld(0).getWorldInfo().getTerrainType() == BiomeType.FLAT) + " " + game().player.posY);
            });
        }
    }

    public static class FontDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            drive(args, () -> {
                // The font is made inside on, and so are both draws.
                ColorFontRenderer font = on(() -> new ColorFontRenderer("", 16));
                report("drawn", on(() -> font.drawString("\u00a7iWW", 0, 0, -1) == font.drawString("WW", 0, 0, -1)));
            });
        }
    }

    public static class CompletionDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            drive(args, () -> {
                createWorld();
                enterWorld();
                // The chat screen opens with "/x Te" already in its line.
                ChatScreen chat = new ChatScreen("/x Te");
                on(() -> game().displayGuiScreen(chat));
                // No text is typed; only Tab is pressed, which sends the completion request.
                type("", Keyboard.KEY_TAB);
                // Two seconds for the server's answer before the line is read.
                Thread.sleep(2000L);
                report("completed", chat.inputField.getText());
            });
        }
    }

    public static class ServersDriver extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            drive(args, () -> {
                // Button 2 of the title screen opens the server list, and button 3 there adds a
                // server.
                click(2);
                await("ServerSelectScreen", 5000L);
                for (String name : new String[] {"A", "B", "C"}) {
                    click(3);
                    await("ServerEditScreen", 5000L);
                    // The name is typed and Tab moves on; the address is then typed and Return
                    // saves the entry.
                    type(name, Keyboard.KEY_TAB);
                    type("localhost:1", Keyboard.KEY_RETURN);
                    await("ServerSelectScreen", 5000L);
                }
                ServerSelectScreen screen = (ServerSelectScreen)game().currentScreen;
                report("added", names(screen));
                pressMoveUp(screen, 1, false);
                report("second", names(screen));
                pressMoveUp(screen, 2, true);
                report("last", names(screen));
                pressMoveUp(screen, 0, false);
                report("first", names(screen));
            });
        }

        static String names(ServerSelectScreen screen)
        {
            StringBuilder names = new StringBuilder();
            // The saved servers' names, joined by single spaces in list order.
            for (int i = 0; i < screen.getSavedServers().size(); ++i) { names.append(i == 0 ? "" : " ").append(screen.getSavedServers().get(i).name); }
            return names.toString();
        }

        /** A press on the upper half of the row's icon area (the shift key held, or not), through the screen's mouse handler. */
        static void pressMoveUp(ServerSelectScreen screen, int row, boolean shift) throws Exception
        {
            on(() -> {
                try {
                    java.lang.reflect.Field field = ServerSelectScreen.class.getDeclaredField("serverList");
                    field.setAccessible(true);
                    ServerListWidget list = (ServerListWidget)field.get(screen);
                    // x is the row's left edge (the list's centre minus half a row width) plus 2
                    // and then 8 more, which lands in the icon area.
                    int x = list.left + list.width / 2 - list.getRowWidth() / 2 + 2 + 8;
                    // y is the row's top, taking scrolling and header padding into account, plus
                    // 8, which lands in the upper half.
                    int y = list.top + 4 - list.getAmountScrolled() + row * list.slotHeight + list.headerPadding + 8;
                    // Keyboard's private keyDownBuffer is written directly, so the screen sees
                    // left shift as held during the click.
                    field = Keyboard.class.getDeclaredField("keyDownBuffer");
                    field.setAccessible(true);
                    ByteBuffer keys = (ByteBuffer)field.get(null);
                    keys.put(Keyboard.KEY_LSHIFT, (byte)(shift ? 1 : 0));
                    screen.mouseClicked(x, y, 0);
                    screen.mouseReleased(x, y, 0);
                    // Shift is cleared after the release, so later presses are not shifted.
                    keys.put(Keyboard.KEY_LSHIFT, (byte)0);
                } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            });
            // The list is given 300 ms before the caller reads the names.
            Thread.sleep(300L);
        }
    }
}
