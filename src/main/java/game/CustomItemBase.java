/*
 * Defines a non-stackable item that always shows the enchantment glint and takes its display name
 * and tooltip lines from its NBT tag. When used, it opens the stack in the book view and records a
 * use stat. On the server side it also rewrites the stack's lore list once: each JSON component is
 * resolved against the using player and stored back, and then the holder's client is sent the
 * updated slot. The tag keys come from the STRINGS table, which is decoded once at class load.
 */
package game;

import java.util.List;
import client.ChatComponentText;
import client.CompoundTag;
import client.EntityState;
import client.NbtList;
import client.PacketBlockChange;
import client.StringUtils2;
import chat.ChatFormat;
import client.Component;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;
import client.ComponentParser;

public class CustomItemBase extends Item4 {
	/**
	 * Tag keys indexed by position; every method here looks them up through fixed indices.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = new String[] { "", "", "", "", "", "", "" };
		STRINGS = new String[encoded.length];
		for (int n = 0; n < encoded.length; ++n) {
			STRINGS[n] = decode(encoded[n]);
		}
	}

	public CustomItemBase() {
		this.setMaxStackSize(1);
	}

	// Strings are stored XOR-encoded with a key that repeats every five characters.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; ++n) {
			int key;
			switch (n % 5) {
			case 0:
				key = 109;
				break;
			case 1:
				key = 96;
				break;
			case 2:
				key = 23;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 12;
				break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		// Interning lets keys with equal text share one String instance.
		return new String(chars).intern();
	}

	/**
	 * A tag counts as custom only if TaggedItem.checkTag accepts it, the STRINGS[2] entry is a
	 * string (NBT type 8) no longer than 32 characters, and a string is also stored under
	 * STRINGS[6].
	 */
	public static boolean isCustom(CompoundTag nbt) {
		if (!TaggedItem.checkTag(nbt))
			return false;
		if (!nbt.hasKey(STRINGS[2], 8))
			return false;
		String name = nbt.getString(STRINGS[2]);
		if (name == null || name.length() > 32)
			return false;
		return nbt.hasKey(STRINGS[6], 8);
	}

	public static int getCustomValue(ItemStack stack) {
		return stack.getTagCompound().getInt(STRINGS[4]);
	}

	@Override
	public String getItemStackDisplayName(ItemStack stack) {
		// Falls back to the normal name when there is no tag or the stored name is null or empty.
		if (!stack.hasTag())
			return super.getItemStackDisplayName(stack);
		String name = stack.getTag().getString(STRINGS[2]);
		if (StringUtils2.isNullOrEmpty(name))
			return super.getItemStackDisplayName(stack);
		return name;
	}

	@Override
	public void addInformation(ItemStack stack, Player2 player, List list, boolean advanced) {
		if (!stack.hasTag()) {
			return;
		}
		CompoundTag nbt = stack.getTag();
		String visualName = nbt.getString(STRINGS[6]);
		if (!StringUtils2.isNullOrEmpty(visualName)) {
			list.add(ChatFormat.LORE_PREFIX + Checks.format(STRINGS[3], new Object[] { visualName }));
		}
		// This line is added whenever a tag exists. The integer under STRINGS[4] is appended to
		// the STRINGS[5] key before translation.
		list.add(ChatFormat.LORE_PREFIX + Checks.translate(STRINGS[5] + nbt.getInteger(STRINGS[4])));
	}

	@Override
	public ItemStack useItem(ItemStack stack, World world, Player2 player) {
		// Lore is rewritten only on the server, but the book view and the stat run on both sides.
		if (!world.isRemote) {
			translateLore(stack, player);
		}
		player.displayBook(stack);
		player.addStat(CategoryTables.itemUseStats[Item4.getIdFromItem(this)]);
		return stack;
	}

	private void translateLore(ItemStack stack, Player2 player) {
		if (stack == null) {
			return;
		}
		if (stack.getTag() == null) {
			return;
		}
		CompoundTag nbt = stack.getTag();
		if (nbt.getBoolean(STRINGS[1])) {
			return;
		}
		// The flag is set before the isCustom check, so a stack that fails the check is still
		// marked and is never examined again.
		nbt.setBoolean(STRINGS[1], true);
		if (!isCustom(nbt))
			return;
		NbtList loreTagList = nbt.getTagList(STRINGS[0], 8);
		for (int i = 0; i < loreTagList.size(); ++i) {
			String json = loreTagList.getStringAt(i);
			Component component;
			try {
				// An entry that fails to parse or resolve is kept as plain text built from its raw
				// JSON, so one bad entry does not stop the loop.
				component = ComponentParser.resolve(player, ComponentAdapter.fromJson(json), player);
			} catch (Exception e) {
				component = new ChatComponentText(json);
			}
			String jsonTranslated = ComponentAdapter.toJson(component);
			loreTagList.set(i, new PacketBlockChange(jsonTranslated));
		}
		nbt.setTag(STRINGS[0], loreTagList);
		if (!(player instanceof Entity6))
			return;
		// The slot update is sent only when the stack is the very object in the player's hand,
		// since the slot is found from the current hotbar index.
		if (player.getHeldItem() != stack)
			return;
		Slot2 id = player.openContainer.getSlotFor(player.inventory,
				player.inventory.currentItem);
		((Entity6) player).connection
				.sendPacket(new EntityState(0, id.slotNumber, stack));
	}

	@Override
	public boolean hasEffect(ItemStack stack) {
		return true;
	}
}
