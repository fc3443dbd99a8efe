/*
 * Item class for enchanted books that keeps its enchantments as an NBT list in the stack's tag.
 * getEnchantments reads that list, addEnchantment merges an entry into it and writes it back, and
 * rarity, tooltip and the create helpers all go through these two. createTrade and its aliases
 * build a randomly enchanted book and wrap it with count and weight values. The three tag keys
 * come from the strings table filled by the static initializer.
 */
package game;

import java.util.List;
import java.util.Random;
import client.CompoundTag;
import client.EnchantmentHelper;
import mod.Items;
import client.NbtList;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;

public class VillagerTrades extends Item4
{
	@Override
	public boolean hasEffect(ItemStack itemstack)
	{
		return true;
	}

	@Override
	public boolean isItemTool(ItemStack itemstack)
	{
		return false;
	}

	@Override
	public ItemTemplate getRarity(ItemStack itemstack)
	{
		// Enchanted rarity as soon as one stored entry exists; an empty or missing list falls back
		// to the parent's rarity.
		return getEnchantments(itemstack).size() > 0 ? ItemTemplate.ENCHANTED : super.getRarity(itemstack);
	}

	/** = {@link #getEnchantments(ItemStack)}: the enchantments the book stores. */
	public NbtList getStoredEnchantments(ItemStack itemstack)
	{
		return this.getEnchantments(itemstack);
	}

	/** = {@link #addEnchantment(ItemStack, EnchantmentInstance)}. */
	public void addStoredEnchantment(ItemStack itemstack, EnchantmentInstance enchantmentdata)
	{
		this.addEnchantment(itemstack, enchantmentdata);
	}

	/**
	 * Reads the list under key strings[2] only when it has NBT type 9 (list); otherwise returns a
	 * new empty list that is not attached to the stack.
	 */
	public NbtList getEnchantments(ItemStack itemstack)
	{
		CompoundTag tag = itemstack.getTag();

		if (tag != null && tag.hasKey(strings[2], 9))
		{
			return (NbtList) tag.get(strings[2]);
		}
		else
		{
			return new NbtList();
		}
	}

	@Override
	public void addInformation(ItemStack itemstack, Player2 player, List list, boolean flag)
	{
		super.addInformation(itemstack, player, list, flag);
		NbtList nbttaglist = getEnchantments(itemstack);

		if (nbttaglist != null)
		{
			for (int i = 0; i < nbttaglist.size(); i++)
			{
				short short1 = nbttaglist.getCompound(i).getShort(strings[0]);
				short short2 = nbttaglist.getCompound(i).getShort(strings[1]);

				// Entries whose id has no registered enchantment are skipped rather than shown.
				if (Enchantment.byId(short1) == null)
				{
					continue;
				}

				list.add(Enchantment.byId(short1).getLevelName(short2));
			}
		}
	}

	/**
	 * Keeps one entry per enchantment id with the higher level: with level 2 stored, adding level
	 * 3 raises it to 3 and adding level 1 leaves 2; an id not yet present is appended.
	 */
	public void addEnchantment(ItemStack itemstack, EnchantmentInstance enchantmentdata)
	{
		NbtList nbttaglist = getEnchantments(itemstack);
		boolean flag = true;

		for (int i = 0; i < nbttaglist.size(); i++)
		{
			CompoundTag nbttagcompound = nbttaglist.getCompound(i);

			if (nbttagcompound.getShort(strings[0]) == enchantmentdata.enchantment.id)
			{
				if (nbttagcompound.getShort(strings[1]) < enchantmentdata.level)
				{
					nbttagcompound.putShort(strings[1], (short) enchantmentdata.level);
				}

				flag = false;
				break;
			}
		}

		if (flag)
		{
			CompoundTag nbttagcompound1 = new CompoundTag();
			nbttagcompound1.putShort(strings[0], (short) enchantmentdata.enchantment.id);
			nbttagcompound1.putShort(strings[1], (short) enchantmentdata.level);
			nbttaglist.add(nbttagcompound1);
		}

		// Creates the tag if needed and always writes the list back, because a list from
		// getEnchantments may be a new one not yet stored in the tag.
		if (!itemstack.hasTag())
		{
			itemstack.setTag(new CompoundTag());
		}

		itemstack.getTag().put(strings[2], nbttaglist);
	}

	public ItemStack createStack(EnchantmentInstance enchantmentdata)
	{
		ItemStack itemstack = new ItemStack(this);
		addEnchantment(itemstack, enchantmentdata);
		return itemstack;
	}

	public void addEnchantedBooks(Enchantment enchantment, List list)
	{
		// One book per level, inclusive: min 1 and max 3 give three stacks.
		for (int i = enchantment.getMinLevel(); i <= enchantment.getMaxLevel(); i++)
		{
			list.add(createStack(new EnchantmentInstance(enchantment, i)));
		}
	}

	public StructureUtil createTrade(Random random)
	{
		return createTrade(random, 1, 1, 1);
	}

	public StructureUtil createTrade(Random random, int minCount, int maxCount, int weight)
	{
		// A single plain book is enchanted through EnchantmentHelper with 30 and wrapped with the
		// given counts and weight; the one-argument form passes 1, 1, 1.
		ItemStack itemstack = new ItemStack(Items.BOOK, 1, 0);
		EnchantmentHelper.addRandomEnchantment(random, itemstack, 30);
		return new StructureUtil(itemstack, minCount, maxCount, weight);
	}

	private static final String[] strings;

	/**
	 * Fills the key table: each character is XORed with a key chosen by its position mod 5 and
	 * each result is interned; the tag accessors above read indices 0, 1 and 2.
	 */
	static
	{
		String[] encoded = {"", "", ""};
		String[] strings0 = new String[3];
		for (int stringIndex = 0; stringIndex < strings0.length; stringIndex++)
		{
			char[] array = encoded[stringIndex].toCharArray();
			int charIndex = 0;
			// the first character is decoded before the length is checked
			while (charIndex < array.length) {
				switch (charIndex % 5)
				{
					case 0: array[charIndex] = (char) (array[charIndex] ^ 0x11);
						break;
					case 1: array[charIndex] = (char) (array[charIndex] ^ 0x10);
						break;
					case 2: array[charIndex] = (char) (array[charIndex] ^ 0x4b);
						break;
					case 3: array[charIndex] = (char) (array[charIndex] ^ 0x75);
						break;
					default: array[charIndex] = (char) (array[charIndex] ^ 0x70);
						break;
				}
				charIndex++;
			}
			strings0[stringIndex] = (new String(array)).intern();
		}
		strings = strings0;
	}

    /**
     * These four methods are aliases that forward straight to createTrade.
     */
    public StructureUtil randomLoot(Random random) {
        return this.createTrade(random);
    }

    public StructureUtil randomEntry(Random random) {
        return this.createTrade(random);
    }

    public StructureUtil getRandomEntry(Random random) {
        return this.createTrade(random);
    }

    public StructureUtil createLootEntry(Random random, int minCount, int maxCount, int weight) {
        return this.createTrade(random, minCount, maxCount, weight);
    }
}
