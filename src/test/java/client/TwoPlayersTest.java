package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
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
                return on(() -> game().world.loadedEntityList.stream().anyMatch(e -> e instanceof PlayerEntity2 && ((Entity)e).posY == y && ((Entity)e).getDistanceToEntity(game().player) < 0.01F));
            } catch (Exception e) {
                return false;
            }
        }

        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, Driver::twoPlayers);
        }

        static void twoPlayers() throws Exception
        {
            openCreateWorld();
            type("World", 0);
            click(0);
            long end = System.currentTimeMillis() + 120000L;
            for (int calm = 0; calm < 20 && System.currentTimeMillis() < end; Thread.sleep(50L)) {
                calm = screen().equals("none") && game().world != null && game().player != null ? calm + 1 : 0;
            }
            // high above the ground on one block, looking up into the empty sky (as StartTest's render job)
            IntegratedServer server = game().getIntegratedServer();
            Entity6 player = server.getPlayerList().getPlayer("Tester");
            int x = (int)Math.floor(player.posX), y = 200, z = (int)Math.floor(player.posZ);
            server.addScheduledTask(() -> {
                server.getWorld(0).setBlockState(new BlockPos3(x, y - 1, z), Lorvilix.Blocks.STONE.getDefaultState());
                player.connection.setPlayerLocation(x + 0.5D, y, z + 0.5D, 0.0F, -20.0F);
            }).get(30, TimeUnit.SECONDS);
            until(() -> game().player.posY == y && game().player.rotationPitch == -20.0F, 20000L);
            // game menu, open to the local network, start
            on(() -> game().displayGuiScreen(new GameMenuScreen()));
            click(7);
            click(101);
            until(() -> server.getLanPort() > 0, 10000L);

            // the other player logs in over the loopback and is put on this player's spot
            Connection2 guest = Connection2.createAndConnect(InetAddress.getLoopbackAddress(), server.getLanPort());
            guest.setHandler(new ClientLoginHandler() {
                public void handleEncryptionRequest(EncryptionRequestPacket packet) { }

                public void handleLoginSuccess(LoginSuccessPacket packet) {
                    guest.setState(ConnectionState.PLAY);
                    guest.setHandler((PacketVisitor)Proxy.newProxyInstance(PacketVisitor.class.getClassLoader(), new Class[] {PacketVisitor.class}, (proxy, method, arguments) -> null));
                }

                public void handleComponent(ComponentPacket packet) { }

                public void handleEnableCompression(EnableCompressionPacket packet) {
                    guest.setCompressionThreshold(packet.getThreshold());
                }

                public void visit(Component reason) { }
            });
            guest.sendPacket(new ChannelPacket(47, "localhost", server.getLanPort(), ConnectionState.LOGIN));
            guest.sendPacket(new ContainerEvent(new GameProfile(null, "Guest")));
            until(() -> server.getPlayerList().getPlayer("Guest") != null, 20000L);
            Entity6 other = server.getPlayerList().getPlayer("Guest");
            server.addScheduledTask(() -> other.connection.setPlayerLocation(x + 0.5D, y, z + 0.5D, 180.0F, 0.0F)).get(30, TimeUnit.SECONDS);
            until(() -> other(y), 20000L);
            report("together", other(y));
            Thread.sleep(1500L);
            int[] frame = frame();
            int lit = 0;
            for (int pixel : frame) {
                if (pixel != 0) {
                    ++lit;
                }
            }
            report("lit", (double)lit / frame.length);

            // it steps into the sky in front of this player
            report("inFront", shown(() -> other.connection.setPlayerLocation(x + 0.5D, y + 2.0D, z + 4.5D, 180.0F, 0.0F)));
            guest.close(new ChatComponentText(""));
        }
    }
}
