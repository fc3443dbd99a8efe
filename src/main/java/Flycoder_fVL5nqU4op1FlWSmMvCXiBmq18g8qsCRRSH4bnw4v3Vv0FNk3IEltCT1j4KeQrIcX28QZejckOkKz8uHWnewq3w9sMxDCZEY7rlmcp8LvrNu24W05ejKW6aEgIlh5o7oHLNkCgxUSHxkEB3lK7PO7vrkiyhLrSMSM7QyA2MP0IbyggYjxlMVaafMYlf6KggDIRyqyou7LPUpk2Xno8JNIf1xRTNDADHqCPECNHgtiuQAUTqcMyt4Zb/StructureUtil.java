/*
 * Holds a loot template, meaning an item stack plus an inclusive count range, and passes chance on
 * to WeightedRandom. It also fills a container or dispenser from a list of such templates. Each of
 * count passes picks a template with Randoms.getRandomItem and draws an amount between minCount
 * and maxCount. With flow state 0, an amount that fits the item's max stack size becomes one
 * stack, and a larger amount becomes that many single items. Each placement goes to a randomly
 * chosen slot, so a later one can overwrite an earlier one.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.ControlFlow;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import client.Container2;
import game.DispenserBlockEntity;
import game.Item4;
import game.ItemStack;
import game.WeightedRandom;
import game.Randoms;

public class StructureUtil extends WeightedRandom {
    private ItemStack stack;
    private int minCount;
    private int maxCount;

    public StructureUtil(Item4 item, int metadata, int minCount, int maxCount, int chance) {
        super(chance);
        // Stores a one-item stack as a template; fill only ever changes copies of it, never the
        // template itself.
        this.stack = new ItemStack(item, 1, metadata);
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public StructureUtil(ItemStack stack, int minCount, int maxCount, int chance) {
        super(chance);
        // The given stack is kept as is, not copied, so later changes the caller makes to it show
        // up in every fill.
        this.stack = stack;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public static void fill(Random rnd, List structures, Container2 container, int count) {
        int flow = ControlFlow.state;
        // with a non-zero flow state each loop runs its first pass before the bound is checked
        for (int i = 0; (flow != 0 && i == 0) || i < count; ++i) {
            StructureUtil util = (StructureUtil) Randoms.getRandomItem(rnd, structures);
            // The range is inclusive: min 2 and max 5 give 2 + nextInt(4), so 2 to 5. A maxCount
            // below minCount makes the bound zero or negative, and nextInt throws
            // IllegalArgumentException.
            int k = util.minCount + rnd.nextInt(util.maxCount - util.minCount + 1);
            int maxStackSize = util.stack.getMaxStackSize();
            // With flow state 0, an amount of 70 for an item that stacks to 64 fails this test, so
            // the else branch places 70 single items.
            if (flow == 0 && maxStackSize >= k) {
                ItemStack itemstack = util.stack.copy();
                itemstack.stackSize = k;
                // setSlot replaces whatever the chosen slot held, and a container of size 0 makes
                // nextInt throw.
                container.setSlot(rnd.nextInt(container.getSize()), itemstack);
            } else {
                int start = flow == 0 ? 0 : maxStackSize;
                for (int j = start; (flow != 0 && j == start) || j < k; ++j) {
                    ItemStack itemstack1 = util.stack.copy();
                    itemstack1.stackSize = 1;
                    container.setSlot(rnd.nextInt(container.getSize()), itemstack1);
                }
            }
        }

    }

    /**
     * Follows the same steps as the container overload, writing into the dispenser's slots
     * instead.
     */
    public static void fill(Random rnd, List structures, DispenserBlockEntity dispenser, int count) {
        int flow = ControlFlow.state;
        // with a non-zero flow state each loop runs its first pass before the bound is checked
        for (int i = 0; (flow != 0 && i == 0) || i < count; ++i) {
            StructureUtil util = (StructureUtil) Randoms.getRandomItem(rnd, structures);
            int k = util.minCount + rnd.nextInt(util.maxCount - util.minCount + 1);
            int maxStackSize = util.stack.getMaxStackSize();
            if (flow == 0 && maxStackSize >= k) {
                ItemStack itemstack = util.stack.copy();
                itemstack.stackSize = k;
                dispenser.setSlot(rnd.nextInt(dispenser.getSize()), itemstack);
            } else {
                int start = flow == 0 ? 0 : maxStackSize;
                for (int j = start; (flow != 0 && j == start) || j < k; ++j) {
                    ItemStack itemstack1 = util.stack.copy();
                    itemstack1.stackSize = 1;
                    dispenser.setSlot(rnd.nextInt(dispenser.getSize()), itemstack1);
                }
            }
        }

    }

    public static List combine(List list, StructureUtil[] extra) {
        // The input list is copied first, so it stays unchanged and the extra entries follow its
        // own in the result.
        ArrayList arraylist = Lists.newArrayList(list);
        Collections.addAll(arraylist, extra);
        return arraylist;
    }

    /** The same as fill, under the names the structure pieces call. */
    public static void fillChest(Random rnd, List structures, Container2 chest, int count) {
        fill(rnd, structures, chest, count);
    }

    public static void fillDispenser(Random rnd, List structures, DispenserBlockEntity dispenser, int count) {
        fill(rnd, structures, dispenser, count);
    }

    /** The name the stronghold pieces use for combine. */
    public static List merge(List list, StructureUtil[] extra) {
        return combine(list, extra);
    }
}
