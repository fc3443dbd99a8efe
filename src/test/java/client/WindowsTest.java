package client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Lorvilix.Blocks;
import game.BlockPos3;
import game.Direction3;
import game.Item4;
import game.ItemStack;
import game.Player2;
import game.SignTileEntity;
import game.Slot2;

/**
 * Windows that a block opens on the server, in a new survival world made from the title screen, used through the
 * player controller: a crafting table used with an empty hand makes the server's open window the crafting table's
 * (grid, result and the player's slots); a sign placed from its item opens the sign editor, and the lines typed
 * there and sent with Done stand in the server's sign. A beacon, an enchanting table and an ender chest used the same
 * way open theirs: the beacon's payment slot, the table's item and lapis slots, and the ender chest's 27 slots in a
 * chest's window. Skipped where Xvfb or the LWJGL native library is missing.
 */
class WindowsTest
{
    @Test
    void aCraftingTableOpensItsWindowOnTheServerAndAPlacedSignKeepsTheLinesTyped() throws Exception
    {
        Map<String, String> seen = StartTest.run(Windows.class, Files.createTempDirectory("game").toFile());
        // 46 slots are the 3×3 grid (9), the result (1) and the player's 36.
        assertEquals("CraftingTableContainer 46", seen.get("table"), "the server's open window after the crafting table is used: " + seen);
        // The screen shown after placing, then the server sign's four lines. Only the first two
        // were typed.
        assertEquals("SignEditScreen Hello|World||", seen.get("sign"), "the screen after the sign is placed, and the server's sign after Done: " + seen);
    }

    @Test
    void aBeaconAnEnchantingTableAndAnEnderChestOpenTheirWindowsOnTheServer() throws Exception
    {
        Map<String, String> seen = StartTest.run(Tables.class, Files.createTempDirectory("game").toFile());
        assertEquals("SelectionContainer 1", seen.get("beacon"), "the server's open window and its own slots after the beacon is used: " + seen);
        assertEquals("ItemContainer 2", seen.get("enchanting table"), "the server's open window and its own slots after the enchanting table is used: " + seen);
        assertEquals("ChestContainer 27", seen.get("ender chest"), "the server's open window and its own slots after the ender chest is used: " + seen);
    }

    /** The play, in a process of its own: the game loop on the main thread, the steps on another. */
    public static class Windows extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                Player2 player = world.getPlayerEntityByName(args[1]);

                // a crafting table beside the player, used with an empty hand
                BlockPos3 table = spot.east();
                // The block is set on the server's thread. get waits for that, not for the client
                // to hear of it.
                server.addScheduledTask(() -> world.setBlockState(table, Blocks.CRAFTING_TABLE.getDefaultState())).get();
                // The click below is made against the client's world, so that world must hold the
                // table first.
                until(() -> mc.world.getBlockState(table).getBlock() == Blocks.CRAFTING_TABLE, 5000L);
                // A null item is an empty hand. The table lies east of the player, so its west
                // face is the one hit.
                on(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, null, table, Direction3.WEST, 0.0F, 0.5F, 0.5F));
                // The server player's open container stops being its inventory container once the
                // window opens.
                until(() -> player.openContainer != player.inventoryContainer, 5000L);
                report("table", player.openContainer.getClass().getSimpleName() + " " + player.openContainer.inventorySlots.size());
                // The screen is closed before the sign step so its screen can be awaited.
                on(() -> mc.displayGuiScreen(null));

                // a sign in the hand, placed on the top of a stone beside the player; two lines typed, then Done
                BlockPos3 stone = spot.west().down();
                server.addScheduledTask(() -> {
                    world.setBlockState(stone, Blocks.STONE.getDefaultState());
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Item4.getItemById(323), 1));
                }).get();
                until(() -> mc.world.getBlockState(stone).getBlock() == Blocks.STONE && mc.player.inventory.getCurrentItem() != null, 5000L);
                // The click is on the stone's top face, so the sign stands at spot.west(), one
                // above the stone.
                on(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, mc.player.inventory.getCurrentItem(), stone, Direction3.UP, 0.5F, 1.0F, 0.5F));
                // The screen's name is taken before typing, for the report.
                String shown = await("SignEditScreen", 5000L);
                type("Hello", 28);
                type("World", 0);
                click(0);
                until(() -> world.getTileEntity(spot.west()) instanceof SignTileEntity && ((SignTileEntity)world.getTileEntity(spot.west())).lines[1].getUnformattedText().length() > 0, 5000L);
                SignTileEntity sign = (SignTileEntity)world.getTileEntity(spot.west());
                report("sign", shown + " " + (sign == null ? "none" : sign.lines[0].getUnformattedText() + "|" + sign.lines[1].getUnformattedText() + "|" + sign.lines[2].getUnformattedText() + "|" + sign.lines[3].getUnformattedText()));
            });
        }
    }

    /** Each block beside the player, used with an empty hand; the server's window and the slots that are not the player's. */
    public static class Tables extends StartTest.Driver
    {
        public static void main(String[] args) throws Exception
        {
            ScreensTest.drive(args, () -> {
                createWorld();
                BlockPos3 spot = standInTheSky();
                Minecraft2 mc = game();
                IntegratedServer server = mc.getIntegratedServer();
                World2 world = server.getWorld(0);
                Player2 player = world.getPlayerEntityByName(args[1]);
                String[] names = {"beacon", "enchanting table", "ender chest"};
                Config[] blocks = {Blocks.beacon, Blocks.ENCHANTING_TABLE, Blocks.ENDER_CHEST};
                for (int i = 0; i < blocks.length; ++i) {
                    Config block = blocks[i];
                    // Offsets -1, 0 and 1 put the three blocks in a row east of the player, none
                    // on another's place.
                    BlockPos3 at = spot.east().north(i - 1);
                    server.addScheduledTask(() -> world.setBlockState(at, block.getDefaultState())).get();
                    until(() -> mc.world.getBlockState(at).getBlock() == block, 5000L);
                    on(() -> mc.playerController.onPlayerRightClick(mc.player, mc.world, null, at, Direction3.WEST, 0.0F, 0.5F, 0.5F));
                    // Both sides must have the window open, so that closeScreen acts on a real
                    // screen.
                    until(() -> player.openContainer != player.inventoryContainer && mc.player.openContainer != mc.player.inventoryContainer, 5000L);
                    // Only slots not backed by the player's inventory count: the expected 1, 2 and
                    // 27.
                    long own = player.openContainer.inventorySlots.stream().filter(slot -> ((Slot2)slot).container != player.inventory).count();
                    report(names[i], player.openContainer.getClass().getSimpleName() + " " + own);
                    on(() -> mc.player.closeScreen());
                    // The server window must be closed before the next block. Otherwise the wait
                    // above would pass on the old window.
                    until(() -> player.openContainer == player.inventoryContainer, 5000L);
                }
            });
        }
    }
}
