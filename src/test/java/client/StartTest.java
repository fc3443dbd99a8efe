package client;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.jupiter.api.Test;

/**
 * Starts the program as the README does (client.Main with a game directory and a player name, in a window under
 * Xvfb) and waits until its title screen has been drawn. Skipped where Xvfb or the LWJGL native library is missing.
 */
class StartTest
{
    @Test
    void startsAndShowsTheTitleScreen() throws Exception
    {
        assumeTrue(new File("/usr/bin/xvfb-run").canExecute() && new File("/usr/lib/jni/liblwjgl.so").exists());
        File gameDir = Files.createTempDirectory("game").toFile();
        ProcessBuilder builder = new ProcessBuilder("xvfb-run", "-a", "java", "-Djava.library.path=/usr/lib/jni",
            "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), "client.Main", gameDir.getPath(), "Tester");
        builder.redirectErrorStream(true);
        Process process = builder.start();
        AtomicBoolean shown = new AtomicBoolean();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.contains("Title screen shown")) { shown.set(true); }
                }
            } catch (Exception e) { }
        });
        reader.start();
        long end = System.currentTimeMillis() + 120000L;
        while (!shown.get() && process.isAlive() && System.currentTimeMillis() < end) { Thread.sleep(200L); }
        process.descendants().forEach(ProcessHandle::destroy);
        process.destroy();
        process.waitFor(20, TimeUnit.SECONDS);
        assertTrue(shown.get(), "the program did not reach its title screen");
    }
}
