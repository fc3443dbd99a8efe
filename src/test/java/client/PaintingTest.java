package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityItem;
import Lorvilix.Blocks;
import game.BlockPos3;
import game.Direction3;
import game.ItemStack;
import game.Player2;
import mod.Items;

/**
 * Hanging a painting in a new survival world made from the title screen: a painting held and used, through the player
 * controller, on the south face of a stone wall hangs there on the server, facing south, and leaves the hand; an item
 * frame used on the wall's west face is seen on the client facing west.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class PaintingTest
{
    @Test
    void aPaintingAndAnItemFrameHangOnTheirWalls() throws Exception
    {
        Map<String, String> seen = StartTest.run(Hang.class, Files.createTempDirectory("game").toFile());
        assertEquals("south 0", seen.get("hung"), "the facing of the painting hung on the server, and the paintings left in the hand: " + seen);
        assertEquals("west", seen.get("frame"), "the facing of the item frame on the client: " + seen);
    }

    /** The play, in a process of its own: the game loop on the main thread, the steps on another. */
    public static class Hang extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                // The wall is two blocks north of the standing spot; the painting is used on its
                // south face, the face toward the player.
                BlockPos3 wall = standInTheSky().north().north();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                // args[1] is the name the player is found by on the server.
                Player2 player = world.getPlayerEntityByName(args[1]);
                server.addScheduledTask(() -> {
                    world.setBlockState(wall, Blocks.STONE.getDefaultState());
                    // The stone and the painting are set on the server thread; get waits until
                    // both are done.
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Items.painting, 1));
                }).get();
                // The use goes through the client's controller, so the client must see the stone
                // and the held item first.
                until(() -> mc.world.getBlockState(wall).getBlock() == Blocks.STONE && mc.player.inventory.getCurrentItem() != null, 5000L);
                Thread.sleep(1000L); // the server takes a use only once the client has answered the move into the sky
                // Hit point (0.5, 0.5, 1.0) is the middle of the block's south face.
                mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), wall, Direction3.SOUTH, 0.5F, 0.5F, 1.0F)).get();
                Thread.sleep(1000L);
                server.addScheduledTask(() -> {
                    String facing = "none";
                    // Keeps the facing of the last entity of that class; "none" stays when nothing
                    // hung.
                    for (Object entity : world.loadedEntityList) { facing = entity instanceof game.Button ? ((game.Button)entity).facing.getName() : facing; }
                    ItemStack held = player.inventory.getCurrentItem();
                    // An empty hand counts as 0 paintings left.
                    report("hung", facing + " " + (held == null ? 0 : held.stackSize));
                    // Done in the same server task, after the report, so the item frame is in hand
                    // for the next use.
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Items.itemFrame, 1));
                }).get();
                until(() -> mc.player.inventory.getCurrentItem() != null && mc.player.inventory.getCurrentItem().getItem() == Items.itemFrame, 5000L);
                // Hit point (0.0, 0.5, 0.5) is the middle of the block's west face.
                mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), wall, Direction3.WEST, 0.0F, 0.5F, 0.5F)).get();
                Thread.sleep(1500L);
                // The entity list is read on the client, through submit, to show what the client
                // was sent.
                mc.submit(() -> {
                    String facing = "none";
                    for (Object entity : mc.world.loadedEntityList) { facing = entity instanceof EntityItem ? ((EntityItem)entity).facing.getName() : facing; }
                    report("frame", facing);
                }).get();
            });
        }
    }
}
