package client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import game.BlockPos3;
import game.ColorType;
import game.Entity6;
import game.EntityUtil;

/**
 * The spectator menu's teleport in a new world made from the title screen: the player, in spectator mode, asks to
 * watch a pig standing 20 blocks off with the packet the menu's player entry sends, and stands beside it on its own
 * client. Skipped where Xvfb or the LWJGL native library is missing.
 */
class SpectatorTest
{
    @Test
    void aSpectatorAskingToWatchAnEntityStandsBesideItOnItsOwnClient() throws Exception
    {
        Map<String, String> seen = StartTest.run(Spectator.class, Files.createTempDirectory("game").toFile());
        // A missing report (the driver failed before it) reads as 99, so the test fails and prints
        // the whole map.
        assertTrue(Double.parseDouble(seen.getOrDefault("distance", "99")) < 2.0D, "the spectator's distance to the pig on its own client: " + seen);
    }

    public static class Spectator extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                Entity6 player = server.getPlayerList().getPlayer(args[1]);
                // a pig that stays where it stands on a stone 20 blocks south, the player a spectator
                BlockPos3 floor = spot.south(20).down();
                // A one-slot array lets the server task hand the entity to later lambdas, which
                // may only capture effectively final locals.
                Entity[] pig = new Entity[1];
                server.addScheduledTask(() -> {
                    world.setBlockState(floor, Lorvilix.Blocks.STONE.getDefaultState());
                    pig[0] = EntityUtil.create(90, world);
                    ((Entity3)pig[0]).setNoAI(true);
                    pig[0].setLocationAndAngles(floor.getX() + 0.5D, floor.getY() + 1.0D, floor.getZ() + 0.5D, 0.0F, 0.0F);
                    world.spawnEntityInWorld(pig[0]);
                    player.setGameType(ColorType.SPECTATOR);
                }).get();
                // The packet goes out only once the client itself sees spectator mode.
                until(() -> mc.playerController.getCurrentGameType() == ColorType.SPECTATOR, 5000L);
                on(() -> mc.getNetHandler().sendPacket(new OwnerUuidData(pig[0].getUniqueId())));
                until(() -> mc.player.getDistanceToEntity(pig[0]) < 2.0F, 5000L);
                Thread.sleep(1000L);
                report("distance", mc.player.getDistanceToEntity(pig[0]));
            });
        }
    }
}
