package client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.HashSet;

public class IntegerProperty extends AbstractProperty {
    private final ImmutableSet values;
    private static final String[] STRINGS = new String[4];

    static {
        String[] encoded = {"", "", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index]);
        }
    }

    // Each character is XORed with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0) {
            throw new IllegalArgumentException(new StringBuilder(STRINGS[1]).append(name).append(STRINGS[0]).toString());
        } else if (max <= min) {
            throw new IllegalArgumentException(new StringBuilder(STRINGS[2]).append(name).append(STRINGS[3]).append(min).append("").toString());
        } else {
            HashSet valueSet = Sets.newHashSet();
            for (int value = min; value <= max; value++) {
                valueSet.add(Integer.valueOf(value));
            }
            this.values = ImmutableSet.copyOf(valueSet);
        }
    }

    @Override
    public Collection getAllowedValues() {
        return this.values;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        return this.values.equals(((IntegerProperty) obj).values);
    }

    @Override
    public int hashCode() {
        return (super.hashCode() * 31) + this.values.hashCode();
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    public String getValueName(Integer num) {
        return num.toString();
    }

    @Override
    public String getName(Comparable comparable) {
        return getValueName((Integer) comparable);
    }
}
