package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import Lanbelia.ItemEntity3;
import game.BlockPos3;
import game.CowEntity;
import game.Entity6;
import game.Item4;
import game.ItemStack;

/**
 * Hitting a mob in a new survival world made from the title screen: a cow beside the player, hit once with the bare
 * hand through the player controller, loses one point of health on the server; hit with a diamond sword held, it
 * loses the sword's damage; a cow with one point of health left, killed by the hit, drops leather or beef and
 * experience.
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

    @Test
    void aSwordHeldHitsForItsDamage() throws Exception
    {
        Map<String, String> seen = StartTest.run(Hit.class, Files.createTempDirectory("game").toFile(), "276");
        String[] health = seen.getOrDefault("health", "0 0").split(" ");
        assertTrue(Float.parseFloat(health[0]) - Float.parseFloat(health[1]) >= 7.0F, "the cow's health on the server before and after the sword's hit: " + seen);
    }

    @Test
    void aCowKilledByThePlayerDropsLootAndExperience() throws Exception
    {
        Map<String, String> seen = StartTest.run(Hit.class, Files.createTempDirectory("game").toFile(), "0", "1");
        assertEquals("true true", seen.get("drops"), "leather or beef, and experience, after the killing hit: " + seen);
    }

    @Test
    void anExperienceOrbIsSeenOnTheClientWhereTheServerHasIt() throws Exception
    {
        Map<String, String> seen = StartTest.run(Orb.class, Files.createTempDirectory("game").toFile());
        assertTrue(Double.parseDouble(seen.getOrDefault("orbOff", "99")) < 1.0D, "the orb's distance between the client and the server: " + seen);
    }

    /** An experience orb put on a stone 12 blocks off the player, out of its pull; where the client first has it. */
    public static class Orb extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky().south(12);
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                ExperienceOrb orb = new ExperienceOrb(world, spot.getX() + 0.5D, spot.getY(), spot.getZ() + 0.5D, 3);
                orb.motionX = orb.motionY = orb.motionZ = 0.0D;
                server.addScheduledTask(() -> {
                    world.setBlockState(spot.down(), Blocks.STONE.getDefaultState());
                    world.spawnEntityInWorld(orb);
                }).get();
                until(() -> mc.world.getEntityByID(orb.getEntityId()) != null, 10000L);
                report("orbOff", on(() -> mc.world.getEntityByID(orb.getEntityId()).getDistanceToEntity(orb)));
            });
        }
    }

    /**
     * The play, in a process of its own: the game loop on the main thread, the steps on another. Further arguments:
     * the item id held (0: the bare hand) and the cow's health before the hit.
     */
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
                Entity6 player = server.getPlayerList().getPlayer(args[1]);
                int held = args.length > 2 ? Integer.parseInt(args[2]) : 0;
                CowEntity cow = new CowEntity(world);
                server.addScheduledTask(() -> {
                    world.setBlockState(spot.down().east(), Blocks.STONE.getDefaultState());
                    cow.setLocationAndAngles(spot.getX() + 1.5D, spot.getY(), spot.getZ() + 0.5D, 0.0F, 0.0F);
                    world.spawnEntityInWorld(cow);
                    if (held != 0) { player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Item4.getItemById(held), 1)); }
                    if (args.length > 3) { cow.setHealth(Float.parseFloat(args[3])); }
                }).get();
                until(() -> mc.world.getEntityByID(cow.getEntityId()) != null && (held == 0 || mc.player.inventory.getCurrentItem() != null), 10000L);
                Thread.sleep(1000L);
                float before = cow.getHealth();
                on(() -> mc.playerController.attackEntity(mc.player, mc.world.getEntityByID(cow.getEntityId())));
                until(() -> cow.getHealth() < before, 5000L);
                report("health", before + " " + cow.getHealth());
                // the loot falls at the death, the experience after the dying; looked for often, as the player may pick them up
                boolean[] drops = new boolean[2];
                for (long end = System.currentTimeMillis() + 5000L; cow.getHealth() <= 0.0F && !(drops[0] && drops[1]) && System.currentTimeMillis() < end; Thread.sleep(50L)) {
                    server.addScheduledTask(() -> {
                        for (Object entity : world.loadedEntityList) {
                            int id = entity instanceof ItemEntity3 ? Item4.getIdFromItem(((ItemEntity3)entity).getEntityItem().getItem()) : 0;
                            drops[0] |= id == 334 || id == 363;
                            drops[1] |= entity instanceof ExperienceOrb;
                        }
                        drops[1] |= player.experienceTotal > 0;
                    }).get();
                }
                report("drops", drops[0] + " " + drops[1]);
            });
        }
    }
}
