/*
 * A furnace window's output slot (slot 2) must hand the smelted stack to the player's cursor and
 * spawn experience orbs at the player, 0.7 for each iron ingot; clicking the slot while holding
 * items puts nothing in. The test world collects spawned entities, so the orbs can be summed, and
 * the furnace tile entity is used without any block behind it.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import client.Entity;
import client.ExperienceOrb;
import com.mojang.authlib.GameProfile;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The furnace window's output slot: taking the smelted items gives their experience (0.7 an iron ingot) as orbs at
 * the player; nothing can be put into it.
 */
class FurnaceOutputTest {
    private final List<Entity> spawned = new ArrayList<Entity>();
    /**
     * Collects every spawned entity; the tests expect only experience orbs here.
     */
    private final TestWorld world = new TestWorld() {
        @Override
        public boolean spawnEntityInWorld(Entity entity) {
            FurnaceOutputTest.this.spawned.add(entity);
            return true;
        }

        @Override
        public BlockPos3 getSpawnPoint() {
            return new BlockPos3(0, 64, 0);
        }
    };
    private final Player2 player = new Player2(this.world, new GameProfile(UUID.randomUUID(), "smith")) {
        @Override
        public boolean isSpectator() {
            return false;
        }
    };
    /**
     * The furnace's slot 2 is the output slot used throughout.
     */
    private final EntityTypeP1 furnace = new EntityTypeP1();
    private final FurnaceContainer window = new FurnaceContainer(this.player.inventory, this.furnace);

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void takingTenIronIngotsGivesSevenExperience() {
        this.furnace.setItem(2, new ItemStack(Items.ironIngot, 10));
        // A plain left click on the output slot picks the whole stack up onto the cursor.
        this.window.slotClick(2, 0, 0, this.player);

        assertNull(this.furnace.getItem(2));
        assertSame(Items.ironIngot, this.player.inventory.getItemStack().getItem());
        assertEquals(10, this.player.inventory.getItemStack().stackSize);
        // The experience can be split over several orbs, so their values are summed: 10 × 0.7 = 7.
        int xp = 0;
        for (Entity entity : this.spawned) {
            xp += ((ExperienceOrb) entity).getXpValue();
        }
        assertEquals(7, xp);
    }

    @Test
    void nothingCanBePutIntoTheOutput() {
        // The cursor holds 3 ingots before the click on the output slot.
        this.player.inventory.setItemStack(new ItemStack(Items.ironIngot, 3));
        this.window.slotClick(2, 0, 0, this.player);

        assertNull(this.furnace.getItem(2));
        assertEquals(3, this.player.inventory.getItemStack().stackSize);
        // Nothing was taken out, so no orbs appear and the cursor keeps all 3.
        assertEquals(0, this.spawned.size());
    }
}
