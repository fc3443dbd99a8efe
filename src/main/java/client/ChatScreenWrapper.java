/*
 * A chat screen variant where an extra button and key code 1 both send a STOP_SLEEPING player
 * action packet instead of the usual screen handling. Key codes 28 and 156 send the trimmed line
 * as chat, empty the field and keep the screen open. Other keys and buttons go to the inherited
 * chat behaviour.
 */
package client;

import game.ActionPacket;

public class ChatScreenWrapper extends ChatScreen {
    private static final String title;

    @Override
    public void initGui() {
        super.initGui();
        // Button id 1 is matched in actionPerformed; x is half the width minus 100 and y is 40
        // above the bottom, so a 400x300 screen puts it at (100, 260).
        this.buttons.add(new Button2(1, this.width / 2 - 100, this.height - 40, Translator.translate(title, new Object[0])));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            this.sendAction();
        } else if (keyCode == 28 || keyCode == 156) {
            // Because of the trim, a line of only spaces is never sent, yet the field is still
            // cleared and the chat scroll reset.
            String s = this.inputField.getText().trim();

            if (!s.isEmpty()) {
                this.minecraft.player.sendChatMessage(s);
            }

            this.inputField.setText("");
            this.minecraft.ingameGui.getChatGui().resetScroll();
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void actionPerformed(Button2 button) {
        if (button.id == 1) {
            this.sendAction();
        } else {
            super.actionPerformed(button);
        }
    }

    private void sendAction() {
        // Only the packet is sent here; this method neither closes the screen nor touches the
        // input field.
        this.minecraft.player.packetSender.sendPacket(new ActionPacket(this.minecraft.player, PlayerActionType.STOP_SLEEPING));
    }

    static {
        title = decode("");
    }

    // Unmasks an encrypted string literal with a repeating five-character XOR key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 55;
                    break;
            }
            // Index 3 takes key 68 since 3 % 5 = 3, and the pattern repeats every five characters.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
