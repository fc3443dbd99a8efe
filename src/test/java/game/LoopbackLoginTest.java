/*
 * Runs a real server network system bound to a free loopback port and ticked every 10 ms on its
 * own thread. The tests block on queues with 10-second timeouts until the expected packets arrive.
 * In the login test, a player list that lets every profile in swaps the server's handler for a
 * recording proxy and sends a welcome and a position. The client switches to the play state on
 * login success and records what it gets the same way. In the ping test, the server list's pinger
 * asks for status and ping and then reads the answer off its list entry. Each test interrupts and
 * joins its tick thread, then shuts the network down in finally.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.util.EnumSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Lanbelia.ActionPacket2;
import client.ChannelPacket;
import client.ChatComponentText;
import client.ClientLoginHandler;
import client.Component;
import client.ComponentPacket;
import client.Connection2;
import client.ConnectionState;
import client.ContainerEvent;
import client.ContextHolder;
import client.Delimiters;
import client.Event;
import server.ServerListener;
import client.EnableCompressionPacket;
import client.EncryptionRequestPacket;
import client.LoginSuccessPacket;
import client.PacketVisitor;
import client.PositionPacket2;
import client.RelativeFlag;
import client.UseItemPacket;

/**
 * Over this machine's loopback: a client connection logs in to this program's server and both sides exchange chat
 * and movement; the server list's status ping gets its answer.
 */
class LoopbackLoginTest {

    /** A server with no worlds: enough for its network system and player list. */
    static class TestServer extends Server {
        /**
         * The profile cache file goes under the test's temporary folder, and no proxy is used.
         */
        TestServer(File dir) {
            super(dir, java.net.Proxy.NO_PROXY, new File(dir, "profiles.json"));
        }

        @Override
        protected boolean startServer() {
            // Returning false loads no worlds; the tests drive only the network system and the
            // player list.
            return false;
        }

        @Override
        public boolean isHardcore() {
            return false;
        }

        @Override
        public int getOpPermissionLevel() {
            return 4;
        }

        @Override
        public boolean isDedicatedServer() {
            return true;
        }

        @Override
        public boolean isCommandBlockEnabled() {
            return false;
        }
    }

