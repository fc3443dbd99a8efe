package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.BaseTask;
import mod.Client;
import client.Category;

public class ChatRepeatTask extends BaseTask {
    public ChatRepeatTask() {
        super(strings[1],strings[2], Category.MISC, 0);
    }
    @Override
    public void onTick() {
        if (!isEnabled() || !(Client.player.getHealth() <= 10)){
            return;
        }
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);
        Client.player.sendChat(strings[0]);

    }

    private static final String[] strings = {decode(""), decode(""), decode("")};

    /**
     * Reverses the repeating five-value XOR applied to this class's strings
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
