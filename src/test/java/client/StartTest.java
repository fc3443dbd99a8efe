/*
 * Launches the client in its own JVM under xvfb-run and reads what it prints: one test runs
 * client.Main and waits for its title-screen log line, and the others run the nested Driver
 * through run, which collects each "JOB key=value" line into a map. Driver starts Main on the main
 * thread. On a daemon thread it waits for the title screen, calls the static job method named by
 * its third argument, reports done and halts the JVM. Each job clicks button ids and types keys on
 * the game's thread through on, waits with await and until, and reads results from the game, its
 * integrated server and a Probe task added to ClientState.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import game.BlockPos3;
import game.ColorType;
import game.Direction3;
import game.Entity6;
import game.EntityUtil;
import game.HitType;
import game.Player2;
import tv.twitch.ErrorCode;

/**
 * Starts the program as the README does (client.Main with a game directory and a player name, in a window under
 * Xvfb) and waits until its title screen has been drawn; then, each in a program of its own, the client's jobs
 * driven from that title screen by {@link Driver}: the menus, an option kept in options.txt, joining a server
 * from the multiplayer screen and chatting, a single-player world with the mod's hooks and the death screen, and
 * the stream button. Skipped where Xvfb or the LWJGL native library is missing.
 */
class StartTest
{
    @Test
    void startsAndShowsTheTitleScreen() throws Exception
    {
        // The test is skipped, not failed, when either fixed path is missing.
        assumeTrue(new File("/usr/bin/xvfb-run").canExecute() && new File("/usr/lib/jni/liblwjgl.so").exists());
        // A fresh temporary directory per run, so no options.txt or worlds left by another run are
        // read.
        File gameDir = Files.createTempDirectory("game").toFile();
        // Same command as run builds, but with client.Main itself and no job argument; -a lets
        // xvfb-run pick a free display number.
        ProcessBuilder builder = new ProcessBuilder("xvfb-run", "-a", "java", "-Djava.library.path=/usr/lib/jni",
            "-cp", classPath(), "client.Main", gameDir.getPath(), "Tester");
        // Merged, so the log line is found on whichever stream it is written, and one reader
        // drains both so the child never blocks on a full pipe.
        builder.redirectErrorStream(true);
        Process process = builder.start();
        AtomicBoolean shown = new AtomicBoolean();
        // Reads until end of stream; once set, the flag stays set, and the thread ends by itself
        // when the process's output closes.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.contains("Title screen shown")) { shown.set(true); }
                }
            } catch (Exception e) { }
        });
        reader.start();
        // Two-minute limit; the loop also stops when the process dies, so a crash fails the
        // assertion without waiting out the limit.
        long end = System.currentTimeMillis() + 120000L;
        while (!shown.get() && process.isAlive() && System.currentTimeMillis() < end) { Thread.sleep(200L); }
        // Descendants first: xvfb-run starts the X server and the java process as children, and
        // once the parent has gone they would no longer be found as its descendants.
        process.descendants().forEach(ProcessHandle::destroy);
        process.destroy();
        // Bounded wait, so a process that ignores the signal cannot hang the test; the assertion
        // is made whatever the exit.
        process.waitFor(20, TimeUnit.SECONDS);
        assertTrue(shown.get(), "the program did not reach its title screen");
    }

    /** The test's class path: Maven's, else the launcher's own with the entries its class loader was given. */
    static String classPath() throws Exception
    {
        // Set by Maven Surefire to the test run's class path; when present it is used unchanged.
        String path = System.getProperty("surefire.test.class.path");
        if (path != null) { return path; }
        // Otherwise the JVM's own class path, followed by the file of every URL of each
        // URLClassLoader from this class's loader up its parent chain, joined with the platform
        // separator.
        StringBuilder entries = new StringBuilder(System.getProperty("java.class.path"));
        for (ClassLoader loader = StartTest.class.getClassLoader(); loader != null; loader = loader.getParent()) {
            if (loader instanceof java.net.URLClassLoader) {
                for (java.net.URL url : ((java.net.URLClassLoader)loader).getURLs()) { entries.append(File.pathSeparator).append(new File(url.toURI()).getPath()); }
            }
        }
        return entries.toString();
    }

    /** Runs {@link Driver} with the job's name in a new game directory; the lines "JOB key=value" it prints. */
    private static Map<String, String> drive(String job, File gameDir) throws Exception
    {
        // The job name becomes Driver's third argument, which Driver.main looks up as a static
        // no-argument method of that name.
        return run(Driver.class, gameDir, job);
    }

    /** Runs the driver's main in the game directory (with any further arguments); the lines "JOB key=value" it prints. */
    static Map<String, String> run(Class<?> driver, File gameDir, String... more) throws Exception
    {
        // Checked here too, so every job test is skipped under the same conditions as the start
        // test.
        assumeTrue(new File("/usr/bin/xvfb-run").canExecute() && new File("/usr/lib/jni/liblwjgl.so").exists());
        List<String> command = new ArrayList<>(Arrays.asList("xvfb-run", "-a", "java", "-Djava.library.path=/usr/lib/jni",
            "-cp", classPath(), driver.getName(), gameDir.getPath(), "Tester"));
        // Extra arguments follow the directory and player name; for Driver, the first of them is
        // the job.
        command.addAll(Arrays.asList(more));
        ProcessBuilder builder = new ProcessBuilder(command);
        // Output and error are not merged here: only standard output is scanned for JOB lines.
        Process process = builder.start();
        // the program logs to its output; its error stream (a driver's stack trace among it) goes to the test's output
        Thread errors = new Thread(() -> new BufferedReader(new InputStreamReader(process.getErrorStream())).lines().forEach(System.err::println));
        // Started before the wait, so the child cannot block on a full error pipe.
        errors.start();
        // A concurrent map, because the reader thread writes while this thread later reads it and
        // adds exit.
        Map<String, String> seen = new ConcurrentHashMap<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    // The key is the text between "JOB " and the first '=', and the value is
                    // everything after it: "JOB single=SelectWorldScreen" gives single →
                    // SelectWorldScreen. A later line with the same key replaces the earlier one.
                    if (line.startsWith("JOB ") && line.contains("=")) { seen.put(line.substring(4, line.indexOf('=')), line.substring(line.indexOf('=') + 1)); }
                }
            } catch (Exception e) { }
        });
        reader.start();
        // Up to 320 seconds for the program to end by itself, by quitting or by the driver's halt;
        // past that it is killed, descendants first, as in the start test.
        if (!process.waitFor(320, TimeUnit.SECONDS)) {
            process.descendants().forEach(ProcessHandle::destroy);
            process.destroy();
        }
        // Bounded joins, so output still buffered is read before the map is returned, without
        // hanging if a stream stays open.
        reader.join(10000L);
        errors.join(10000L);
        // exit holds the exit code as text, such as "0" after a normal quit or "3" after Driver's
        // halt, or "running" if the process has not ended; it overwrites any JOB exit line.
        seen.put("exit", process.isAlive() ? "running" : String.valueOf(process.exitValue()));
        return seen;
    }

    @Test
    void titleScreenLeadsToEachMenuAndQuitEndsTheProgram() throws Exception
    {
        Map<String, String> seen = drive("menus", Files.createTempDirectory("game").toFile());
        assertEquals("SelectWorldScreen", seen.get("single"));
        assertEquals("ServerSelectScreen", seen.get("multi"));
        assertEquals("MainMenuScreen", seen.get("options"));
        assertEquals("Background", seen.get("back"));
        assertEquals("ConfirmScreen4", seen.get("language"), "the title screen's language button did not open the language list");
        assertEquals("Background", seen.get("languageBack"));
        // Needs the quit button to end the JVM with code 0 before Driver's halt would end it with
        // 3.
        assertEquals("0", seen.get("exit"), "quit did not end the program");
    }

    @Test
    void optionsChangedOnTheirScreensAreKeptInTheOptionsFile() throws Exception
    {
        File gameDir = Files.createTempDirectory("game").toFile();
        // The first run starts with no options.txt, so before shows the starting value; the job
        // toggles it, and the file left behind is read below.
        Map<String, String> seen = drive("video", gameDir);
        assertEquals("true", seen.get("before"));
        assertEquals("false", seen.get("after"));
        assertEquals("Container4", seen.get("skin"));
        assertEquals("126 MainMenuScreen", seen.get("parts"), "the cape button did not hide the cape");
        assertEquals("false Background", seen.get("chat"));
        // Read after the child JVM has ended, so the file holds whatever the program wrote during
        // the run.
        String options = new String(Files.readAllBytes(new File(gameDir, "options.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(options.contains("fancyGraphics:false"));
        assertTrue(options.contains("chatColors:false"));
        assertTrue(options.contains("modelParts:126"));
        // A second run in the same directory must start from the value the first run saved.
        assertEquals("false", drive("video", gameDir).get("before"), "the option was not read back at the next start");
    }

    @Test
    void aServerAddedOnTheMultiplayerScreenShowsItsStatusIsJoinedChatsAndKicks() throws Exception
    {
        // The job hosts its own integrated server on a loopback port inside the child process, so
        // no outside server is involved.
        Map<String, String> seen = drive("join", Files.createTempDirectory("game").toFile());
        assertEquals("08", seen.get("status"), "the server's status (players online, most allowed) was not shown");
        assertEquals("true", seen.get("joined"), "the player did not reach the server's world");
        assertEquals("[hello server]", seen.get("sent"));
        assertEquals("true", seen.get("text"), "the server's chat line did not reach the mod's onText");
        assertEquals("TextListScreen true", seen.get("kicked"), "a kick did not take the player out of the world");
        assertEquals("ServerSelectScreen", seen.get("afterKick"));
    }

    @Test
    void aSinglePlayerWorldIsEnteredHandsItsEventsToTheModShowsTheDeathScreenAndIsLeft() throws Exception
    {
        Map<String, String> seen = drive("world", Files.createTempDirectory("game").toFile());
        assertEquals("true", seen.get("entered"), "the single-player world was not entered");
        assertEquals("1", seen.get("enabled"), "the task's key did not enable it");
        assertEquals("true", seen.get("ticked"));
        assertEquals("true", seen.get("idle"), "a task turned off by its key still got the ticks");
        assertNotNull(seen.get("attacked"), "hitting the mob did not reach onAttack");
        assertEquals("UP", seen.get("block"), "hitting the ground did not reach onBlock");
        assertEquals("MainMenuScreen3", seen.get("dead"), "no death screen after the player died");
        assertTrue(seen.get("marks").contains("DeathEvent"), "the death was not marked in the stream");
        assertEquals("none", seen.get("respawned"));
        assertEquals("none", seen.get("autoRespawned"), "AutoRespawnTask did not bring the player back");
        assertEquals("true true", seen.get("spectating"), "the spectator mode set on the server did not reach the client");
        assertEquals("GameMenuScreen", seen.get("menu"));
        assertEquals("true", seen.get("left"), "leaving the world did not lead back to the title screen");
    }

    @Test
    void aHardcorePlayersQuitOnTheDeathScreenLeavesTheWorldWithoutOfferingARespawn() throws Exception
    {
        Map<String, String> seen = drive("hardcore", Files.createTempDirectory("game").toFile());
        assertEquals("MainMenuScreen3", seen.get("dead"), "no death screen after the hardcore player died");
        assertEquals("Background true", seen.get("quit"), "the quit button did not lead back to the title screen");
    }

    @Test
    void theStreamButtonShowsTheServicesRefusal() throws Exception
    {
        // ready, error and screen come from the client's stream object and from the screen its
        // button opens.
        Map<String, String> seen = drive("stream", Files.createTempDirectory("game").toFile());
        assertEquals("false", seen.get("ready"));
        assertEquals(ErrorCode.TTV_EC_SERVICE_UNAVAILABLE.name(), seen.get("error"));
        assertEquals("ErrorScreen", seen.get("screen"));
    }

    @Test
    void aWorldEnteredFromTheMenuDrawsTheGroundAMobADroppedItemAChestAndParticles() throws Exception
    {
        // Each count is the most pixels that changed within two seconds after the step; more than
        // 200 is taken as drawn, and a missing key counts as 0.
        Map<String, String> seen = drive("render", Files.createTempDirectory("game").toFile());
        for (String thing : new String[] {"ground", "chest", "item", "mob", "particles"}) {
            assertTrue(Integer.parseInt(seen.getOrDefault(thing, "0")) > 200, "the " + thing + " was not drawn: " + seen);
        }
        // Zero means every frame sampled after the chest's removal matched the frame taken before
        // it was placed.
        assertEquals("0", seen.get("chestGone"), "the chest taken away is still drawn");
    }

    /** A task of the mod that counts what reaches it. */
    static class Probe extends BaseTask
    {
        /**
         * Written on the game's thread and read from the driver thread, hence a concurrent map;
         * its keys are the ones the world job reports.
         */
        final Map<String, String> seen = new ConcurrentHashMap<>();
        /**
         * Every text passed to onText, in order; copy-on-write, so the driver can call contains
         * while the game thread appends.
         */
        final List<String> lines = new java.util.concurrent.CopyOnWriteArrayList<>();
        /**
         * Incremented on each onEnable, so the first enabling reports "1" and a second would
         * report "2".
         */
        int enables;

        /**
         * key is the keyboard key that toggles the task in the world job (P); join passes 0 and
         * enables it directly with setEnabled.
         */
        Probe(int key)
        {
            super("probe", "", Category.MISC, key);
        }

        @Override
        public void onEnable() { this.seen.put("enabled", String.valueOf(++this.enables)); }

        @Override
        public void onTick() { this.seen.put("ticked", "true"); }

        @Override
        public void onText(String text) { this.lines.add(text); }

        /**
         * Only the hit entity's simple class name is kept, so the world test checks only that some
         * value arrived.
         */
        @Override
        public void onAttack(Player2 player, Entity entity) { this.seen.put("attacked", entity.getClass().getSimpleName()); }

        /**
         * The side's enum name, such as UP when the top face of a block is hit.
         */
        @Override
        public void onBlock(BlockPos3 pos, Direction3 side) { this.seen.put("block", side.name()); }
    }

    /**
     * Starts the program (client.Main) and, once its title screen is up, does one job through its screens: buttons
     * are clicked and keys typed on the game's thread, as the screens' own input handlers do; results are printed as
     * "JOB key=value" lines. The program ends by itself on quit; else the driver ends it.
     */
    public static class Driver
    {
        /**
         * The running game instance; main's polling loop waits while it is still null.
         */
        static Minecraft2 game() { return Minecraft2.getInstance(); }

        /**
         * Queues the task on the game's thread through submit and blocks up to 30 seconds for its
         * result; an exception in the task comes back wrapped by get, and running out of time
         * throws.
         */
        static <T> T on(Callable<T> task) throws Exception { return game().submit(task).get(30, TimeUnit.SECONDS); }

        /**
         * Runnable form, wrapped to return null so it shares the same queue and time limit.
         */
        static void on(Runnable task) throws Exception { on(Executors.callable(task)); }

        /**
         * One line per result on standard output, in the form run parses; the value becomes text
         * through string concatenation.
         */
        static void report(String key, Object value) { System.out.println("JOB " + key + "=" + value); }

        /**
         * Read from the driver thread without the game's queue; "none" means no screen is open,
         * which in these jobs means playing in a world.
         */
        static String screen() { GuiScreen2 screen = game().currentScreen; return screen == null ? "none" : screen.getClass().getSimpleName(); }

        /**
         * Polls every 50 ms until the named screen is open or time is up, waits 200 ms more for
         * the screen to settle, then returns whatever screen is open. Callers report that name, so
         * a wrong screen shows up in the test's message, not as an exception here.
         */
        static String await(String name, long millis) throws Exception
        {
            long end = System.currentTimeMillis() + millis;
            while (!screen().equals(name) && System.currentTimeMillis() < end) { Thread.sleep(50L); }
            Thread.sleep(200L);
            return screen();
        }

        /** Waits until the condition holds, at most the given time. */
        static void until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException
        {
            // Returns nothing either way; callers check or report the state themselves afterwards.
            long end = System.currentTimeMillis() + millis;
            while (!condition.getAsBoolean() && System.currentTimeMillis() < end) { Thread.sleep(50L); }
        }

        /** A click on the button, at its corner, through the screen's mouse handler. */
        static void click(int id) throws Exception
        {
            on(() -> {
                GuiScreen2 screen = game().currentScreen;
                // Iterates a copy, so the handler can rebuild the screen's button list without
                // breaking the loop.
                for (Object o : new ArrayList<Object>(screen.buttons)) {
                    Button2 button = (Button2)o;
                    // One pixel inside the top-left corner, so the point lies on the button;
                    // pressed and released with mouse button 0, and only the first matching id is
                    // clicked.
                    if (button.id == id) { screen.mouseClicked(button.x + 1, button.y + 1, 0); screen.mouseReleased(button.x + 1, button.y + 1, 0); return; }
                }
                // The exception comes back through on to the running job, and main prints its
                // stack trace.
                throw new IllegalStateException("no button " + id + " on " + screen);
            });
            // Gives any screen change the click starts time to happen before the next step.
            Thread.sleep(200L);
        }

        static void type(String text, int key) throws Exception
        {
            // Each character is sent with key code 0, as typed text; then, if a key code is given,
            // one keyTyped with character 0 for it, such as TAB to move to the next field or
            // RETURN to confirm.
            on(() -> { for (char c : text.toCharArray()) { game().currentScreen.keyTyped(c, 0); } if (key != 0) { game().currentScreen.keyTyped((char)0, key); } });
        }

        /** A key held down (or let go) in the window: queued where the keyboard keeps the window's key events. */
        static void hold(int key, boolean down) throws Exception
        {
            // Done on the game's thread, so the write does not overlap the game reading the same
            // buffer.
            on(() -> {
                try {
                    // Keyboard keeps queued events in a private static buffer that the game drains
                    // when it polls; writing there sends the event down the same path as a real
                    // key.
                    java.lang.reflect.Field field = Keyboard.class.getDeclaredField("readBuffer");
                    field.setAccessible(true);
                    ByteBuffer events = (ByteBuffer)field.get(null);
                    // compact moves any unread events to the front and readies the buffer for
                    // writing after them, so pending events are kept.
                    events.compact();
                    // One event in the buffer's layout: key code, state 1 for down or 0 for up,
                    // character 0, the time in nanoseconds and a trailing zero byte.
                    events.putInt(key).put((byte)(down ? 1 : 0)).putInt(0).putLong(System.nanoTime()).put((byte)0);
                    // flip makes everything written, old and new, readable for the game's next
                    // poll.
                    events.flip();
                } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            });
        }

        /** A key pressed and released in the window. */
        static void press(int key) throws Exception
        {
            // Down and then up are queued together; the 300 ms pause gives the game time to poll
            // both.
            hold(key, true);
            hold(key, false);
            Thread.sleep(300L);
        }

        /** From the title screen to the new-world screen, through the single-player list. */
        static void openCreateWorld() throws Exception
        {
            // Button 1 on the title screen opens the single-player list, and button 3 there opens
            // the new-world screen, as the awaited names check.
            click(1);
            await("SelectWorldScreen", 5000L);
            click(3);
            await("CreateWorldScreen", 5000L);
        }

        /** A new world made on the new-world screen; the default world name is a hidden text (empty): a name is typed, or Create stays off. */
        static void createWorld() throws Exception
        {
            openCreateWorld();
            type("World", 0);
            // Button 0 on the new-world screen is Create, clicked after the name has been typed.
            click(0);
        }

        /** Once the world is entered, its player put high above the ground on one block, looking up into the empty sky; where it stands. */
        static BlockPos3 standInTheSky() throws Exception
        {
            // Up to 200 seconds for the world to be made and entered.
            long end = System.currentTimeMillis() + 200000L;
            // Counts consecutive checks that find no screen and both world and player present; any
            // miss resets it, so 20 in a row, about a second at 50 ms, is needed.
            for (int calm = 0; calm < 20 && System.currentTimeMillis() < end; Thread.sleep(50L)) {
                calm = screen().equals("none") && game().world != null && game().player != null ? calm + 1 : 0;
            }
            // The player is moved on the integrated server, which passes the position on to the
            // client.
            IntegratedServer server = game().getIntegratedServer();
            Entity6 player = server.getPlayerList().getPlayer("Tester");
            // The player's own column at height 200; the stone goes one block below it.
            BlockPos3 spot = new BlockPos3((int)Math.floor(player.posX), 200, (int)Math.floor(player.posZ));
            // the block first, so the client does not fall past it and the server, putting the player back, undo a turn
            server.addScheduledTask(() -> server.getWorld(0).setBlockState(spot.down(), Lorvilix.Blocks.STONE.getDefaultState())).get(30, TimeUnit.SECONDS);
            // Waits until the client's world has the stone, so the move below lands on a block the
            // client already knows.
            until(() -> game().world.getBlockState(spot.down()).getBlock() == Lorvilix.Blocks.STONE, 20000L);
            // Position at the block's centre on x and z, with yaw 0 and pitch -20, a negative
            // pitch looking upward; run on the server thread and waited for.
            server.addScheduledTask(() -> player.connection.setPlayerLocation(spot.getX() + 0.5D, spot.getY(), spot.getZ() + 0.5D, 0.0F, -20.0F)).get(30, TimeUnit.SECONDS);
            // Up to 20 s for the client to show both the exact height and the exact pitch.
            until(() -> game().player.posY == spot.getY() && game().player.rotationPitch == -20.0F, 20000L);
            // till the client's answer to the move reaches the server, the server sends the move again, also undoing a turn
            java.lang.reflect.Field answered = player.connection.getClass().getDeclaredField("expectingMove");
            answered.setAccessible(true);
            // Reads the connection's private expectingMove flag by reflection until it is true; an
            // access error counts as false, so the wait then simply runs out after 20 s.
            until(() -> { try { return answered.getBoolean(player.connection); } catch (IllegalAccessException e) { return false; } }, 20000L);
            return spot;
        }

        /** The world opened to the local network through the game menu and its LAN screen; a second player logs in over the loopback. */
        static Connection2 openToNetworkWithGuest() throws Exception
        {
            IntegratedServer server = game().getIntegratedServer();
            on(() -> game().displayGuiScreen(new GameMenuScreen()));
            // Button 7 on the game menu, then 101 on the screen it opens; the loop below waits up
            // to 10 s for a LAN port above 0.
            click(7);
            click(101);
            until(() -> server.getLanPort() > 0, 10000L);
            // Closing the menu puts the client back into play before the guest connects.
            on(() -> game().displayGuiScreen(null));
            Connection2 guest = Connection2.createAndConnect(InetAddress.getLoopbackAddress(), server.getLanPort());
            // A proxy whose every method returns null, so play packets sent to the guest are taken
            // and dropped.
            PacketVisitor ignored = (PacketVisitor)java.lang.reflect.Proxy.newProxyInstance(PacketVisitor.class.getClassLoader(), new Class[] {PacketVisitor.class}, (proxy, method, arguments) -> null);
            guest.setHandler(new ClientLoginHandler() {
                public void handleEncryptionRequest(EncryptionRequestPacket packet) { }
                // Login success switches the connection to the play state and hands later packets
                // to the ignoring proxy.
                public void handleLoginSuccess(LoginSuccessPacket packet) { guest.setState(ConnectionState.PLAY); guest.setHandler(ignored); }
                public void handleComponent(ComponentPacket packet) { }
                // The guest takes the threshold the server sends, so later packets are framed as
                // the server expects.
                public void handleEnableCompression(EnableCompressionPacket packet) { guest.setCompressionThreshold(packet.getThreshold()); }
                public void visit(Component reason) { }
            });
            // The first packet states a login with host and LAN port; the next carries a profile
            // named Guest with no id.
            guest.sendPacket(new ChannelPacket(47, "localhost", server.getLanPort(), ConnectionState.LOGIN));
            guest.sendPacket(new ContainerEvent(new com.mojang.authlib.GameProfile(null, "Guest")));
            // Ends when the guest is on the server's player list or its channel has closed, at
            // most 60 s; the check after it tells the two apart.
            until(() -> server.getPlayerList().getPlayer("Guest") != null || !guest.isChannelOpen(), 60000L);
            if (server.getPlayerList().getPlayer("Guest") == null) { throw new IllegalStateException("the guest did not log in; its connection is " + (guest.isChannelOpen() ? "open" : "closed")); }
            return guest;
        }

        static Probe probe(int key)
        {
            // The probe is added by building a new list and assigning it, rather than by adding to
            // the list already stored in ClientState.otherTasks.
            Probe probe = new Probe(key);
            List<BaseTask> others = new ArrayList<>(ClientState.otherTasks);
            others.add(probe);
            ClientState.otherTasks = others;
            return probe;
        }

        public static void main(String[] args) throws Exception
        {
            // The job runs on this thread, while Main keeps the main thread for the game.
            Thread driver = new Thread(() -> {
                try {
                    // Waits without limit for the game instance and its first screen; await then
                    // allows 60 s more for the title screen, whose class is Background.
                    while (game() == null || game().currentScreen == null) { Thread.sleep(100L); }
                    await("Background", 60000L);
                    // args[2] is the job name; getDeclaredMethod with no parameter types finds the
                    // static no-argument job of that name, such as "menus", and invoke runs it on
                    // this thread.
                    Driver.class.getDeclaredMethod(args[2]).invoke(null);
                } catch (Throwable t) {
                    // Any failure, a missing job included, goes to standard error, which run
                    // copies to the test's output; results reported before it stay in the map.
                    t.printStackTrace();
                }
                // Reported after success and failure alike.
                report("done", true);
                System.out.flush();
                // halt ends the JVM at once with code 3, skipping shutdown hooks, so a running
                // game loop cannot keep it alive; the flush first lets the last JOB lines reach
                // run.
                Runtime.getRuntime().halt(3);
            });
            // A daemon, so this thread alone does not keep the JVM running.
            driver.setDaemon(true);
            driver.start();
            // Main gets only the game directory and player name; the job argument stays with the
            // driver.
            Main.main(new String[] {args[0], args[1]});
        }

        static void menus() throws Exception
        {
            // Each title-screen button is checked by the screen it opens, then button 0 on that
            // screen is expected to lead back, since the clicks that follow are title-screen ones.
            click(1);
            report("single", await("SelectWorldScreen", 5000L));
            click(0);
            click(2);
            report("multi", await("ServerSelectScreen", 5000L));
            // The first click(0) leaves the server list; the second, on the title screen, opens
            // options.
            click(0);
            click(0);
            report("options", await("MainMenuScreen", 5000L));
            // Button 200 on options is expected to return to the title screen, as the report
            // checks.
            click(200);
            report("back", await("Background", 5000L));
            click(5);
            report("language", await("ConfirmScreen4", 5000L));
            click(6);
            report("languageBack", await("Background", 5000L));
            // Button 4 is expected to quit: the 20 s pause lets the program end by itself with
            // code 0 before the driver's halt would end it with 3.
            click(4);
            Thread.sleep(20000L);
        }

        static void video() throws Exception
        {
            // Title button 0 opens options, and button 101 there opens the video settings.
            click(0);
            click(101);
            await("VideoSettingsScreen", 5000L);
            report("before", game().gameSettings.fancyGraphics);
            // Button 0 on the video screen toggles fancyGraphics and button 200 goes back; the
            // test then expects the new value in options.txt.
            click(0);
            click(200);
            report("after", game().gameSettings.fancyGraphics);
            // Button 110 opens the skin screen; there button 0 is clicked and 200 goes back, then
            // the model-part value and the screen are reported together.
            click(110);
            report("skin", await("Container4", 5000L));
            click(0);
            click(200);
            report("parts", game().gameSettings.modelParts + " " + screen());
            // Button 103 opens chat settings; 0 toggles chatColours, and two clicks on 200 go back
            // through options to the title screen, reported with the value.
            click(103);
            await("ChatSettingsScreen", 5000L);
            click(0);
            click(200);
            click(200);
            report("chat", game().gameSettings.chatColours + " " + screen());
        }

        static void join() throws Exception
        {
            // Key 0 with setEnabled(true): this job needs only onText, not the key toggle.
            Probe probe = probe(0);
            probe.setEnabled(true);
            // the program's built-in server, on a flat world of its own, listening on this machine's loopback
            IntegratedServer server = new IntegratedServer(game(), "server", "server", new BooleanBox(1L, ColorType.byId(0), false, false, BiomeType.FLAT));
            int port;
            // Binding port 0 lets the system pick a free loopback port; the socket closes at the
            // end of the block so the server can bind the same port.
            try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                port = socket.getLocalPort();
            }
            server.getNetworkSystem().bind(InetAddress.getLoopbackAddress(), port);
            // The server runs on its own thread inside the client's JVM.
            server.startServerThread();
            // Title button 2 opens the server list, and button 3 there opens the edit screen for a
            // new entry.
            click(2);
            await("ServerSelectScreen", 5000L);
            click(3);
            await("ServerEditScreen", 5000L);
            // Name field first; TAB moves focus to the address, and RETURN saves the entry and
            // returns to the list.
            type("Test", Keyboard.KEY_TAB);
            type("localhost:" + port, Keyboard.KEY_RETURN);
            // Lets the list screen come back before the cast below, which throws if another screen
            // is open.
            Thread.sleep(500L);
            ServerSelectScreen list = (ServerSelectScreen)game().currentScreen;
            long end = System.currentTimeMillis() + 20000L;
            // Up to 20 s for the first saved entry to be pinged with a ping of zero or more, the
            // sign that the server answered.
            while (!(list.getSavedServers().get(0).pinged && list.getSavedServers().get(0).ping >= 0L) && System.currentTimeMillis() < end) { Thread.sleep(50L); }
            Thread.sleep(200L);
            server.ServerListener entry = list.getSavedServers().get(0);
            // the players online and the most allowed, in colours (the separator between them is a hidden string)
            report("status", entry.ping >= 0L ? entry.label.replaceAll("\u00a7.", "") : "no answer " + entry.ping);
            // Selects entry 0 so that the join button, id 1, acts on it; replaceAll above drops
            // each section sign together with the character after it.
            on(() -> list.updateButtons(0));
            click(1);
            // No screen open means the client has entered the server's world; up to 60 s.
            await("none", 60000L);
            end = System.currentTimeMillis() + 20000L;
            // Then up to 20 s for the server to list the player under the name Main was given.
            while (server.getPlayerList().getPlayer("Tester") == null && System.currentTimeMillis() < end) { Thread.sleep(50L); }
            report("joined", game().world != null && game().player != null && server.getPlayerList().getPlayer("Tester") != null);
            // Chat is opened directly; RETURN after the text sends it, and the sent history is
            // reported as its string form.
            on(() -> game().displayGuiScreen(new ChatScreen()));
            await("ChatScreen", 5000L);
            type("hello server", Keyboard.KEY_RETURN);
            report("sent", game().ingameGui.getChatGui().getSentHistory());
            // A broadcast from the server; the wait ends once the probe's onText has received
            // exactly this text.
            server.getPlayerList().sendChatMessage(new ChatComponentText("hello client"), false);
            end = System.currentTimeMillis() + 10000L;
            while (!probe.lines.contains("hello client") && System.currentTimeMillis() < end) { Thread.sleep(50L); }
            report("text", probe.lines.contains("hello client"));

            // The kick runs on the server thread; the client should show TextListScreen with its
            // world cleared, and button 0 there should return to the server list.
            server.addScheduledTask(() -> server.getPlayerList().kickAllPlayers()).get(30, TimeUnit.SECONDS);
            report("kicked", await("TextListScreen", 10000L) + " " + (game().world == null));
            click(0);
            report("afterKick", await("ServerSelectScreen", 5000L));
        }

        static void world() throws Exception
        {
            // The probe toggles with P, so the presses below go through the keyboard queue and the
            // mod's key handling.
            Probe probe = probe(Keyboard.KEY_P);
            openCreateWorld();
            // the default world name is a hidden text (empty): a name is typed, or Create stays off
            type("World", 0);
            // After the name, button 2 and then button 0, Create, are clicked.
            click(2);
            click(0);
            long end = System.currentTimeMillis() + 120000L;
            // The same settling check as standInTheSky, within two minutes.
            for (int calm = 0; calm < 20 && System.currentTimeMillis() < end; Thread.sleep(50L)) {
                calm = screen().equals("none") && game().world != null && game().player != null ? calm + 1 : 0;
            }
            report("entered", game().world != null && game().isSingleplayer());
            // The first press enables the probe, which sets enabled to "1" and starts its ticks.
            press(Keyboard.KEY_P);
            until(() -> probe.seen.containsKey("ticked"), 10000L);
            report("enabled", probe.seen.get("enabled"));
            report("ticked", probe.seen.get("ticked"));
            // The second press disables it; ticked is then cleared, and more than 10 further GUI
            // update ticks are awaited, so any tick still delivered would set it again.
            press(Keyboard.KEY_P);
            until(() -> !probe.isEnabled(), 10000L);
            probe.seen.remove("ticked");
            int ticks = game().ingameGui.getUpdateCounter();
            until(() -> game().ingameGui.getUpdateCounter() > ticks + 10, 10000L);
            report("idle", !probe.seen.containsKey("ticked"));
            // A third press enables the probe again for the attack and block hooks that follow.
            press(Keyboard.KEY_P);

            // on the server: room in front of the player, the player in it facing a zombie two blocks away
            IntegratedServer server = game().getIntegratedServer();
            server.addScheduledTask(() -> {
                Entity6 player = server.getPlayerList().getPlayer("Tester");
                World2 world = server.getWorld(0);
                int x = (int)Math.floor(player.posX), y = (int)Math.floor(player.posY) + 1, z = (int)Math.floor(player.posZ);
                // Clears 3 high, 4 deep and 3 wide, 36 blocks in all, from one above the player's
                // feet, ahead along +z.
                for (int dy = 0; dy < 3; ++dy) { for (int dz = 0; dz < 4; ++dz) { for (int dx = -1; dx <= 1; ++dx) { world.setBlockToAir(new BlockPos3(x + dx, y + dy, z + dz)); } } }
                // The player is moved up one into the cleared space with yaw 0 and pitch 0, level
                // and facing +z, where the zombie is placed.
                player.connection.setPlayerLocation(x + 0.5D, y, z + 0.5D, 0.0F, 0.0F);
                Entity zombie = EntityUtil.create(54, world);
                // Two blocks ahead: z + 2.5 against the player's z + 0.5, turned 180 to face the
                // player.
                zombie.setLocationAndAngles(x + 0.5D, y, z + 2.5D, 180.0F, 0.0F);
                world.spawnEntityInWorld(zombie);
            }).get(30, TimeUnit.SECONDS);
            end = System.currentTimeMillis() + 20000L;
            // Loops for up to 20 s: aim, give the game 150 ms to update what is under the
            // crosshair, and press attack only when that is an entity.
            while (!probe.seen.containsKey("attacked") && System.currentTimeMillis() < end) {
                on(() -> {
                    PlayerState player = game().player;
                    for (Object o : game().world.loadedEntityList) {
                        Entity entity = (Entity)o;
                        // Aims at each entity other than the player closer than 4 blocks; with
                        // several, the last one in the list decides the angles.
                        if (entity != player && entity.getDistanceToEntity(player) < 4.0F) {
                            double dx = entity.posX - player.posX, dz = entity.posZ - player.posZ, dy = entity.posY + entity.height / 2.0F - player.posY - player.getEyeHeight();
                            // Yaw from the horizontal offset: an entity straight ahead at dx 0, dz
                            // 2 gives atan2(2, 0) = 90 degrees, minus 90, so yaw 0, the facing set
                            // on the server.
                            player.rotationYaw = (float)Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
                            // Pitch from the height of the entity's middle above the eyes over the
                            // horizontal distance; a target above the eyes gives a negative pitch,
                            // looking up.
                            player.rotationPitch = (float)-Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
                        }
                    }
                });
                Thread.sleep(150L);
                if (game().objectMouseOver != null && game().objectMouseOver.type == HitType.ENTITY) {
                    // A press of the attack key's code through KeyMapping, run on the game thread
                    // so the game's own attack handling picks it up.
                    on(() -> KeyMapping.onTick(game().gameSettings.keyBindAttack.getKeyCode()));
                    Thread.sleep(300L);
                }
            }
            report("attacked", probe.seen.get("attacked"));
            // Pitch 90 looks straight down, so the crosshair falls on the ground beneath and the
            // hit side is expected to be UP.
            on(() -> { game().player.rotationPitch = 90.0F; });
            end = System.currentTimeMillis() + 20000L;
            while (!probe.seen.containsKey("block") && System.currentTimeMillis() < end) {
                // Each round waits up to 10 s for a block under the crosshair, presses attack,
                // then allows 2 s for onBlock.
                until(() -> game().objectMouseOver != null && game().objectMouseOver.type == HitType.BLOCK, 10000L);
                on(() -> KeyMapping.onTick(game().gameSettings.keyBindAttack.getKeyCode()));
                until(() -> probe.seen.containsKey("block"), 2000L);
            }
            report("block", probe.seen.get("block"));

            // the stream hears of the death (a mark in the broadcast): a stand-in stream that notes the marks it is given
            List<String> marks = new java.util.concurrent.CopyOnWriteArrayList<>();
            // The game's private stream field is swapped by reflection for a proxy of the Streamer
            // interface.
            java.lang.reflect.Field stream = Minecraft2.class.getDeclaredField("stream");
            stream.setAccessible(true);
            Streamer real = (Streamer)stream.get(game());
            stream.set(game(), java.lang.reflect.Proxy.newProxyInstance(Streamer.class.getClassLoader(), new Class[] {Streamer.class}, (proxy, method, args) -> {
                // Each method whose name starts with sendMetadata records the simple class name of
                // its first argument; every call, recorded or not, is then passed on to the
                // original object.
                if (method.getName().startsWith("sendMetadata")) { marks.add(args[0].getClass().getSimpleName()); }
                return method.invoke(real, args);
            }));
            // 1000 damage from falling out of the world, dealt on the server thread, to kill the
            // player.
            server.addScheduledTask(() -> { server.getPlayerList().getPlayer("Tester").attackEntityFrom(DamageSource.outOfWorld, 1000.0F); }).get(30, TimeUnit.SECONDS);
            report("dead", await("MainMenuScreen3", 10000L));
            until(() -> marks.contains("DeathEvent"), 5000L);
            report("marks", marks);
            // The first button of the death screen starts disabled; the wait ends when it is
            // enabled or the death screen has gone.
            until(() -> !(game().currentScreen instanceof MainMenuScreen3) || ((Button2)game().currentScreen.buttons.get(0)).enabled, 10000L);
            click(0);
            // Counted as respawned when health is above zero and no screen is open; the report is
            // "dead" if health is still zero or less.
            until(() -> game().player.getHealth() > 0.0F && screen().equals("none"), 10000L);
            report("respawned", game().player.getHealth() > 0.0F ? screen() : "dead");

            // with the mod's AutoRespawnTask on (it has no key; its command's name is a hidden string), death needs no click
            for (BaseTask task : ClientState.getTasks()) { if (task instanceof mod.AutoRespawnTask) { on(() -> task.setEnabled(true)); } }
            server.addScheduledTask(() -> { server.getPlayerList().getPlayer("Tester").attackEntityFrom(DamageSource.outOfWorld, 1000.0F); }).get(30, TimeUnit.SECONDS);
            // First waits for the death to reach the client, then for health above zero with no
            // screen, without any click.
            until(() -> game().player.getHealth() <= 0.0F, 10000L);
            until(() -> game().player.getHealth() > 0.0F && screen().equals("none"), 10000L);
            report("autoRespawned", game().player.getHealth() > 0.0F ? screen() : "dead");

            // a game mode set on the server (as its gamemode command does) reaches the client: spectating, key 1 opens its menu
            server.addScheduledTask(() -> server.getPlayerList().getPlayer("Tester").setGameType(ColorType.SPECTATOR)).get(30, TimeUnit.SECONDS);
            // The client's controller must see spectator mode; key 1 is then pressed through the
            // keyboard queue.
            until(() -> game().playerController.isSpectator(), 10000L);
            press(Keyboard.KEY_1);
            until(() -> game().ingameGui.getSpectatorGui().isActive(), 5000L);
            report("spectating", game().playerController.isSpectator() + " " + game().ingameGui.getSpectatorGui().isActive());

            // Escape opens the game menu; its button 1 leaves the world, checked by the title
            // screen, no client world and no integrated server.
            press(Keyboard.KEY_ESCAPE);
            report("menu", await("GameMenuScreen", 5000L));
            click(1);
            report("left", await("Background", 10000L).equals("Background") && game().world == null && game().getIntegratedServer() == null);
        }

        static void hardcore() throws Exception
        {
            // Starts a world directly, without the menus; the settings differ from join's server
            // only in the fourth argument, true here.
            on(() -> game().launchWorld("world", "World", new BooleanBox(1L, ColorType.SURVIVAL, false, true, BiomeType.FLAT)));
            ScreensTest.enterWorld();
            IntegratedServer server = game().getIntegratedServer();
            server.addScheduledTask(() -> { server.getPlayerList().getPlayer("Tester").attackEntityFrom(DamageSource.outOfWorld, 1000.0F); }).get(30, TimeUnit.SECONDS);
            report("dead", await("MainMenuScreen3", 10000L));
            // a hardcore world's death screen holds the quit button alone (id 1), enabled after a short delay
            until(() -> ((Button2)game().currentScreen.buttons.get(0)).enabled, 10000L);
            click(1);
            // Reported together with whether the client's world has gone.
            report("quit", await("Background", 10000L) + " " + (game().world == null));
        }

        static void stream() throws Exception
        {
            // Read before any click: the stream's readiness and its error code.
            report("ready", game().getTwitchStream().isReady());
            report("error", game().getTwitchStream().getErrorCode());
            // Button 0 opens options, where button 107 is expected to show the stream's
            // ErrorScreen.
            click(0);
            await("MainMenuScreen", 5000L);
            click(107);
            report("screen", screen());
        }

        /** The last frame drawn, as the game keeps it in its framebuffer's texture (where its screenshot reads it). */
        static int[] frame() throws Exception
        {
            // Runs on the game thread, which holds the GL context the texture read needs.
            return on(() -> {
                render.Framebuffer buffer = game().getFramebuffer();
                // Four bytes per pixel in RGBA order; big-endian, so getInt reads a pixel as
                // 0xRRGGBBAA.
                ByteBuffer pixels = org.lwjgl.BufferUtils.createByteBuffer(buffer.textureWidth * buffer.textureHeight * 4).order(java.nio.ByteOrder.BIG_ENDIAN);
                GlStateManager3.bindTexture(buffer.framebufferTexture);
                org.lwjgl.opengl.GL11.glGetTexImage(org.lwjgl.opengl.GL11.GL_TEXTURE_2D, 0, org.lwjgl.opengl.GL11.GL_RGBA, org.lwjgl.opengl.GL11.GL_UNSIGNED_BYTE, pixels);
                int[] rgb = new int[pixels.capacity() / 4];
                // >>> 8 drops the alpha byte: bytes 10 20 30 FF read as 0x102030FF and become
                // 0x00102030, so a change in alpha alone is not counted.
                for (int i = 0; i < rgb.length; ++i) { rgb[i] = pixels.getInt(i * 4) >>> 8; }
                return rgb;
            });
        }

        /** The most pixels that differ from the given frame in the frames of the next two seconds. */
        static int changed(int[] before) throws Exception
        {
            // Ten frames 200 ms apart, about two seconds; each counts the pixels that differ from
            // before, and the largest count is kept, so a change seen only briefly still counts.
            int most = 0;
            for (int i = 0; i < 10; ++i) {
                Thread.sleep(200L);
                int[] after = frame();
                int count = 0;
                for (int p = 0; p < after.length; ++p) { if (after[p] != before[p]) { ++count; } }
                most = Math.max(most, count);
            }
            return most;
        }

        /** How much of the frame the server's step changes, against the frame of a second after the last step. */
        static int shown(Runnable step) throws Exception
        {
            // A second's wait lets the previous step's effect settle before the reference frame is
            // taken.
            Thread.sleep(1000L);
            int[] before = frame();
            // The step runs on the server thread and is waited for; the client shows it later,
            // within changed's two seconds.
            game().getIntegratedServer().addScheduledTask(step).get(30, TimeUnit.SECONDS);
            return changed(before);
        }

        static void render() throws Exception
        {
            // each thing is put in front of the player standing in the sky, the frames compared with the one before,
            // and it is taken away again
            createWorld();
            // The player stands on stone at height 200, looking 20 degrees up along +z, so only
            // what is placed ahead in the sky comes into view.
            BlockPos3 spot = standInTheSky();
            int x = spot.getX(), y = spot.getY(), z = spot.getZ();
            IntegratedServer server = game().getIntegratedServer();
            World2 world = server.getWorld(0);
            Thread.sleep(2000L);
            // Four blocks ahead along +z and two above the standing block; each later thing is
            // placed on or above it.
            BlockPos3 ground = new BlockPos3(x, y + 2, z + 4);
            report("ground", shown(() -> world.setBlockState(ground, Lorvilix.Blocks.STONE.getDefaultState())));
            Thread.sleep(1000L);
            // The frame with the ground block drawn, taken before the chest, to compare against
            // once the chest has gone.
            int[] empty = frame();
            report("chest", shown(() -> world.setBlockState(ground.up(), Lorvilix.Blocks.CHEST.getDefaultState())));
            server.addScheduledTask(() -> { world.setBlockToAir(ground.up()); }).get(30, TimeUnit.SECONDS);
            // once the client has the removal, the frame is the one before the chest again, and stays so
            until(() -> { try { return Arrays.equals(frame(), empty); } catch (Exception e) { return false; } }, 5000L);
            // changed(empty) must then stay 0 for two more seconds.
            report("chestGone", changed(empty));
            Entity item = new Lanbelia.ItemEntity3(world, x + 0.5D, y + 3.0D, z + 4.5D, new game.ItemStack(mod.Items.DIAMOND));
            // Horizontal motion is zeroed so the item stays over the ground block instead of
            // drifting.
            item.motionX = item.motionZ = 0.0D;
            report("item", shown(() -> world.spawnEntityInWorld(item)));
            // Each entity is removed on the server before the next step, so the next comparison
            // starts without it.
            server.addScheduledTask(item::setDead).get(30, TimeUnit.SECONDS);
            Entity mob = EntityUtil.create(54, world);
            mob.setLocationAndAngles(x + 0.5D, y + 3.0D, z + 4.5D, 180.0F, 0.0F);
            report("mob", shown(() -> world.spawnEntityInWorld(mob)));
            server.addScheduledTask(mob::setDead).get(30, TimeUnit.SECONDS);
            report("particles", shown(() -> world.spawnParticle(ParticleType.HAPPY, x + 0.5D, y + 4.0D, z + 5.5D, 30, 0.5D, 0.5D, 0.2D, 0.0D)));
        }
    }
}
