package client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The title screen: the game's main menu, shown at start and whenever no world is loaded. It leads to
 * single player (the saved worlds), multiplayer (the server list), the options, and quitting.
 */
public class Background extends GuiScreen2
{
    private static final Logger LOGGER = LogManager.getLogger();
    private static boolean firstDrawLogged;
    private static final int SINGLEPLAYER = 1;
    private static final int MULTIPLAYER = 2;
    private static final int OPTIONS = 0;
    private static final int QUIT = 4;

    @Override
    public void initGui()
    {
        int top = this.height / 4 + 48;
        this.buttons.add(new Button2(SINGLEPLAYER, this.width / 2 - 100, top, Translator.translate("menu.singleplayer", new Object[0])));
        this.buttons.add(new Button2(MULTIPLAYER, this.width / 2 - 100, top + 24, Translator.translate("menu.multiplayer", new Object[0])));
        this.buttons.add(new Button2(OPTIONS, this.width / 2 - 100, top + 72 + 12, 98, 20, Translator.translate("menu.options", new Object[0])));
        this.buttons.add(new Button2(QUIT, this.width / 2 + 2, top + 72 + 12, 98, 20, Translator.translate("menu.quit", new Object[0])));
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        switch (button.id)
        {
            case SINGLEPLAYER:
                this.minecraft.displayGuiScreen(new SelectWorldScreen(this));
                break;
            case MULTIPLAYER:
                this.minecraft.displayGuiScreen(new ServerSelectScreen(this));
                break;
            case OPTIONS:
                this.minecraft.displayGuiScreen(new MainMenuScreen(this, this.minecraft.gameSettings));
                break;
            case QUIT:
                this.minecraft.shutdown();
                break;
            default:
                break;
        }
    }

    /** The title screen never lets Escape close it. */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    @Override
    public boolean pausesGame()
    {
        return false;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground(0);
        this.drawCenteredString(this.fontRenderer, Translator.translate("menu.title", new Object[0]), this.width / 2, this.height / 4, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);

        if (!firstDrawLogged)
        {
            firstDrawLogged = true;
            LOGGER.info("Title screen shown");
        }
    }
}
