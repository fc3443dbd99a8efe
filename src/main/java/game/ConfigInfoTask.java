/*
 * Builds a one-line text description of a numbered Config entry and returns it through call, so it
 * can run as a Callable. describe formats the id, the config's name and the canonical name of its
 * runtime class into the first stored message. If anything throws, it falls back to the second
 * message followed by the id. Both messages are decoded once, when the class loads.
 */
package game;

import java.util.concurrent.Callable;
import client.Config;

public class ConfigInfoTask implements Callable
{
    /**
     * Index 0 is the pattern that receives the id, the name and the class name; index 1 is the
     * prefix of the fallback text.
     */
    private static final String[] MESSAGES = { decode(""), decode("") };
    private final int id;
    private final Config config;
    
    public ConfigInfoTask(final int id, final Config config) {
        this.id = id;
        this.config = config;
    }

    // Strings are stored XOR-masked with a rolling five-step key.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 127;
                    break;
                case 2:
                    mask = 114;
                    break;
                case 3:
                    mask = 33;
                    break;
                default:
                    mask = 41;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    public String describe() {
        try {
            return String.format(MESSAGES[0], this.id, this.config.getName(), this.config.getClass().getCanonicalName());
        }
        catch (Throwable t) {
            return new StringBuilder().append(MESSAGES[1]).append(this.id).toString();
        }
    }
    
    @Override
    public Object call() {
        return this.describe();
    }
}
