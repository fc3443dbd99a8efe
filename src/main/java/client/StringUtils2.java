/*
 * Converts game ticks to minutes and seconds, removes pattern matches from text, and wraps
 * null-or-empty checks. Both constants are built at class load by passing char arrays through
 * toKeyedChars and then decode.
 */
package client;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class StringUtils2 {

    private static final Pattern pattern = Pattern.compile(decode(toKeyedChars("")));
    private static final String separator = decode(toKeyedChars(""));

    public static String formatTicks(final int ticks) {
        // Twenty ticks make one second and integer division drops the remainder, so 250 ticks give
        // 12 seconds: 0 minutes and 12 seconds.
        final int totalSeconds = ticks / 20;
        final int minutes = totalSeconds / 60;
        final int seconds = totalSeconds % 60;

        // Seconds are not zero-padded, and the decoded separator goes between the parts only when
        // seconds is below 10.
        return (seconds < 10 ? minutes + StringUtils2.separator + seconds : minutes + "" + seconds);
    }

    public static String removeMatches(final String string) {
        // Every match is replaced with nothing, and a null string throws from Pattern.matcher.
        return pattern.matcher(string).replaceAll("");
    }

    /** = {@link #isEmpty(String)}: null or "". */
    public static boolean isNullOrEmpty(String string) {
        return isEmpty(string);
    }

    public static boolean isEmpty(String string) {
        // A string of only whitespace counts as non-empty here.
        return StringUtils.isEmpty(string);
    }

    private static char[] toKeyedChars(final String string) {
        final char[] chars = string.toCharArray();
        // single-character constants carry an extra XOR layer
        if (chars.length == 1) {
            chars[0] ^= 0x4c;
        }
        return chars;
    }

    // Undoes the rolling five-key XOR applied to the string constants
    private static String decode(final char[] chars) {
        // Keys repeat every five positions, so index 7 uses 7 % 5 = 2, which is key 112; the array
        // is changed in place.
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
