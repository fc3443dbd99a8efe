/*
 * Runs each scenario as a driver class in a program of its own through StartTest.run, then
 * compares the strings the driver reported under each key. Sleeper builds a bed on the server
 * thread and uses it three times through the client's player controller, waiting between steps
 * with until. Talker fills the chat, opens the sleep screen and types a line to see what Enter
 * leaves behind.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import Lorvilix.Blocks;
import game.BedBlock;
import game.BlockPos3;
import game.Direction3;
import game.Player2;

/**
 * A bed in a new world made from the title screen, used at night through the player controller: the player lies in
 * it on the server and the client under the sleep screen, the leave-bed button gets it up at once; lying down again,
 * it gets up in the morning, its spawn at the bed; in the day the bed lets nobody sleep.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class BedTest
{
    @Test
    void aBedUsedAtNightSleepsThePlayerUntilTheMorning() throws Exception
    {
        Map<String, String> seen = StartTest.run(Sleeper.class, Files.createTempDirectory("game").toFile());
        assertEquals("true true true ChatScreenWrapper", seen.get("lying"), "sleeping on the server and the client, the bed occupied, the screen: " + seen);
        assertEquals("false false none", seen.get("left"), "after the leave-bed button, sleeping on the server and the client, the screen");
        // The first value is the morning check, world time modulo 24000 below 1000; the last
        // compares the head block with the server player's bed location.
        assertEquals("true false false false none true", seen.get("morning"), "morning, sleeping on both sides, the bed occupied, the screen, the spawn at the bed");
        assertEquals("false", seen.get("day"), "the player slept in the day");
    }

    @Test
    void enterOnTheSleepScreenSendsTheLineAndKeepsTheChat() throws Exception
    {
        Map<String, String> seen = StartTest.run(Talker.class, Files.createTempDirectory("game").toFile());
        // The scroll had been moved to 5 before the screen opened, so the trailing 0 expects the
        // position to be back at 0 after Enter.
        assertEquals("[earlier] 0", seen.get("sent"), "the sent lines and the chat's scroll after Enter on the sleep screen");
    }

    public static class Talker extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                ScreensTest.enterWorld();
                ChatGui chat = game().ingameGui.getChatGui();
                report("sent", on(() -> {
                    // Thirty printed lines give the chat something to scroll over before
                    // scroll(5).
                    for (int i = 0; i < 30; ++i) { chat.print(new ChatComponentText("line " + i)); }
                    chat.addToSentMessages("earlier");
                    chat.scroll(5);
                    ChatScreenWrapper screen = new ChatScreenWrapper();
                    game().displayGuiScreen(screen);
                    screen.keyTyped('a', 0);
                    screen.keyTyped((char)13, Keyboard.KEY_RETURN);
                    return chat.getSentHistory() + " " + chat.getScrollPos();
                }));
            });
        }
    }

    public static class Sleeper extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                play(game(), args[1]);
            });
        }

        static void play(Minecraft2 mc, String name) throws Exception
        {
            // a bed two steps north of the player standing in the sky, its head further north; the night begun
            BlockPos3 foot = standInTheSky().north();
            BlockPos3 head = foot.north();
            IntegratedServer server = mc.getIntegratedServer();
            World2 world = server.getWorld(0);
            Player2 player = world.getPlayerEntityByName(name);
            // The block changes and the time run on the server's thread; get() blocks until they
            // are done, so the waits below start only once the bed exists on the server.
            server.addScheduledTask(() -> {
                world.setBlockState(foot.down(), Blocks.STONE.getDefaultState());
                world.setBlockState(head.down(), Blocks.STONE.getDefaultState());
                world.setBlockState(foot, Blocks.BED.getDefaultState().withProperty(BedBlock.FACING, Direction3.NORTH), 2);
                world.setBlockState(head, Blocks.BED.getDefaultState().withProperty(BedBlock.FACING, Direction3.NORTH).withProperty(BedBlock.PART, BedBlock.Part.HEAD), 2);
                world.setWorldTime(14000L);
            }).get();
            // The client has the bed only after the server sends the change, so nothing is clicked
            // until the head block shows up on the client side.
            until(() -> mc.world.getBlockState(head).getBlock() == Blocks.BED, 5000L);
            // A right click on the top face of the foot block, at its centre; each use runs it on
            // the game loop through on.
            Runnable use = () -> mc.playerController.onPlayerRightClick(mc.player, mc.world, null, foot, Direction3.UP, 0.5F, 0.5F, 0.5F);

            on(use);
            until(() -> mc.currentScreen instanceof ChatScreenWrapper, 5000L);
            report("lying", player.isPlayerSleeping() + " " + mc.player.isPlayerSleeping() + " " + BedBlock.isOccupied(world.getBlockState(head)) + " " + screen());
            // Button 1 of the sleep screen, taken as the leave-bed button; the next wait needs the
            // client player awake and no screen open.
            click(1);
            until(() -> !mc.player.isPlayerSleeping() && mc.currentScreen == null, 5000L);
            report("left", player.isPlayerSleeping() + " " + mc.player.isPlayerSleeping() + " " + screen());

            on(use);
            until(() -> mc.currentScreen instanceof ChatScreenWrapper, 5000L);
            // World time just past a multiple of 24000 but below 1000 counts as morning; the night
            // is given up to 15 seconds to pass.
            until(() -> world.getWorldTime() % 24000L < 1000L && mc.currentScreen == null, 15000L);
            report("morning", (world.getWorldTime() % 24000L < 1000L) + " " + player.isPlayerSleeping() + " " + mc.player.isPlayerSleeping() + " " + BedBlock.isOccupied(world.getBlockState(head)) + " " + screen() + " " + head.equals(player.getBedLocation()));
            on(use);
            // Nothing changes when the bed refuses, so there is no state to wait for; a fixed
            // second passes before the server player is checked.
            Thread.sleep(1000L);
            report("day", player.isPlayerSleeping());
        }
    }
}
