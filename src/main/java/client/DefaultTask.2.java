/*
 * Builds a task from two texts, which are unmasked once when the class loads, and passes them with
 * the default settings and zero to the base task.
 */
package client;

public class DefaultTask extends BaseTask {
    /**
     * Both entries are built during class initialization, before any constructor runs, and the
     * constructor reads them by position.
     */
    private static final String[] TEXTS = { decode(""), decode("") };

    public DefaultTask() {
        super(TEXTS[0], TEXTS[1], TaskDefaults.DEFAULT, 0);
    }

    // Unmasks a constant: each char is XORed with a five-step repeating key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the position modulo 5, so positions 0, 5 and 10 all use 35.
            switch (i % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // XOR applied twice with the same key restores a char, so one routine both masks and
        // unmasks.
        return new String(chars).intern();
    }
}
