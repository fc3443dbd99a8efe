package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import game.EffectEntry;
import game.Entity6;

/**
 * An effect (speed, amplifier 1) added to the player on the server in a new world made from the title screen reaches
 * the player on its own client. Skipped where Xvfb or the LWJGL native library is missing.
 */
class PotionEffectTest
{
    @Test
    void anEffectAddedToTheServerPlayerIsOnItsClient() throws Exception
    {
        Map<String, String> seen = StartTest.run(Speed.class, Files.createTempDirectory("game").toFile());
        assertEquals("1", seen.get("amplifier"), "the speed effect's amplifier on the client (null: no effect there): " + seen);
    }

    public static class Speed extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                Entity6 player = server.getPlayerList().getPlayer(args[1]);
                // The last argument, amplifier 1, is what the client must report back.
                server.addScheduledTask(() -> player.addPotionEffect(new EffectEntry(EffectType.speed.id, 1200, 1))).get();
                // The effect is read only once the client player has it, so a slow packet does not
                // report null.
                until(() -> game().player.isPotionActive(EffectType.speed), 5000L);
                EffectEntry speed = on(() -> game().player.getActivePotionEffect(EffectType.speed));
                // null means the client has no speed effect; the assertion message reads it that
                // way.
                report("amplifier", speed == null ? null : speed.getAmplifier());
            });
        }
    }
}
