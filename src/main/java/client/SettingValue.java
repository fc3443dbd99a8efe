/*
 * Holds one setting as its raw text, the values derived from it and the Scope it came from. Each
 * setRaw call recomputes the boolean and int views, and the double view when the text parses.
 */
package client;

import java.lang.NumberFormatException;

class SettingValue {

    private String raw;
    private boolean flag;
    private int intValue;
    private double doubleValue;
    private final Scope source;
    private static final String[] flagWords;

    static {
        flagWords = new String[]{decode(""), decode("")};
    }

    // Reverses the XOR encoding of string constants.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 93;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public SettingValue(final String raw, final Scope source) {
        super();
        this.source = source;
        this.setRaw(raw);
    }

    public void setRaw(final String raw) {
        this.raw = raw;
        // The word in flagWords[1] is checked first and means false; the word in flagWords[0]
        // means true.
        if (raw != null && raw.equals(flagWords[1])) {
            this.flag = false;
        }
        else if (raw != null && raw.equals(flagWords[0])) {
            this.flag = true;
        }
        else {
            // Any other text goes through Boolean.parseBoolean, which gives true only for "true"
            // in any letter case.
            this.flag = Boolean.parseBoolean(raw);
        }
        // The int falls back to 1 or 0 from the flag and is replaced when the text is an integer.
        // For text that is neither flag word, "7" gives 7 and "2.5" gives 0.
        this.intValue = this.flag ? 1 : 0;
        try {
            this.intValue = Integer.parseInt(raw);
        }
        catch (NumberFormatException ex) {}
        // A failed parse leaves doubleValue unchanged, so "abc" after "2.5" keeps 2.5.
        try {
            this.doubleValue = Double.parseDouble(raw);
        }
        catch (NumberFormatException ex2) {}
    }

    public String getRaw() {
        return this.raw;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public int getInt() {
        return this.intValue;
    }

    public Scope getSource() {
        return this.source;
    }
}
