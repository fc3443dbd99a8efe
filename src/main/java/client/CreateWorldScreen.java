package client;

import java.lang.NumberFormatException;

import java.util.Random;

import org.lwjgl.input.Keyboard;

import game.WorldInfo;
import game.World;
import game.ColorType;
import fendenex.ConfirmWorldScreen;

/**
 * Creates a single-player world: its name, an optional seed and the game mode; Create starts the built-in
 * server on a new save folder (named after the world, made unique), Cancel goes back.
 */
public class CreateWorldScreen extends GuiScreen2
{
    private static final int CREATE = 0;
    private static final int CANCEL = 1;
    private static final int GAME_MODE = 2;
    private static final int CUSTOMIZE = 8;
    private static final char[] DISALLOWED_CHARACTERS = new char[] {'/', '\n', '\r', '\t', '\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};
    private final GuiScreen2 parentScreen;
    private GuiTextField worldNameField;
    private GuiTextField seedField;
    private Button2 createButton;
    private Button2 gameModeButton;
    private boolean creative;
    private boolean created;
    private String worldName = "";
    private String seed = "";
    /** The options of a customised generator (set by the customise screen). */
    public String generatorOptions = "";

    public CreateWorldScreen(GuiScreen2 parentScreen)
    {
        this.parentScreen = parentScreen;
        this.worldName = Translator.translate("", new Object[0]);
    }

    /** Fills the fields from an existing world, to create it again. */
    public void applyWorldData(WorldInfo info)
    {
        this.worldName = Translator.translate("", new Object[] {info.getLevelName()});
        this.seed = Long.toString(info.getSeed());
        this.creative = info.getGameType() == ColorType.CREATIVE;
    }

    @Override
    public void updateScreen()
    {
        this.worldNameField.updateCursorCounter();
        this.seedField.updateCursorCounter();
    }

    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        this.buttons.add(this.createButton = new Button2(CREATE, this.width / 2 - 155, this.height - 28, 150, 20, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(CANCEL, this.width / 2 + 5, this.height - 28, 150, 20, Translator.translate("", new Object[0])));
        this.buttons.add(this.gameModeButton = new Button2(GAME_MODE, this.width / 2 - 75, 115, 150, 20, ""));
        this.buttons.add(new Button2(CUSTOMIZE, this.width / 2 - 75, 187, 150, 20, Translator.translate("", new Object[0])));
        this.worldNameField = new GuiTextField(9, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.worldNameField.setFocused(true);
        this.worldNameField.setText(this.worldName);
        this.seedField = new GuiTextField(10, this.fontRenderer, this.width / 2 - 100, 160, 200, 20);
        this.seedField.setText(this.seed);
        this.updateDisplayState();
    }

    private void updateDisplayState()
    {
        this.gameModeButton.message = Translator.translate("", new Object[0]) + ": " + Translator.translate(this.creative ? "" : "", new Object[0]);
        this.createButton.enabled = !this.worldNameField.getText().trim().isEmpty();
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id == CANCEL)
        {
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
        else if (button.id == CUSTOMIZE)
        {
            this.minecraft.displayGuiScreen(new ConfirmWorldScreen(this, this.generatorOptions));
        }
        else if (button.id == GAME_MODE)
        {
            this.creative = !this.creative;
            this.updateDisplayState();
        }
        else if (button.id == CREATE)
        {
            if (this.created)
            {
                return;
            }

            this.created = true;
            String name = this.worldNameField.getText().trim();
            String folder = getUncollidingSaveDirName(this.minecraft.getWorldStorage(), toFolderName(name));
            BooleanBox settings = new BooleanBox(parseSeed(this.seedField.getText()), this.creative ? ColorType.CREATIVE : ColorType.SURVIVAL, true, false, this.generatorOptions.isEmpty() ? BiomeType.TYPE_0 : BiomeType.FLAT).setLabel(this.generatorOptions);
            this.minecraft.launchWorld(folder, name, settings);
        }
    }

    /** A seed typed as a number is taken as it is, other text by its hash; no text gives a random seed. */
    static long parseSeed(String text)
    {
        String trimmed = text.trim();

        if (trimmed.isEmpty())
        {
            return new Random().nextLong();
        }

        try
        {
            long value = Long.parseLong(trimmed);
            return value != 0L ? value : (long)trimmed.hashCode();
        }
        catch (NumberFormatException e)
        {
            return (long)trimmed.hashCode();
        }
    }

    /** The world name with the characters a folder name cannot hold replaced by underscores. */
    static String toFolderName(String name)
    {
        String folder = name.trim();

        for (char c : DISALLOWED_CHARACTERS)
        {
            folder = folder.replace(c, '_');
        }

        if (folder.replaceAll("[\\. ]", "").isEmpty())
        {
            folder = "World";
        }

        return folder;
    }

    /** The folder name, with dashes appended while a save of that name exists. */
    static String getUncollidingSaveDirName(ResourceStore storage, String folder)
    {
        while (storage.getWorldInfo(folder) != null || storage.isWorldFolder(folder))
        {
            folder = folder + "-";
        }

        return folder;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (this.worldNameField.isFocused())
        {
            this.worldNameField.textboxKeyTyped(typedChar, keyCode);
        }
        else if (this.seedField.isFocused())
        {
            this.seedField.textboxKeyTyped(typedChar, keyCode);
        }

        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
        {
            this.actionPerformed(this.createButton);
        }
        else if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.minecraft.displayGuiScreen(this.parentScreen);
        }

        this.updateDisplayState();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.worldNameField.mouseClicked(mouseX, mouseY, mouseButton);
        this.seedField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2, 20, 16777215);
        this.drawString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2 - 100, 47, 10526880);
        this.worldNameField.drawTextBox();
        this.drawString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2 - 100, 147, 10526880);
        this.seedField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
