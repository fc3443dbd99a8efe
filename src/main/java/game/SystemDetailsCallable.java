/*
 * Supplies a crash-report detail line by joining three system properties, whose keys and two
 * separators come from STRINGS; call simply returns that line.
 */
package game;

import java.util.concurrent.Callable;
import client.CrashReport;

public class SystemDetailsCallable implements Callable {

	final CrashReport crashReport;
	private static final String[] STRINGS;

	static {
		STRINGS = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
	}

	public SystemDetailsCallable(CrashReport crashReport) {
		this.crashReport = crashReport;
	}

	// Strings are stored XOR-masked and unmasked on class load.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Keys cycle every five characters, so index 7 gives 7 % 5 = 2 and key 98; the
			// interned result is kept in STRINGS.
			switch (i % 5) {
				case 0:
					key = 35;
					break;
				case 1:
					key = 1;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 99;
					break;
				default:
					key = 115;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public String describe() {
		// Slots 0, 3 and 1 hold property keys; slots 4 and 2 are the separators between their
		// values.
		return (new StringBuilder()).append(System.getProperty(STRINGS[0])).append(STRINGS[4]).append(System.getProperty(STRINGS[3])).append(STRINGS[2]).append(System.getProperty(STRINGS[1])).toString();
	}

	@Override
	public Object call() {
		return this.describe();
	}
}
