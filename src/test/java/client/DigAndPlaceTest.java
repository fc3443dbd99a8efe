package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import game.BlockPos3;
import game.ColorType;
import game.Direction3;
import game.HitType;
import game.Item4;
import game.ItemStack;
import game.Player2;

/**
 * Digging and placing in a new survival world on the built-in server, as the player does it through the player
 * controller: the attack button held on the grass under the player digs it out after its dig time and drops its
 * item; a stone held and used on the top of a block two steps away stands there, on the server and on the client;
 * a chest placed on it and used opens its window, with the same slots on both sides.
 * Skipped where Xvfb or the LWJGL native library is missing.
 */
class DigAndPlaceTest
{
    @Test
    void heldAttackDigsTheGrassAndAUsedStoneIsPlaced() throws Exception
    {
        Map<String, String> seen = StartTest.run(Dig.class, Files.createTempDirectory("game").toFile());
        assertEquals("EmptyBlock", seen.get("dug"), "the server's world still holds the block dug: " + seen);
        assertTrue(Long.parseLong(seen.get("digTime")) >= 500L, "the grass went before its dig time: " + seen.get("digTime") + " ms");
        assertEquals("true", seen.get("dropped"), "the grass dropped nothing");
        assertEquals("true true", seen.get("placed"), "the stone does not stand on the server and the client: " + seen);
        assertEquals("DualSlotScreen 63 63", seen.get("chest"), "the chest's window, its slots on the client and on the server");
    }

    /** The play, in a process of its own: the game loop on the main thread, the steps on another. */
    static final class Dig extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            Minecraft2 mc = new Minecraft2(new File(args[0]), new Session(args[1]), 854, 480);
            Thread steps = new Thread(() -> {
                try {
                    play(mc, args[1]);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                System.out.flush();
                Runtime.getRuntime().halt(0);
            });
            steps.setDaemon(true);
            steps.start();
            mc.run();
        }

        static void play(Minecraft2 mc, String name) throws Exception
        {
            until(() -> mc.currentScreen instanceof Background, 60000L);
            mc.submit(() -> mc.launchWorld("world", "World", new BooleanBox(4242L, ColorType.SURVIVAL, true, false, BiomeType.TYPE_0))).get();
            until(() -> mc.world != null && mc.player != null && mc.currentScreen == null && mc.player.onGround, 120000L);
            Thread.sleep(2000L);
            IntegratedServer server = mc.getIntegratedServer();
            World2 world = server.getWorld(0);
            Player2 player = world.getPlayerEntityByName(name);

            // looking down at the ground, the attack button held until the server's block goes, at most six seconds
            mc.submit(() -> { mc.player.rotationPitch = 90.0F; }).get();
            until(() -> mc.objectMouseOver != null && mc.objectMouseOver.type == HitType.BLOCK, 10000L);
            BlockPos3 below = mc.objectMouseOver.getPos();
            int attack = mc.gameSettings.keyBindAttack.getKeyCode();
            long start = System.currentTimeMillis();
            mc.submit(() -> { KeyMapping.setKeyBindState(attack, true); KeyMapping.onTick(attack); }).get();
            until(() -> world.getBlockState(below).getBlock() instanceof game.EmptyBlock, 6000L);
            report("digTime", System.currentTimeMillis() - start);
            mc.submit(() -> KeyMapping.setKeyBindState(attack, false)).get();
            report("dug", world.getBlockState(below).getBlock().getClass().getSimpleName());
            Thread.sleep(500L);
            // the grass drops dirt: lying there, or picked up by the player standing in the hole
            Item4 dirt = Item4.getItemFromBlock(Blocks.DIRT);
            server.addScheduledTask(() -> {
                boolean dropped = false;
                for (Object entity : world.loadedEntityList) { dropped |= entity instanceof Lanbelia.ItemEntity3 && ((Lanbelia.ItemEntity3)entity).getEntityItem().getItem() == dirt; }
                for (ItemStack stack : player.inventory.mainInventory) { dropped |= stack != null && stack.getItem() == dirt; }
                report("dropped", dropped);
            }).get();

            // ten stone in the hand, used on the top of a block two steps away
            server.addScheduledTask(() -> player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Blocks.STONE, 10))).get();
            until(() -> mc.player.inventory.getCurrentItem() != null, 5000L);
            BlockPos3 target = below.north().north();
            while (!(world.getBlockState(target.up()).getBlock() instanceof game.EmptyBlock)) { target = target.up(); }
            BlockPos3 against = target;
            mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), against, Direction3.UP, 0.5F, 1.0F, 0.5F)).get();
            until(() -> mc.world.getBlockState(against.up()).getBlock() == Blocks.STONE, 5000L);
            report("placed", (world.getBlockState(against.up()).getBlock() == Blocks.STONE) + " " + (mc.world.getBlockState(against.up()).getBlock() == Blocks.STONE));

            // a chest placed on the stone and used opens its window, with the same slots on the server as on the client
            server.addScheduledTask(() -> player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Blocks.CHEST, 1))).get();
            until(() -> mc.player.inventory.getCurrentItem() != null && mc.player.inventory.getCurrentItem().getItem() == Item4.getItemFromBlock(Blocks.CHEST), 5000L);
            BlockPos3 stone = against.up();
            mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), stone, Direction3.UP, 0.5F, 1.0F, 0.5F)).get();
            until(() -> mc.world.getBlockState(stone.up()).getBlock() == Blocks.CHEST, 5000L);
            mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, null, stone.up(), Direction3.UP, 0.5F, 1.0F, 0.5F)).get();
            until(() -> mc.currentScreen instanceof ContainerScreen, 5000L);
            Thread.sleep(500L);
            report("chest", mc.currentScreen.getClass().getSimpleName() + " " + ((ContainerScreen)mc.currentScreen).inventorySlots.inventorySlots.size() + " " + player.openContainer.inventorySlots.size());
        }
    }
}
