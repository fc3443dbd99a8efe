/*
 * Shows a title above a message that is wrapped into lines, with the whole block centred on screen
 * and one button that returns to the parent screen.
 */
package client;

import java.util.Iterator;
import java.util.List;

public class TextListScreen extends GuiScreen2 {

    private static final String BUTTON_KEY = "";

    private String title;
    private Component message;
    private List lines;

    private final GuiScreen2 parent;

    private int listHeight;

    public TextListScreen(GuiScreen2 parent, String title, Component message) {
        this.parent = parent;
        this.title = Translator.format(title, new Object[0]);
        this.message = message;
    }

    // Key input is ignored; the screen is left only through its button.
    @Override
    protected void keyTyped(char keyTyped, int keyCode) {

    }

    @Override
    public void initGui() {
        // initGui can run again, for example when the screen size changes, so old buttons are
        // cleared and the message is wrapped again for the new width.
        buttonList.clear();

        lines = fontRenderer.listFormattedStringToWidth(message.getFormattedText(), width - 50);
        listHeight = lines.size() * fontRenderer.fontHeight;

        // The button sits one font height below the centred block: with height 240, 3 lines and
        // fontHeight 9, listHeight is 27 and y is 120 + 13 + 9 = 142.
        buttonList.add(new Button2(0, width / 2 - 100, height / 2 + listHeight / 2 + fontRenderer.fontHeight, Translator.format(BUTTON_KEY, new Object[0])));
    }

    @Override
    protected void actionPerformed(Button2 button) {
        if (button.id == 0) {
            mc.displayGuiScreen(parent);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        // The title sits two font heights above the top of the text block.
        drawCenteredString(fontRenderer, title, width / 2, height / 2 - listHeight / 2 - fontRenderer.fontHeight * 2, 0xaaaaaa);

        int y = height / 2 - listHeight / 2;
        // lines stays null until initGui has run.
        if (lines != null) {
            for (Iterator it = lines.iterator(); it.hasNext();) {
                String line = (String)it.next();
                drawCenteredString(fontRenderer, line, width / 2, y, 0xffffff);
                y += fontRenderer.fontHeight;
            }
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

}
