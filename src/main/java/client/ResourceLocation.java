/*
 * Holds an immutable namespace and path pair, given separately or parsed from "namespace:path"
 * text, with equality and hashing over both parts. A missing namespace falls back to
 * DEFAULT_NAMESPACE, which is built once at class load.
 */
package client;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class ResourceLocation {
    protected final String namespace;
    protected final String path;
    private static final String DEFAULT_NAMESPACE;

    static {
        // Decodes the string constant with a repeating five-value XOR key.
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        DEFAULT_NAMESPACE = new String(chars).intern();
    }

    protected ResourceLocation(int dummy, String[] parts) {
        // A null or empty namespace takes the default, and any other namespace is lower-cased
        // while the path keeps its case: "ABC:x" equals "abc:x", but "abc:X" does not.
        // Validate.notNull throws NullPointerException for a null path.
        this.namespace = StringUtils.isEmpty(parts[0]) ? DEFAULT_NAMESPACE : parts[0].toLowerCase();
        this.path = parts[1];
        Validate.notNull(this.path);
    }

    public ResourceLocation(String location) {
        this(0, split(location));
    }

    public ResourceLocation(String namespace, String path) {
        this(0, new String[]{namespace, path});
    }

    protected static String[] split(String location) {
        String[] strings = new String[]{null, location};
        // 58 is ':'. Text after the first colon becomes the path. The text before it becomes the
        // namespace only when the colon is past index 1, so "ab:c" gives "ab", while "a:c" and
        // ":c" leave it null and take the default. With no colon, the whole string is the path.
        int separator = location.indexOf(58);
        if (separator >= 0) {
            strings[1] = location.substring(separator + 1, location.length());
            if (separator > 1) {
                strings[0] = location.substring(0, separator);
            }
        }
        return strings;
    }

    public String getPath() {
        return this.path;
    }

    public String getNamespace() {
        return this.namespace;
    }

    @Override
    public String toString() {
        return this.namespace + ':' + this.path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResourceLocation)) {
            return false;
        }
        else {
            ResourceLocation location = (ResourceLocation)other;
            return this.namespace.equals(location.namespace) && this.path.equals(location.path);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal locations always hash alike.
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }
}
