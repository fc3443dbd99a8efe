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
import mod.Items;

/**
 * Hanging a painting in a new survival world made from the title screen: a painting held and used, through the player
 * controller, on the south face of a stone wall hangs there on the server, facing south, and leaves the hand.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class PaintingTest
{
    @Test
    void aPaintingHangsOnASouthFacingWall() throws Exception
    {
        Map<String, String> seen = StartTest.run(Hang.class, Files.createTempDirectory("game").toFile());
        assertEquals("south 0", seen.get("hung"), "the facing of the painting hung on the server, and the paintings left in the hand: " + seen);
    }

    /** The play, in a process of its own: the game loop on the main thread, the steps on another. */
    public static class Hang extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 wall = standInTheSky().north().north();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                Player2 player = world.getPlayerEntityByName(args[1]);
                server.addScheduledTask(() -> {
                    world.setBlockState(wall, Blocks.STONE.getDefaultState());
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Items.painting, 1));
                }).get();
                until(() -> mc.world.getBlockState(wall).getBlock() == Blocks.STONE && mc.player.inventory.getCurrentItem() != null, 5000L);
                Thread.sleep(1000L); // the server takes a use only once the client has answered the move into the sky
                mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), wall, Direction3.SOUTH, 0.5F, 0.5F, 1.0F)).get();
                Thread.sleep(1000L);
                server.addScheduledTask(() -> {
                    String facing = "none";
                    for (Object entity : world.loadedEntityList) { facing = entity instanceof game.Button ? ((game.Button)entity).facing.getName() : facing; }
                    ItemStack held = player.inventory.getCurrentItem();
                    report("hung", facing + " " + (held == null ? 0 : held.stackSize));
                }).get();
            });
        }
    }
}
