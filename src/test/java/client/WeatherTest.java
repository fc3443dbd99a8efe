package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The weather of the single-player world as the client sees it: rain set on the server's world is the client world's
 * within two seconds of the server raining. Skipped where Xvfb or the LWJGL native library is missing.
 */
class WeatherTest
{
    @Test
    void rainSetOnTheServerReachesTheClient() throws Exception
    {
        Map<String, String> seen = StartTest.run(Rainer.class, Files.createTempDirectory("game").toFile());
        // The server world, the client world and the client world's info, in that order.
        assertEquals("true true true", seen.get("rain"));
    }

    public static class Rainer extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                standInTheSky();
                World2 server = game().getIntegratedServer().getWorld(0);
                // The flag is set on the server's own thread, and get waits until that task has
                // run.
                game().getIntegratedServer().addScheduledTask(() -> server.getWorldInfo().setRaining(true)).get(30, TimeUnit.SECONDS);
                // The server world must report rain itself, not only the flag in its info.
                until(() -> server.isRaining(), 30000L);
                // The client gets two seconds to follow, as the class comment promises.
                until(() -> game().world.isRaining() && game().world.getWorldInfo().isRaining(), 2000L);
                report("rain", server.isRaining() + " " + game().world.isRaining() + " " + game().world.getWorldInfo().isRaining());
            });
        }
    }
}
