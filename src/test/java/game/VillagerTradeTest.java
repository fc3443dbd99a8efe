/*
 * Runs each trade or craft through the same buyer player and test world fields, which JUnit builds
 * fresh for every test method, after a one-time boot of the test world's static setup. Each test
 * drives a window as a player would: it fills the input slots, reads the output slot, clicks the
 * output, and then checks the cursor stack and what is left in the inputs.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.UUID;

import client.EntityController;
import client.PacketBuffer;
import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import mod.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A trade with a villager through its trading window (MerchantContainer): the payment shows what the offer sells,
 * and taking the sold stack pays for it and counts one use of the offer. The client's copy of the merchant
 * (EntityController) takes the offers the server writes into the offers packet. The crafting table's window takes
 * its result the same way: taking it uses up the grid.
 */
class VillagerTradeTest {
    /**
     * The spawn point is pinned to 0, 64, 0, the same position the crafting table window is opened
     * at further down.
     */
    private final TestWorld world = new TestWorld() {
        @Override
        public BlockPos3 getSpawnPoint() {
            return new BlockPos3(0, 64, 0);
        }
    };
    /**
     * Field initializers run in the order they are written, so world must stay declared above this
     * line or the player would be built with a null world.
     */
    private final Player2 player = new Player2(this.world, new GameProfile(UUID.randomUUID(), "buyer")) {
        @Override
        public boolean isSpectator() {
            return false;
        }
    };

    /**
     * Runs once before any test in the class, which is why it must be static.
     */
    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    @Test
    void takingTheSoldStackPaysForTheOffer() {
        // The offer costs 2 emeralds for 3 bread, and setPlayer makes this player the villager's
        // customer, which the close at the end is expected to clear.
        Villager villager = new Villager(this.world);
        LootDrop offer = new LootDrop(new ItemStack(Items.emerald, 2), new ItemStack(Items.bread, 3));
        villager.findChunk(this.player).add(offer);
        villager.setPlayer(this.player);
        MerchantContainer window = new MerchantContainer(this.player.inventory, villager, this.world);
        assertTrue(window.canInteractWith(this.player));

        // Slot 0 is the payment and slot 2 the result: 5 emeralds cover the 2-emerald price, so
        // the result is filled before anything is clicked.
        window.putStackInSlot(0, new ItemStack(Items.emerald, 5));
        assertSame(Items.bread, window.getSlot(2).getStack().getItem(), "the payment shows what the offer sells");

        // Button 0 in mode 0 picks the result up onto the cursor: 5 - 2 = 3 emeralds stay in slot
        // 0, the offer's uses go to 1, and since 3 still covers 2 the result refills with 3 bread.
        window.slotClick(2, 0, 0, this.player);
        ItemStack bought = this.player.inventory.getItemStack();
        assertSame(Items.bread, bought.getItem());
        assertEquals(3, bought.stackSize);
        assertEquals(3, window.getSlot(0).getStack().stackSize, "two emeralds paid");
        assertEquals(1, offer.getUses());
        assertEquals(3, window.getSlot(2).getStack().stackSize, "the emeralds left buy the offer again");

        // Closing the window must both release the villager and move the 3 leftover emeralds out
        // of the payment slot, as the two null checks assert.
        window.onContainerClosed(this.player);
        assertNull(villager.getCustomer(), "the villager is free again");
        assertNull(window.getSlot(0).getStack(), "the payment left goes back to the player");
    }

    @Test
    void theClientsCopyOfTheMerchantTakesTheOffersFromThePacket() throws IOException {
        // The offers round-trip through a PacketBuffer over an unpooled heap buffer, the same
        // write and read the offers packet uses.
        OfferList offers = new OfferList();
        offers.add(new LootDrop(new ItemStack(Items.emerald, 2), new ItemStack(Items.bread, 3)));
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        offers.writeToBuffer(buffer);

        // The window is built while the merchant has no offers, so the count going from 0 to 1
        // shows that it reads the merchant's current offers rather than a copy made when it
        // opened.
        EntityController merchant = new EntityController(this.player, null);
        MerchantContainer window = new MerchantContainer(this.player.inventory, merchant, this.world);
        assertEquals(0, window.getOfferCount());
        merchant.setChunk(OfferList.readFromBuffer(buffer));
        assertEquals(1, window.getOfferCount());

        // Exactly 2 emeralds match the price with nothing to spare.
        window.putStackInSlot(0, new ItemStack(Items.emerald, 2));
        assertSame(Items.bread, window.getSlot(2).getStack().getItem(), "the payment shows what the sent offer sells");
    }

    @Test
    void takingTheResultUsesUpTheGrid() {
        // An iron ingot in grid slot 0 and flint in slot 4 make flint and steel, and craftResult
        // is expected to update as soon as the grid is set, with no click.
        CraftingTableContainer window = new CraftingTableContainer(this.player.inventory, this.world, new BlockPos3(0, 64, 0));
        window.craftMatrix.setInventorySlotContents(0, new ItemStack(Items.iron_ingot));
        window.craftMatrix.setInventorySlotContents(4, new ItemStack(Items.flint));
        assertSame(Items.flint_and_steel, window.craftResult.getStackInSlot(0).getItem());

        // Window slot 0 is the result; taking it uses one item from each filled grid slot, and
        // since each held one, both end up empty.
        window.slotClick(0, 0, 0, this.player);
        assertSame(Items.flint_and_steel, this.player.inventory.getItemStack().getItem());
        assertNull(window.craftMatrix.getStackInSlot(0));
        assertNull(window.craftMatrix.getStackInSlot(4));
    }
}
