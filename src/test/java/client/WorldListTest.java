/*
 * Checks the world list end to end by handing the Lister driver and a fresh temporary game
 * directory to StartTest.run, then comparing the strings the driver reported under each key.
 * Lister.main works through one fixed sequence: make two worlds, list them, play one again, rename
 * it, open its re-create screen and back out, then delete the other. Each step waits for the
 * screen it needs before pressing buttons by index, because an index means a different button on
 * each screen. Leaving a world waits for the built-in server to stop, so the save is on disk
 * before the list reads the folder.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import game.BlockPos3;
import game.WorldSummary;

/**
 * The world list, driven from the title screen as ScreensTest drives its screens: two worlds made on the new-world
 * screen and left through the game menu are both listed; one is played again (its block and the player where they
 * were left), renamed, re-created and the other deleted, each through the list's own buttons.
 */
class WorldListTest
{
    @Test
    void savedWorldsAreListedPlayedAgainRenamedRecreatedAndDeleted() throws Exception
    {
        File gameDir = Files.createTempDirectory("game").toFile();
        // The keys read below are the ones Lister.main passes to report.
        Map<String, String> seen = StartTest.run(Lister.class, gameDir);
        // names() sorts, so the expected list is alphabetical whatever order the screen holds the
        // worlds in.
        assertEquals("[Alpha, Beta]", seen.get("listed"), "the worlds made and left are not listed");
        assertEquals("true true", seen.get("again"), "the block and the player's place were not kept");
        assertEquals("[Beta, Gamma]", seen.get("renamed"));
        assertEquals("CreateWorldScreen true", seen.get("recreate"), "the re-create screen lacks the world's seed");
        // The trailing false is whether the folder saves/Beta still exists.
        assertEquals("[Gamma] false", seen.get("deleted"), "the deleted world is still listed or its folder stays");
    }

    public static class Lister extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                // Only Alpha's seed is kept; Alpha is renamed Gamma later, and the re-create
                // screen's seed field must show this value.
                long seed = make("Alpha");
                make("Beta");
                // Button 1 on the screen shown after leaving must open the world list, since
                // names() casts the current screen to SelectWorldScreen.
                click(1);
                report("listed", names());

                select("Alpha");
                click(1);
                ScreensTest.enterWorld();
                // posY 200 is the height make put the player at, so the checks below run only once
                // the player is back where it was left.
                until(() -> game().player.posY == 200.0D, 20000L);
                BlockPos3 mark = new BlockPos3(8, 199, 8);
                // The block is read from the built-in server's world inside on(...); 8.5 on x and
                // z is the middle of block 8,8 where make put the player.
                report("again", on(() -> game().getIntegratedServer().getWorld(0).getBlockState(mark).getBlock() == Lorvilix.Blocks.GOLD_BLOCK)
                    + " " + (game().player.posX == 8.5D && game().player.posZ == 8.5D));
                leave();

                click(1);
                select("Alpha");
                // Button 6 of the list with a world selected is expected to open the rename screen
                // awaited next.
                click(6);
                await("TextInputScreen", 5000L);
                // Five backspaces erase "Alpha", which has five letters; a longer name would leave
                // letters in front of "Gamma".
                on(() -> { for (int i = 0; i < 5; ++i) { game().currentScreen.keyTyped((char)8, Keyboard.KEY_BACK); } });
                type("Gamma", Keyboard.KEY_RETURN);
                await("SelectWorldScreen", 5000L);
                report("renamed", names());

                select("Gamma");
                // Button 7 opens the re-create screen, whose private seedField is read by
                // reflection and must hold the seed Alpha was made with.
                click(7);
                CreateWorldScreen create = (CreateWorldScreen)game().currentScreen;
                report("recreate", screen() + " " + ((GuiTextField)field(create, "seedField")).getText().equals(Long.toString(seed)));
                // Button 1 on the create screen goes back to the list without making a world.
                click(1);
                await("SelectWorldScreen", 5000L);

                select("Beta");
                // Button 2 deletes, but only after the confirm screen's button 0 is pressed.
                click(2);
                await("ConfirmScreen", 5000L);
                click(0);
                await("SelectWorldScreen", 5000L);
                // Both the list and the folder under args[0] are checked, so a world gone from the
                // list but left on disk fails.
                report("deleted", names() + " " + new File(args[0], "saves/Beta").exists());
            });
        }

        /** A world made on the new-world screen, a gold block and the player put on it, and left; its seed. */
        static long make(String name) throws Exception
        {
            openCreateWorld();
            type(name, 0);
            click(0);
            ScreensTest.enterWorld();
            IntegratedServer server = game().getIntegratedServer();
            // The block and the player's move run as a task on the server thread; get waits for it
            // to finish, up to 30 seconds.
            server.addScheduledTask(() -> {
                server.getWorld(0).setBlockState(new BlockPos3(8, 199, 8), Lorvilix.Blocks.GOLD_BLOCK.getDefaultState());
                // The player is looked up by the name "Tester", the name the driven game plays
                // under.
                server.getPlayerList().getPlayer("Tester").connection.setPlayerLocation(8.5D, 200.0D, 8.5D, 0.0F, 0.0F);
            }).get(30, TimeUnit.SECONDS);
            until(() -> game().player.posY == 200.0D, 20000L);
            // The seed is read before leave, which stops the server.
            long seed = server.getWorld(0).getSeed();
            leave();
            return seed;
        }

        /** The game menu's leave button; waits until the built-in server has saved and stopped. */
        static void leave() throws Exception
        {
            // The server is taken before leaving so that its stop can still be waited on once the
            // game is back at the menu.
            IntegratedServer server = game().getIntegratedServer();
            press(Keyboard.KEY_ESCAPE);
            await("GameMenuScreen", 5000L);
            click(1);
            await("Background", 10000L);
            // Waiting for the stop keeps the next list from being read before the world is saved.
            until(server::isServerStopped, 30000L);
        }

        /** The listed worlds' names, in order. */
        static List<String> names() throws Exception
        {
            SelectWorldScreen list = (SelectWorldScreen)game().currentScreen;
            List<String> names = new ArrayList<>();
            for (Object world : list.worlds) { names.add(((WorldSummary)world).getDisplayName()); }
            // A null comparator sorts the names in their natural order.
            names.sort(null);
            return names;
        }

        /** A click on the named world's row, as the list takes it. */
        static void select(String name) throws Exception
        {
            await("SelectWorldScreen", 5000L);
            SelectWorldScreen list = (SelectWorldScreen)game().currentScreen;
            WorldSelectionList rows = field(list, "worldList");
            on(() -> {
                // Every row whose name matches is clicked, so two worlds with the same display
                // name would both be clicked.
                for (int i = 0; i < list.worlds.size(); ++i) {
                    if (((WorldSummary)list.worlds.get(i)).getDisplayName().equals(name)) { rows.elementClicked(i, false, 0, 0); }
                }
            });
        }

        /**
         * getDeclaredField searches only the runtime class itself, not its superclasses, so the
         * field must be declared there; otherwise NoSuchFieldException is thrown.
         */
        @SuppressWarnings("unchecked")
        static <T> T field(Object owner, String name) throws Exception
        {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T)field.get(owner);
        }
    }
}
