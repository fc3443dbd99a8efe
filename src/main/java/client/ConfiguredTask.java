/*
 * Defines a task in the configuration category whose two texts are decoded once, when the class
 * loads, and passed to the base task with a final argument of zero.
 */
package client;

public class ConfiguredTask extends BaseTask {

	/**
	 * Decoding runs during static initialisation, so both entries are ready before any instance is
	 * built.
	 */
	private static final String[] TEXTS = { decode(""), decode("") };
	
	public ConfiguredTask() {
		super(TEXTS[0], TEXTS[1], 
				Category.CONFIG
				, 0);
		
	}

	// XOR-decodes an embedded string; the key repeats every five characters
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 76;
					break;
			}
			// For example, index 7 uses key 47 because 7 % 5 is 2, and applying the function twice
			// restores the input.
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		// Interning makes equal decoded results share one String instance.
		return new String(chars).intern();
	}
	
}
