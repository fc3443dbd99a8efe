/*
 * Maps a layer index to a label string, used directly through name or through Callable.call. A
 * static initializer builds the four labels once into a shared array, and name picks one by layer
 * and Config.VARIANT, falling back to a label followed by the number.
 */
package client;

import java.util.concurrent.Callable;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;

public class LayerDropCallback implements Callable {

    final ConfigHolder holder;
    private final int layer;
    /**
     * Filled once by the static initializer with slots 0 to 3; only name reads it.
     */
    private static final String[] labels;

    // Decodes the label table once when the class is loaded.
    static {
        String[] table = new String[4];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int next = -1;
        // Each pass turns encoded into one label and stores it at slot, then the switch below sets
        // up the next slot. Starting from next = -1, the default case fills slot 0, cases 0 and 1
        // fill slots 1 and 2, and case 2 fills slot 3, publishes the array and exits.
        decode: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            // Alternates two phases: phase 0 transforms one character, phase 1 checks whether pos
            // has reached end. Either starting phase transforms every character exactly once.
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int index = pos;
                    while (true) {
                        char c = work[index];
                        int key;
                        // Each character is XORed with a key picked by its position modulo 5, so
                        // the keys repeat every five characters.
                        switch (pos % 5) {
                            case 0:
                                key = 54;
                                break;
                            case 1:
                                key = 37;
                                break;
                            case 2:
                                key = 49;
                                break;
                            case 3:
                                key = 96;
                                break;
                            default:
                                key = 64;
                                break;
                        }
                        work[index] = (char) (c ^ key);
                        pos++;
                        // end is nonzero whenever phase 0 runs, so this breaks after one character
                        // and returns to the end check.
                        if ((end = end) != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    phase = 1;
                    continue;
                }
                if ((end = end) <= pos) {
                    String decoded = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            target[slot] = decoded;
                            target = table;
                            slot = 3;
                            encoded = "";
                            next = 2;
                            continue decode;
                        case 2:
                            target[slot] = decoded;
                            labels = table;
                            break decode;
                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
    }

    public LayerDropCallback(ConfigHolder configHolder, int layerIndex) {
        holder = configHolder;
        layer = layerIndex;
    }

    public String name() {
        // Under VARIANT 0, layers 0, 1 and 3 get fixed labels from slots 3, 1 and 0. Under any
        // other variant only layer 1 has a fixed label, from slot 0.
        if (Config.VARIANT == 0) {
            if (layer == 0) {
                return labels[3];
            }

            if (layer == 1) {
                return labels[1];
            }

            if (layer == 3) {
                return labels[0];
            }
        } else if (layer == 1) {
            return labels[0];
        }

        // Every other layer gets labels[2] with its decimal number appended. For example, layer 2
        // gives labels[2] followed by "2", and layer -1 appends "-1".
        return new StringBuilder(labels[2]).append(layer).toString();
    }

    /**
     * Lets the object serve as a raw Callable whose result is the same string as name().
     */
    @Override
    public Object call() {
        return name();
    }

}
