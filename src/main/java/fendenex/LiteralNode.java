/*
 * Turns a raw literal string into a typed tag. The value is tested against a fixed sequence of
 * compiled patterns, and the first match picks a double, float, byte, long, short, int or double
 * tag. A value equal to one of two stored words becomes a byte tag. A comma-separated run of
 * integers between a first and last character becomes an int-array tag. Anything else becomes a
 * PacketBlockChange built from the unescaped text. The pattern texts and stored words are built
 * once in the static block through xorChars and then xorString.
 */
package fendenex;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.util.regex.Pattern;
import game.ByteTag;
import game.DoubleTag;
import game.FloatTag;
import client.IntArrayTag;
import game.IntTag;
import game.LongTag;
import client.PacketBlockChange;
import client.ShortTag;
import client.Tag;
import Brarolix.ValueNode;
import client.Config;

class LiteralNode extends ValueNode
{
  private static final Pattern DOUBLE_SUFFIX_PATTERN;
  private static final Pattern FLOAT_SUFFIX_PATTERN;
  private static final Pattern BYTE_SUFFIX_PATTERN;
  private static final Pattern LONG_SUFFIX_PATTERN;
  private static final Pattern SHORT_SUFFIX_PATTERN;
  private static final Pattern INT_PATTERN;
  private static final Pattern DOUBLE_PATTERN;
  private static final Splitter ARRAY_SPLITTER;
  /**
   * Rewritten in place by tag() on its string paths, so a later call sees the already stripped and
   * unescaped text.
   */
  protected String value;
  /**
   * Entries 0 and 2 are compared case-insensitively to pick byte tags; entry 1 is used as a
   * regular expression whose matches are deleted.
   */
  private static final String[] STRINGS;

  static
  {
    String[] strings = new String[3];
    strings[0] = xorString(xorChars(""));
    strings[1] = xorString(xorChars(""));
    strings[2] = xorString(xorChars(""));
    STRINGS = strings;

    DOUBLE_SUFFIX_PATTERN = Pattern.compile(xorString(xorChars("")));
    FLOAT_SUFFIX_PATTERN = Pattern.compile(xorString(xorChars("")));
    BYTE_SUFFIX_PATTERN = Pattern.compile(xorString(xorChars("")));
    LONG_SUFFIX_PATTERN = Pattern.compile(xorString(xorChars("")));
    SHORT_SUFFIX_PATTERN = Pattern.compile(xorString(xorChars("")));
    INT_PATTERN = Pattern.compile(xorString(xorChars("")));
    DOUBLE_PATTERN = Pattern.compile(xorString(xorChars("")));
    // omitEmptyStrings drops empty pieces, so consecutive or trailing commas add no elements.
    ARRAY_SPLITTER = Splitter.on(',').omitEmptyStrings();
  }

