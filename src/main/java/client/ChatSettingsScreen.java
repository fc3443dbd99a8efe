/*
 * Shows three toggle buttons and a done button over the shared settings. Each toggle click flips
 * one boolean, relabels that button from the new value and then saves the options. The done button
 * opens the parent screen and saves as well.
 */
package client;

/**
 * The chat options: colours in chat, clickable links, and whether a link asks before it opens.
 */
public class ChatSettingsScreen extends GuiScreen2
{
    private final GuiScreen2 parentScreen;
    private final GameSettings settings;

    public ChatSettingsScreen(GuiScreen2 parentScreen, GameSettings settings)
    {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }

    @Override
    public void initGui()
    {
        // The two columns sit 155 pixels left and 5 pixels right of centre, at a sixth of the
        // height; the third toggle starts a row 24 pixels lower.
        this.buttons.add(new ButtonWidget(0, this.width / 2 - 155, this.height / 6, this.label("", this.settings.chatColours)));
        this.buttons.add(new ButtonWidget(1, this.width / 2 + 5, this.height / 6, this.label("", this.settings.chatLinks)));
        this.buttons.add(new ButtonWidget(2, this.width / 2 - 155, this.height / 6 + 24, this.label("", this.settings.chatLinksPrompt)));
        // Id 200 is the one actionPerformed treats as leaving for the parent screen.
        this.buttons.add(new Button2(200, this.width / 2 - 100, this.height / 6 + 120, Translator.translate("", new Object[0])));
    }

    private String label(String key, boolean value)
    {
        // The label joins the translated key, a colon and a second translation chosen by the
        // value.
        return Translator.translate(key, new Object[0]) + ": " + Translator.translate(value ? "" : "", new Object[0]);
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        // A disabled button neither changes nor saves anything.
        if (!button.enabled)
        {
            return;
        }

        switch (button.id)
        {
            case 0:
                this.settings.chatColours = !this.settings.chatColours;
                button.message = this.label("", this.settings.chatColours);
                break;
            case 1:
                this.settings.chatLinks = !this.settings.chatLinks;
                button.message = this.label("", this.settings.chatLinks);
                break;
            case 2:
                this.settings.chatLinksPrompt = !this.settings.chatLinksPrompt;
                button.message = this.label("", this.settings.chatLinksPrompt);
                break;
            case 200:
                this.minecraft.displayGuiScreen(this.parentScreen);
                break;
            // Unknown ids return before saveOptions, so only the four handled ids write the
            // options.
            default:
                return;
        }

        this.settings.saveOptions();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        // 16777215 is 0xFFFFFF, full white; the title is centred 20 pixels from the top.
        this.drawCenteredString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
