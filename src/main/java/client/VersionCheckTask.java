/*
 * Runs as a Callable that checks the build version against the first stored label and returns a
 * status string. In mode 0 a matching build also requires the provider's pack version to match. A
 * mismatch returns a label followed by the differing version. When the versions match, whether
 * Minecraft2's class has signers picks the result.
 */
package client;

import java.util.concurrent.Callable;

class VersionCheckTask implements Callable {

    /**
     * The provider supplies the pack version checked in mode 0.
     */
    final IntegratedServer provider;
    private static final String[] strings;

    static {
        strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
    }

    // XOR-decodes an embedded string constant with a five-byte repeating key
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 124;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    VersionCheckTask(IntegratedServer resourcePack) {
        provider = resourcePack;
    }

    public String check() {
        int mode = Config.mode;
        String version = BuildInfo.getVersion();
        boolean isOfficialVersion = version.equals(strings[0]);
        if (mode == 0) {
            // A build mismatch in mode 0 returns at once, and the provider is never asked.
            if (!isOfficialVersion) {
                return strings[2] + version + "";
            }
            // This is reached only when the build matches in mode 0, and from here the pack
            // version decides.
            version = provider.getPackVersion();
            isOfficialVersion = version.equals(strings[0]);
        }
        if (!isOfficialVersion) {
            return strings[3] + version + "";
        }
        // Class.getSigners returns null for a class without signers, and that case selects
        // strings[1].
        return Minecraft2.class.getSigners() == null ? strings[1] : strings[4];
    }

    @Override
    public Object call() {
        return check();
    }
}
