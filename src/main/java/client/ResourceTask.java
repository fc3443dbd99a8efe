/*
 * Declares a MISC task with no behavior of its own: it only passes two decoded strings and 0 to
 * the BaseTask constructor.
 */
package client;

public class ResourceTask extends BaseTask {
	private static final String[] STRINGS;

	// Strings are stored XOR-encoded and decoded once when the class loads
	static {
		String[] encoded = new String[] {"", ""};
		String[] decoded = new String[encoded.length];

		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();

			for (int position = 0; position < chars.length; position++) {
				int key;
				switch (position % 5) {
					case 0:
						key = 93;
						break;
					case 1:
						key = 112;
						break;
					case 2:
						key = 118;
						break;
					case 3:
						key = 119;
						break;
					default:
						key = 45;
				}

				chars[position] = (char) (chars[position] ^ key);
			}

			decoded[index] = new String(chars).intern();
		}

		STRINGS = decoded;
	}

	public ResourceTask() {
		// The higher index goes first, as in HudOverlayTask's constructor.
		super(STRINGS[1], STRINGS[0], Category.MISC,
				0);
	}
}
