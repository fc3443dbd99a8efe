package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import game.BlockPos3;
import game.Direction3;
import game.ItemStack;
import game.Player2;

/**
 * Building on tall grass in a new survival world made from the title screen: a stone held and used, through the player
 * controller, on a block of tall grass stands where the grass stood, and the held stack loses one.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class TallGrassPlaceTest
{
    @Test
    void aStoneUsedOnTallGrassTakesItsPlace() throws Exception
    {
        Map<String, String> seen = StartTest.run(Place.class, Files.createTempDirectory("game").toFile());
        // 10 stones were given and one use must take exactly one, which leaves 9.
        assertEquals("stone 9", seen.get("placed"), "the block where the tall grass stood, and the stone left in the hand: " + seen);
    }

    /** The play, in a process of its own: the game loop on the main thread, the steps on another. */
    public static class Place extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 grass = standInTheSky().down().north().north();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                Player2 player = world.getPlayerEntityByName(args[1]);
                server.addScheduledTask(() -> {
                    // The grass block is set first, so the block under the tall grass is already
                    // in place when the tall grass is set.
                    world.setBlockState(grass, Blocks.GRASS.getDefaultState());
                    world.setBlockState(grass.up(), Blocks.TALLGRASS.getDefaultState());
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Blocks.STONE, 10));
                }).get();
                // The right click below reads the block and the held stack from the client, so
                // both must have arrived there first.
                until(() -> mc.world.getBlockState(grass.up()).getBlock() == Blocks.TALLGRASS && mc.player.inventory.getCurrentItem() != null, 5000L);
                Thread.sleep(1000L); // the server takes a use only once the client has answered the move into the sky
                // Runs on the game thread. Uses the UP face of the tall grass itself, so the stone
                // must replace the grass rather than go on top of it.
                mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), grass.up(), Direction3.UP, 0.5F, 0.8F, 0.5F)).get();
                // This reads the server world, not the client's.
                until(() -> world.getBlockState(grass.up()).getBlock() == Blocks.STONE, 5000L);
                Thread.sleep(500L);
                Config block = world.getBlockState(grass.up()).getBlock();
                // Reports a block other than stone by its class name, so a failure names what
                // stood there instead.
                report("placed", (block == Blocks.STONE ? "stone" : block.getClass().getSimpleName()) + " " + player.inventory.getCurrentItem().stackSize);
            });
        }
    }
}
