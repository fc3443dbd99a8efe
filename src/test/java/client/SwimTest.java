package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import game.BlockPos3;
import game.ColorType;

/**
 * Treading water in a new survival world made from the title screen: the player's stone and the blocks under it turned
 * into a pool four deep, the jump key held for eight seconds (twice the time the server lets a player float in the
 * air) keeps the player at the surface, and it stays in the world on the server and on its own client.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class SwimTest
{
    @Test
    void aPlayerTreadingWaterStaysInTheWorld() throws Exception
    {
        Map<String, String> seen = StartTest.run(Swimmer.class, Files.createTempDirectory("game").toFile());
        assertEquals("true true", seen.get("swimming"), "the player in the water on the client, and listed by the server: " + seen);
        assertEquals("true true", seen.get("stayed"), "the player in the world on the client, and listed by the server, after treading water: " + seen);
    }

    @Test
    void aSecondJumpLongAfterTheFirstDoesNotToggleFlying() throws Exception
    {
        Map<String, String> seen = StartTest.run(Jumper.class, Files.createTempDirectory("game").toFile());
        assertEquals("false true", seen.get("flying"), "flying after two jumps two seconds apart, then after two quick ones: " + seen);
    }

    /** A creative player jumps twice two seconds apart, lands, then jumps twice quickly; flying is read after each second jump. */
    public static class Jumper extends StartTest.Driver
    {
        static void tap(int key) throws Exception
        {
            on(() -> KeyMapping.setKeyBindState(key, true));
            Thread.sleep(100L);
            on(() -> KeyMapping.setKeyBindState(key, false));
            Thread.sleep(100L);
        }

        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                standInTheSky();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                server.addScheduledTask(() -> server.getPlayerList().getPlayer(args[1]).setGameType(ColorType.CREATIVE)).get();
                until(() -> mc.player.capabilities.allowFlying, 5000L);
                int jump = mc.gameSettings.keyBindJump.getKeyCode();
                tap(jump);
                Thread.sleep(2000L);
                tap(jump);
                boolean slow = mc.player.capabilities.isFlying;
                Thread.sleep(2000L);
                tap(jump);
                tap(jump);
                report("flying", slow + " " + mc.player.capabilities.isFlying);
            });
        }
    }

    /** The play, in a process of its own: the game loop on the main thread, the steps on another. */
    public static class Swimmer extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                server.addScheduledTask(() -> {
                    for (BlockPos3 pool : BlockPos3.getAllInBox(spot.add(-2, -4, -2), spot.add(2, -1, 2))) { world.setBlockState(pool, Config.getBlockById(9).getDefaultState()); }
                }).get();
                until(() -> mc.player.isInWater(), 5000L);
                report("swimming", mc.player.isInWater() + " " + (server.getPlayerList().getPlayer(args[1]) != null));
                int jump = mc.gameSettings.keyBindJump.getKeyCode();
                on(() -> KeyMapping.setKeyBindState(jump, true));
                Thread.sleep(8000L);
                report("stayed", (mc.world != null && mc.player != null) + " " + (server.getPlayerList().getPlayer(args[1]) != null));
            });
        }
    }
}
