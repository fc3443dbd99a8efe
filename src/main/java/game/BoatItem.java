/*
 * Item whose use spawns a boat at the clicked point, and whose tooltip lists lines built from the
 * stack's tag data. onItemUse and addInformation each read Config.mode first and take their main
 * paths when it is 0. The strings array holds five constants, built once in the static block and
 * used as tag keys, a translation key and a line prefix.
 */
package game;

import client.NbtList;

import client.Config;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import client.CompoundTag;
import item.DyeColorTooltip;

public class BoatItem extends Item4
{

	@Override
	public boolean onItemUse(final ItemStack par1ItemStack, final Player2 par2EntityPlayer, final World par3World, final BlockPos3 par4, final Direction3 par5, final float par6, final float par7, final float par8) {
		final int mode = Config.mode;
		boolean remote = par3World.isRemote;
		if (mode == 0) {
			if (!remote) {
				// The spawn point is the block position plus the hit offsets: block (10,64,5) with
				// hit (0.5,1.0,0.25) gives (10.5,65.0,5.25), and the stack is handed to the Boat.
				par3World.spawnEntity(new Boat(par3World, par4.getX() + par6, par4.getY() + par7, par4.getZ() + par8, par1ItemStack));
				// Creative players keep the item, while others lose one from the stack.
				if (!par2EntityPlayer.capabilities.isCreativeMode) {
					--par1ItemStack.stackSize;
				}
				return true;
			}
			// On the client side nothing is spawned and the use reports false.
			remote = false;
		}
		return remote;
	}

	@Override
	public void addInformation(final ItemStack par1ItemStack, final Player2 par2EntityPlayer, final List par3List, final boolean par4) {
		final int mode = Config.mode;
		// A stack without tag data adds no tooltip lines.
		if (mode == 0 && !par1ItemStack.hasTagCompound()) {
			return;
		}
		final CompoundTag tag = par1ItemStack.getTagCompound().getCompoundTag(BoatItem.strings[1]);
		if (mode == 0 && tag == null) {
			return;
		}
		String listKey = BoatItem.strings[3];
		int listType = 99;
		if (mode == 0) {
			// If present, the byte value is shown after the translated label, separated by a
			// space.
			if (tag.hasKey(BoatItem.strings[3], 99)) {
				par3List.add(Checks.translate(BoatItem.strings[0]) + " " + tag.getByte(BoatItem.strings[3]));
			}
			// Entries are then read from a second key as a list of type-10 tags, each fetched as a
			// compound.
			listKey = BoatItem.strings[2];
			listType = 10;
		}
		final NbtList entries = tag.getTagList(listKey, listType);
		if (mode == 0 && entries == null) {
			return;
		}
		// tagCount serves only as the emptiness test here, so index restarts at 0 for the walk.
		int index = entries.tagCount();
		if (mode == 0) {
			if (index <= 0) {
				return;
			}
			index = 0;
		}
		// The do-while body runs before any bound check, which an empty list never reaches because
		// it returned above.
		do {
			final CompoundTag entry = entries.getCompoundTagAt(index);
			// A new list for each entry keeps one entry's prefixed lines apart from the next
			// entry's.
			final ArrayList lines = Lists.newArrayList();
			DyeColorTooltip.addLines(entry, lines);
			int line = lines.size();
			if (mode != 0 || line > 0) {
				if (mode == 0) {
					line = 1;
				}
				// Every line after the first gets the prefix
				while (mode != 0 || line < lines.size()) {
					lines.set(line, BoatItem.strings[4] + (String) lines.get(line));
					++line;
				}
				// For lines [a, b, c] this adds [a, P+b, P+c], with P being strings[4].
				par3List.addAll(lines);
			}
			++index;
		} while (index < entries.tagCount());
	}

	/**
	 * Index 0 is a translation key, 1 to 3 are tag keys and 4 is the prefix for continuation
	 * lines.
	 */
	private static final String[] strings;

	static {
		final String[] encoded = { "", "", "", "", "" };
		final String[] decoded = new String[5];
		// Each string is decoded on its own, with the key position restarting at 0.
		for (int index = 0; index < encoded.length; index++) {
			final char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// Decodes each entry with a repeating five-value XOR key
			while (pos < chars.length) {
				final int key;
				switch (pos % 5) {
					case 0: {
						key = 39;
						break;
					}
					case 1: {
						key = 107;
						break;
					}
					case 2: {
						key = 68;
						break;
					}
					case 3: {
						key = 99;
						break;
					}
					default: {
						key = 93;
						break;
					}
				}
				chars[pos] = (char)(chars[pos] ^ key);
				++pos;
			}
			// intern() returns the shared canonical String instance for each result.
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
}
