/*
 * Builds a one-line text describing a Config: call() simply returns describe(), which formats the
 * entry count, name and class name through a masked format string. If that formatting throws, it
 * falls back to a shorter text carrying only the entry count.
 */
package game;

import java.util.concurrent.Callable;
import client.Config;

class ConfigDetailCallable implements Callable {
	final World world;
	private final Config config;
	private static final String[] strings = {
			decode(""), decode("")
	};

	ConfigDetailCallable(World world, Config config) {
		this.world = world;
		this.config = config;
	}

	public String describe() {
		try {
			return String.format(strings[0], Config.countEntries(config),
							config.getName(), config.getClass().getCanonicalName());
		} catch (Throwable e) {
			// Catches any Throwable from the format or the Config getters; countEntries is called
			// again here with no guard of its own.
			return strings[1] + Config.countEntries(config);
		}
	}

	@Override
	public Object call() {
		return describe();
	}

	// Each character is XOR-masked with a repeating five-value key.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 114;
				break;
			case 1:
				key = 1;
				break;
			case 2:
				key = 9;
				break;
			case 3:
				key = 27;
				break;
			default:
				key = 47;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning lets equal decoded texts share one String instance.
		return new String(chars).intern();
	}
}
