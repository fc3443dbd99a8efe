/*
 * Builds a brewing stand's window for a stub player whose addStat override records every stat it
 * is given in counted. The test first checks which stacks each slot accepts. It then puts a potion
 * into slot 0, picks it up with a click, and checks that the stack reached the cursor and that the
 * achievement was counted.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import Lorvilix.Blocks;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The brewing stand's window: its bottle slots take potions and bottles only, and taking a brewed potion out of one
 * counts the player's potion achievement.
 */
class BrewingWindowTest {
    /**
     * This collects the stats in the order addStat receives them.
     */
    private final List<BaseItem> counted = new ArrayList<BaseItem>();
    private final TestWorld world = new TestWorld() {
        @Override
        public BlockPos3 getSpawnPoint() {
            return new BlockPos3(0, 64, 0);
        }
    };
    private final Player2 player = new Player2(this.world, new GameProfile(UUID.randomUUID(), "brewer")) {
        @Override
        public boolean isSpectator() {
            return false;
        }

        @Override
        public void addStat(BaseItem stat, int amount) {
            BrewingWindowTest.this.counted.add(stat);
        }
    };

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void bottleSlotsTakeOnlyBottlesAndABrewedPotionCountsTheAchievement() {
        BrewingStandTileEntity stand = new BrewingStandTileEntity();
        ContainerWrapper window = new ContainerWrapper(this.player.inventory, stand);
        assertTrue(window.getSlot(0).isItemValid(new ItemStack(Items.PRIMARY_ITEM, 1, 0)));
        assertTrue(window.getSlot(2).isItemValid(new ItemStack(Items.SECONDARY_ITEM)));
        // A block item such as dirt is refused by slot 1.
        assertFalse(window.getSlot(1).isItemValid(new ItemStack(Item4.getItemFromBlock(Blocks.DIRT))));

        // Metadata 16 marks this stack as a brewed potion rather than the plain one of metadata 0
        // tested above.
        stand.setItem(0, new ItemStack(Items.PRIMARY_ITEM, 1, 16));
        // Slot 0, button 0, click type 0 picks the stack up onto the player's cursor, which
        // getItemStack reads below.
        window.slotClick(0, 0, 0, this.player);
        assertNull(stand.getItem(0));
        assertSame(Items.PRIMARY_ITEM, this.player.inventory.getItemStack().getItem());
        assertTrue(this.counted.contains(Effects.ON_TAKE), "the potion achievement");
    }
}
