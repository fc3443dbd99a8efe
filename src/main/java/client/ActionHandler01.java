/*
 * Implements a permission-level-2 server command that dispatches on its first two arguments: one
 * branch sets every loaded world's time, another adds a parsed offset to each world's time, and a
 * third reports the sender's world time or game time. Each successful branch notifies operators
 * and returns. All other input ends in the usage exception.
 */
package client;

import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import game.Server;

public class ActionHandler01 extends CommandBase {
	@Override
	public String getName() {
		return strings[11];
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender) {
		return strings[2];
	}

	@Override
	public void processCommand(CommandSender sender, String[] args) throws CommandException3, NumberInvalidException {
		// With fewer than two arguments no branch can match, so control drops straight to the
		// usage exception at the end.
		if (args.length > 1) {
			if (args[0].equals(strings[8])) {
				if (args[1].equals(strings[3])) {
					setTime(sender, 1000);
					notifyOperators(sender, this, strings[5], new Object[] { Integer.valueOf(1000) });
				} else {
					// A second word matching strings[1] maps to 13000; anything else goes through
					// parseInt with 0 as its second argument and can raise NumberInvalidException.
					int i = args[1].equals(strings[1]) ? 13000 : parseInt(args[1], 0);
					setTime(sender, i);
					notifyOperators(sender, this, strings[5], new Object[] { Integer.valueOf(i) });
				}

				return;
			}

			if (args[0].equals(strings[10])) {
				int j = parseInt(args[1], 0);
				addTime(sender, j);
				notifyOperators(sender, this, strings[9], new Object[] { Integer.valueOf(j) });
				return;
			}

			if (args[0].equals(strings[7])) {
				if (args[1].equals(strings[6])) {
					// Taking the long time modulo 2147483647 keeps a non-negative value inside int
					// range, e.g. 2147483650 becomes 3.
					int k = (int) (sender.getWorld().getWorldTime() % 2147483647L);
					sender.sendMessage(Messages2.TIME_QUERY_MESSAGE, k);
					notifyOperators(sender, this, strings[4], new Object[] { Integer.valueOf(k) });

					return;
				}

				if (args[1].equals(strings[0])) {
					int l = (int) (sender.getWorld().getGameTime() % 2147483647L);
					sender.sendMessage(Messages2.TIME_QUERY_MESSAGE, l);
					notifyOperators(sender, this, strings[4], new Object[] { Integer.valueOf(l) });

					return;
				}
			}
		}

		// Reached for an unknown first word, an unknown query word under strings[7], or too few
		// arguments.
		throw new CommandException3(strings[2], new Object[0]);
	}

	@Override
	public List addTabCompletionOptions(CommandSender sender, String[] args, BlockPos3 pos) {
		// Completes the first word from the three subcommand words, and completes the second word
		// only after strings[8] or strings[7]; any other position returns null.
		return args.length == 1
				? getListOfStringsMatchingLastWord(args, new String[] { strings[8], strings[10], strings[7] })
				: ((args.length != 2) ? null
						: args[0].equals(strings[8])
								? getListOfStringsMatchingLastWord(args, new String[] { strings[3], strings[1] })
								: ((!args[0].equals(strings[7])) ? null
										: getListOfStringsMatchingLastWord(args,
												new String[] { strings[6], strings[0] })));
	}

	protected void setTime(CommandSender sender, int time) {
		// Applies the same value to every world in the server's array, whichever world the sender
		// is in.
		for (int i = 0; i < Server.getServer().worlds.length; ++i) {
			Server.getServer().worlds[i].setWorldTime((long) time);
		}
	}

	protected void addTime(CommandSender sender, int time) {
		for (int i = 0; i < Server.getServer().worlds.length; ++i) {
			World2 worldserver = Server.getServer().worlds[i];
			// The offset is widened to long before adding, so a negative argument moves each
			// world's time backwards.
			worldserver.setWorldTime(worldserver.getWorldTime() + (long) time);
		}
	}
	private static final String[] strings;
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] table = new String[12];
		// Each table entry is decoded by XORing every character with a key chosen by position
		// modulo 5, then interned so the lookups above share one instance.
		for (int index = 0; index < table.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int position = 0;
			// XOR with a five-value rolling key; the first character is always processed
			while (position < chars.length) {
				int key;
				switch (position % 5) {
					case 0:
						key = 7;
						break;
					case 1:
						key = 114;
						break;
					case 2:
						key = 54;
						break;
					case 3:
						key = 91;
						break;
					default:
						key = 12;
						break;
				}
				chars[position] = (char) (chars[position] ^ key);
				position++;
			}
			table[index] = new String(chars).intern();
		}
		strings = table;
	}
}
