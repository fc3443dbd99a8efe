package game;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The crafting table's window: a recipe laid in the grid shows its result, and taking the result uses up the grid. */
class CraftingTableTest {
    private final TestWorld world = new TestWorld() {
        @Override
        public BlockPos3 getSpawnPoint() {
            return new BlockPos3(0, 64, 0);
        }
    };
    private final Player2 player = new Player2(this.world, new GameProfile(UUID.randomUUID(), "crafter")) {
        @Override
        public boolean isSpectator() {
            return false;
        }
    };

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void takingTheResultUsesUpTheGrid() {
        CraftingTableContainer window = new CraftingTableContainer(this.player.inventory, this.world, new BlockPos3(0, 64, 0));
        window.craftMatrix.setInventorySlotContents(0, new ItemStack(Items.iron_ingot));
        window.craftMatrix.setInventorySlotContents(4, new ItemStack(Items.flint));
        assertSame(Items.flint_and_steel, window.craftResult.getStackInSlot(0).getItem());

        window.slotClick(0, 0, 0, this.player);
        assertSame(Items.flint_and_steel, this.player.inventory.getItemStack().getItem());
        assertNull(window.craftMatrix.getStackInSlot(0));
        assertNull(window.craftMatrix.getStackInSlot(4));
    }
}