    /** A play handler of either side that hands every packet it gets to the queue. */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, BlockingQueue<Object> queue) {
        // A dynamic proxy that implements the given handler interface. Every one-argument call on
        // that interface puts its argument on the queue, in arrival order. Every call returns
        // null, so it suits only interfaces whose methods return void or an object.
        return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            // Methods with no arguments come in with args null and are skipped. Methods declared
            // on Object are skipped too, so a one-argument equals is not recorded as a packet.
            if (args != null && args.length == 1 && method.getDeclaringClass() != Object.class) {
                queue.add(args[0]);
            }
            return null;
        });
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed when the try ends, so bind
        // below can take the same port.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    @Test
    void clientLogsInOverLoopbackAndBothSidesExchangeChatAndMovement(@TempDir File dir) throws Exception {
        BlockingQueue<Object> serverGot = new LinkedBlockingQueue<>();
        BlockingQueue<Object> clientGot = new LinkedBlockingQueue<>();
        TestServer server = new TestServer(dir);
        server.setPlayerList(new ParticleManager(server) {
            @Override
            public String checkLogin(SocketAddress address, GameProfile profile) {
                // Null is taken here as no objection, since the test expects the login to succeed.
                return null;
            }

            @Override
            public Entity6 getPlayerByProfile(GameProfile profile) {
                // No player is online with this profile, so the login goes through without
                // replacing anyone.
                return null;
            }

            @Override
            public void onPlayerJoin(Connection2 connection, Entity6 player) {
                // The handler is swapped before either packet is sent, so the client's later chat
                // and movement reach serverGot.
                connection.setHandler(recorder(PacketVisitor2.class, serverGot));
                connection.sendPacket(new ActionPacket2(new ChatComponentText("welcome")));
                connection.sendPacket(new PositionPacket2(1.5D, 64.0D, -2.5D, 90.0F, 0.0F, EnumSet.noneOf(RelativeFlag.class)));
            }
        });
        ChannelOwner network = server.getNetworkSystem();
        int port = freePort();
        network.bind(InetAddress.getLoopbackAddress(), port);
        // The network is ticked off the test thread while the test blocks on queues. An interrupt
        // during sleep ends the loop, and so does one seen at the loop check.
        Thread ticks = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                network.tick();
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        ticks.start();
        try {
            Connection2 client = Connection2.createAndConnect(InetAddress.getLoopbackAddress(), port);
            BlockingQueue<Object> login = new LinkedBlockingQueue<>();
            // Encryption requests and refusals also go to the login queue. A failed login then
            // shows up as the wrong packet type at the assertion instead of only as a timeout.
            client.setHandler(new ClientLoginHandler() {
                public void handleEncryptionRequest(EncryptionRequestPacket packet) {
                    login.add(packet);
                }

                public void handleLoginSuccess(LoginSuccessPacket packet) {
                    // The switch happens inside the success callback, before any later packet is
                    // handled, so the welcome and position are read in the play state and land in
                    // clientGot.
                    client.setState(ConnectionState.PLAY);
                    client.setHandler(recorder(PacketVisitor.class, clientGot));
                    login.add(packet);
                }

                public void handleComponent(ComponentPacket packet) {
                    login.add(packet);
                }

                public void handleEnableCompression(EnableCompressionPacket packet) {
                    // Later frames use the threshold the server announced.
                    client.setCompressionThreshold(packet.getThreshold());
                }

                public void visit(Component reason) {
                    login.add(reason);
                }
            });
            client.sendPacket(new ChannelPacket(47, "localhost", port, ConnectionState.LOGIN));
            // The profile is sent with no id; the success packet must carry one the server
            // assigned.
            client.sendPacket(new ContainerEvent(new GameProfile(null, "Tester")));

            // poll returns null after 10 seconds without a packet, and assertInstanceOf then
            // fails.
            LoginSuccessPacket success = assertInstanceOf(LoginSuccessPacket.class, login.poll(10, TimeUnit.SECONDS));
            assertEquals("Tester", success.getProfile().getName());
            assertNotNull(success.getProfile().getId());

            ActionPacket2 welcome = assertInstanceOf(ActionPacket2.class, clientGot.poll(10, TimeUnit.SECONDS));
            assertEquals("welcome", welcome.getMessage().getUnformattedText());
            // The client must get the position after the welcome, in the order onPlayerJoin sent
            // them.
            PositionPacket2 position = assertInstanceOf(PositionPacket2.class, clientGot.poll(10, TimeUnit.SECONDS));
            assertEquals(64.0D, position.getY());

            client.sendPacket(new ChatMessagePacket("hello, server"));
            client.sendPacket(new MovePacket(1.5D, 64.0D, -2.0D, 45.0F, 10.0F, true));
            ChatMessagePacket chat = assertInstanceOf(ChatMessagePacket.class, serverGot.poll(10, TimeUnit.SECONDS));
            assertEquals("hello, server", chat.getText());
            // The movement arrives on the server as a UseItemPacket, with the z and yaw values the
            // client sent.
            UseItemPacket move = assertInstanceOf(UseItemPacket.class, serverGot.poll(10, TimeUnit.SECONDS));
            assertEquals(-2.0D, move.getZ());
            assertEquals(45.0F, move.getYaw());
            client.close(new ChatComponentText("done"));
        } finally {
            // The tick thread is stopped and joined before shutdown, so no tick runs against a
            // network that is being shut down.
            ticks.interrupt();
            ticks.join();
            network.shutdown();
        }
    }

    @Test
    void serverListStatusPingAnswers(@TempDir File dir) throws Exception {
        TestServer server = new TestServer(dir) {
            @Override
            public ContextHolder getResponseData() {
                // The status answer the pinger must show: the description, both player counts and
                // protocol 47.
                ContextHolder answer = new ContextHolder();
                answer.setDescription(new ChatComponentText("A server on this machine"));
                answer.setPlayers(new ContextHolder.Players(20, 3));
                answer.setVersion(new Event("this version", 47));
                return answer;
            }
        };
        ChannelOwner network = server.getNetworkSystem();
        int port = freePort();
        network.bind(InetAddress.getLoopbackAddress(), port);
        Thread ticks = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                network.tick();
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        ticks.start();
        try {
            // the server list's pinger: status request, then the ping, both answered into the list's entry
            Delimiters pinger = new Delimiters();
            ServerListener entry = new ServerListener("test", "127.0.0.1:" + port);
            // A negative value lets the loop below wait until the pinger writes a non-negative
            // ping into the entry.
            entry.ping = -2L;
            pinger.ping(entry);
            // A 10-second deadline. If no answer comes in time, the assertions after the loop
            // fail.
            long until = System.currentTimeMillis() + 10000L;
            while (entry.ping < 0L && System.currentTimeMillis() < until) {
                pinger.update();
                Thread.sleep(10L);
            }
            assertEquals("A server on this machine", entry.motd);
            // Both player counts must appear in the label; their order and format are not checked.
            assertTrue(entry.label.contains("3") && entry.label.contains("20"), entry.label);
            assertTrue(entry.ping >= 0L);
            pinger.stop();
        } finally {
            ticks.interrupt();
            ticks.join();
            network.shutdown();
        }
    }
}
