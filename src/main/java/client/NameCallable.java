/*
 * With Config.mode at 0 and the profiler disabled, call returns a fixed fallback string set once
 * in the static block. Otherwise it returns the name of the profiler section active at the time of
 * the call.
 */
package client;

import java.util.concurrent.Callable;

class NameCallable implements Callable {

    /**
     * The client instance whose profiler is read on each call.
     */
    final Minecraft2 minecraft;

    private static final String fallbackName;

    // Decodes the XOR-obfuscated fallback name.
    static {
        char[] data = "".toCharArray();
        int len = data.length;
        int j = 0;
        // checked alternates between decoding one character and testing for the end; each
        // character is XORed with a five-value key cycled by position.
        boolean checked = len == 1;
        while (true) {
            if (checked) {
                char[] chars = data;
                int i = j;
                while (true) {
                    char c = chars[i];
                    char xor;
                    switch (j % 5) {
                        case 0:
                            xor = 20;
                            break;
                        case 1:
                            xor = 13;
                            break;
                        case 2:
                            xor = 94;
                            break;
                        case 3:
                            xor = 37;
                            break;
                        default:
                            xor = 23;
                    }
                    chars[i] = (char) (c ^ xor);
                    ++j;
                    if (len != 0) {
                        break;
                    }
                    chars = data;
                    i = len;
                }
                checked = false;
                continue;
            }
            if (len <= j) {
                String name = new String(data).intern();
                fallbackName = name;
                break;
            }
            checked = true;
        }
    }

    NameCallable(final Minecraft2 minecraft) {
        this.minecraft = minecraft;
    }

    public String getSectionName() {
        // The profiler is read at call time, not at construction, so the result reflects the state
        // when call runs.
        return (Config.mode == 0 && !this.minecraft.profiler.enabled) ? NameCallable.fallbackName : this.minecraft.profiler.getSectionName();
    }

    @Override
    public Object call() {
        return this.getSectionName();
    }
}
