/*
 * Registers three piece classes with EntityRegistry under names held in an encoded table that is
 * decoded once at class load. register and registerPieces do the same work. Both depend on the
 * static block having filled STRINGS, and class initialization guarantees that happens before
 * either method runs.
 */
package client;

import game.EntityRegistry;
import game.DesertPyramidPiece;
import game.MansionEntrance;
import game.WitchHutPiece;

public class RegistryBootstrap {
    private static final String[] STRINGS;

    // Decodes the string table.
    static {
        // The decoding works the same way as the other string tables: each character is XORed with
        // a key chosen by its position modulo 5. nextCase -1 sends the first result to slot 0
        // through the default branch, case 0 fills slot 1, and case 1 fills slot 2 and publishes
        // the table.
        String[] table = new String[3];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int nextCase = -1;
        outer: while (true) {
            int current = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            // Alternates between checking for the end (state 1) and XORing the one character at
            // pos (state 0), so each character is flipped once; a one-character string starts
            // directly in state 0.
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int index = pos;
                    while (true) {
                        char ch = work[index];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 42;
                                break;
                            case 1:
                                key = 71;
                                break;
                            case 2:
                                key = 15;
                                break;
                            case 3:
                                key = 14;
                                break;
                            default:
                                key = 23;
                                break;
                        }
                        work[index] = (char) (ch ^ key);
                        pos++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    state = 1;
                    continue;
                }
                if (end <= pos) {
                    String decoded = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            nextCase = 1;
                            continue outer;
                        case 1:
                            target[slot] = decoded;
                            STRINGS = table;
                            break outer;
                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            nextCase = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    public static void register() {
        // Slot i of the table pairs with the i-th class here, so reordering the decoder's slots
        // would register the names under the wrong classes.
        EntityRegistry.register(DesertPyramidPiece.class, STRINGS[0]);
        EntityRegistry.register(MansionEntrance.class, STRINGS[1]);
        EntityRegistry.register(WitchHutPiece.class, STRINGS[2]);
    }

    /** The name the structure registry calls for register. */
    public static void registerPieces() {
        register();
    }
}
