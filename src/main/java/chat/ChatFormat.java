package chat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The formatting codes of chat text: sixteen colours, five styles and the reset. Each is written
 * into text as the section sign followed by its code character.
 */
public enum ChatFormat {
	BLACK('0', 0),
	DARK_BLUE('1', 1),
	DARK_GREEN('2', 2),
	DARK_AQUA('3', 3),
	DARK_RED('4', 4),
	DARK_PURPLE('5', 5),
	GOLD('6', 6),
	GRAY('7', 7),
	DARK_GRAY('8', 8),
	BLUE('9', 9),
	GREEN('a', 10),
	AQUA('b', 11),
	RED('c', 12),
	LIGHT_PURPLE('d', 13),
	YELLOW('e', 14),
	WHITE('f', 15),
	OBFUSCATED('k', true),
	BOLD('l', true),
	STRIKETHROUGH('m', true),
	UNDERLINE('n', true),
	ITALIC('o', true),
	RESET('r', -1);

	/** Other names some callers use for the codes above. */
	public static final ChatFormat HEADER = DARK_GREEN;
	public static final ChatFormat FOOTER = DARK_GREEN;
	public static final ChatFormat ERROR = RED;
	public static final ChatFormat ERROR_COLOR = DARK_RED;
	public static final ChatFormat FAILED = RED;
	public static final ChatFormat WARNING = RED;
	public static final ChatFormat FALSE = RED;
	public static final ChatFormat BANNED = RED;
	public static final ChatFormat TRUE = GREEN;
	public static final ChatFormat SELECTED = GREEN;
	public static final ChatFormat WHISPER = GRAY;
	public static final ChatFormat NOTICE = GRAY;
	public static final ChatFormat LORE_PREFIX = GRAY;
	public static final ChatFormat SCORE_PREFIX = YELLOW;
	public static final ChatFormat HIGHLIGHT = YELLOW;
	public static final ChatFormat UNTESTED_START = ITALIC;
	public static final ChatFormat UNTESTED_END = RESET;
	public static final ChatFormat NORMAL = WHITE;
	public static final ChatFormat SPECIAL = GOLD;

	private static final char SECTION_SIGN = '\u00a7';
	private static final Map<String, ChatFormat> BY_NAME = new HashMap<String, ChatFormat>();
	private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)" + SECTION_SIGN + "[0-9A-FK-OR]");

	private final boolean fancyStyling;
	private final String controlString;
	private final int colorIndex;

	ChatFormat(char code, int colorIndex) {
		this(code, false, colorIndex);
	}

	ChatFormat(char code, boolean fancyStyling) {
		this(code, fancyStyling, -1);
	}

	ChatFormat(char code, boolean fancyStyling, int colorIndex) {
		this.fancyStyling = fancyStyling;
		this.colorIndex = colorIndex;
		this.controlString = "" + SECTION_SIGN + code;
	}

	public int getColorIndex() {
		return this.colorIndex;
	}

	public boolean isFancyStyling() {
		return this.fancyStyling;
	}

	public boolean isColor() {
		return !this.fancyStyling && this != RESET;
	}

	public String getFriendlyName() {
		return this.name().toLowerCase();
	}

	@Override
	public String toString() {
		return this.controlString;
	}

	/** The text with every formatting code taken out; null stays null. */
	public static String stripFormatting(String text) {
		return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
	}

	public static ChatFormat getByName(String friendlyName) {
		return friendlyName == null ? null : BY_NAME.get(lowercaseAlpha(friendlyName));
	}

	/** The colour with the given index, RESET for -1, null for any other index. */
	public static ChatFormat byIndex(int index) {
		if (index < 0) {
			return RESET;
		}
		for (ChatFormat format : values()) {
			if (format.colorIndex == index) {
				return format;
			}
		}
		return null;
	}

	/** The friendly names of the colours and/or the styles (RESET counts as both). */
	public static Collection<String> getValidNames(boolean colors, boolean fancyStyling) {
		List<String> names = new ArrayList<String>();
		for (ChatFormat format : values()) {
			if ((!format.isColor() || colors) && (!format.isFancyStyling() || fancyStyling)) {
				names.add(format.getFriendlyName());
			}
		}
		return names;
	}

	private static String lowercaseAlpha(String name) {
		return name.toLowerCase().replaceAll("[^a-z]", "");
	}

	// Other names its callers use for the members above.

	public String getName() {
		return this.getFriendlyName();
	}

	public String getText() {
		return this.getFriendlyName();
	}

	public int getIndex() {
		return this.getColorIndex();
	}

	public boolean isFormatting() {
		return this.isFancyStyling();
	}

	public static ChatFormat byName(String friendlyName) {
		return getByName(friendlyName);
	}

	public static ChatFormat byColorIndex(int index) {
		return byIndex(index);
	}

	static {
		for (ChatFormat format : values()) {
			BY_NAME.put(lowercaseAlpha(format.name()), format);
		}
	}
}
