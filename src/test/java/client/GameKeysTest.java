package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import game.BlockPos3;
import game.Entity6;
import game.ItemStack;

/**
 * The game's keys in a survival world entered from the title screen, in a program started as StartTest starts it:
 * the drop key throws one of the held stones onto the server's world, and the player list is drawn while its key
 * is held once the world, opened to the network, has a second player; the hotbar draws the held stones lit.
 */
class GameKeysTest
{
    @Test
    void theDropKeyDropsOneHeldItemAndThePlayerListIsDrawnWhileItsKeyIsHeld() throws Exception
    {
        Map<String, String> seen = StartTest.run(KeysDriver.class, Files.createTempDirectory("game").toFile());
        assertEquals("9 9 1", seen.get("dropped"), "the held stack on the server and the client, and the stones thrown into the world");
        assertTrue(Integer.parseInt(seen.getOrDefault("hotbar", "0")) > 200, "the stones in the hotbar were drawn dark: " + seen);
        assertEquals("0", seen.get("alone"), "the player list was drawn with one player in a single-player world");
        assertEquals("2", seen.get("players"), "the second player did not join the world opened to the network");
        assertTrue(Integer.parseInt(seen.getOrDefault("held", "0")) > 500, "the player list was not drawn while its key was held: " + seen);
        assertEquals("0", seen.get("released"), "the player list was still drawn after its key was let go");
    }

    public static class KeysDriver extends StartTest.Driver
    {
        /** The key held down (or let go) in the window, as the keyboard queues the window's key events. */
        static void hold(int key, boolean down) throws Exception
        {
            on(() -> {
                try {
                    java.lang.reflect.Field field = Keyboard.class.getDeclaredField("readBuffer");
                    field.setAccessible(true);
                    ByteBuffer events = (ByteBuffer)field.get(null);
                    events.compact();
                    events.putInt(key).put((byte)(down ? 1 : 0)).putInt(0).putLong(System.nanoTime()).put((byte)0);
                    events.flip();
                } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            });
            Thread.sleep(1000L);
        }

        /** The pixels of the window's top quarter (where the player list stands) that differ between two frames. */
        static int changedAtTop(int[] before, int[] after)
        {
            render.Framebuffer buffer = game().getFramebuffer();
            int count = 0;
            for (int y = buffer.framebufferHeight * 3 / 4; y < buffer.framebufferHeight; ++y) {
                for (int x = 0; x < buffer.framebufferWidth; ++x) {
                    if (before[y * buffer.textureWidth + x] != after[y * buffer.textureWidth + x]) { ++count; }
                }
            }
            return count;
        }

        /** The brightest blue in the upper half (above the count) of the selected hotbar slot's 16x16 square, where its stack is drawn in the missing-texture magenta. */
        static int brightestInHotbarSlot(int[] frame) throws Exception
        {
            render.Framebuffer buffer = game().getFramebuffer();
            int scale = on(() -> new game.ScaledResolution(game(), game().displayWidth, game().displayHeight).getScaleFactor());
            int left = (game.ScaledResolution.getScaledWidth() / 2 - 90 + game().player.inventory.currentItem * 20 + 2) * scale;
            int most = 0;
            for (int y = 11 * scale; y < 19 * scale; ++y) {
                for (int x = left; x < left + 16 * scale; ++x) { most = Math.max(most, frame[y * buffer.textureWidth + x] >> 8 & 255); }
            }
            return most;
        }

        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                openCreateWorld();
                // the default world name is a hidden text (empty): a name is typed, or Create stays off
                type("World", 0);
                click(0);
                ScreensTest.enterWorld();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                Entity6 onServer = server.getPlayerList().getPlayer("Tester");
                // no monsters to end the player's life while the keys are tried
                server.addScheduledTask(() -> server.setDifficultyForAllWorlds(game.Difficulty.PEACEFUL)).get(30, TimeUnit.SECONDS);
                server.addScheduledTask(() -> onServer.inventory.setInventorySlotContents(onServer.inventory.currentItem, new ItemStack(Lorvilix.Blocks.STONE, 10))).get(30, TimeUnit.SECONDS);
                until(() -> game().player.inventory.getCurrentItem() != null && game().player.inventory.getCurrentItem().stackSize == 10, 10000L);
                press(Keyboard.KEY_Q);
                until(() -> game().player.inventory.getCurrentItem().stackSize != 10, 5000L);
                int[] thrown = new int[1];
                server.addScheduledTask(() -> {
                    for (Object o : world.loadedEntityList) {
                        if (o instanceof Lanbelia.ItemEntity3 && ((Lanbelia.ItemEntity3)o).getEntityItem().getItem() == onServer.inventory.getCurrentItem().getItem()) { thrown[0] += ((Lanbelia.ItemEntity3)o).getEntityItem().stackSize; }
                    }
                }).get(30, TimeUnit.SECONDS);
                report("dropped", onServer.inventory.getCurrentItem().stackSize + " " + game().player.inventory.getCurrentItem().stackSize + " " + thrown[0]);

