package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import game.BlockPos3;
import game.Direction3;
import game.Item4;
import game.ItemStack;
import game.Player2;

/**
 * Digging and placing in a new survival world made from the title screen, as the player does it through the player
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
        // Timed from the press to the server's block going; under 500 ms the grass would have
        // broken without being held.
        assertTrue(Long.parseLong(seen.get("digTime")) >= 500L, "the grass went before its dig time: " + seen.get("digTime") + " ms");
        assertEquals("true", seen.get("dropped"), "the grass dropped nothing");
        assertEquals("true true", seen.get("placed"), "the stone does not stand on the server and the client: " + seen);
        assertEquals("DualSlotScreen 63 63", seen.get("chest"), "the chest's window, its slots on the client and on the server");
    }

    /** The play, in a process of its own: the game loop on the main thread, the steps on another. */
    public static class Dig extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                play(game(), args[1]);
            });
        }

        static void play(Minecraft2 mc, String name) throws Exception
        {
            // on a block of grass high in the sky, with stone under it, whatever the world's terrain; looking down at it
            BlockPos3 below = standInTheSky().down();
            IntegratedServer server = mc.getIntegratedServer();
            World2 world = server.getWorld(0);
            Player2 player = world.getPlayerEntityByName(name);
            // The blocks are set on the server's thread; get() waits for them before the client is
            // watched.
            server.addScheduledTask(() -> {
                world.setBlockState(below, Blocks.GRASS.getDefaultState());
                world.setBlockState(below.down(), Blocks.STONE.getDefaultState());
            }).get();
            // A pitch of 90 looks straight down, so the crosshair falls on the grass below.
            mc.submit(() -> { mc.player.rotationPitch = 90.0F; }).get();
            // Pressing before the client holds the grass and aims at that very block would dig
            // nothing.
            until(() -> mc.world.getBlockState(below).getBlock() == Blocks.GRASS && mc.objectMouseOver != null && below.equals(mc.objectMouseOver.getPos()), 10000L);
            // the attack button held until the server's block goes, at most six seconds
            int attack = mc.gameSettings.keyBindAttack.getKeyCode();
            long start = System.currentTimeMillis();
            // The key is set held and ticked on the game thread, through submit.
            mc.submit(() -> { KeyMapping.setKeyBindState(attack, true); KeyMapping.onTick(attack); }).get();
            // The server's world, not the client's copy, tells when the block has gone.
            until(() -> world.getBlockState(below).getBlock() instanceof game.EmptyBlock, 6000L);
            report("digTime", System.currentTimeMillis() - start);
            mc.submit(() -> KeyMapping.setKeyBindState(attack, false)).get();
            report("dug", world.getBlockState(below).getBlock().getClass().getSimpleName());
            // Half a second for the drop to spawn, or to be picked up, before it is looked for.
            Thread.sleep(500L);
            // the grass drops dirt: lying there, or picked up by the player standing in the hole
            Item4 dirt = Item4.getItemFromBlock(Blocks.DIRT);
            server.addScheduledTask(() -> {
                boolean dropped = false;
                // The dirt may lie in the world or be in the inventory already, so either counts.
                for (Object entity : world.loadedEntityList) { dropped |= entity instanceof Lanbelia.ItemEntity3 && ((Lanbelia.ItemEntity3)entity).getEntityItem().getItem() == dirt; }
                for (ItemStack stack : player.inventory.mainInventory) { dropped |= stack != null && stack.getItem() == dirt; }
                report("dropped", dropped);
            }).get();

            // ten stone in the hand, used on the top of a block two steps away
            server.addScheduledTask(() -> player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Blocks.STONE, 10))).get();
            // The right-click below reads the client's stack, so it must have arrived there.
            until(() -> mc.player.inventory.getCurrentItem() != null, 5000L);
            // a block two steps away, level with the dug one
            BlockPos3 against = below.north().north();
            // The three blocks above are cleared so the stone and then the chest have air to stand
            // in.
            server.addScheduledTask(() -> {
                world.setBlockState(against, Blocks.DIRT.getDefaultState());
                world.setBlockToAir(against.up());
                world.setBlockToAir(against.up(2));
                world.setBlockToAir(against.up(3));
            }).get();
            until(() -> mc.world.getBlockState(against).getBlock() == Blocks.DIRT, 5000L);
            // 0.5, 1.0, 0.5 is the middle of the top face, matching UP.
            mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), against, Direction3.UP, 0.5F, 1.0F, 0.5F)).get();
            until(() -> world.getBlockState(against.up()).getBlock() == Blocks.STONE && mc.world.getBlockState(against.up()).getBlock() == Blocks.STONE, 5000L);
            report("placed", (world.getBlockState(against.up()).getBlock() == Blocks.STONE) + " " + (mc.world.getBlockState(against.up()).getBlock() == Blocks.STONE));

            // a chest placed on the stone and used opens its window, with the same slots on the server as on the client
            server.addScheduledTask(() -> player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Blocks.CHEST, 1))).get();
            // Until the chest reaches the client's hand, the use would place the stones left
            // there.
            until(() -> mc.player.inventory.getCurrentItem() != null && mc.player.inventory.getCurrentItem().getItem() == Item4.getItemFromBlock(Blocks.CHEST), 5000L);
            BlockPos3 stone = against.up();
            mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), stone, Direction3.UP, 0.5F, 1.0F, 0.5F)).get();
            until(() -> mc.world.getBlockState(stone.up()).getBlock() == Blocks.CHEST, 5000L);
            // The placed chest is used with no item passed.
            mc.submit(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, null, stone.up(), Direction3.UP, 0.5F, 1.0F, 0.5F)).get();
            until(() -> mc.currentScreen instanceof ContainerScreen, 5000L);
            // Half a second for the server's container to open as well before both are counted.
            Thread.sleep(500L);
            report("chest", mc.currentScreen.getClass().getSimpleName() + " " + ((ContainerScreen)mc.currentScreen).inventorySlots.inventorySlots.size() + " " + player.openContainer.inventorySlots.size());
        }
    }
}
