/*
 * Reads and writes the enchantment lists kept in item tags and derives gameplay numbers from them:
 * per-item and per-equipment levels, armor protection, damage bonus, and random enchanting costs
 * and picks. Lookups scan each tag entry's id and level shorts. Effect passes feed every known
 * entry to one of four shared accumulator objects, setting its inputs first and reading any result
 * after. Enchanting runs getAvailableEnchantments, then buildEnchantmentList, then enchantItem.
 * Many methods branch on Config.mode, and these comments describe the path taken when it is 0.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DamageAccumulator;
import game.EnchantmentInstance;
import mod.Items;
import game.Player2;
import game.ItemStack;
import game.Item4;
import game.Randoms;
import game.Enchantment;

public class EnchantmentHelper {

    /**
     * Tag keys set in the static block: index 0 is the level field, 1 the id field, and 2 the key
     * of the item's enchantment list.
     */
    private static final String[] strings;
    private static final Random random;
    /**
     * Each instance is shared by every call: each entry point writes its inputs, and zeroes its
     * result where it has one, before accumulating. A result is therefore valid only until the
     * next call on the same instance.
     */
    private static final DamageAccumulator damageAccumulator;
    private static final AccumulatorNode nodeAccumulator;
    private static final EntityHolder entityHolder;
    private static final ActionBinding actionBinding;

    /**
     * Scans the item's tag list in order and returns the level of the first entry whose id equals
     * id. A null stack, a missing list or no match gives 0. Example: entries (id 16, level 3) and
     * (id 16, level 5) give 3 for id 16.
     */
    public static int getEnchantmentLevel(int id, ItemStack stack) {
        int mode = Config.mode;

        if (mode == 0 && stack == null) {
            return 0;
        } else {
            NbtList nbttaglist = stack.getEnchantmentTagList();

            if (nbttaglist == null) {
                return 0;
            } else {
                int j = 0;

                while (true) {
                    if (mode == 0 && j >= nbttaglist.tagCount()) {
                        return 0;
                    }

                    short short0 = nbttaglist.getCompoundTagAt(j).getShort(EnchantmentHelper.strings[1]);
                    short short1 = nbttaglist.getCompoundTagAt(j).getShort(EnchantmentHelper.strings[0]);

                    if (mode != 0) {
                        return short0;
                    }

                    if (short0 == id) {
                        return short1;
                    }

                    ++j;
                }
            }
        }
    }

    /**
     * Builds an id-to-level map in tag order, reading an enchanted book from its stored
     * enchantments instead of the regular list. A repeated id keeps its first position but takes
     * the last level, as LinkedHashMap.put does. When there is no list the result is an empty map,
     * not null.
     */
    public static Map getEnchantments(ItemStack stack) {
        int mode = Config.mode;
        LinkedHashMap linkedhashmap = Maps.newLinkedHashMap();
        NbtList nbttaglist = mode == 0 && stack.getItem() == Items.enchantedBook ? Items.enchantedBook.getStoredEnchantments(stack) : stack.getEnchantmentTagList();

        if (nbttaglist != null) {
            int i = 0;
            // with a non-zero mode the first entry is read without a bounds check
            boolean checkBounds = mode == 0;

            while (!checkBounds || i < nbttaglist.tagCount()) {
                checkBounds = true;
                short short0 = nbttaglist.getCompoundTagAt(i).getShort(EnchantmentHelper.strings[1]);
                short short1 = nbttaglist.getCompoundTagAt(i).getShort(EnchantmentHelper.strings[0]);

                linkedhashmap.put((int) short0, (int) short1);
                ++i;
            }
        }

        return linkedhashmap;
    }

    /**
     * Replaces the item's enchantments with the map's contents. Each key with a registered
     * Enchantment becomes a tag holding the id and level as shorts, and unknown ids are skipped.
     * Values above the short range wrap on the cast. Keys and values must be Integer.
     */
    public static void setEnchantments(Map map, ItemStack stack) {
        int mode = Config.mode;
        NbtList nbttaglist = new NbtList();
        Iterator iterator = map.keySet().iterator();
        boolean checkNext = mode == 0;

        while (!checkNext || iterator.hasNext()) {
            checkNext = true;
            Object key = iterator.next();

            while (true) {
                int i = (Integer) key;
                Enchantment enchantment = Enchantment.getEnchantmentById(i);

                if (enchantment == null) {
                    break;
                }

                CompoundTag nbttagcompound = new CompoundTag();

                nbttagcompound.setShort(EnchantmentHelper.strings[1], (short) i);
                nbttagcompound.setShort(EnchantmentHelper.strings[0], (short) ((Integer) map.get(i)).intValue());
                nbttaglist.appendTag(nbttagcompound);
                // key is reused to hold the item, so that an enchanted book also gets each entry
                // as a stored enchantment.
                key = stack.getItem();

                if (mode == 0) {
                    if (key == Items.enchantedBook) {
                        Items.enchantedBook.addStoredEnchantment(stack, new EnchantmentInstance(enchantment, ((Integer) map.get(i)).intValue()));
                    }
                    break;
                }
            }
        }

        int count = nbttaglist.tagCount();

        // A non-empty list is written under the list key, except on enchanted books, whose entries
        // went to stored enchantments. An empty result removes the list key, but only when the
        // stack has a tag compound to remove it from.
        if (mode == 0) {
            if (count > 0) {
                if (stack.getItem() != Items.enchantedBook) {
                    stack.setTagInfo(EnchantmentHelper.strings[2], nbttaglist);
                }
                return;
            }

            count = stack.hasTagCompound() ? 1 : 0;
        }

        if (count != 0) {
            stack.getTagCompound().removeTag(EnchantmentHelper.strings[2]);
        }
    }

    /**
     * Highest level of id over all stacks, or 0 for a null array. Null entries count as 0 through
     * the single-stack lookup. Example: levels 2, 0 and 4 give 4.
     */
    public static int getEnchantmentLevel(int id, ItemStack[] stacks) {
        int mode = Config.mode;

        if (stacks == null) {
            return 0;
        } else {
            int j = 0;
            ItemStack[] aitemstack1 = stacks;
            int k = aitemstack1.length;
            int l = 0;
            boolean checkBounds = mode == 0;

            while (!checkBounds || l < k) {
                checkBounds = true;
                ItemStack itemstack = aitemstack1[l];
                int i1 = getEnchantmentLevel(id, itemstack);

                if (mode == 0) {
                    if (i1 > j) {
                        j = i1;
                    }
                } else {
                    j = i1;
                }

                ++l;
            }

            return j;
        }
    }

    /**
     * Hands each entry whose id maps to a registered Enchantment to accumulator.calculateModifier
     * together with its level. Unknown ids are skipped, and a null stack or missing list adds
     * nothing.
     */
    private static void accumulateEnchantments(Accumulator accumulator, ItemStack stack) {
        int mode = Config.mode;

        if (mode == 0 && stack == null) {
            return;
        } else {
            NbtList nbttaglist = stack.getEnchantmentTagList();

            if (nbttaglist == null) {
                return;
            } else {
                int i = 0;
                boolean checkBounds = mode == 0;

                while (!checkBounds || i < nbttaglist.tagCount()) {
                    checkBounds = true;
                    short short0 = nbttaglist.getCompoundTagAt(i).getShort(EnchantmentHelper.strings[1]);
                    short short1 = nbttaglist.getCompoundTagAt(i).getShort(EnchantmentHelper.strings[0]);

                    if (Enchantment.getEnchantmentById(short0) != null) {
                        accumulator.calculateModifier(Enchantment.getEnchantmentById(short0), (int) short1);
                    }

                    ++i;
                }
            }
        }
    }

    /**
     * Visits the stacks in index order. The array itself must not be null, while null elements are
     * handled by the single-stack overload.
     */
    private static void accumulateEnchantments(Accumulator accumulator, ItemStack[] stacks) {
        int mode = Config.mode;
        ItemStack[] aitemstack1 = stacks;
        int i = aitemstack1.length;
        int j = 0;
        boolean checkBounds = mode == 0;

        while (!checkBounds || j < i) {
            checkBounds = true;
            ItemStack itemstack = aitemstack1[j];

            accumulateEnchantments(accumulator, itemstack);
            ++j;
        }
    }

    /**
     * Sums the armor's protection modifier m for damagesource and caps it at 25. It then returns
     * half of m rounded up plus a random 0 to half rounded down, so the result lies between
     * ceil(m/2) and m. Example: m = 30 is capped to 25, giving 13 + nextInt(13), so 13 to 25; m =
     * 7 gives 4 + 0..3.
     */
    public static int getProtectionValue(ItemStack[] stacks, DamageSource damagesource) {
        EnchantmentHelper.damageAccumulator.damageModifier = 0;
        EnchantmentHelper.damageAccumulator.source = damagesource;
        accumulateEnchantments(EnchantmentHelper.damageAccumulator, stacks);
        int i = EnchantmentHelper.damageAccumulator.damageModifier;
        int j = 25;

        if (Config.mode == 0) {
            if (i > j) {
                EnchantmentHelper.damageAccumulator.damageModifier = 25;
            }

            i = EnchantmentHelper.damageAccumulator.damageModifier + 1 >> 1;
            j = EnchantmentHelper.random.nextInt((EnchantmentHelper.damageAccumulator.damageModifier >> 1) + 1);
        }

        return i + j;
    }

    /** = {@link #getEnchantmentFloat(ItemStack, CreatureAttribute)}: the weapon's extra damage against that kind. */
    public static float getDamageBonus(ItemStack stack, CreatureAttribute target) {
        return getEnchantmentFloat(stack, target);
    }

    /**
     * Zeroes the shared float result and sets the target kind before the pass, so the value
     * returned reflects only this stack.
     */
    public static float getEnchantmentFloat(ItemStack stack, CreatureAttribute target) {
        EnchantmentHelper.nodeAccumulator.livingModifier = 0.0F;
        EnchantmentHelper.nodeAccumulator.attribute = target;
        accumulateEnchantments(EnchantmentHelper.nodeAccumulator, stack);
        return EnchantmentHelper.nodeAccumulator.livingModifier;
    }

    /**
     * Sets both entities on the shared holder and runs it over the attacker's inventory when there
     * is an attacker. It also runs over the attacker's held item when the target is a Player2.
     */
    public static void applyEnchantmentEffects(LivingEntity2 attacker, Entity target) {
        EnchantmentHelper.entityHolder.target = target;
        EnchantmentHelper.entityHolder.user = attacker;
        Entity entity = attacker;

        if (Config.mode == 0) {
            if (attacker != null) {
                accumulateEnchantments(EnchantmentHelper.entityHolder, attacker.getInventory());
            }

            entity = target;
        }

        if (entity instanceof Player2) {
            accumulateEnchantments(EnchantmentHelper.entityHolder, attacker.getHeldItem());
        }
    }

    /**
     * Same pattern with the binding: an inventory pass when the attacker is non-null, plus a
     * held-item pass when the attacker itself is a Player2.
     */
    public static void applyTargetEnchantments(LivingEntity2 attacker, Entity target) {
        EnchantmentHelper.actionBinding.attacker = attacker;
        EnchantmentHelper.actionBinding.victim = target;

        if (Config.mode == 0 && attacker != null) {
            accumulateEnchantments(EnchantmentHelper.actionBinding, attacker.getInventory());
        }

        if (attacker instanceof Player2) {
            accumulateEnchantments(EnchantmentHelper.actionBinding, attacker.getHeldItem());
        }
    }

    /** = {@link #getKnockbackLevel(LivingEntity2)}. */
    public static int getKnockbackBonus(LivingEntity2 entity) {
        return getKnockbackLevel(entity);
    }

    /** = {@link #getFireAspectLevel(LivingEntity2)}. */
    public static int getFireAspect(LivingEntity2 entity) {
        return getFireAspectLevel(entity);
    }

    /** = {@link #getLureLevel(LivingEntity2)}. */
    public static int getLureModifier(LivingEntity2 entity) {
        return getLureLevel(entity);
    }

    /** = {@link #getLuckOfTheSeaLevel(LivingEntity2)}. */
    public static int getLuckModifier(LivingEntity2 entity) {
        return getLuckOfTheSeaLevel(entity);
    }

    /**
     * Held-item lookups like this one check a single stack. Respiration, depth strider and aqua
     * affinity instead take the highest level over the whole inventory array.
     */
    public static int getKnockbackLevel(LivingEntity2 entity) {
        return getEnchantmentLevel(Enchantment.knockback.effectId, entity.getHeldItem());
    }

    public static int getFireAspectLevel(LivingEntity2 entity) {
        return getEnchantmentLevel(Enchantment.fireAspect.effectId, entity.getHeldItem());
    }

    public static int getRespirationLevel(Entity entity) {
        return getEnchantmentLevel(Enchantment.respiration.effectId, entity.getInventory());
    }

    public static int getDepthStriderLevel(Entity entity) {
        return getEnchantmentLevel(Enchantment.depthStrider.effectId, entity.getInventory());
    }

    public static int getEfficiencyLevel(LivingEntity2 entity) {
        return getEnchantmentLevel(Enchantment.efficiency.effectId, entity.getHeldItem());
    }

    /**
     * True when the held item has silk touch at any level above 0.
     */
    public static boolean hasSilkTouch(LivingEntity2 entity) {
        int i = getEnchantmentLevel(Enchantment.silkTouch.effectId, entity.getHeldItem());

        if (Config.mode == 0) {
            if (i > 0) {
                return true;
            }

            i = 0;
        }

        return (i & 1) != 0;
    }

    public static int getFortuneLevel(LivingEntity2 entity) {
        return getEnchantmentLevel(Enchantment.fortune.effectId, entity.getHeldItem());
    }

    public static int getLuckOfTheSeaLevel(LivingEntity2 entity) {
        return getEnchantmentLevel(Enchantment.luckOfTheSea.effectId, entity.getHeldItem());
    }

    public static int getLureLevel(LivingEntity2 entity) {
        return getEnchantmentLevel(Enchantment.lure.effectId, entity.getHeldItem());
    }

    public static int getLootingLevel(LivingEntity2 entity) {
        return getEnchantmentLevel(Enchantment.looting.effectId, entity.getHeldItem());
    }

    public static boolean hasAquaAffinity(LivingEntity2 entity) {
        int i = getEnchantmentLevel(Enchantment.aquaAffinity.effectId, entity.getInventory());

        if (Config.mode == 0) {
            if (i > 0) {
                return true;
            }

            i = 0;
        }

        return (i & 1) != 0;
    }

    /**
     * Returns the first non-null inventory stack carrying enchantment at level 1 or more, or null
     * when none does.
     */
    public static ItemStack getEnchantedItem(Enchantment enchantment, LivingEntity2 entity) {
        int mode = Config.mode;
        ItemStack[] aitemstack = entity.getInventory();
        int i = aitemstack.length;
        int j = 0;
        boolean checkBounds = mode == 0;

        while (!checkBounds || j < i) {
            checkBounds = true;
            ItemStack itemstack = aitemstack[j];

            if (itemstack != null && getEnchantmentLevel(enchantment.effectId, itemstack) > 0) {
                return itemstack;
            }

            ++j;
        }

        return null;
    }

    /**
     * With enchantability 0 or less the cost is 0. Otherwise power is capped at 15 and the base is
     * 1..8 + power/2 + 0..power. Slot 0 takes a third of the base (at least 1), slot 1 two thirds
     * plus 1, and other slots at least twice power. Example: power 15 gives a base of 8..30, so
     * slot 0 costs 2..10, slot 1 costs 6..21 and slot 2 costs 30.
     */
    public static int calculateCost(Random random, int slot, int power, ItemStack stack) {
        int mode = Config.mode;
        int j = stack.getItem().getItemEnchantability();
        int k = 15;

        if (mode == 0) {
            if (j <= 0) {
                return 0;
            }

            if (power > 15) {
                power = 15;
            }

            // j is reused here: the enchantability only gates the early return and plays no part
            // in the cost.
            j = random.nextInt(8) + 1 + (power >> 1);
            k = random.nextInt(power + 1);
        }

        int cost = j + k;

        if (mode == 0) {
            if (slot == 0) {
                return Math.max(cost / 3, 1);
            }

            if (slot == 1) {
                return cost * 2 / 3 + 1;
            }

            return Math.max(cost, power * 2);
        }

        return Math.max(slot, 1);
    }

    /** = {@link #enchantItem(Random, ItemStack, int)}. */
    public static ItemStack addRandomEnchantment(Random random, ItemStack stack, int level) {
        return enchantItem(random, stack, level);
    }

    /**
     * The plain book is swapped for an enchanted book before the list is checked. Entries then go
     * to stored enchantments on a book and to addEnchantment on any other item.
     */
    public static ItemStack enchantItem(Random random, ItemStack stack, int level) {
        int mode = Config.mode;
        List list = buildEnchantmentList(random, stack, level);
        boolean flag = stack.getItem() == Items.book;

        if (flag) {
            stack.setItem(Items.enchantedBook);
        }

        if (mode == 0 && list == null) {
            return stack;
        } else {
            Iterator iterator = list.iterator();
            boolean checkNext = mode == 0;

            while (!checkNext || iterator.hasNext()) {
                checkNext = true;
                EnchantmentInstance weightedrandomenchant = (EnchantmentInstance) iterator.next();

                if (mode == 0 && flag) {
                    Items.enchantedBook.addStoredEnchantment(stack, weightedrandomenchant);
                } else {
                    stack.addEnchantment(weightedrandomenchant.enchantment, weightedrandomenchant.level);
                }
            }
        }

        return stack;
    }

    /**
     * Turns enchantability e and level into an effective level: 1 + two draws of 0..(e/2)/2 +
     * level, scaled by a random factor within 15% either way and rounded, with a minimum of 1.
     * Example: e = 10 and level 30 give 31..35, and 33 scaled by 1.1 becomes 36. A null list comes
     * back when enchantability is 0 or less or no enchantment fits.
     */
    public static List buildEnchantmentList(Random random, ItemStack stack, int level) {
        int mode = Config.mode;
        int j = stack.getItem().getItemEnchantability();

        if (mode == 0) {
            if (j <= 0) {
                return null;
            }

            j /= 2;
            j = 1 + random.nextInt((j >> 1) + 1) + random.nextInt((j >> 1) + 1) + level;
        }

        int k = j;
        float f = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
        // Adding 0.5 before the int cast rounds a positive scaled value to the nearest whole
        // number.
        int l = (int) ((float) k * (1.0F + f) + 0.5F);

        if (mode == 0 && l < 1) {
            l = 1;
        }

        ArrayList list = null;
        Map map = getAvailableEnchantments(l, stack);

        if (mode == 0 && map == null) {
            return list;
        }

        if (!map.isEmpty()) {
            EnchantmentInstance weightedrandomenchant = (EnchantmentInstance) Randoms.getRandomItem(random, map.values());

            if (weightedrandomenchant != null) {
                list = Lists.newArrayList();
                list.add(weightedrandomenchant);
                k = l;
                boolean rollFirst = mode == 0;

                // Each further pick first needs nextInt(50) <= k, with k halving every round from
                // the effective level. At 36 the chances run 37/50, 19/50, 10/50 and so on, down
                // to 1/50 once k reaches 0. The conflict pass removes entries from the map itself,
                // so the map shrinks across rounds.
                while (!rollFirst || random.nextInt(50) <= k) {
                    rollFirst = true;
                    Iterator iterator = map.keySet().iterator();
                    boolean checkNext = mode == 0;

                    // drop every enchantment that conflicts with one already chosen
                    while (!checkNext || iterator.hasNext()) {
                        checkNext = true;
                        Integer integer = (Integer) iterator.next();
                        Iterator iterator1 = list.iterator();
                        boolean flag1 = true;

                        while (iterator1.hasNext()) {
                            boolean compatible = ((EnchantmentInstance) iterator1.next()).enchantment.canApplyTogether(Enchantment.getEnchantmentById(integer.intValue()));

                            if (mode == 0) {
                                if (compatible) {
                                    continue;
                                }

                                flag1 = false;
                                break;
                            }

                            if (compatible) {
                                break;
                            }

                            iterator1 = iterator;
                        }

                        if (!flag1) {
                            iterator.remove();
                        }
                    }

                    // A pick is added only while compatible candidates remain. The loop can still
                    // run on an empty map, doing nothing but halving k.
                    boolean flag = map.isEmpty();

                    if (mode == 0) {
                        if (!flag) {
                            list.add((EnchantmentInstance) Randoms.getRandomItem(random, map.values()));
                        }

                        k >>= 1;
                    } else {
                        k = flag ? 1 : 0;
                    }
                }

                return list;
            }
        }

        return list;
    }

    /**
     * For each enchantment in the book list that can go on this item (any of them for a plain
     * book), collects the levels from min to max whose enchantability window contains level. Puts
     * are keyed by id, so a later level overwrites an earlier one and the highest fitting level
     * wins. Returns null rather than an empty map when nothing fits.
     */
    public static Map getAvailableEnchantments(int level, ItemStack stack) {
        int mode = Config.mode;
        Item4 item = stack.getItem();
        HashMap hashmap = null;
        boolean flag = stack.getItem() == Items.book;

        for (Enchantment enchantment : Enchantment.enchantmentsBookList) {
            if (mode == 0 && enchantment == null) {
                continue;
            }

            int l = enchantment.type.canEnchantItem(item) ? 1 : 0;

            if (mode == 0) {
                if (l == 0 && !flag) {
                    continue;
                }

                l = enchantment.getMinLevel();
            }

            boolean checkBounds = mode == 0;

            while (!checkBounds || l <= enchantment.getMaxLevel()) {
                checkBounds = true;
                int minEnchantability = enchantment.getMinEnchantability(l);

                if (mode == 0 && level >= minEnchantability && level <= enchantment.getMaxEnchantability(l)) {
                    if (hashmap == null) {
                        hashmap = Maps.newHashMap();
                    }

                    hashmap.put(enchantment.effectId, new EnchantmentInstance(enchantment, l));
                }

                ++l;
            }
        }

        return hashmap;
    }

    static {
        String[] astring = new String[3];

        // XOR-decode the lookup keys
        for (int i = 0; i < astring.length; ++i) {
            char[] ac = "".toCharArray();
            int j = ac.length;
            int k = 0;

            while (k < j) {
                int b2;

                switch (k % 5) {
                    case 0:
                        b2 = 102;
                        break;
                    case 1:
                        b2 = 7;
                        break;
                    case 2:
                        b2 = 103;
                        break;
                    case 3:
                        b2 = 34;
                        break;
                    default:
                        b2 = 116;
                        break;
                }

                ac[k] = (char) (ac[k] ^ b2);
                ++k;
            }

            astring[i] = new String(ac).intern();
        }

        // The keys stand blank in this copy: use the ones game/ItemStack writes (level, id, the list's key).
        astring = new String[] {"level", "id", "enchantments"};
        strings = astring;
        // Shared source for the random half of getProtectionValue.
        random = new Random();
        damageAccumulator = new DamageAccumulator(null);
        nodeAccumulator = new AccumulatorNode(null);
        entityHolder = new EntityHolder(null);
        actionBinding = new ActionBinding(null);
    }
}
