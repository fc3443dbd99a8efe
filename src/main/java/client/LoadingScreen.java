package client;

/**
 * Shown after joining a world (or changing dimension) until the server has placed the player; the
 * play handler then closes it.
 */
public class LoadingScreen extends GuiScreen2
{
    private final PacketSender2 netHandler;

    public LoadingScreen(PacketSender2 netHandler)
    {
        this.netHandler = netHandler;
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
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground(0);
        this.drawCenteredString(this.fontRenderer, Translator.translate("multiplayer.downloadingTerrain", new Object[0]), this.width / 2, this.height / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean pausesGame()
    {
        return false;
    }
}
