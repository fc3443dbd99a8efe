package client;

/**
 * The menu Escape opens while playing: back to the game, the options, opening a single-player world to the
 * network (the built-in server then listens on a port), or leaving the world (which stops the built-in server
 * or closes the connection) for the title screen.
 */
public class GameMenuScreen extends GuiScreen2
{
    private static final int BACK_TO_GAME = 4;
    private static final int OPTIONS = 0;
    private static final int LEAVE = 1;
    private static final int OPEN_TO_LAN = 7;
    private static final int ACHIEVEMENTS = 5;
    private static final int STATISTICS = 6;

    @Override
    public void initGui()
    {
        this.buttons.clear();
        int top = this.height / 4 + 8;
        this.buttons.add(new Button2(BACK_TO_GAME, this.width / 2 - 100, top + 24, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(OPTIONS, this.width / 2 - 100, top + 96, 98, 20, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(ACHIEVEMENTS, this.width / 2 - 100, top + 48, 98, 20, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(STATISTICS, this.width / 2 + 2, top + 48, 98, 20, Translator.translate("", new Object[0])));
        String leave = this.minecraft.isIntegratedServerRunning() ? "" : "";
        this.buttons.add(new Button2(LEAVE, this.width / 2 - 100, top + 120, Translator.translate(leave, new Object[0])));
        Button2 lan = new Button2(OPEN_TO_LAN, this.width / 2 + 2, top + 96, 98, 20, Translator.translate("", new Object[0]));
        lan.enabled = this.minecraft.isIntegratedServerRunning();
        this.buttons.add(lan);
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        switch (button.id)
        {
            case BACK_TO_GAME:
                this.minecraft.displayGuiScreen(null);
                this.minecraft.setIngameFocus();
                break;
            case OPTIONS:
                this.minecraft.displayGuiScreen(new MainMenuScreen(this, this.minecraft.gameSettings));
                break;
            case ACHIEVEMENTS:
                this.minecraft.displayGuiScreen(new MapScreen(this, this.minecraft.player.getStats()));
                break;
            case STATISTICS:
                this.minecraft.displayGuiScreen(new GuiBlockEditor(this, this.minecraft.player.getStats()));
                break;
            case OPEN_TO_LAN:
                this.minecraft.displayGuiScreen(new ConfigScreen(this));
                break;
            case LEAVE:
                button.enabled = false;
                this.minecraft.world.disconnect();
                this.minecraft.loadWorld(null);
                this.minecraft.displayGuiScreen(new Background());
                break;
            default:
                break;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2, 40, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
