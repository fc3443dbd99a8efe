package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

public class ThresholdGuard extends BaseTask {
    public ThresholdGuard() {
        super(strings[0], strings[1], Category.MOVEMENT, 0);
    }
    
    private Timer timer = new Timer();
    private static final String[] strings;

    // Decodes the two constructor strings with a rotating five-value XOR key.
    static {
        String[] result = new String[2];
        String[] target = result;
        int slot = 0;
        String encoded = "";
        int next = -1;
        outer: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int ready;
            if (length == 1) {
                ready = 0;
            } else {
                ready = 1;
            }
            while (true) {
                if (ready == 0) {
                    char[] data = buffer;
                    int index = pos;
                    while (true) {
                        char c = data[index];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 115;
                                break;
                            case 1:
                                key = 32;
                                break;
                            case 2:
                                key = 63;
                                break;
                            case 3:
                                key = 12;
                                break;
                            default:
                                key = 105;
                                break;
                        }
                        data[index] = (char) (c ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        data = buffer;
                        index = limit;
                    }
                    ready = 1;
                    continue;
                }
                if (limit <= pos) {
                    String decoded = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[slot] = decoded;
                            strings = result;
                            break outer;
                        default:
                            target[slot] = decoded;
                            target = result;
                            slot = 1;
                            encoded = "";
                            next = 0;
                            continue outer;
                    }
                }
                ready = 0;
            }
        }
    }
    
    @Override
    public void onUpdate() {
        if (!this.isEnabled()) {
            return;
        }
        if (!(mod.Client.player.motionY <= -1.0E-4)) {
            return;
        }
        if (mod.Client.player.isInWater()) {
            return;
        }
        if (mod.Client.player.onGround) {
            return;
        }
        if (mod.Client.player.isOnLadder()) {
            return;
        }
        FontRenderer.sync();
        if (ClientState.state22.isEnabled()) {
            return;
        }
        mod.Client.player.motionY = -0.005009999964386225;
    }
}
