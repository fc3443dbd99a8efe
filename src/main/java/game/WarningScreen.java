/*
 * A blocking screen with two buttons: the left one opens a Background screen and the right one
 * shuts the client down. initGui lays out the buttons, and drawScreen draws a title and eight
 * lines of text above them. Because keyTyped does nothing, the player can only leave through a
 * button.
 */
package game;
import client.ButtonWidget;
import client.Background;

import client.Button2;
import client.GuiScreen2;
import client.Translator;

public class WarningScreen extends GuiScreen2 {

    // Encoded text, decoded once when the class loads
    private static final String[] STRINGS = {
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode("")
    };

    // XORs each character with a key that repeats every five characters
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    @Override
    public void initGui() {
        this.buttons.clear();
        // The buttons start 155 pixels left of centre and sit 160 pixels apart, so on a 320-wide
        // screen they begin at x 5 and 165, both at y height/4 + 132.
        this.buttons.add(new ButtonWidget(0, this.width / 2 - 155, this.height / 4 + 120 + 12, Translator.translate(STRINGS[1], new Object[0])));
        this.buttons.add(new ButtonWidget(1, this.width / 2 - 155 + 160, this.height / 4 + 120 + 12, Translator.translate(STRINGS[0], new Object[0])));
    }

    @Override
    protected void actionPerformed(final Button2 button) {
        // The ids match those given in initGui; any other id does nothing.
        if (button.id == 0) {
            this.minecraft.displayScreen(new Background());
        }
        else if (button.id == 1) {
            this.minecraft.shutdown();
        }
    }

    // Key presses are ignored on this screen
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) {
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawBackground();
        // The title is drawn in white (0xFFFFFF) at height/4 - 40, and the body lines use grey
        // 0xA0A0A0.
        drawCenteredString(this.fontRenderer, STRINGS[9], this.width / 2, this.height / 4 - 60 + 20, 16777215);
        // Body lines step 9 pixels down from height/4, at offsets 0, 18, 27, 36, 54, 63, 72 and
        // 81. This leaves blank rows at 9 and 45 that split the text into groups. The string
        // indexes are drawn out of numeric order, so reordering lines means editing these offsets,
        // not the array.
        drawString(this.fontRenderer, STRINGS[10], this.width / 2 - 140, this.height / 4 - 60 + 60 + 0, 10526880);
        drawString(this.fontRenderer, STRINGS[2], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 + 9, 10526880);
        drawString(this.fontRenderer, STRINGS[7], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 + 18, 10526880);
        drawString(this.fontRenderer, STRINGS[5], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 + 27, 10526880);
        drawString(this.fontRenderer, STRINGS[6], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 + 45, 10526880);
        drawString(this.fontRenderer, STRINGS[3], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 + 54, 10526880);
        drawString(this.fontRenderer, STRINGS[4], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 + 63, 10526880);
        drawString(this.fontRenderer, STRINGS[8], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 + 72, 10526880);
        // Called after the text, so whatever the base class draws appears over it.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
