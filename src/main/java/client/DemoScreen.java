/*
 * Shows a title and a wrapped block of text centred on the screen, with one button that closes the
 * screen and hands the mouse back to the game.
 */
package client;

/**
 * Tells the player that the server runs the game as a time-limited demo; a button closes it.
 */
public class DemoScreen extends GuiScreen2
{
    @Override
    public void initGui()
    {
        this.buttons.clear();
        this.buttons.add(new Button2(1, this.width / 2 - 100, this.height / 2 + 62, Translator.translate("", new Object[0])));
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        if (button.id == 1)
        {
            // Setting no screen closes this one; setIngameFocus then gives the mouse back to the
            // game.
            this.minecraft.displayGuiScreen(null);
            this.minecraft.setIngameFocus();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        int y = this.height / 2 - 60;
        // The title is drawn white (16777215 is 0xFFFFFF) at y, and the body grey (10526880 is
        // 0xA0A0A0) 20 pixels lower, wrapped at 220 pixels.
        this.drawCenteredString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2, y, 16777215);
        this.fontRenderer.drawSplitString(Translator.translate("", new Object[0]), this.width / 2 - 110, y + 20, 220, 10526880);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
