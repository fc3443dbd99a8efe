/*
 * Checks that a single GameBootstrap.init() call fills the block, item and dispense-behaviour
 * registries the rest of the game reads. Reflection walks the public fields of Blocks and Items
 * whose names are the prefix plus digits, reads each static value and checks that it resolves back
 * by its id. The ids are collected into sets, so fields that share a block or item are counted
 * once. Fixed ids and the behaviour types stored in the dispenser registry are then checked
 * against values that only init can have set.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GameBootstrap;
import Lorvilix.Blocks;
import client.AltarDispenseBehavior;
import client.Config;
import client.PaneBlockEntityFactory;
import mod.Items;
import org.junit.jupiter.api.Test;

/**
 * GameBootstrap.init() runs to its end and leaves every block and item registered under its id, each Blocks/Items
 * field set, and the dispense behaviours registered for their items.
 */
class GameBootstrapTest {

    @Test
    void initRegistersBlocksItemsAndDispenseBehaviours() throws Exception {
        // Must run first: every assertion below reads static fields and registries that init
        // fills.
        GameBootstrap.init();
        assertTrue(GameBootstrap.isInitialized());

        Set<Integer> blockIds = new HashSet<Integer>();
        // getFields returns only public fields, and get(null) needs each one to be static. The
        // pattern skips named constants such as AIR or log2, which are checked one by one below.
        for (Field field : Blocks.class.getFields()) {
            if (field.getName().matches("block\\d+")) {
                Config block = (Config) field.get(null);
                assertNotNull(block, field.getName());
                int id = Config.getIdFromBlock(block);
                // The id-to-block lookup must give back the same instance. A second block
                // registered under the same id would fail this even if it were equal.
                assertSame(block, Config.getBlockById(id), field.getName());
                blockIds.add(id);
            }
        }
        // This counts distinct ids, not fields, so two fields holding one block add a single
        // entry.
        assertEquals(198, blockIds.size());
        assertSame(Blocks.AIR, Config.getBlockById(0));
        assertSame(Blocks.STONE, Config.getBlockById(1));
        assertSame(Blocks.log2, Config.getBlockById(162));
        assertTrue(Blocks.block54 instanceof client.FireBlock);
        assertTrue(Blocks.block57 instanceof BlockChest);

        Set<Integer> itemIds = new HashSet<Integer>();
        for (Field field : Items.class.getFields()) {
            if (field.getName().matches("item\\d+")) {
                // A numbered Items field holding anything but an Item4 fails here with a
                // ClassCastException rather than an assertion.
                Item4 item = (Item4) field.get(null);
                assertNotNull(item, field.getName());
                itemIds.add(Item4.getIdFromItem(item));
            }
        }
        assertEquals(187, itemIds.size());
        assertEquals(261, Item4.getIdFromItem(Items.BOW));
        // Only checks that the block has an item form; which item it is is not checked.
        assertNotNull(Item4.getItemFromBlock(Blocks.STONE));

        // The registry is keyed by item. These lines pin the behaviour class stored for each key,
        // including items derived from blocks through fromBlock.
        assertTrue(DispenserUtil.registry.getObject(Items.arrow) instanceof PaneBlockEntityFactory);
        assertTrue(DispenserUtil.registry.getObject(Items.boat) instanceof ItemUseAction2);
        assertTrue(DispenserUtil.registry.getObject(Items.fireworks) instanceof PlayerAction);
        assertTrue(DispenserUtil.registry.getObject(Item4.fromBlock(Blocks.tnt)) instanceof FireDispenser);
        assertTrue(DispenserUtil.registry.getObject(Item4.fromBlock(Blocks.pumpkin)) instanceof AltarDispenseBehavior);
        // STICK gets no particular type here; the registry only has to return some behaviour for
        // it.
        assertNotNull(DispenserUtil.registry.getObject(Items.STICK));
    }
}
