package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import game.BlockPos3;
import game.ColorType;
import game.Player2;
import game.SleepingPlayer;

/**
 * The single-player world as the program plays it, in a window under Xvfb: from the title screen a new world is
 * started on the built-in server and entered; the player stands on the ground at the spawn, unhurt, where the client
 * sees it; the client holds no entity the server no longer has; a player who dies comes back at the spawn from the
 * death screen (free of blocks, unhurt); leaving saves the world, and entering it again puts the player back where it was, with the blocks
 * changed before. Skipped where Xvfb or the LWJGL native library is missing.
 */
class SinglePlayerWorldTest
{
    @Test
    void newWorldIsPlayedLeftAndEnteredAgain() throws Exception
    {
        // Skipped rather than failed where xvfb-run or the native library is missing at these
        // fixed paths.
        assumeTrue(new File("/usr/bin/xvfb-run").canExecute() && new File("/usr/lib/jni/liblwjgl.so").exists());
        File gameDir = Files.createTempDirectory("game").toFile();
        // A separate JVM, because Play ends with System.exit and holds its main thread for the
        // game loop. -a lets xvfb-run pick a free display.
        ProcessBuilder builder = new ProcessBuilder("xvfb-run", "-a", "java", "-Djava.library.path=/usr/lib/jni",
            "-cp", classPath(), Play.class.getName(), gameDir.getPath());
        // stderr is merged so errors reach the tail shown on failure.
        builder.redirectErrorStream(true);
        Process process = builder.start();
        Map<String, String> results = new HashMap<>();
        List<String> tail = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream())))
        {
            for (String line; (line = in.readLine()) != null; )
            {
                if (line.startsWith("PLAY "))
                {
                    // Split at most in three, so a value may hold spaces; a key with no value maps
                    // to "".
                    String[] words = line.split(" ", 3);
                    results.put(words[1], words.length > 2 ? words[2] : "");
                }
                else if (!line.startsWith("\tat ") && !line.startsWith("[") && !line.startsWith("java.io.FileNotFound") && !line.startsWith("Caused by"))
                {
                    tail.add(line);
                    if (tail.size() > 20)
                    {
                        tail.remove(0);
                    }
                }
            }
        }
        // Reading ends when the process closes its output. It then gets up to 60 s more before
        // being destroyed.
        process.waitFor(60, TimeUnit.SECONDS);
        process.destroy();

        // "done" is printed only after every step, so its absence means a step threw or timed out.
        assertTrue(results.containsKey("done"), "the play did not finish: " + results + String.join("\n", tail));
        assertEquals("true", results.get("standsFree"), "the player stands inside blocks");
        assertEquals("true", results.get("onGround"), "the player does not stand on the ground");
        assertEquals("20.0", results.get("health"));
        // The sum of the three axis differences, in blocks.
        assertTrue(Double.parseDouble(results.get("clientOff")) < 0.01D, "client and server place the player apart: " + results.get("clientOff"));
        assertEquals("0", results.get("ghosts"), "entities the client holds and the server does not");
        assertEquals("true", results.get("respawnedAtSpawn"));
        assertEquals("20.0", results.get("respawnedHealth"));
        assertTrue(Double.parseDouble(results.get("movedOnReload")) < 0.01D, "the player came back elsewhere: " + results.get("movedOnReload"));
        assertEquals("true", results.get("markerKept"));
        assertEquals("12345", results.get("seed"));
        assertEquals("true", results.get("optionsWorld"), "the overworld is not the options layer's world");
    }

    /** This test's class path: Maven's, else the launcher's own and that of the loader that loaded the test. */
    private static String classPath() throws Exception
    {
        String path = System.getProperty("surefire.test.class.path");
        if (path != null)
        {
            return path;
        }
        StringBuilder builder = new StringBuilder(System.getProperty("java.class.path"));
        if (SinglePlayerWorldTest.class.getClassLoader() instanceof URLClassLoader)
        {
            // Only a URLClassLoader exposes its entries; any other loader adds nothing.
            for (URL url : ((URLClassLoader)SinglePlayerWorldTest.class.getClassLoader()).getURLs())
            {
                // Going through toURI turns escapes such as %20 into a real path.
                builder.append(File.pathSeparator).append(new File(url.toURI()).getPath());
            }
        }
        return builder.toString();
    }

    /** The play, run in the process under Xvfb: the game loop on the main thread, the steps on another. */
    static final class Play
    {
        public static void main(String[] args) throws Exception
        {
            Minecraft2 mc = new Minecraft2(new File(args[0]), new Session("Tester"), 854, 480);
            // The steps run off the main thread because mc.run holds it until shutdown. shutdown
            // in finally ends the loop even when a step fails.
            Thread steps = new Thread(() -> {
                try
                {
                    play(mc);
                }
                catch (Throwable t)
                {
                    // Printed to stdout, which the parent reads; frame lines are filtered, so the
                    // message line reaches the tail.
                    t.printStackTrace(System.out);
                }
                finally
                {
                    mc.shutdown();
                }
            });
            // Daemon, so a step still running cannot keep the JVM alive.
            steps.setDaemon(true);
            steps.start();
            mc.run();
            System.exit(0);
        }

        private static void await(Callable<Boolean> condition) throws Exception
        {
            // Each wait allows 120 s, then throws, and the throw ends the play.
            long end = System.currentTimeMillis() + 120000L;
            while (!condition.call())
            {
                if (System.currentTimeMillis() > end)
                {
                    throw new IllegalStateException("timed out");
                }
                Thread.sleep(100L);
            }
        }

        private static void result(String key, Object value)
        {
            System.out.println("PLAY " + key + " " + value);
        }

        private static boolean entered(Minecraft2 mc)
        {
            return mc.world != null && mc.player != null && mc.currentScreen == null;
        }

        private static void play(Minecraft2 mc) throws Exception
        {
            await(() -> mc.currentScreen instanceof Background);
            // what the create-world screen's Create button starts: a survival world of the typed seed
            mc.submit(() -> mc.launchWorld("world", "World", new BooleanBox(12345L, ColorType.SURVIVAL, true, false, BiomeType.TYPE_0))).get();
            await(() -> entered(mc));
            IntegratedServer server = mc.getIntegratedServer();
            World2 world = server.getWorld(0);
            Player2 player = world.players.get(0);
            // the overworld is the options layer's world (time and weather as the video settings choose)
            result("optionsWorld", world instanceof SleepingPlayer);
            // the player lands once its chunks have come (however long the machine takes)
            await(() -> player.onGround && mc.player.onGround);
            // Lets client and server agree on the position after landing before it is measured.
            Thread.sleep(2000L);
            server.addScheduledTask(() -> {
                result("standsFree", world.getCollidingBoundingBoxes(player, player.getEntityBoundingBox()).isEmpty());
                // A box 0.1 below the feet must collide, so there really is a block under the
                // player.
                result("onGround", player.onGround && !world.getCollisionBoxes(player.getEntityBoundingBox().offset(0.0D, -0.1D, 0.0D)).isEmpty());
                result("health", player.getHealth());
            }).get();
            // Both positions are read from this thread without scheduling.
            result("clientOff", Math.abs(mc.player.posX - player.posX) + Math.abs(mc.player.posY - player.posY) + Math.abs(mc.player.posZ - player.posZ));

            // an entity gone from the server's world leaves the client's too: none gone a second ago is still there
            Callable<List<Integer>> clientIds = () -> mc.submit(() -> {
                List<Integer> list = new ArrayList<>();
                for (Object entity : mc.world.loadedEntityList)
                {
                    if (entity != mc.player)
                    {
                        list.add(((Entity)entity).getEntityId());
                    }
                }
                return list;
            }).get();
            List<Integer> seen = clientIds.call();
            List<Integer> gone = new ArrayList<>();
            // Ids the server no longer has or has marked dead. For example, with seen = [5, 7, 9],
            // if 7 is gone and the client still lists 7 a second later, ghosts = 1.
            server.addScheduledTask(() -> {
                for (int id : seen)
                {
                    Entity entity = world.getEntityByID(id);
                    if (entity == null || entity.isDead)
                    {
                        gone.add(id);
                    }
                }
            }).get();
            Thread.sleep(1000L);
            gone.retainAll(clientIds.call());
            int ghosts = gone.size();
            result("ghosts", ghosts);

            // the player dies: the death screen, whose first button brings a new player at the spawn, unhurt
            server.addScheduledTask(() -> player.attackEntityFrom(DamageSource.outOfWorld, 100.0F)).get();
            await(() -> mc.currentScreen instanceof MainMenuScreen3);
            mc.submit(() -> {
                for (Object button : mc.currentScreen.buttons)
                {
                    if (((Button2)button).id == 0)
                    {
                        ((MainMenuScreen3)mc.currentScreen).actionPerformed((Button2)button);
                    }
                }
            }).get();
            // Respawn is done once the world's only player is a new object, not the one that died.
            await(() -> entered(mc) && world.players.size() == 1 && world.players.get(0) != player);
            Thread.sleep(1000L);
            Player2 respawned = world.players.get(0);
            double[] at = new double[3];
            server.addScheduledTask(() -> {
                BlockPos3 spawn = world.getSpawnPoint();
                // Within one block of the spawn block's centre (+0.5) on X and Z; Y is not
                // compared.
                result("respawnedAtSpawn", Math.abs(respawned.posX - spawn.getX() - 0.5D) < 1.0D && Math.abs(respawned.posZ - spawn.getZ() - 0.5D) < 1.0D
                    && world.getCollidingBoundingBoxes(respawned, respawned.getEntityBoundingBox()).isEmpty());
                result("respawnedHealth", respawned.getHealth());
                at[0] = respawned.posX;
                at[1] = respawned.posY;
                at[2] = respawned.posZ;
                // Glass two blocks above the respawn point, looked for again after the reload.
                world.setBlockState(new BlockPos3(respawned.posX + 2.0D, respawned.posY + 2.0D, respawned.posZ), Blocks.GLASS.getDefaultState());
            }).get();

            // leave as the game menu does, and enter again as the world list does
            mc.submit(() -> {
                mc.loadWorld(null);
                mc.displayGuiScreen(new Background());
            }).get();
            // Waits until the server has stopped and saved before the world is loaded again.
            await(server::isServerStopped);
            // Null settings: the existing world "world" is loaded, not a new one.
            mc.submit(() -> mc.launchWorld("world", "World", null)).get();
            // A different server object shows a fresh load, not the old server.
            await(() -> entered(mc) && mc.getIntegratedServer() != server);
            IntegratedServer again = mc.getIntegratedServer();
            World2 loaded = again.getWorld(0);
            again.addScheduledTask(() -> {
                Player2 back = loaded.players.get(0);
                result("movedOnReload", Math.abs(back.posX - at[0]) + Math.abs(back.posY - at[1]) + Math.abs(back.posZ - at[2]));
                result("markerKept", loaded.getBlockState(new BlockPos3(at[0] + 2.0D, at[1] + 2.0D, at[2])).getBlock() == Blocks.GLASS);
                result("seed", loaded.getSeed());
            }).get();
            // Leaving again saves the world and stops the server, so the process can end.
            mc.submit(() -> mc.loadWorld(null)).get();
            await(again::isServerStopped);
            result("done", "");
        }
    }
}