                // high above the ground on one block, looking up into the still sky (as StartTest's render job does):
                // the list's key held with one player, then with a second one
                int x = (int)Math.floor(onServer.posX), z = (int)Math.floor(onServer.posZ);
                server.addScheduledTask(() -> {
                    world.setBlockState(new BlockPos3(x, 199, z), Lorvilix.Blocks.STONE.getDefaultState());
                    onServer.connection.setPlayerLocation(x + 0.5D, 200.0D, z + 0.5D, 0.0F, -20.0F);
                }).get(30, TimeUnit.SECONDS);
                until(() -> game().player.posY == 200.0D && game().player.rotationPitch == -20.0F, 20000L);
                Thread.sleep(2000L);
                int[] before = frame();
                report("hotbar", brightestInHotbarSlot(before));
                hold(Keyboard.KEY_TAB, true);
                report("alone", changedAtTop(before, frame()));
                hold(Keyboard.KEY_TAB, false);
                // opened to the network through the game menu and its LAN screen, as TwoPlayers does; a second player logs in over loopback
                press(Keyboard.KEY_ESCAPE);
                await("GameMenuScreen", 5000L);
                click(7);
                click(101);
                on(() -> game().displayGuiScreen(null));
                Connection2 guest = Connection2.createAndConnect(InetAddress.getLoopbackAddress(), server.getLanPort());
                PacketVisitor ignored = (PacketVisitor)java.lang.reflect.Proxy.newProxyInstance(PacketVisitor.class.getClassLoader(), new Class[] {PacketVisitor.class}, (proxy, method, arguments) -> null);
                guest.setHandler(new ClientLoginHandler() {
                    public void handleEncryptionRequest(EncryptionRequestPacket packet) { }
                    public void handleLoginSuccess(LoginSuccessPacket packet) { guest.setState(ConnectionState.PLAY); guest.setHandler(ignored); }
                    public void handleComponent(ComponentPacket packet) { }
                    public void handleEnableCompression(EnableCompressionPacket packet) { guest.setCompressionThreshold(packet.getThreshold()); }
                    public void visit(Component reason) { }
                });
                guest.sendPacket(new ChannelPacket(47, "localhost", server.getLanPort(), ConnectionState.LOGIN));
                guest.sendPacket(new ContainerEvent(new GameProfile(null, "Guest")));
                until(() -> game().player.packetSender.getPlayerInfos().size() == 2, 20000L);
                report("players", game().player.packetSender.getPlayerInfos().size());
                Thread.sleep(3000L);
                before = frame();
                hold(Keyboard.KEY_TAB, true);
                report("held", changedAtTop(before, frame()));
                hold(Keyboard.KEY_TAB, false);
                report("released", changedAtTop(before, frame()));
            });
        }
    }
}
