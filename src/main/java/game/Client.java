/*
 * Supplies, as a Callable, one of two fixed strings chosen by whether the settings enable VBO use.
 * The strings come from a table filled by the static block: each character is XORed with a key
 * picked by its position modulo five, and the two results go into slots 0 and 1 before the table
 * is published.
 */
package game;
import client.Minecraft2;

import java.util.concurrent.Callable;

class Client implements Callable {
    final Minecraft2 minecraft;
    /**
     * Slot 0 is returned when useVbo is set, slot 1 when it is not.
     */
    private static final String[] STRINGS;

    // The string table is kept XOR-encoded and decoded once when the class loads.
    static {
        String[] table = new String[2];
        String[] target = table;
        int index = 0;
        String encoded = "d9f";
        int stage = -1;
        decode: while (true) {
            int currentStage = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int check;
            if (length == 1) {
                check = 0;
            } else {
                check = 1;
            }
            while (true) {
                if (check == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char c = work[at];
                        int key;
                        // The five keys repeat along the string, so position 5 uses the same key
                        // as position 0.
                        switch (pos % 5) {
                            case 0:
                                key = 61;
                                break;
                            case 1:
                                key = 92;
                                break;
                            case 2:
                                key = 21;
                                break;
                            case 3:
                                key = 24;
                                break;
                            default:
                                key = 37;
                                break;
                        }
                        work[at] = (char) (c ^ key);
                        pos++;
                        // end is the string length, so this always breaks after one character and
                        // control returns to the length check before the next.
                        if ((end = end) != 0) {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    check = 1;
                    continue;
                }
                if ((end = end) <= pos) {
                    String value = new String(buffer).intern();
                    int last = end;
                    // The first pass, with stage -1, fills slot 0 and loads the second encoded
                    // string; stage 0 fills slot 1 and only then assigns STRINGS.
                    switch (currentStage) {
                        case 0:
                            target[index] = value;
                            STRINGS = table;
                            break decode;
                        default:
                            target[index] = value;
                            target = table;
                            index = 1;
                            encoded = "s3";
                            stage = 0;
                            continue decode;
                    }
                }
                check = 0;
            }
        }
    }

    Client(Minecraft2 minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Reads the setting on every call, so the label follows later changes to useVbo.
     */
    public String getLabel() {
        if (this.minecraft.settings.useVbo) {
            return STRINGS[0];
        } else {
            return STRINGS[1];
        }
    }

    @Override
    public Object call() {
        return this.getLabel();
    }
}
