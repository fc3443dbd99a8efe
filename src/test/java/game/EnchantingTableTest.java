/*
 * An enchanting table's container works its offers out as soon as an item is put in its first
 * slot, and clears them when the slot is emptied.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The enchanting table's window works its offers out when an item is put in, and drops them when it is taken out. */
class EnchantingTableTest {
    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void anEnchantableItemPutOnTheTableGetsOffers() {
        // The spawn point is fixed at 0,64,0 so that it is a known value for the player built on
        // this world.
        TestWorld world = new TestWorld() {
            @Override
            public BlockPos3 getSpawnPoint() {
                return new BlockPos3(0, 64, 0);
            }
        };
        // isSpectator is overridden to false for the window's player.
        Player2 player = new Player2(world, new GameProfile(UUID.randomUUID(), "enchanter")) {
            @Override
            public boolean isSpectator() {
                return false;
            }
        };
        // The window for the table at 0,64,0, over the player's inventory.
        ItemContainer window = new ItemContainer(player.inventory, world, new BlockPos3(0, 64, 0));

        window.getSlot(0).putStack(new ItemStack(Items.BOW));
        // Putting the bow in is enough to fill in the first offer's level; nothing else is called.
        assertTrue(window.enchantLevels[0] > 0, "no offer for a bow");

        // Emptying the slot with null brings the level back to 0.
        window.getSlot(0).putStack(null);
        assertEquals(0, window.enchantLevels[0]);
    }
}
