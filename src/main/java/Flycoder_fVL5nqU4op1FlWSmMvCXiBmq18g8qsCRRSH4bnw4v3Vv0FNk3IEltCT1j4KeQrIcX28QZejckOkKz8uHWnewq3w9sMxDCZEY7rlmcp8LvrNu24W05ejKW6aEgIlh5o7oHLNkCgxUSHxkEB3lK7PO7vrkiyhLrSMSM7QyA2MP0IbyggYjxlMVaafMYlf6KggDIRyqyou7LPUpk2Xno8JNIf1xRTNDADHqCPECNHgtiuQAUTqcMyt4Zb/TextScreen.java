/*
 * Shows a translated title above a word-wrapped message, with one button that returns to the
 * screen passed in; key code 1 does the same. initGui wraps the message and render draws the
 * stored lines each frame, so render draws no message lines until initGui has run.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Iterator;
import java.util.List;
import client.Controller;
import client.GameClient;
import client.GuiScreen;
import client.Config;
import client.Component;

public class TextScreen extends GuiScreen
{
    private static final String buttonLabel;
    private final GuiScreen parent;
    private String title;
    private Component message;
    private List lines;

    static {
        // XOR-decodes the button label key
        final char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        buttonLabel = new String(chars).intern();
    }
    
    public TextScreen(final GuiScreen parent, final String title, final Component message) {
        this.parent = parent;
        // The title is translated once here, while the button label is translated each time
        // initGui runs.
        this.title = this.translate(title);
        this.message = message;
    }
    
    @Override
    public void initGui() {
        this.clearButtons();
        // Button id 0 is the one actionPerformed reacts to. It sits 100 pixels left of center, at
        // a quarter of the height plus 132, e.g. 192 for a height of 240.
        this.addButton(this.createButton(0, this.getWidth() / 2 - 100, this.getHeight() / 4 + 120 + 12, this.translate(TextScreen.buttonLabel)));
        // The message is rewrapped to the current width minus 50, so the lines follow any size
        // change that calls initGui again.
        this.lines = this.wrapText(this.message.getText(), this.getWidth() - 50);
    }
    
    @Override
    public void keyTyped(final char typedChar, final int keyCode) {
        if (keyCode == 1) {
            GameClient.showScreen(this.parent);
        }
    }
    
    @Override
    public void actionPerformed(final Controller controller) {
        if (controller.getId() == 0) {
            GameClient.showScreen(this.parent);
        }
    }
    
    @Override
    public void render(final int mouseX, final int mouseY, final float partialTicks) {
        final int flag = Config.controlFlag;
        this.drawBackground();
        this.drawCenteredText(this.title, this.getWidth() / 2, this.getHeight() / 2 - 50, 11184810);
        // Text is placed relative to the vertical middle: with height 240 the title sits at 70 and
        // the message lines start at 90, each further line one line height lower.
        int y = this.getHeight() / 2 - 30;
        if (flag == 0) {
            if (this.lines != null) {
                final Iterator<String> iterator = this.lines.iterator();
                while (iterator.hasNext()) {
                    this.drawCenteredText(iterator.next(), this.getWidth() / 2, y, 16777215);
                    y += this.getLineHeight();
                }
            }
        }
        super.render(mouseX, mouseY, partialTicks);
    }
}
