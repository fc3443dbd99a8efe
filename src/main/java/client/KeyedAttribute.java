/*
 * Holds an immutable pair of an AttributeKeys key and a string name, compared, hashed and printed
 * by those two fields. getAction and getValue return the same fields as getKey and getName.
 * toString draws its fixed text from a two-entry table that the static initializer fills once when
 * the class loads. When Config.MODE is 0, equals and hashCode both depend on exactly the key and
 * the name, so equal instances hash alike.
 */
package client;

public class KeyedAttribute {
    private final AttributeKeys key;
    private final String name;
    private static final String[] strings;

    // Decodes the string table
    static {
        // Fills the table in two passes of the outer loop: the first pass (stage -1) writes slot 0
        // and sets up the second entry, and the second pass (stage 0) writes slot 1 and leaves the
        // loop.
        String[] table = new String[2];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int next = -1;
        decode:
        while (true) {
            int stage = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            boolean checkEnd = length != 1;
            while (true) {
                if (!checkEnd) {
                    char[] out = buffer;
                    int at = pos;
                    while (true) {
                        char c = out[at];
                        int mask;
                        // Each character is XORed with one of five masks chosen by its position
                        // modulo 5, so the masks repeat every five characters.
                        switch (pos % 5) {
                            case 0:
                                mask = 99;
                                break;
                            case 1:
                                mask = 74;
                                break;
                            case 2:
                                mask = 88;
                                break;
                            case 3:
                                mask = 2;
                                break;
                            default:
                                mask = 80;
                                break;
                        }
                        out[at] = (char) (c ^ mask);
                        pos++;
                        if (end != 0)
                            break;
                        out = buffer;
                        at = end;
                    }
                    checkEnd = true;
                    continue;
                }
                if (end <= pos) {
                    String value = new String(buffer).intern();
                    // The stage decides whether another entry follows; only stage 0 ends the
                    // decoding.
                    switch (stage) {
                        case 0:
                            target[index] = value;
                            break decode;
                        default:
                            target[index] = value;
                            target = table;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                checkEnd = false;
            }
        }
        strings = table;
    }

    public KeyedAttribute(AttributeKeys key, String name) {
        this.key = key;
        this.name = name;
    }

    public AttributeKeys getKey() {
        return this.key;
    }

    /** Aliases: the action and its value. */
    public AttributeKeys getAction() {
        return this.getKey();
    }

    public String getValue() {
        return this.getName();
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        // In mode 0, an identical reference returns true at once and an object of a different
        // class returns false before the cast.
        int mode = Config.MODE;
        Object subject = this;
        if (mode == 0) {
            if (subject == other)
                return true;
            subject = other;
        }
        if (subject != null) {
            Object compared = getClass();
            if (mode == 0) {
                if (compared != other.getClass())
                    return false;
                compared = other;
            }
            KeyedAttribute that = (KeyedAttribute) compared;
            KeyedAttribute self = this;
            // Keys are compared by reference, and names with a null-safe check. For example, two
            // instances with the same key and both names null reach the final null test and are
            // equal.
            if (mode == 0)
                if (self.key != that.key)
                    return false;
            String name = self.name;
            if (mode == 0) {
                if (name != null) {
                    boolean equal = this.name.equals(that.name);
                    if (mode == 0) {
                        if (!equal)
                            return false;
                        return true;
                    }
                    return equal;
                }
                name = that.name;
            }
            if (name != null)
                return false;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Builds the text as strings[1], the key, strings[0], the name, then a quote and a closing
        // brace.
        return (new StringBuilder(strings[1])).append(this.key).append(strings[0]).append(this.name).append('\'').append('}').toString();
    }

    @Override
    public int hashCode() {
        // Combines the two fields as 31 * key hash + name hash, with a null name adding 0 in mode
        // 0. For example, a key hash of 7 and the name "a" (hash 97) give 31 * 7 + 97 = 314.
        int result = this.key.hashCode();
        result = 31 * result + (Config.MODE == 0 ? ((this.name == null) ? 0 : this.name.hashCode()) : this.name.hashCode());
        return result;
    }
}
