package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Lanbelia.ActionPacket2;
import Lanbelia.ItemEntity3;
import Lorvilix.Blocks;
import game.ChatMessagePacket;
import game.ColorType;
import game.ItemStack;
import game.Entity6;
import game.MovePacket;
import game.ParticleManager;
import game.PlayerStateData;
import game.Server;
import game.SpawnPacket;

/**
 * A client logs in over this machine's loopback to a server of this program with a world (a flat one): the server's
 * player list lets the player join with the server's own play handler; the client's movement moves the player on the
 * server, its chat line is handled and answered there, and the server's chat reaches the client.
 */
class ServerJoinTest {

    /** A server with a flat world in the test's folder. */
    static class FlatServer extends Server {
        FlatServer(File dir) {
            super(dir, java.net.Proxy.NO_PROXY, new File(dir, "profiles.json"));
        }

        @Override
        protected boolean startServer() {
            this.setPlayerList(new ParticleManager(this) {
            });
            this.loadAllWorlds("world", "world", 1L, BiomeType.FLAT, "");
            return true;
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

    /** The client's play handler: hands every packet it gets to the queue. */
    private static PacketVisitor recorder(BlockingQueue<Object> queue) {
        // Only one-argument calls declared by PacketVisitor are queued. Calls declared by Object
        // are never queued, and every handler returns null without acting.
        return (PacketVisitor)Proxy.newProxyInstance(PacketVisitor.class.getClassLoader(), new Class[] {PacketVisitor.class}, (proxy, method, args) -> {
            if (args != null && args.length == 1 && method.getDeclaringClass() != Object.class) {
                queue.add(args[0]);
            }
            return null;
        });
    }

    /** The next packet of the type, skipping the others (the server sends many at a join). */
    private static <T> T next(BlockingQueue<Object> queue, Class<T> type) throws InterruptedException {
        // One deadline covers the whole loop, so skipped packets never stretch the wait past 20 s.
        // poll returns null on timeout, and isInstance(null) is false.
        long until = System.currentTimeMillis() + 20000L;
        while (System.currentTimeMillis() < until) {
            Object packet = queue.poll(until - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (type.isInstance(packet)) {
                return type.cast(packet);
            }
        }
        // Packets of other types taken while searching are lost, so callers must ask for packets
        // in the order they arrive.
        throw new AssertionError("no " + type.getSimpleName() + " came");
    }

    /** Registers the game's blocks, items and the rest, as the game does at its start. */
    private static void boot() {
        Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GameBootstrap.init();
        // the language the client loads at its start; the server writes its chat lines to the log through it
        Translator.setTranslator(new Translator2());
    }

    private static void stop(Server server) throws InterruptedException {
        // Waits at most 30 s and never fails if the server has not stopped by then.
        server.initiateShutdown();
        long until = System.currentTimeMillis() + 30000L;
        while (!server.isServerStopped() && System.currentTimeMillis() < until) {
            Thread.sleep(50L);
        }
    }

    /** Logs the client in as "Tester"; from then on the play packets it gets go to the queue. */
    private static void logIn(Connection2 client, String host, int port, BlockingQueue<Object> got) throws InterruptedException {
        BlockingQueue<Object> login = new LinkedBlockingQueue<>();
        client.setHandler(new ClientLoginHandler() {
            public void handleEncryptionRequest(EncryptionRequestPacket packet) {
                login.add(packet);
            }

            public void handleLoginSuccess(LoginSuccessPacket packet) {
                // The state switches to PLAY and the recorder is installed before anything is
                // queued. The packets right after the login success are then read as play packets
                // and are not missed.
                client.setState(ConnectionState.PLAY);
                client.setHandler(recorder(got));
                login.add(packet);
            }

            public void handleComponent(ComponentPacket packet) {
                login.add(packet);
            }

            public void handleEnableCompression(EnableCompressionPacket packet) {
                // The threshold is applied as soon as it comes, because the packets after it
                // arrive compressed.
                client.setCompressionThreshold(packet.getThreshold());
            }

            public void visit(Component reason) {
                login.add(reason);
            }
        });
        // This must go first: it names LOGIN as the state the next packet, the profile, is read
        // in.
        client.sendPacket(new ChannelPacket(47, host, port, ConnectionState.LOGIN));
        // No id, only the name; the server is later asked for its player by this name.
        client.sendPacket(new ContainerEvent(new GameProfile(null, "Tester")));
        // Fails if 60 s pass (poll gives null) or if an encryption request or a component comes
        // first.
        assertInstanceOf(LoginSuccessPacket.class, login.poll(60, TimeUnit.SECONDS));
    }

    @Test
    void playerJoinsTheServersWorldMovesAndChats(@TempDir File dir) throws Exception {
        boot();
        FlatServer server = new FlatServer(dir);
        int port;
        // Port 0 lets the system pick a free loopback port. The socket is closed again so the
        // server can bind that port.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        server.getNetworkSystem().bind(InetAddress.getLoopbackAddress(), port);
        server.startServerThread();
        try {
            BlockingQueue<Object> got = new LinkedBlockingQueue<>();
            Connection2 client = Connection2.createAndConnect(InetAddress.getLoopbackAddress(), port);
            logIn(client, "localhost", port, got);

            // The position must arrive after PlayerStateData, since next discards whatever it
            // skips.
            next(got, PlayerStateData.class);
            PositionPacket2 spawn = next(got, PositionPacket2.class);
            Entity6 player = server.getPlayerList().getPlayer("Tester");
            assertNotNull(player);
            // Exact double equality: the server holds the very coordinates it sent.
            assertEquals(spawn.getX(), player.posX);
            assertEquals(spawn.getZ(), player.posZ);

            // the client stands where it was put, then walks half a block east and turns
            // (sent again while the server has not taken them: moves that reach it before its own placing are refused)
            long until = System.currentTimeMillis() + 10000L;
            // Both moves are resent on every 50th pass of 20 ms, about once a second, until posX
            // changes or 10 s pass.
            for (int wait = 0; player.posX != spawn.getX() + 0.5D && System.currentTimeMillis() < until; wait = (wait + 1) % 50) {
                if (wait == 0) {
                    client.sendPacket(new MovePacket(spawn.getX(), spawn.getY(), spawn.getZ(), 0.0F, 0.0F, true));
                    client.sendPacket(new MovePacket(spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() - 0.25D, 90.0F, 0.0F, true));
                }
                Thread.sleep(20L);
            }
            // posZ and yaw come with the same move but are read from this thread without locking,
            // so they get 200 ms more.
            Thread.sleep(200L);
            assertEquals(spawn.getX() + 0.5D, player.posX);
            assertEquals(spawn.getZ() - 0.25D, player.posZ);
            assertEquals(90.0F, player.rotationYaw);

            // Drops packets received so far, so the next ActionPacket2 is the one that follows the
            // line sent.
            got.clear();
            client.sendPacket(new ChatMessagePacket("hello, server"));
            assertNotNull(next(got, ActionPacket2.class).getMessage());

            server.getPlayerList().sendChatMessage(new ChatComponentText("hello, client"), false);
            assertEquals("hello, client", next(got, ActionPacket2.class).getMessage().getUnformattedText());
            // Still open: the chat line did not get the client disconnected.
            assertTrue(client.isChannelOpen());
            client.close(new ChatComponentText("done"));
        } finally {
            stop(server);
        }
    }

    /**
     * The built-in server of a single-player world (the program's IntegratedServer with its own player list): it opens
     * its in-memory channel, and the client joins through it.
     */
    @Test
    void playerJoinsTheBuiltInServerThroughItsLocalChannel(@TempDir File dir) throws Exception {
        boot();
        // A width and height of 0: the test opens no display.
        Minecraft2 minecraft = new Minecraft2(dir, new Session("Tester"), 0, 0);
        // the options layer's world reads the video settings that the game's start hands to Log (Log.init also reads
        // the display, which this test has not)
        Field settings = Log.class.getDeclaredField("settings");
        settings.setAccessible(true);
        settings.set(null, new GameSettings(minecraft, dir));
        IntegratedServer server = new IntegratedServer(minecraft, "world", "world", new BooleanBox(1L, ColorType.byId(0), false, false, BiomeType.FLAT));
        server.startServerThread();
        try {
            long until = System.currentTimeMillis() + 60000L;
            // The local address stays null until the server has opened its channel. After 60 s the
            // test goes on and connectLocal gets whatever is there.
            while (server.getLocalAddress() == null && System.currentTimeMillis() < until) {
                Thread.sleep(20L);
            }
            BlockingQueue<Object> got = new LinkedBlockingQueue<>();
            Connection2 client = Connection2.connectLocal(server.getLocalAddress());
            // The host and port are left blank because a local channel has no network address.
            logIn(client, "", 0, got);
            assertTrue(client.isLocalChannel());

            next(got, PlayerStateData.class);
            next(got, PositionPacket2.class);
            assertNotNull(server.getPlayerList().getPlayer("Tester"));
            server.getPlayerList().sendChatMessage(new ChatComponentText("hello, local client"), false);
            assertEquals("hello, local client", next(got, ActionPacket2.class).getMessage().getUnformattedText());
            client.close(new ChatComponentText("done"));
        } finally {
            stop(server);
        }
    }

    /**
     * An item dropped in the world near the joined player: the server world's listener hands it to the world's entity
     * tracker, which sends its spawn to the client of the player who sees its chunk.
     */
    @Test
    void anItemDroppedNearThePlayerReachesTheClient(@TempDir File dir) throws Exception {
        boot();
        // the view distance of the game's own servers (10 chunks); entities are tracked within it
        FlatServer server = new FlatServer(dir) {
            @Override
            protected boolean startServer() {
                this.setPlayerList(new ParticleManager(this) {
                });
                // Set before loadAllWorlds, so the worlds' entity tracking uses it.
                this.getPlayerList().setViewDistance(10);
                this.loadAllWorlds("world", "world", 1L, BiomeType.FLAT, "");
                return true;
            }
        };
        int port;
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        server.getNetworkSystem().bind(InetAddress.getLoopbackAddress(), port);
        server.startServerThread();
        try {
            BlockingQueue<Object> got = new LinkedBlockingQueue<>();
            Connection2 client = Connection2.createAndConnect(InetAddress.getLoopbackAddress(), port);
            logIn(client, "localhost", port, got);
            PositionPacket2 spawn = next(got, PositionPacket2.class);
            // Sent once here, confirming the spawn position; the item is only spawned after the
            // chunk is watched.
            client.sendPacket(new MovePacket(spawn.getX(), spawn.getY(), spawn.getZ(), 0.0F, 0.0F, true));
            Entity6 player = server.getPlayerList().getPlayer("Tester");
            World2 world = (World2) player.world;
            // twenty blocks east of the player (beyond its reach, well within the view distance), once its chunk is sent
            ItemEntity3 item = new ItemEntity3(world, player.posX + 20.0D, player.posY + 1.0D, player.posZ, new ItemStack(Blocks.STONE));
            // floor keeps negative coordinates right: x = -0.5 gives chunk -1, where an int cast
            // would give 0.
            int chunkX = (int) Math.floor(item.posX / 16.0D);
            int chunkZ = (int) Math.floor(item.posZ / 16.0D);
            long until = System.currentTimeMillis() + 20000L;
            // The player manager is asked on the server's main thread. After 20 s the loop gives
            // up and the spawn is tried anyway.
            while (!server.callFromMainThread(() -> world.getPlayerManager().isPlayerWatchingChunk(player, chunkX, chunkZ)).get()
                    && System.currentTimeMillis() < until) {
                Thread.sleep(50L);
            }
            assertTrue(server.callFromMainThread(() -> world.spawnEntityInWorld(item)).get(20L, TimeUnit.SECONDS));

            SpawnPacket packet = next(got, SpawnPacket.class);
            // Spawns of other entities can come first; each call to next waits up to 20 s more.
            while (packet.getEntityId() != item.getEntityId()) {
                packet = next(got, SpawnPacket.class);
            }
            assertEquals(2, packet.getType());
            client.close(new ChatComponentText("done"));
        } finally {
            stop(server);
        }
    }
}
