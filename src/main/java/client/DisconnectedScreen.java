package client;

import java.util.List;

/**
 * Tells the player that the connection ended and why; the button goes back to the given screen.
 */
public class DisconnectedScreen extends GuiScreen2
{
    private final String title;
    private final Component message;
    private final GuiScreen2 parentScreen;
    private List<String> lines;
    private int textHeight;

    public DisconnectedScreen(GuiScreen2 parentScreen, String titleKey, Component message)
    {
        this.parentScreen = parentScreen;
        this.title = Translator.translate(titleKey, new Object[0]);
        this.message = message;
    }

    /** Escape does nothing here. */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    @Override
    public void initGui()
    {
        this.buttons.clear();
        this.lines = this.fontRenderer.listFormattedStringToWidth(this.message.getFormattedText(), this.width - 50);
        this.textHeight = this.lines.size() * this.fontRenderer.fontHeight;
        this.buttons.add(new Button2(0, this.width / 2 - 100, this.height / 2 + this.textHeight / 2 + this.fontRenderer.fontHeight, Translator.translate("gui.toMenu", new Object[0])));
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        if (button.id == 0)
        {
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, this.height / 2 - this.textHeight / 2 - this.fontRenderer.fontHeight * 2, 11184810);
        int y = this.height / 2 - this.textHeight / 2;

        for (String line : this.lines)
        {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 16777215);
            y += this.fontRenderer.fontHeight;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
