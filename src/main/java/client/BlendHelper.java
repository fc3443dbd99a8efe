/*
 * Maps a blend-mode name to a number from 0 to 7 and applies the matching blend state through
 * GlStateManager3. parse and apply both branch on the shared Config.enabled flag, and the numbers
 * parse yields are the cases apply handles; apply ends with popState on every path, while
 * applyDefault sets the mode-1 state without it.
 */
package client;

public class BlendHelper {
	// Strings are stored XOR-encoded and decoded when the class loads.
	private static final String[] STRINGS = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")
	};

	/**
	 * Each char is XORed with a key picked by its position modulo 5, so the keys repeat every five
	 * chars; index 7 gives 7 % 5 = 2 and key 76. Interning makes equal results share one instance.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 91;
				break;
			case 1:
				key = 17;
				break;
			case 2:
				key = 76;
				break;
			case 3:
				key = 73;
				break;
			default:
				key = 41;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}

	/**
	 * With the flag at zero, a null name gives 1, and any other name is lower-cased and trimmed
	 * before it is compared with entries of STRINGS in turn.
	 */
	public static int parse(String string) {
		if (Config.enabled == 0) {
			if (string == null) {
				return 1;
			} else {
				string = string.toLowerCase().trim();
			}
		}
		// With the flag set, the raw input is compared without trimming or lower-casing, and the
		// result is only 1 or 0.
		if (Config.enabled != 0) {
			return string.equals(STRINGS[4]) ? 1 : 0;
		}
		if (Config.enabled == 0) {
			if (string.equals(STRINGS[4]))
				return 0;
		}
		if (Config.enabled == 0) {
			if (string.equals(STRINGS[8]))
				return 1;
		}
		if (Config.enabled == 0) {
			if (string.equals(STRINGS[2]))
				return 2;
		}
		if (Config.enabled == 0) {
			if (string.equals(STRINGS[0]))
				return 3;
		}
		if (Config.enabled == 0) {
			if (string.equals(STRINGS[3]))
				return 4;
		}
		if (Config.enabled == 0) {
			if (string.equals(STRINGS[7]))
				return 5;
		}
		if (Config.enabled == 0) {
			if (string.equals(STRINGS[1]))
				return 6;
		}
		if (Config.enabled == 0) {
			if (string.equals(STRINGS[6]))
				return 7;
		}
		// A name that matches no entry is logged and falls back to mode 1.
		Log.warn(new StringBuilder(STRINGS[5]).append(string).toString());
		
		return 1;
	}
	
	/**
	 * Turns a mode number and a percent into blend factors and a colour.
	 */
	public static void apply(int value, float percent) {
		// With the flag set, value is passed straight through as the first blend factor and
		// percent becomes the alpha.
		if (Config.enabled != 0) {
			GlStateManager3.blendFunc(value, 771);
			GlStateManager3.color(1.0f, 1.0f, 1.0f, percent);
			GlStateManager3.popState();
			return;
		}
		// Modes 0 to 6 reset and then enable blending before setting factors. A value outside 0 to
		// 7 changes nothing here but still reaches popState.
		switch (value) {
		case 0:
			GlStateManager3.resetBlend();
			GlStateManager3.enableBlend();
			GlStateManager3.blendFunc(770, 771);
			GlStateManager3.color(1.0f, 1.0f, 1.0f, percent);
			break;
		
		case 1:
			GlStateManager3.resetBlend();
			GlStateManager3.enableBlend();
			GlStateManager3.blendFunc(770, 1);
			GlStateManager3.color(1.0f, 1.0f, 1.0f, percent);
			break;
		
		case 2:
			GlStateManager3.resetBlend();
			GlStateManager3.enableBlend();
			GlStateManager3.blendFunc(775, 0);
			// Modes 2, 4, 5 and 6 scale RGB by percent with alpha 1, mode 3 scales all four
			// channels, and modes 0, 1 and 7 keep white and carry percent only in alpha.
			GlStateManager3.color(percent, percent, percent, 1.0f);
			break;
		
		case 3:
			GlStateManager3.resetBlend();
			GlStateManager3.enableBlend();
			GlStateManager3.blendFunc(774, 771);
			GlStateManager3.color(percent, percent, percent, percent);
			break;
		
		case 4:
			GlStateManager3.resetBlend();
			GlStateManager3.enableBlend();
			GlStateManager3.blendFunc(1, 1);
			GlStateManager3.color(percent, percent, percent, 1.0f);
			break;
		
		case 5:
			GlStateManager3.resetBlend();
			GlStateManager3.enableBlend();
			GlStateManager3.blendFunc(0, 769);
			GlStateManager3.color(percent, percent, percent, 1.0f);
			break;
		
		case 6:
			GlStateManager3.resetBlend();
			GlStateManager3.enableBlend();
			GlStateManager3.blendFunc(1, 769);
			GlStateManager3.color(percent, percent, percent, 1.0f);
			break;
		
		case 7:
			GlStateManager3.disableBlend();
			GlStateManager3.enableAlpha();
			GlStateManager3.color(1.0f, 1.0f, 1.0f, percent);
			break;
		}
		
		// Reached after every switch case, so each call that is not on the flag path pops exactly
		// once.
		GlStateManager3.popState();
	}
	
	/**
	 * Same state as mode 1 of apply, but it neither pops nor checks the flag.
	 */
	public static void applyDefault(float percent) {
		GlStateManager3.resetBlend();
		GlStateManager3.enableBlend();
		GlStateManager3.blendFunc(770, 1);
		GlStateManager3.color(1.0f, 1.0f, 1.0f, percent);
	}
}
