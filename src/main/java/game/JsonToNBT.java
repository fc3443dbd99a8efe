/*
 * Reads the text form of a CompoundTag with a recursive-descent reader that walks one String
 * through a shared position, pos. parse and its two aliases are the entry points: parse reads one
 * compound and rejects anything but spaces after it. readValue picks readCompound, readList or
 * readQuoted from the next character. Otherwise it cuts a bare token and lets primitive choose its
 * type by pattern. Errors surface as ParseException2, including running off the end of the text.
 */
package game;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import client.CompoundTag;
import client.IntArrayTag;
import client.NbtList;
import client.PacketBlockChange;
import client.ShortTag;
import client.Tag;

/**
 * Reads a compound tag from its text form, as typed in commands: {key:value,...} with values that
 * are compounds, lists [a,b,...] (a list of plain ints is an int array), quoted or bare strings,
 * true/false, and numbers, typed by a suffix: b byte, s short, L long, f float, d double; a number
 * without suffix is an int, or a double when it has a point.
 */
public class JsonToNBT {
	private static final Pattern INT_ARRAY = Pattern.compile("\\[[-+\\d|,\\s]+\\]");
	private static final Pattern BYTE = Pattern.compile("[-+]?[0-9]+[bB]");
	private static final Pattern SHORT = Pattern.compile("[-+]?[0-9]+[sS]");
	private static final Pattern LONG = Pattern.compile("[-+]?[0-9]+[lL]");
	private static final Pattern INT = Pattern.compile("[-+]?[0-9]+");
	private static final Pattern FLOAT = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+[fF]");
	private static final Pattern DOUBLE = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+[dD]");
	private static final Pattern DOUBLE_PLAIN = Pattern.compile("[-+]?[0-9]*\\.[0-9]+");

	private final String text;
	private int pos;

	private JsonToNBT(String text) {
		this.text = text;
	}

	public static CompoundTag parse(String text) throws ParseException2 {
		// Spaces at both ends are trimmed first, so "  {a:1}  " parses, while "{a:1} x" fails on
		// the text after the tag.
		JsonToNBT parser = new JsonToNBT(text.trim());
		if (!parser.text.startsWith("{")) {
			throw new ParseException2("tag text must start with '{'");
		}
		CompoundTag tag = parser.readCompound();
		parser.skipSpaces();
		if (parser.pos < parser.text.length()) {
			throw new ParseException2("text after the end of the tag");
		}
		return tag;
	}

	private CompoundTag readCompound() throws ParseException2 {
		this.expect('{');
		CompoundTag tag = new CompoundTag();
		this.skipSpaces();
		if (this.peek() == '}') {
			++this.pos;
			return tag;
		}
		while (true) {
			String key = this.readKey();
			this.expect(':');
			tag.put(key, this.readValue());
			this.skipSpaces();
			// After each value the next non-space character must be '}', which ends the compound,
			// or ',', which starts another entry. A trailing comma, as in {a:1,}, leads readKey to
			// the '}' and fails there.
			char c = this.next();
			if (c == '}') {
				return tag;
			}
			if (c != ',') {
				throw new ParseException2("Unexpected '" + c + "' in compound at " + (this.pos - 1));
			}
		}
	}

	private Tag readList() throws ParseException2 {
		int start = this.pos;
		// The shortcut looks only up to the first ']' after the '['. [1, 2,-3] becomes an
		// IntArrayTag, while [[1],[2]], [1b,2b] and [] fail the pattern and are read element by
		// element. indexOf gives -1 when no ']' follows, and the end > 0 test rejects that case.
		int end = this.text.indexOf(']', start);
		if (end > 0 && INT_ARRAY.matcher(this.text.substring(start, end + 1)).matches()) {
			String[] parts = this.text.substring(start + 1, end).split(",");
			List<Integer> values = new ArrayList<Integer>();
			for (String part : parts) {
				// Blank parts are skipped, so [1,,2] gives the two ints 1 and 2.
				if (!part.trim().isEmpty()) {
					values.add(Integer.parseInt(part.trim()));
				}
			}
			int[] data = new int[values.size()];
			for (int i = 0; i < data.length; ++i) {
				data[i] = values.get(i);
			}
			this.pos = end + 1;
			return new IntArrayTag(data);
		}
		this.expect('[');
		NbtList list = new NbtList();
		this.skipSpaces();
		if (this.peek() == ']') {
			++this.pos;
			return list;
		}
		while (true) {
			// An index prefix such as 0: is dropped, so list order follows the text, not the
			// written indices.
			this.skipIndex();
			list.add(this.readValue());
			this.skipSpaces();
			char c = this.next();
			if (c == ']') {
				return list;
			}
			if (c != ',') {
				throw new ParseException2("Unexpected '" + c + "' in list at " + (this.pos - 1));
			}
		}
	}

