/*
 * Callable that reports one of two fixed texts, chosen by whether the container's holder returns a
 * holder. Both texts are built once in the static initializer, which runs the same five-key XOR
 * routine twice, filling slot 0 and then slot 1 before publishing the array as texts. call simply
 * forwards to getStatus, so the status can be supplied wherever a Callable is expected.
 */
package client;

import java.util.concurrent.Callable;

class StatusCallable implements Callable {
    final Container3 container;
    private static final String[] texts;

    // Decodes the obfuscated string constants.
    static {
        String[] decodedTexts = new String[2];
        String[] target = decodedTexts;
        int slot = 0;
        String encoded = "";
        int next = -1;
        // next marks the pass: -1 on the first pass sends the result to the default branch, which
        // stores it and restarts with the second input and next set to 0; the 0 case stores the
        // second result and ends the loop.
        outer: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char c = work[at];
                        int key;
                        // Each character is XOR-ed with the key chosen by its index modulo 5.
                        switch (pos % 5) {
                            case 0:
                                key = 115;
                                break;
                            case 1:
                                key = 17;
                                break;
                            case 2:
                                key = 80;
                                break;
                            case 3:
                                key = 23;
                                break;
                            default:
                                key = 80;
                                break;
                        }
                        work[at] = (char) (c ^ key);
                        pos++;
                        // Since limit is non-zero whenever this step runs, each pass through the
                        // inner loop handles exactly one character before returning to the end
                        // check.
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    state = 1;
                    continue;
                }
                if ((limit = limit) <= pos) {
                    String decoded = new String(buffer).intern();
                    int end = limit;
                    switch (current) {
                        case 0:
                            target[slot] = decoded;
                            // texts is assigned once, after both slots hold their strings.
                            texts = decodedTexts;
                            break outer;
                        default:
                            target[slot] = decoded;
                            target = decodedTexts;
                            slot = 1;
                            encoded = "";
                            next = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    StatusCallable(Container3 container) {
        this.container = container;
    }

    public String getStatus() {
        // A null holder selects texts[1]; any other value selects texts[0].
        return this.container.holder.getHolder() == null ? texts[1] : texts[0];
    }

    @Override
    public Object call() {
        return this.getStatus();
    }
}
