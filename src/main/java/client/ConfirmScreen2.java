/*
 * Lists the broadcast's ingest servers under a title, with two buttons. The back button saves the
 * game settings and returns to the parent screen; the other starts an ingest test through the
 * client's stream. Closing the screen cancels a test that is still running.
 */
package client;

/**
 * The broadcast's ingest servers: the list (a click makes a server the preferred one), a button that
 * tests every server's bit rate, and one back to the broadcast settings. Leaving the screen stops a test.
 */
public class ConfirmScreen2 extends GuiScreen2
{
    private final GuiScreen2 parent;
    private IngestServerList list;
    private String title;

    public ConfirmScreen2(GuiScreen2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void initGui()
    {
        this.title = Translator.translate("", new Object[0]);
        // The list is rebuilt on every initGui and receives mouse input after the screen's own
        // handling.
        this.list = new IngestServerList(this, this.minecraft);
        this.buttons.add(new Button2(1, this.width / 2 - 155, this.height - 30, 150, 20, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(2, this.width / 2 + 5, this.height - 30, 150, 20, Translator.translate("", new Object[0])));
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        this.list.handleMouseInput();
    }

    @Override
    public void onGuiClosed()
    {
        // Cancels only while a test is running.
        if (this.minecraft.getTwitchStream().isIngestTesting())
        {
            this.minecraft.getTwitchStream().getIngestTester().cancel();
        }
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        // Clicks on disabled buttons are ignored.
        if (!button.enabled)
        {
            return;
        }

        if (button.id == 1)
        {
            // Options are saved before the parent screen is shown.
            this.minecraft.gameSettings.saveOptions();
            this.minecraft.displayGuiScreen(this.parent);
        }
        else if (button.id == 2)
        {
            this.minecraft.getTwitchStream().startIngestTest();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawWorldBackground(0);
        this.list.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
