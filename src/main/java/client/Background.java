/*
 * Lays out the title screen's buttons from the screen size and maps each button id to the screen
 * it opens, passing itself as the parent. It draws the background, a centred title and the
 * buttons, and logs the first draw once.
 */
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
    /**
     * This is static, so the log line is written once per run rather than once per screen
     * instance.
     */
    private static boolean firstDrawLogged;
    private static final int SINGLEPLAYER = 1;
    private static final int MULTIPLAYER = 2;
    private static final int OPTIONS = 0;
    private static final int QUIT = 4;
    private static final int LANGUAGE = 5;

    @Override
    public void initGui()
    {
        // Rows are placed from a quarter of the way down plus 48. With a height of 240, top is
        // 108, so the rows sit at 108, 132 and 192.
        int top = this.height / 4 + 48;
        this.buttons.add(new Button2(SINGLEPLAYER, this.width / 2 - 100, top, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(MULTIPLAYER, this.width / 2 - 100, top + 24, Translator.translate("", new Object[0])));
        // Options and quit share one row, each 98 wide, with a 4-pixel gap at the centre: one runs
        // from centre−100 to centre−2, the other from centre+2 to centre+100.
        this.buttons.add(new Button2(OPTIONS, this.width / 2 - 100, top + 72 + 12, 98, 20, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(QUIT, this.width / 2 + 2, top + 72 + 12, 98, 20, Translator.translate("", new Object[0])));
        // The language button sits left of the options button, at centre−124.
        this.buttons.add(new ProgressBarButton(LANGUAGE, this.width / 2 - 124, top + 72 + 12));
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        // Any id not listed falls through to default and does nothing.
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
            case LANGUAGE:
                this.minecraft.displayGuiScreen(new ConfirmScreen4(this, this.minecraft.gameSettings, this.minecraft.getLanguageManager()));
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
        // Order matters here: the background goes first, then the title, then super draws the
        // buttons on top.
        this.drawDefaultBackground(0);
        this.drawCenteredString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2, this.height / 4, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);

        if (!firstDrawLogged)
        {
            firstDrawLogged = true;
            LOGGER.info("Title screen shown");
        }
    }
}