	/** Skips a "3:" index written before a list element. */
	private void skipIndex() {
		this.skipSpaces();
		int i = this.pos;
		while (i < this.text.length() && Character.isDigit(this.text.charAt(i))) {
			++i;
		}
		// Only digits followed directly by ':' count as an index; a plain 12 is left for
		// readValue.
		if (i > this.pos && i < this.text.length() && this.text.charAt(i) == ':') {
			this.pos = i + 1;
		}
	}

	private Tag readValue() throws ParseException2 {
		this.skipSpaces();
		char c = this.peek();
		if (c == '{') {
			return this.readCompound();
		}
		if (c == '[') {
			return this.readList();
		}
		if (c == '"') {
			return new PacketBlockChange(this.readQuoted());
		}
		int start = this.pos;
		// A bare token runs to the next ',', '}' or ']', so it may hold spaces and ':'; the spaces
		// around it are trimmed.
		while (this.pos < this.text.length() && ",}]".indexOf(this.text.charAt(this.pos)) < 0) {
			++this.pos;
		}
		return primitive(this.text.substring(start, this.pos).trim());
	}

	/**
	 * Patterns are tried in a fixed order and the first match wins: 5b is a byte, 5 an int, 5.0 a
	 * double and 2.5f a float. A suffixed number its type cannot hold, such as 300b, throws while
	 * parsing and is kept as text instead, as is any token no pattern takes.
	 */
	private static Tag primitive(String token) {
		try {
			if (FLOAT.matcher(token).matches()) {
				return new FloatTag(Float.parseFloat(token.substring(0, token.length() - 1)));
			}
			if (BYTE.matcher(token).matches()) {
				return new ByteTag(Byte.parseByte(token.substring(0, token.length() - 1)));
			}
			if (LONG.matcher(token).matches()) {
				return new LongTag(Long.parseLong(token.substring(0, token.length() - 1)));
			}
			if (SHORT.matcher(token).matches()) {
				return new ShortTag(Short.parseShort(token.substring(0, token.length() - 1)));
			}
			if (INT.matcher(token).matches()) {
				return new IntTag(Integer.parseInt(token));
			}
			if (DOUBLE.matcher(token).matches()) {
				return new DoubleTag(Double.parseDouble(token.substring(0, token.length() - 1)));
			}
			if (DOUBLE_PLAIN.matcher(token).matches()) {
				return new DoubleTag(Double.parseDouble(token));
			}
			if (token.equalsIgnoreCase("true") || token.equalsIgnoreCase("false")) {
				return new ByteTag((byte) (Boolean.parseBoolean(token) ? 1 : 0));
			}
		} catch (NumberFormatException exception) {
			// out of range for its type: kept as text
		}
		return new PacketBlockChange(token);
	}

	private String readKey() throws ParseException2 {
		this.skipSpaces();
		if (this.peek() == '"') {
			return this.readQuoted();
		}
		int start = this.pos;
		while (this.pos < this.text.length() && this.text.charAt(this.pos) != ':') {
			// A key is everything before ':' with spaces trimmed, so {my key:1} has the key "my
			// key". Any bracket or comma inside it is an error.
			if ("{}[],".indexOf(this.text.charAt(this.pos)) >= 0) {
				throw new ParseException2("Unbalanced brackets in key at " + this.pos);
			}
			++this.pos;
		}
		String key = this.text.substring(start, this.pos).trim();
		if (key.isEmpty()) {
			throw new ParseException2("Expected key at " + start);
		}
		return key;
	}

	private String readQuoted() throws ParseException2 {
		this.expect('"');
		StringBuilder builder = new StringBuilder();
		while (true) {
			char c = this.next();
			// A backslash adds the next character as it is, so a backslash before a quote puts the
			// quote into the string. A missing closing quote ends in next()'s end-of-text error.
			if (c == '\\') {
				builder.append(this.next());
			} else if (c == '"') {
				return builder.toString();
			} else {
				builder.append(c);
			}
		}
	}

	private void expect(char wanted) throws ParseException2 {
		this.skipSpaces();
		char c = this.next();
		if (c != wanted) {
			throw new ParseException2("Expected '" + wanted + "' but got '" + c + "' at " + (this.pos - 1));
		}
	}

	private char next() throws ParseException2 {
		if (this.pos >= this.text.length()) {
			throw new ParseException2("Unexpected end of tag text");
		}
		return this.text.charAt(this.pos++);
	}

	private char peek() throws ParseException2 {
		if (this.pos >= this.text.length()) {
			throw new ParseException2("Unexpected end of tag text");
		}
		return this.text.charAt(this.pos);
	}

	private void skipSpaces() {
		while (this.pos < this.text.length() && Character.isWhitespace(this.text.charAt(this.pos))) {
			++this.pos;
		}
	}

	// Other names its callers use for parse.

	public static CompoundTag parseTag(String text) throws ParseException2 {
		return parse(text);
	}

	public static CompoundTag getTagFromJson(String text) throws ParseException2 {
		return parse(text);
	}
}
