/*
 * Produces a text label around an integer, both directly and as a Callable whose call returns the
 * same text; the three fixed text pieces are decoded once when the class loads.
 */
package client;

import java.util.concurrent.Callable;
import game.EntityTracker;

public class LabelCallable2 implements Callable
{
    private static final String[] STRINGS = {
        decode(""),
        decode(""),
        decode("")
    };

    private final int value;
    final EntityTracker tracker;

    // Each character is XORed with a repeating five-value key
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            // The key depends only on i mod 5, so indexes 0, 5 and 10 share one key, and running
            // decode twice gives back the input.
            switch (i % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    public LabelCallable2(final EntityTracker tracker, final int value) {
        this.tracker = tracker;
        this.value = value;
    }
    
    public String label() {
        // The value sits between STRINGS[2] and STRINGS[1]; for example, 42 gives STRINGS[2] +
        // "42" + STRINGS[1].
        String s = new StringBuilder(STRINGS[2]).append(this.value).append(STRINGS[1]).toString();
        // Only the maximum int value gets STRINGS[0] put in front.
        if (this.value == Integer.MAX_VALUE) {
            s = new StringBuilder(STRINGS[0]).append(s).append("").toString();
        }
        return s;
    }
    
    @Override
    public Object call() {
        return this.label();
    }
}
