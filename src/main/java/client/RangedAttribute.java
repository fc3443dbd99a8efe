/*
 * Defines an attribute whose values are held inside fixed minimum and maximum bounds. The
 * constructor passes the name and initial value to the superclass and then rejects inverted bounds
 * or an initial value outside them. clampValue forces any later value into the range. A
 * description is kept apart from the superclass name and set by a chained setter.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class RangedAttribute extends AbstractNamedEntry {

    private final double minValue;
    private final double maxValue;

    /**
     * Separate from the name given to super; null until setDescription is called.
     */
    private String name;

    /**
     * Built once when the class loads; each index matches one constructor check in order.
     */
    private static final String[] MESSAGES = {
            decode(""),
            decode(""),
            decode("")
    };

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // The key cycles every five characters: character 7 uses 7 % 5 = 2, so key 95.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    public RangedAttribute(Attribute attribute, String name, double initialValue, double minValue, double maxValue) {
        super(attribute, name, initialValue);
        this.minValue = minValue;
        this.maxValue = maxValue;

        // Runs after super, so the superclass constructor has already run on bad input; with min
        // 0, max 1 and initial 2, only the third check fails.
        if (minValue > maxValue) {
            throw new IllegalArgumentException(MESSAGES[0]);
        } else if (initialValue < minValue) {
            throw new IllegalArgumentException(MESSAGES[1]);
        } else if (initialValue > maxValue) {
            throw new IllegalArgumentException(MESSAGES[2]);
        }
    }

    public RangedAttribute setDescription(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return name;
    }

    @Override
    public double clampValue(double value) {
        // With bounds 0 to 20, a value of 25 becomes 20 and -3 becomes 0.
        return MathHelper.clamp(value, minValue, maxValue);
    }
}
