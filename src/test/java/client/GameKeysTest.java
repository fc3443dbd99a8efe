package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import game.BlockPos3;
import game.Entity6;
import game.ItemStack;

/**
 * The game's keys in a survival world entered from the title screen, in a program started as StartTest starts it:
 * the drop key throws one of the held stones onto the server's world, and the player list is drawn while its key
 * is held once the world, opened to the network, has a second player; the hotbar draws the held stones lit. The mouse
 * wheel, turned on the window (by xdotool, skipped where it is missing), selects the hotbar slot on both sides.
 */
class GameKeysTest
{
    @Test
    void theDropKeyDropsOneHeldItemAndThePlayerListIsDrawnWhileItsKeyIsHeld() throws Exception
    {
        Map<String, String> seen = StartTest.run(KeysDriver.class, Files.createTempDirectory("game").toFile());
        // Ten held, one thrown: 9 on the server, 9 on the client, and one stone in the world.
        assertEquals("9 9 1", seen.get("dropped"), "the held stack on the server and the client, and the stones thrown into the world");
        // 200 of 255 on the lowest channel: a stack drawn dark stays below it.
        assertTrue(Integer.parseInt(seen.getOrDefault("hotbar", "0")) > 200, "the stones in the hotbar were drawn dark: " + seen);
        assertEquals("0", seen.get("alone"), "the player list was drawn with one player in a single-player world");
        assertEquals("2", seen.get("players"), "the second player did not join the world opened to the network");
        assertTrue(Integer.parseInt(seen.getOrDefault("held", "0")) > 500, "the player list was not drawn while its key was held: " + seen);
        assertEquals("0", seen.get("released"), "the player list was still drawn after its key was let go");
    }

    @Test
    void theMouseWheelSelectsTheNextOrPreviousHotbarSlot() throws Exception
    {
        assumeTrue(new File("/usr/bin/xdotool").canExecute());
        Map<String, String> seen = StartTest.run(WheelDriver.class, Files.createTempDirectory("game").toFile());
        // One turn up from slot 0 wraps to 8, the last.
        assertEquals("8 8", seen.get("up"), "the slot after one turn up from the first, on the client and the server: " + seen);
        // Two turns down from 8: 0, then 1.
        assertEquals("1 1", seen.get("down"), "the slot after two turns down from the last, on the client and the server");
    }

