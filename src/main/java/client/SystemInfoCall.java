/*
 * Supplies a crash-report detail string built from three Java system properties and two
 * separators. call returns getSystemInfo, so through Callable the value is produced only when the
 * crash report invokes it.
 */
package client;

import java.util.concurrent.Callable;

class SystemInfoCall implements Callable {
    final CrashReport crashReport;
    private static final String[] keys;
    static{
        // Keys 0, 2 and 3 are property names; keys 1 and 4 are separators placed between the
        // values.
        keys = new String[]{decode(""), decode(""), decode(""), decode(""), decode("")};
    }

    // Strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // This class's key cycle; positions 0 and 4 share the same key, 69.
            switch (i % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    SystemInfoCall(CrashReport crashReport) {
        this.crashReport = crashReport;
    }

    public String getSystemInfo() {
        // The order is property keys[3], separator keys[4], property keys[2], separator keys[1],
        // property keys[0]; a property that is not set appends the text null.
        return new StringBuilder().append(System.getProperty(keys[3])).append(keys[4]).append(System.getProperty(keys[2])).append(keys[1]).append(System.getProperty(keys[0])).toString();
    }

    @Override
    public Object call() {
        return getSystemInfo();
    }

}
