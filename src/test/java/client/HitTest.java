package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import game.BlockPos3;
import game.CowEntity;

/**
 * Hitting a mob in a new survival world made from the title screen: a cow beside the player, hit once with the bare
 * hand through the player controller, loses one point of health on the server.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class HitTest
{
    @Test
    void aCowHitByThePlayerLosesHealthOnTheServer() throws Exception
    {
        Map<String, String> seen = StartTest.run(Hit.class, Files.createTempDirectory("game").toFile());
        assertEquals("10.0 9.0", seen.get("health"), "the cow's health on the server before and after the hit: " + seen);
    }

    /** The play, in a process of its own: the game loop on the main thread, the steps on another. */
    public static class Hit extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                CowEntity cow = new CowEntity(world);
                server.addScheduledTask(() -> {
                    world.setBlockState(spot.down().east(), Blocks.STONE.getDefaultState());
                    cow.setLocationAndAngles(spot.getX() + 1.5D, spot.getY(), spot.getZ() + 0.5D, 0.0F, 0.0F);
                    world.spawnEntityInWorld(cow);
                }).get();
                until(() -> mc.world.getEntityByID(cow.getEntityId()) != null, 10000L);
                Thread.sleep(1000L);
                float before = cow.getHealth();
                on(() -> mc.playerController.attackEntity(mc.player, mc.world.getEntityByID(cow.getEntityId())));
                until(() -> cow.getHealth() < before, 5000L);
                report("health", before + " " + cow.getHealth());
            });
        }
    }
}
