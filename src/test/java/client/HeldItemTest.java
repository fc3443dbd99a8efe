package client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

import game.Entity6;
import game.ItemStack;

/**
 * The first-person view in a new world made from the title screen (in a program started as StartTest starts it): a
 * stone taken into the empty hand is drawn at the lower right of the frame, where the arm was.
 */
class HeldItemTest
{
    @Test
    void aStoneTakenIntoTheHandIsDrawnAtTheLowerRight() throws Exception
    {
        Map<String, String> seen = StartTest.run(HandDriver.class, Files.createTempDirectory("game").toFile());
        // More than 5000 changed pixels, so a few moving ones alone do not pass.
        assertTrue(Integer.parseInt(seen.getOrDefault("changed", "0")) > 5000, "the frame's lower right did not change with a stone in the hand: " + seen);
    }

    public static class HandDriver extends StartTest.Driver
    {
        /** The pixels of the frame's lower right quarter that differ between two frames. */
        static int changedAtLowerRight(int[] before, int[] after)
        {
            render.Framebuffer buffer = game().getFramebuffer();
            int count = 0;
            // Rows are counted from the bottom: the lower half of the rows, the right half of the
            // columns.
            for (int y = 0; y < buffer.framebufferHeight / 2; ++y) {
                for (int x = buffer.framebufferWidth / 2; x < buffer.framebufferWidth; ++x) {
                    if (before[y * buffer.textureWidth + x] != after[y * buffer.textureWidth + x]) { ++count; }
                }
            }
            return count;
        }

        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                Entity6 onServer = server.getPlayerList().getPlayer("Tester");
                // Two seconds to settle, so the empty-hand frame is a still one.
                Thread.sleep(2000L);
                int[] empty = frame();
                server.addScheduledTask(() -> onServer.inventory.setInventorySlotContents(onServer.inventory.currentItem, new ItemStack(Lorvilix.Blocks.STONE, 10))).get(30, TimeUnit.SECONDS);
                // The stack must reach the client before the frame with it is taken.
                until(() -> game().player.inventory.getCurrentItem() != null, 10000L);
                // Two more seconds for the hand to be drawn with the stone.
                Thread.sleep(2000L);
                report("changed", changedAtLowerRight(empty, frame()));
            });
        }
    }
}
