/*
 * Implements a permission-level-2 command that adds an enchantment to the item a named player is
 * holding. processCommand resolves the player, then the enchantment (by number or, failing that,
 * by name), then an optional level. It rejects an item that cannot take the enchantment or that
 * already carries a conflicting one, and otherwise applies it and reports one affected item. Tab
 * completion and isUsernameIndex follow the same argument order: player first, enchantment second.
 * Much of the branching depends on Config.mode, and the checks described here are the ones that
 * run when it is 0.
 */
package game;

import java.util.List;
import client.CommandException;
import client.CommandSender;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.NumberInvalidException;
import client.Messages2;
import client.Config;
import client.NbtList;
public class ActionHandler14 extends CommandBase {
	/**
	 * Command texts filled once by the static block; indices 0 to 8 hold the name, messages, usage
	 * text and the tag keys read from each enchantment entry.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[9];
		// Each entry is XORed character by character with a key chosen by position modulo 5, so
		// position 7 uses the case 2 key, and the result is interned.
		for (int entry = 0; entry < encoded.length; entry++) {
			// XOR-decode each string constant
			char[] chars = encoded[entry].toCharArray();
			int index = 0;
			while (index < chars.length) {
				int key;
				switch (index % 5) {
				case 0:
					key = 105;
					break;
				case 1:
					key = 123;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 72;
					break;
				default:
					key = 122;
					break;
				}
				chars[index] = (char) (chars[index] ^ key);
				index++;
			}
			decoded[entry] = new String(chars).intern();
		}
		STRINGS = decoded;
	}

	@Override
	public String getCommandName() {
		return STRINGS[0];
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public String getCommandUsage(CommandSender par1ICommandSender) {
		return STRINGS[2];
	}

	@Override
	public void processCommand(CommandSender par1ICommandSender, String[] par2ArrayOfStr) throws CommandException {
		// Config.mode is read once, so every branch below sees the same value.
		int flag = Config.mode;
		// With fewer than two arguments (player and enchantment) the command fails with the usage
		// text.
		if (par2ArrayOfStr.length < 2) {
			throw new CommandException3(STRINGS[2], new Object[0]);
		}
		Player2 player = getPlayer(par1ICommandSender, par2ArrayOfStr[0]);
		// The affected-items stat is zeroed before any check can throw, so a failed run leaves it
		// at 0; it becomes 1 only after the enchantment is added.
		par1ICommandSender.setCommandStat(Messages2.AFFECTED_ITEMS, 0);
		int enchantmentId;

		try {
			// A non-negative number is taken as an enchantment id; negative or non-numeric text
			// falls back to a name lookup, and in mode 0 the parse error is rethrown when no
			// enchantment has that name.
			enchantmentId = parseIntWithMin(par2ArrayOfStr[1], 0);
		} catch (NumberInvalidException e) {
			Enchantment byName = Enchantment.getByName(par2ArrayOfStr[1]);
			if (flag == 0 && byName == null) {
				throw e;
			}
			enchantmentId = byName.effectId;
		}

		// Level stays 1 unless a third argument is given.
		int level = 1;
		ItemStack heldItem = player.getHeldItem();
		if (heldItem == null) {
			throw new CommandException(STRINGS[3], new Object[0]);
		}
		// In mode 0, an id that matches no enchantment fails with STRINGS[8], which carries the id
		// as its argument.
		Enchantment enchantment = Enchantment.getById(enchantmentId);
		if (flag == 0 && enchantment == null) {
			throw new NumberInvalidException(STRINGS[8], new Object[] { Integer.valueOf(enchantmentId) });
		}
		int check = enchantment.canApply(heldItem) ? 1 : 0;
		if (flag == 0) {
			if (check == 0) {
				throw new CommandException(STRINGS[4], new Object[0]);
			}
			// Once applicability has passed, check is reused to hold the argument count.
			check = par2ArrayOfStr.length;
		}
		if (flag == 0) {
			if (check >= 3) {
				// The level argument is parsed within the enchantment's own minimum and maximum.
				level = parseIntBounded(par2ArrayOfStr[2], enchantment.getMinLevel(), enchantment.getMaxLevel());
			}
			if (flag != 0) {
				heldItem.addEnchantment(enchantment, level);
				notifyOperators(par1ICommandSender, this, STRINGS[1], new Object[0]);
				par1ICommandSender.setCommandStat(Messages2.AFFECTED_ITEMS, 1);
				return;
			}
			// check now records whether the item already has enchantments; only then is the
			// conflict scan run.
			check = heldItem.isItemEnchanted() ? 1 : 0;
		}
		if (check != 0) {
			NbtList enchantments = heldItem.getEnchantmentTagList();
			if (flag != 0) {
				return;
			}
			if (enchantments != null) {
				int index = 0;
				boolean skipBoundCheck = flag != 0;
				// Entries are visited in order, and the first known enchantment that cannot
				// coexist with the new one aborts the command before anything is added.
				while (skipBoundCheck || index < enchantments.tagCount()) {
					skipBoundCheck = false;
					short existingId = enchantments.getCompoundTagAt(index).getShort(STRINGS[6]);
					Enchantment existing = Enchantment.getById(existingId);
					// unknown enchantment ids on the item are ignored
					if (flag != 0 || existing != null) {
						if (flag == 0) {
							existing = Enchantment.getById(existingId);
						}
						if (!existing.canApplyTogether(enchantment)) {
							// The message names the new enchantment at the requested level and the
							// existing one at the level stored in its own entry.
							throw new CommandException(STRINGS[5], new Object[] { enchantment.getTranslatedName(level),
									existing.getTranslatedName(enchantments.getCompoundTagAt(index).getShort(STRINGS[7])) });
						}
					}
					index++;
				}
			}
		}

		// Reached when no conflict was found or the item had no enchantments.
		heldItem.addEnchantment(enchantment, level);
		notifyOperators(par1ICommandSender, this, STRINGS[1], new Object[0]);
		par1ICommandSender.setCommandStat(Messages2.AFFECTED_ITEMS, 1);
	}

	@Override
	public List addTabCompletionOptions(CommandSender par1ICommandSender, String[] par2ArrayOfStr,
			BlockPos3 par3ChunkCoordinates) {
		int flag = Config.mode;
		int length = par2ArrayOfStr.length;
		int expected = 1;
		if (flag == 0) {
			// In mode 0, the first argument completes to player names and the second to
			// enchantment names; any other position gets null.
			if (length == expected) {
				return getListOfStringsMatchingLastWord(par2ArrayOfStr, this.getPlayerNames());
			}
			if (flag != 0) {
				return getListOfStringsMatchingLastWord(par2ArrayOfStr, Enchantment.getNames());
			}
			expected = 2;
		}
		if (length != expected) {
			return null;
		}
		return getListOfStringsMatchingLastWord(par2ArrayOfStr, Enchantment.getNames());
	}

	/**
	 * Return a list of player names the server has.
	 */
	protected String[] getPlayerNames() {
		return Server.getServer().getAllUsernames();
	}

	/**
	 * Return whether the specified command parameter index is a username
	 * parameter.
	 */
	@Override
	public boolean isUsernameIndex(String[] par1ArrayOfStr, int par2) {
		int index = par2;
		// In mode 0 only index 0 counts as a username, because every other index is reset to 0 and
		// tests false; outside mode 0, odd indices return true.
		if (Config.mode == 0) {
			if (index == 0) {
				return true;
			}
			index = 0;
		}
		return (index & 1) != 0;
	}
}
