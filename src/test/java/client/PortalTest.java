package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import game.BlockPos3;
import game.Direction3;
import game.Entity6;
import game.Item4;
import game.ItemStack;

/**
 * A nether portal in a new world made from the title screen: an obsidian frame lit with flint and steel through the
 * player controller, the player put in the portal, reaches the nether on the server and the client; a player sent to the
 * nether stands in a portal there, below the roof. Skipped where Xvfb or the LWJGL native library is missing.
 */
class PortalTest
{
    @Test
    void aPlayerInALitPortalReachesTheNether() throws Exception
    {
        // Each run gets a new temporary game directory, so the world is made anew rather than
        // loaded from an earlier run.
        Map<String, String> seen = StartTest.run(Traveller.class, Files.createTempDirectory("game").toFile());
        // Traveller reports the server player's dimension and then the client world's dimension;
        // both must be -1.
        assertEquals("-1 -1", seen.get("dimension"), "the server player's dimension and the client's world's: " + seen);
    }

    @Test
    void aPlayerSentToTheNetherStandsInAPortalBelowTheRoof() throws Exception
    {
        Map<String, String> seen = StartTest.run(Sent.class, Files.createTempDirectory("game").toFile());
        // Sent reports the block id at the player's feet and whether those feet are below y 127.
        // The test expects id 90 and true.
        assertEquals("90 true", seen.get("arrival"), "the block at the player's feet in the nether and whether it is below y 127: " + seen);
    }

    public static class Sent extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                standInTheSky();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                Entity6 player = server.getPlayerList().getPlayer(args[1]);
                // The move runs as a task on the server thread. get() waits until it has run, and
                // passes on any exception it threw.
                server.addScheduledTask(() -> player.changeDimension(-1)).get();
                // The wait needs both sides to have switched: the server player and the world the
                // client holds. It gets a long limit because the change must reach the client.
                until(() -> player.dimension == -1 && mc.world.provider.getDimensionId() == -1, 60000L);
                BlockPos3 feet = new BlockPos3(player.posX, player.posY, player.posZ);
                // The block is read on the server's thread through callFromMainThread, not on this
                // driver thread.
                report("arrival", server.callFromMainThread(() -> Config.getIdFromBlock(player.world.getBlockState(feet).getBlock()) + " " + (feet.getY() < 127)).get());
            });
        }
    }

    public static class Traveller extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                Entity6 player = server.getPlayerList().getPlayer(args[1]);
                // an obsidian frame 4 wide and 5 tall south of the player, flint and steel in the hand
                BlockPos3 base = spot.south(3).west(1);
                server.addScheduledTask(() -> {
                    for (int i = 0; i < 4; ++i) {
                        for (int j = 0; j < 5; ++j) {
                            // Only the border is set (i 0 or 3, j 0 or 4). That leaves an opening
                            // 2 wide and 3 tall at i 1..2, j 1..3.
                            if (i == 0 || i == 3 || j == 0 || j == 4) { world.setBlockState(base.east(i).up(j), Config.getBlockById(49).getDefaultState()); }
                        }
                    }
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Item4.getItemById(259), 1));
                }).get();
                // The click below goes through the client, so it waits until the client sees the
                // last block the loop sets and an item in the hand.
                until(() -> mc.world.getBlockState(base.east(3).up(4)).getBlock() == Config.getBlockById(49) && mc.player.inventory.getCurrentItem() != null, 5000L);
                // Right-clicks the top face of the bottom frame block under the opening, on the
                // client's thread.
                on(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), base.east(1), Direction3.UP, 0.5F, 1.0F, 0.5F));
                // This is the lowest cell of the opening, directly above the clicked block.
                BlockPos3 inside = base.east(1).up();
                until(() -> world.getBlockState(inside).getBlock() == Config.getBlockById(90), 5000L);
                // x + 1.0 puts the player on the line between the opening's two columns. z + 0.5
                // is the middle of the frame's depth.
                server.addScheduledTask(() -> player.connection.setPlayerLocation(inside.getX() + 1.0D, inside.getY(), inside.getZ() + 0.5D, 0.0F, 0.0F)).get();
                until(() -> player.dimension == -1 && mc.world.provider.getDimensionId() == -1, 60000L);
                report("dimension", player.dimension + " " + mc.world.provider.getDimensionId());
            });
        }
    }
}
