package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import Lorvilix.Blocks;
import game.BlockEntity3;
import game.BlockPos3;
import game.ConnectedTile;
import game.Entity6;
import game.Item4;
import game.ItemStack;
import game.Player2;
import mod.Items;

/**
 * The use key in a new survival world made from the title screen: with a bow in the hand and ten arrows in the next
 * slot, the key held one second and let go shoots an arrow on the server, and neither side uses the bow any longer;
 * the mod's pillar task, which holds the key while the player falls, places a stone under the player; a water bucket
 * used on the stone the player stands on pours water there; an empty map used becomes a filled map whose data reaches
 * the client; an iron helmet and then iron boots, each used from the hand into the sky, are worn on the head and on
 * the feet on both sides.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class UseKeyTest
{
    @Test
    void aBowHeldOnTheUseKeyAndLetGoShootsAnArrow() throws Exception
    {
        Map<String, String> seen = StartTest.run(Bow.class, Files.createTempDirectory("game").toFile());
        assertEquals("true true", seen.get("drawn"), "the bow was not drawn on the client and the server: " + seen);
        assertEquals("9 1 false false", seen.get("shot"), "the arrows left, the arrows flying, the bow in use on the client and the server");
    }

    @Test
    void thePillarTaskPlacesAStoneUnderAFallingPlayer() throws Exception
    {
        Map<String, String> seen = StartTest.run(Pillar.class, Files.createTempDirectory("game").toFile());
        assertEquals("true", seen.get("placed"), "no stone under the falling player on the server: " + seen);
    }

    @Test
    void aWaterBucketUsedOnTheFloorPoursWater() throws Exception
    {
        Map<String, String> seen = StartTest.run(Bucket.class, Files.createTempDirectory("game").toFile());
        assertEquals("true true", seen.get("poured"), "water above the block looked at, and an empty bucket held, on the server: " + seen);
    }

    @Test
    void anEmptyMapUsedFillsAMapWhoseDataReachesTheClient() throws Exception
    {
        Map<String, String> seen = StartTest.run(MapDriver.class, Files.createTempDirectory("game").toFile());
        assertTrue(Integer.parseInt(seen.getOrDefault("coloured", "-1")) > 0, "no coloured pixels in the filled map's data on the client (-1: no data): " + seen);
    }

    @Test
    void aHelmetAndBootsUsedFromTheHandAreWornInTheirSlots() throws Exception
    {
        Map<String, String> seen = StartTest.run(Armour.class, Files.createTempDirectory("game").toFile());
        assertEquals("309 - - 306, 309 - - 306", seen.get("worn"), "the armour slots (boots to helmet) on the server and the client: " + seen);
    }

    /** The play, in a process of its own: the game loop on the main thread, the steps on another. */
    public static class Bow extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                // high above the ground, looking up into the empty sky
                standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                Player2 player = world.getPlayerEntityByName(args[1]);
                server.addScheduledTask(() -> {
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Items.bow, 1));
                    player.inventory.setInventorySlotContents(player.inventory.currentItem + 1, new ItemStack(Items.arrow, 10));
                }).get();
                until(() -> game().player.inventory.getStackInSlot(game().player.inventory.currentItem + 1) != null, 5000L);
                int use = game().gameSettings.keyBindUseItem.getKeyCode();
                on(() -> { KeyMapping.setKeyBindState(use, true); KeyMapping.onTick(use); });
                Thread.sleep(1000L);
                report("drawn", game().player.isUsingItem() + " " + player.isUsingItem());
                on(() -> KeyMapping.setKeyBindState(use, false));
                Thread.sleep(1000L);
                server.addScheduledTask(() -> {
                    int flying = 0;
                    for (Object entity : world.loadedEntityList) { flying += entity instanceof BlockEntity3 ? 1 : 0; }
                    report("shot", player.inventory.getStackInSlot(player.inventory.currentItem + 1).stackSize + " " + flying + " " + game().player.isUsingItem() + " " + player.isUsingItem());
                }).get();
            });
        }
    }

    /** A water bucket in the hand, the player looking straight down at the stone it stands on (on both sides); the use key pressed once. */
    public static class Bucket extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                Entity6 player = server.getPlayerList().getPlayer(args[1]);
                server.addScheduledTask(() -> {
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Items.WATER_BUCKET, 1));
                    player.connection.setPlayerLocation(spot.getX() + 0.5D, spot.getY(), spot.getZ() + 0.5D, 0.0F, 90.0F);
                }).get();
                until(() -> game().player.inventory.getCurrentItem() != null && game().objectMouseOver != null && spot.down().equals(game().objectMouseOver.getPos()) && player.rotationPitch == 90.0F, 5000L);
                int use = game().gameSettings.keyBindUseItem.getKeyCode();
                on(() -> { KeyMapping.setKeyBindState(use, true); KeyMapping.onTick(use); });
                on(() -> KeyMapping.setKeyBindState(use, false));
                until(() -> world.getBlockState(spot).getBlock().getMaterial() == game.Material.WATER && player.inventory.getCurrentItem() != null && player.inventory.getCurrentItem().getItem() == Items.BUCKET, 5000L);
                report("poured", (world.getBlockState(spot).getBlock().getMaterial() == game.Material.WATER) + " " + (player.inventory.getCurrentItem() != null && player.inventory.getCurrentItem().getItem() == Items.BUCKET));
            });
        }
    }

    /** An empty map in the hand, the use key pressed once; the coloured pixels of the held filled map's data on the client. */
    public static class MapDriver extends StartTest.Driver
    {
        static int coloured()
        {
            ItemStack held = game().player.inventory.getCurrentItem();
            client.ChunkLightData data = held != null && held.getItem() instanceof ConnectedTile ? ((ConnectedTile)held.getItem()).getMapData(held, game().world) : null;
            int count = data == null ? -1 : 0;
            for (int i = 0; data != null && i < data.colors.length; ++i) { count += data.colors[i] != 0 ? 1 : 0; }
            return count;
        }

        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                Entity6 player = server.getPlayerList().getPlayer(args[1]);
                server.addScheduledTask(() -> player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Item4.getItemById(395), 1))).get();
                until(() -> game().player.inventory.getCurrentItem() != null, 5000L);
                int use = game().gameSettings.keyBindUseItem.getKeyCode();
                on(() -> { KeyMapping.setKeyBindState(use, true); KeyMapping.onTick(use); });
                on(() -> KeyMapping.setKeyBindState(use, false));
                until(() -> { try { return on(MapDriver::coloured) > 0; } catch (Exception e) { return false; } }, 10000L);
                report("coloured", on(MapDriver::coloured));
            });
        }
    }

    /** The pillar task switched on by its key (O), stones in the hand, the player dropped from eight blocks over stone ground. */
    public static class Pillar extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                World2 world = server.getWorld(0);
                Entity6 player = server.getPlayerList().getPlayer(args[1]);
                server.addScheduledTask(() -> {
                    for (BlockPos3 ground : BlockPos3.getAllInBox(spot.add(-1, -1, -1), spot.add(1, -1, 1))) { world.setBlockState(ground, Blocks.STONE.getDefaultState()); }
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Blocks.STONE, 64));
                }).get();
                until(() -> game().player.inventory.getCurrentItem() != null, 5000L);
                press(Keyboard.KEY_O);
                server.addScheduledTask(() -> player.connection.setPlayerLocation(spot.getX() + 0.5D, spot.getY() + 8.0D, spot.getZ() + 0.5D, 0.0F, -20.0F)).get();
                until(() -> game().player.posY > spot.getY() + 7.0D, 5000L);
                until(() -> game().player.posY < spot.getY() + 1.5D && game().player.onGround, 5000L);
                Thread.sleep(500L);
                report("placed", world.getBlockState(spot).getBlock() == Blocks.STONE);
            });
        }
    }

    /** An iron helmet and then iron boots put in the hand, each used with the use key while the player looks into the sky. */
    public static class Armour extends StartTest.Driver
    {
        /** The item ids in the armour slots, boots to helmet ("-" for an empty slot). */
        static String worn(Player2 player)
        {
            StringBuilder ids = new StringBuilder();
            for (ItemStack piece : player.inventory.armorInventory) { ids.append(ids.length() == 0 ? "" : " ").append(piece == null ? "-" : String.valueOf(game.Item4.getIdFromItem(piece.getItem()))); }
            return ids.toString();
        }

        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                standInTheSky();
                IntegratedServer server = game().getIntegratedServer();
                Entity6 player = server.getPlayerList().getPlayer(args[1]);
                int use = game().gameSettings.keyBindUseItem.getKeyCode();
                for (int id : new int[] {306, 309}) {
                    server.addScheduledTask(() -> player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(game.Item4.getItemById(id), 1))).get();
                    until(() -> game().player.inventory.getCurrentItem() != null, 5000L);
                    on(() -> { KeyMapping.setKeyBindState(use, true); KeyMapping.onTick(use); });
                    on(() -> KeyMapping.setKeyBindState(use, false));
                    until(() -> player.inventory.getCurrentItem() == null && game().player.inventory.getCurrentItem() == null, 5000L);
                }
                Thread.sleep(1000L);
                report("worn", worn(player) + ", " + on(() -> worn(game().player)));
            });
        }
    }
}
