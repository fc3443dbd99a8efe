/*
 * Draws a gradient backdrop, the title and the message centred one above the other, and a single
 * button. Pressing the button hands the display a null screen, and escape is ignored.
 */
package client;

/**
 * Shows an error (a title and a message) with a button back to the title screen.
 */
public class ErrorScreen extends GuiScreen2
{
    private final String title;
    private final String message;

    public ErrorScreen(String title, String message)
    {
        this.title = title;
        this.message = message;
    }

    @Override
    public void initGui()
    {
        super.initGui();
        // Added after super.initGui, with id 0, 100 pixels left of the centre at y 140, below the
        // message.
        this.buttons.add(new Button2(0, this.width / 2 - 100, 140, Translator.translate("", new Object[0])));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawGradientRect(0, 0, this.width, this.height, -12574688, -11530224);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 90, 16777215);
        this.drawCenteredString(this.fontRenderer, this.message, this.width / 2, 110, 16777215);
        // Called last so the button draws over the backdrop and the text.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** Escape does nothing here. */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        this.minecraft.displayGuiScreen(null);
    }
}
