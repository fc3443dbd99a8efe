/*
 * Chat command that toggles a name in FriendRegistry and prints the name back, with a suffix for
 * its new state when Config.mode is 0.
 */
package client;

public class MessageCommand extends Command {
	private static final String[] TEXT = {
		decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
	};

	public MessageCommand() {
		super(TEXT[5]);
	}

	// Undoes the XOR encoding of the string table
	private static String decode(String s) {
		// Each character is XORed with a key chosen by its position modulo 5, so the five keys
		// repeat along the string; the result is interned.
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 31;
					break;
				case 1:
					key = 96;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 90;
					break;
				default:
					key = 113;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}

	@Override
	public String getUsage() {
		return TEXT[0];
	}

	@Override
	public void execute(String commandName, String[] args) {
		// A call without arguments throws at args[0], and the handler prints the usage text
		// instead.
		try {
			String friend = args[0];
			FriendRegistry.toggle(friend); // adds the name (it is not listed yet)
			String added = friend;
			if (Config.mode == 0) {
				added = FriendRegistry.isFriend(friend) ? friend + TEXT[3] : friend + TEXT[4];
			}
			FontRenderer.print(added);
		} catch (Exception e) {
			FontRenderer.print(TEXT[2] + getUsage());
			e.printStackTrace();
		}
	}

	@Override
	public String getName() {
		return TEXT[1];
	}
}