    /** The wheel turned on the game's window in a world: once up, then twice down. */
    public static class WheelDriver extends StartTest.Driver
    {
        static void xdotool(String... arguments) throws Exception
        {
            java.util.List<String> command = new java.util.ArrayList<>(java.util.Arrays.asList(arguments));
            command.add(0, "xdotool");
            // waitFor lets each xdotool call end before the next step.
            new ProcessBuilder(command).inheritIO().start().waitFor();
        }

        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                standInTheSky();
                Entity6 onServer = game().getIntegratedServer().getPlayerList().getPlayer(args[1]);
                // the pointer to the middle of the game's window, wherever it stands on the screen
                xdotool("search", "--name", "^Client$", "mousemove", "--window", "%1", String.valueOf(game().displayWidth / 2), String.valueOf(game().displayHeight / 2), "click", "1");
                Thread.sleep(500L);
                // X buttons 4 and 5 are the wheel turned up and down.
                xdotool("click", "4");
                // Waited on both sides, as the slot chosen on the client must reach the server.
                until(() -> game().player.inventory.currentItem != 0 && onServer.inventory.currentItem != 0, 5000L);
                report("up", game().player.inventory.currentItem + " " + onServer.inventory.currentItem);
                // Two turns down, 200 ms apart.
                xdotool("click", "--repeat", "2", "--delay", "200", "5");
                until(() -> game().player.inventory.currentItem == 1 && onServer.inventory.currentItem == 1, 5000L);
                report("down", game().player.inventory.currentItem + " " + onServer.inventory.currentItem);
            });
        }
    }

    public static class KeysDriver extends StartTest.Driver
    {
        /** The pixels of the window's top quarter (where the player list stands) that differ between two frames. */
        static int changedAtTop(int[] before, int[] after)
        {
            render.Framebuffer buffer = game().getFramebuffer();
            int count = 0;
            // Rows are counted from the bottom, so the top quarter runs from three quarters of the
            // height to the height.
            for (int y = buffer.framebufferHeight * 3 / 4; y < buffer.framebufferHeight; ++y) {
                for (int x = 0; x < buffer.framebufferWidth; ++x) {
                    // Rows are textureWidth long, which may be more than framebufferWidth; only
                    // the first framebufferWidth pixels of each are compared.
                    if (before[y * buffer.textureWidth + x] != after[y * buffer.textureWidth + x]) { ++count; }
                }
            }
            return count;
        }

        /** The brightest blue in the upper half (above the count) of the selected hotbar slot's 16x16 square, where its stack is drawn in the missing-texture magenta. */
        static int brightestInHotbarSlot(int[] frame) throws Exception
        {
            render.Framebuffer buffer = game().getFramebuffer();
            int scale = on(() -> new game.ScaledResolution(game(), game().displayWidth, game().displayHeight).getScaleFactor());
            // Slots stand 20 apart from 90 left of the middle, the square 2 in: a scaled width of
            // 427 puts slot 0 at 213 - 90 + 2 = 125, 250 at a scale of 2.
            int left = (game.ScaledResolution.getScaledWidth() / 2 - 90 + game().player.inventory.currentItem * 20 + 2) * scale;
            int most = 0;
            // Rows 11 to 19 from the bottom, scaled: the upper half of the 16-high square, whose
            // bottom stands 3 up.
            for (int y = 11 * scale; y < 19 * scale; ++y) {
                // & 255 keeps the lowest byte, the blue one.
                for (int x = left; x < left + 16 * scale; ++x) { most = Math.max(most, frame[y * buffer.textureWidth + x] & 255); }
            }
            return most;
        }

        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                ScreensTest.enterWorld();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                Entity6 onServer = server.getPlayerList().getPlayer("Tester");
                // no monsters to end the player's life while the keys are tried
                server.addScheduledTask(() -> server.setDifficultyForAllWorlds(game.Difficulty.PEACEFUL)).get(30, TimeUnit.SECONDS);
                server.addScheduledTask(() -> onServer.inventory.setInventorySlotContents(onServer.inventory.currentItem, new ItemStack(Lorvilix.Blocks.STONE, 10))).get(30, TimeUnit.SECONDS);
                // The press follows only once the client shows all ten, so the drop starts from a
                // stack known on both sides.
                until(() -> game().player.inventory.getCurrentItem() != null && game().player.inventory.getCurrentItem().stackSize == 10, 10000L);
                press(Keyboard.KEY_Q);
                until(() -> game().player.inventory.getCurrentItem().stackSize != 10, 5000L);
                int[] thrown = new int[1];
                server.addScheduledTask(() -> {
                    for (Object o : world.loadedEntityList) {
                        // Counted on the server's thread: every stack in the world of the item
                        // held.
                        if (o instanceof Lanbelia.ItemEntity3 && ((Lanbelia.ItemEntity3)o).getEntityItem().getItem() == onServer.inventory.getCurrentItem().getItem()) { thrown[0] += ((Lanbelia.ItemEntity3)o).getEntityItem().stackSize; }
                    }
                }).get(30, TimeUnit.SECONDS);
                report("dropped", onServer.inventory.getCurrentItem().stackSize + " " + game().player.inventory.getCurrentItem().stackSize + " " + thrown[0]);

                // high above the ground on one block, looking up into the still sky (as StartTest's render job does):
                // the list's key held with one player, then with a second one
                standInTheSky();
                // Two seconds to settle, so the frame before shows the still sky.
                Thread.sleep(2000L);
                int[] before = frame();
                report("hotbar", brightestInHotbarSlot(before));
                hold(Keyboard.KEY_TAB, true);
                Thread.sleep(1000L);
                // With one player the list is not drawn, so no pixel at the top changes.
                report("alone", changedAtTop(before, frame()));
                hold(Keyboard.KEY_TAB, false);
                Thread.sleep(1000L);
                // opened to the network, and a second player logs in
                openToNetworkWithGuest();
                // Up to 20 seconds for the guest's login to reach the client's list.
                until(() -> game().player.packetSender.getPlayerInfos().size() == 2, 20000L);
                report("players", game().player.packetSender.getPlayerInfos().size());
                Thread.sleep(3000L);
                before = frame();
                hold(Keyboard.KEY_TAB, true);
                Thread.sleep(1000L);
                report("held", changedAtTop(before, frame()));
                hold(Keyboard.KEY_TAB, false);
                Thread.sleep(1000L);
                // Compared with the frame taken before the key, so 0 means the list went again.
                report("released", changedAtTop(before, frame()));
            });
        }
    }
}
