package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

import game.BlockPos3;
import game.Entity6;

/**
 * A single-player world opened to the local network from the game menu, and a second player logging in to it over this
 * machine's loopback: the first window still draws the world while the other player stands on its very spot, and draws
 * the other player once it stands in front.
 */
class TwoPlayersTest
{
    @Test
    void theWorldIsDrawnWithAnotherPlayerOnTheSameSpotAndTheOtherPlayerInFrontOfIt() throws Exception
    {
        Map<String, String> seen = StartTest.run(Driver.class, Files.createTempDirectory("game").toFile());
        assertEquals("true", seen.get("together"), "the other player did not come to this one's spot: " + seen);
        assertTrue(Double.parseDouble(seen.getOrDefault("lit", "0")) > 0.5, "the world was not drawn with the other player there: " + seen);
        assertTrue(Integer.parseInt(seen.getOrDefault("inFront", "0")) > 200, "the other player in front was not drawn: " + seen);
    }

    public static class Driver extends StartTest.Driver
    {
        /** Whether this client shows another player at the height, on the very spot of this one. */
        static boolean other(int y)
        {
            try {
                // The height must match y exactly, because the guest is placed at exactly y. The
                // 0.01 distance means the same spot, not just nearby.
                return on(() -> game().world.loadedEntityList.stream().anyMatch(e -> e instanceof PlayerEntity2 && ((Entity)e).posY == y && ((Entity)e).getDistanceToEntity(game().player) < 0.01F));
            } catch (Exception e) {
                // Errors from the game thread count as "not yet", so the polling in until keeps
                // going.
                return false;
            }
        }

        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, Driver::twoPlayers);
        }

        static void twoPlayers() throws Exception
        {
            createWorld();
            BlockPos3 spot = standInTheSky();
            int x = spot.getX(), y = spot.getY(), z = spot.getZ();
            IntegratedServer server = game().getIntegratedServer();
            // the other player is put on this player's spot
            Connection2 guest = openToNetworkWithGuest();
            Entity6 other = server.getPlayerList().getPlayer("Guest");
            // x + 0.5 and z + 0.5 put the guest at the centre of this player's block, facing yaw
            // 180. The 30-second limit keeps a stalled server from hanging the run.
            server.addScheduledTask(() -> other.connection.setPlayerLocation(x + 0.5D, y, z + 0.5D, 180.0F, 0.0F)).get(30, TimeUnit.SECONDS);
            until(() -> other(y), 20000L);
            report("together", other(y));
            // Gives the window time to draw frames with the guest standing there.
            Thread.sleep(1500L);
            int[] frame = frame();
            int lit = 0;
            for (int pixel : frame) {
                if (pixel != 0) {
                    ++lit;
                }
            }
            // The share of non-zero pixels, for example 600 lit of 1000 gives 0.6. The test asks
            // for more than 0.5.
            report("lit", (double)lit / frame.length);

            // it steps into the sky in front of this player
            report("inFront", shown(() -> other.connection.setPlayerLocation(x + 0.5D, y + 2.0D, z + 4.5D, 180.0F, 0.0F)));
            // Closes the guest's connection before the driver returns.
            guest.close(new ChatComponentText(""));
        }
    }
}
