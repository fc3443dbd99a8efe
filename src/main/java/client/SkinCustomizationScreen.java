package client;

/**
 * Which parts of the player's skin are shown (hat, jacket, sleeves, trouser legs, cape); each button turns
 * one on or off, and the choice is kept in the options file.
 */
public class SkinCustomizationScreen extends GuiScreen2
{
    private static final String[] PARTS = new String[] {"cape", "jacket", "left_sleeve", "right_sleeve", "left_pants_leg", "right_pants_leg", "hat"};
    private final GuiScreen2 parentScreen;

    public SkinCustomizationScreen(GuiScreen2 parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui()
    {
        for (int part = 0; part < PARTS.length; ++part)
        {
            this.buttons.add(new ButtonWidget(part, this.width / 2 - 155 + part % 2 * 160, this.height / 6 + 24 * (part >> 1), this.label(part)));
        }

        this.buttons.add(new Button2(200, this.width / 2 - 100, this.height / 6 + 24 * ((PARTS.length + 1) >> 1) + 24, Translator.translate("gui.done", new Object[0])));
    }

    private String label(int part)
    {
        boolean shown = this.minecraft.gameSettings.isModelPartEnabled(part);
        return Translator.translate("options.modelPart." + PARTS[part], new Object[0]) + ": " + Translator.translate(shown ? "options.on" : "options.off", new Object[0]);
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id == 200)
        {
            this.minecraft.gameSettings.saveOptions();
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
        else if (button.id >= 0 && button.id < PARTS.length)
        {
            this.minecraft.gameSettings.switchModelPartEnabled(button.id);
            button.message = this.label(button.id);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, Translator.translate("options.skinCustomisation.title", new Object[0]), this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
