package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import game.BlockPos3;

/**
 * Snow that falls where the player stands: a snow layer set by the server on the spot of a player standing on a block
 * in the sky leaves the player where it stands (a thin layer lets the player through; it was pushed off the block).
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class SnowLayerTest
{
    @Test
    void aSnowLayerUnderThePlayersFeetLeavesItWhereItStands() throws Exception
    {
        // The driver's lines come back keyed by name; "kept" holds two booleans: the block is
        // still snow, and the player's position is unchanged.
        Map<String, String> seen = StartTest.run(Stander.class, Files.createTempDirectory("game").toFile());
        assertEquals("true true", seen.get("kept"), "the snow layer or the player's place: " + seen.get("where"));
    }

    public static class Stander extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                // The wait on get means the client check below starts only after the server has
                // set the block.
                server.addScheduledTask(() -> server.getWorld(0).setBlockState(spot, Blocks.snow_layer.getDefaultState())).get(30, TimeUnit.SECONDS);
                until(() -> game().world.getBlockState(spot).getBlock() == Blocks.snow_layer, 10000L);
                // Two seconds of client ticks give the layer time to move the player before it is
                // read.
                Thread.sleep(2000L);
                Entity player = game().player;
                report("where", player.posX + " " + player.posY + " " + player.posZ);
                // Exact equality holds because standInTheSky put the feet at the spot's y and x, z
                // at the block's centre (+0.5).
                report("kept", (game().world.getBlockState(spot).getBlock() == Blocks.snow_layer) + " "
                    + (player.posX == spot.getX() + 0.5D && player.posY == spot.getY() && player.posZ == spot.getZ() + 0.5D));
            });
        }
    }
}
