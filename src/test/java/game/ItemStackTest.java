package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import client.CompoundTag;
import org.junit.jupiter.api.Test;

/**
 * Splitting an item stack and merging stacks: a split keeps the item, metadata and tag and takes the count; a merge
 * moves what fits under the item's maximum stack size and refuses stacks of another item, metadata or tag. Loot
 * with a damage ratio comes damaged, up to that share of the item's durability.
 */
class ItemStackTest {

    @Test
    void splitKeepsItemMetadataAndTag() {
        Item4 item = new Item4();
        ItemStack stack = new ItemStack(item, 10, 3);
        CompoundTag tag = new CompoundTag();
        tag.setString("owner", "steve");
        stack.setTagCompound(tag);

        ItemStack part = stack.splitStack(4);

        assertEquals(6, stack.stackSize);
        assertEquals(4, part.stackSize);
        assertSame(item, part.getItem());
        assertEquals(3, part.getMetadata());
        assertTrue(ItemStack.areItemStackTagsEqual(stack, part));
        assertNotSame(stack.getTagCompound(), part.getTagCompound());
    }

    @Test
    void mergeMovesWhatFitsAndRefusesOtherStacks() {
        Item4 item = new Item4();
        ItemStack stack = new ItemStack(item, 10, 3);
        ItemStack part = stack.splitStack(4);
        assertEquals(4, stack.merge(part));
        assertEquals(10, stack.stackSize);
        assertEquals(0, part.stackSize);

        ItemStack big = new ItemStack(item, 60);
        ItemStack more = new ItemStack(item, 10);
        assertEquals(4, big.merge(more));
        assertEquals(big.getMaxStackSize(), big.stackSize);
        assertEquals(6, more.stackSize);

        ItemStack otherMeta = new ItemStack(item, 1, 4);
        assertFalse(stack.canMergeWith(otherMeta));
        assertEquals(0, stack.merge(otherMeta));

        ItemStack tagged = new ItemStack(item, 1, 3);
        CompoundTag tag = new CompoundTag();
        tag.setString("owner", "alex");
        tagged.setTagCompound(tag);
        assertFalse(stack.canMergeWith(tagged));

        assertFalse(stack.canMergeWith(new ItemStack(new Item4(), 1, 3)));
    }

    @Test
    void lootWithADamageRatioDamagesTheSingleItem() {
        Item4 item = new Item4().setMaxDamage(100);
        ItemStack loot = new WeightedFeatureGenerator(new ItemStack(item), 1).setMaxDamagePercent(0.9F).getItemStack(new Random(1L));
        assertEquals(1, loot.stackSize);
        assertTrue(loot.getItemDamage() >= 1 && loot.getItemDamage() <= 90, "damage " + loot.getItemDamage());
    }
}
