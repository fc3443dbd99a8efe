/*
 * Places an anvil in a test world and has a stub player use it. The player's displayGui override
 * keeps the window factory instead of showing it, so the test can build the container for that
 * player and inspect its slots. It then drives the repair window through those slots and checks
 * that the output slot follows the input slot's contents.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import Lorvilix.Blocks;
import client.BlockState;
import com.mojang.authlib.GameProfile;
import core.EntityFactory2;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An anvil (Blocks.ANVIL): using it opens the repair window, a RepairContainer for the player who used it; its two input
 * slots are a client/ItemHandler, whose change works the output out again.
 */
class AnvilTest {
    /**
     * The spawn point is fixed at 0,64,0 instead of being taken from the test world's default.
     */
    private final TestWorld world = new TestWorld() {
        @Override
        public BlockPos3 getSpawnPoint() {
            return new BlockPos3(0, 64, 0);
        }
    };
    /**
     * This is set only by the player's displayGui, so it stays null if using the anvil opens
     * nothing.
     */
    private EntityFactory2 opened;
    private final Player2 player = new Player2(this.world, new GameProfile(UUID.randomUUID(), "smith")) {
        @Override
        public boolean isSpectator() {
            return false;
        }

        @Override
        public void displayGui(EntityFactory2 interaction) {
            AnvilTest.this.opened = interaction;
        }
    };

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void usingAnAnvilOpensTheRepairWindow() {
        BlockPos3 pos = new BlockPos3(1, 64, 1);
        this.world.setBlockState(pos, Blocks.ANVIL.getDefaultState());
        BlockState state = this.world.getBlockState(pos);

        // onBlockActivated must return true and call displayGui on the player.
        assertTrue(state.getBlock().onBlockActivated(this.world, pos, state, this.player, Direction3.UP, 0.5F, 1.0F, 0.5F));
        assertNotNull(this.opened, "no window opened");
        Container window = this.opened.create(this.player.inventory, this.player);
        assertTrue(window instanceof RepairContainer);
        // 2 inputs plus 1 result plus 36 player slots gives 39.
        assertEquals(39, window.inventorySlots.size(), "two inputs, the result and the player's 36 slots");
        assertTrue(window.getSlot(0).inventory instanceof client.ItemHandler);

        RepairContainer anvil = (RepairContainer) window;
        // The name is set before any input, so the output appears already renamed as soon as the
        // input arrives.
        anvil.updateItemName("Sharp");
        assertNull(anvil.getSlot(2).getStack(), "no input, no output");
        anvil.getSlot(0).putStack(new ItemStack(Items.SHEARS));
        assertEquals("Sharp", anvil.getSlot(2).getStack().getDisplayName(), "the input's change reached the window");
        // Renaming a single item with nothing in the second input costs 1.
        assertEquals(1, anvil.maximumCost);
        // The shears are a stack of one, so taking one out empties slot 0.
        anvil.getSlot(0).decrStackSize(1);
        assertNull(anvil.getSlot(2).getStack(), "taking the input out clears the output");
    }
}