  public LiteralNode(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  @Override
  public Tag tag()
  {
    int flag = Config.FLAG;
    boolean matches;
    try {
      // Checks run in a fixed order and the first match decides the type, so the suffixed forms
      // are tried before the plain int and double patterns.
      matches = DOUBLE_SUFFIX_PATTERN.matcher(this.value).matches();
      if (flag == 0) {
        if (matches) {
          // substring removes exactly the last character; a matched value of length 4 has its
          // first 3 characters parsed.
          return new DoubleTag(Double.parseDouble(this.value.substring(0, this.value.length() - 1)));
        }
        matches = FLOAT_SUFFIX_PATTERN.matcher(this.value).matches();
        if (matches) {
          return new FloatTag(Float.parseFloat(this.value.substring(0, this.value.length() - 1)));
        }
        matches = BYTE_SUFFIX_PATTERN.matcher(this.value).matches();
        if (matches) {
          return new ByteTag(Byte.parseByte(this.value.substring(0, this.value.length() - 1)));
        }
        matches = LONG_SUFFIX_PATTERN.matcher(this.value).matches();
        if (matches) {
          return new LongTag(Long.parseLong(this.value.substring(0, this.value.length() - 1)));
        }
        matches = SHORT_SUFFIX_PATTERN.matcher(this.value).matches();
        if (matches) {
          return new ShortTag(Short.parseShort(this.value.substring(0, this.value.length() - 1)));
        }
        matches = INT_PATTERN.matcher(this.value).matches();
        if (matches) {
          return new IntTag(Integer.parseInt(this.value));
        }
        matches = DOUBLE_PATTERN.matcher(this.value).matches();
        if (matches) {
          return new DoubleTag(Double.parseDouble(this.value));
        }
        matches = this.value.equalsIgnoreCase(STRINGS[0]) || this.value.equalsIgnoreCase(STRINGS[2]);
        if (matches) {
          // Stored as byte 1 when Boolean.parseBoolean accepts the text, else 0.
          return new ByteTag((byte) (Boolean.parseBoolean(this.value) ? 1 : 0));
        }
      }
    }
    catch (NumberFormatException e) {
      // Reached when a pattern accepts text that its parser rejects, such as a number out of range
      // for its type. replaceAll reads entry 1 as a regex, so every match of that pattern is
      // removed before the text is wrapped.
      this.value = this.value.replaceAll(STRINGS[1], "");
      return new PacketBlockChange(this.value);
    }
    if (flag == 0) {
      if (this.value.startsWith("") && this.value.endsWith("")) {
        // Drops the first and last characters, then parses each comma-separated part as a trimmed
        // int; "1, 2,,3" gives {1, 2, 3}. A single bad part turns the whole value into a
        // PacketBlockChange instead.
        String inner = this.value.substring(1, this.value.length() - 1);

        String[] parts = Iterables.toArray(ARRAY_SPLITTER.split(inner), String.class);
        try
        {
          int[] numbers = new int[parts.length];
          for (int k = 0; k < parts.length; k++) {
            numbers[k] = Integer.parseInt(parts[k].trim());
          }
          return new IntArrayTag(numbers);
        } catch (NumberFormatException e) {
          return new PacketBlockChange(this.value);
        }
      }
      matches = this.value.startsWith("");
    }
    if (matches && flag == 0 && this.value.endsWith("")) {
      // When both checks hold, the outer first and last characters are dropped before unescaping.
      this.value = this.value.substring(1, this.value.length() - 1);
    }
    // Removal happens before unescaping, so backslashes produced by the loop below are never
    // touched by it.
    this.value = this.value.replaceAll(STRINGS[1], "");

    // With FLAG at 0 the loop copies characters up to the end of value and returns them as a
    // PacketBlockChange; the four characters a, \, \, b become a\b.
    StringBuilder builder = new StringBuilder();
    int index = 0;
    // with the flag set, the first pass runs without the bounds check
    boolean checkBounds = flag == 0;
    while (true) {
      if (checkBounds && index >= this.value.length()) {
        return new PacketBlockChange(builder.toString());
      }
      if (flag != 0) {
        if (index == this.value.length() - 1) {
          builder.append('\\');
          index++;
          builder.append(this.value.charAt(index));
        } else {
          builder.append(this.value.charAt(index));
        }
      } else if (index < this.value.length() - 1 && this.value.charAt(index) == '\\' && this.value.charAt(index + 1) == '\\') {
        // a doubled backslash is kept as a single one
        builder.append('\\');
        index++;
      } else {
        builder.append(this.value.charAt(index));
      }
      index++;
      checkBounds = true;
    }
  }

  /**
   * A one-character array has that character XORed with 0x32; arrays of two or more characters
   * come back unchanged.
   */
  private static char[] xorChars(String text) {
    char[] chars = text.toCharArray();
    int length;
    do {
      length = chars.length;
      if (length >= 2) {
        return chars;
      }
    } while (length == 0);
    chars[0] ^= 0x32;
    return chars;
  }

  /**
   * XORs each character in place with a key chosen by its position modulo 5 (17, 50, 94, 53, 50),
   * then returns the interned string; position 7 gives 7 % 5 = 2, so key 94.
   */
  private static String xorString(char[] chars)
  {
    int length = chars.length;
    int i = 0;
    while (i < length) {
      int key;
      switch (i % 5) {
      case 0:
        key = 17;
        break;
      case 1:
        key = 50;
        break;
      case 2:
        key = 94;
        break;
      case 3:
        key = 53;
        break;
      default:
        key = 50;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars).intern();
  }
}
