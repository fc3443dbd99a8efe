package client;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.input.Keyboard;

import fendenex.ConfirmWorldScreen;

/**
 * The presets screen of the flat world screen: the text of the layers being customised, to be copied out or typed
 * in, above the list of preset layouts (ItemListWidget), a chosen preset putting its text in the field. Use hands the
 * field's text back to the flat world screen; cancel goes back unchanged.
 */
public class PresetsScreen extends GuiScreen2
{
    private static final int USE = 0;
    private static final int CANCEL = 1;
    /** The preset layouts, each an ItemEntry (the program defines none). */
    public static final List presets = Lists.newArrayList();
    private final ConfirmWorldScreen parent;
    ItemListWidget list;
    GuiTextField generatorField;
    private Button2 useButton;

    public PresetsScreen(ConfirmWorldScreen parent)
    {
        this.parent = parent;
    }

    @Override
    public void initGui()
    {
        // Clearing first keeps a repeated initGui call from adding the two buttons twice.
        this.buttons.clear();
        // Key repeat stays on while this screen is open, so a held key repeats in the field.
        // onGuiClosed turns it off again.
        Keyboard.enableRepeatEvents(true);
        this.list = new ItemListWidget(this);
        this.generatorField = new GuiTextField(2, this.fontRenderer, 50, 40, this.width - 100, 20);
        // The limit is 2000 characters, so a long layer string fits.
        this.generatorField.setMaxStringLength(2000);
        // The field starts from the layers the flat world screen currently holds.
        this.generatorField.setText(this.parent.getGeneratorString());
        this.buttons.add(this.useButton = new Button2(USE, this.width / 2 - 155, this.height - 28, 150, 20, Translator.translate("", new Object[0])));
        this.buttons.add(new Button2(CANCEL, this.width / 2 + 5, this.height - 28, 150, 20, Translator.translate("", new Object[0])));
        // This sets Use for the starting text before the first frame is drawn.
        this.updateButtons();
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
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        this.generatorField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // A key the field consumes is not passed on, so typing in the field never also runs the
        // screen's own key handling.
        if (!this.generatorField.textboxKeyTyped(typedChar, keyCode))
        {
            super.keyTyped(typedChar, keyCode);
        }

        // This runs after every key, so Use follows the field's length as it is typed.
        this.updateButtons();
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        // Checking enabled as well means a disabled Use does nothing.
        if (button.id == USE && button.enabled)
        {
            this.parent.setGeneratorString(this.generatorField.getText());
            this.minecraft.displayGuiScreen(this.parent);
        }
        else if (button.id == CANCEL)
        {
            this.minecraft.displayGuiScreen(this.parent);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.list.drawScreen(mouseX, mouseY, partialTicks);
        // 16777215 is 0xFFFFFF, white.
        this.drawCenteredString(this.fontRenderer, Translator.translate("", new Object[0]), this.width / 2, 8, 16777215);
        this.generatorField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen()
    {
        this.generatorField.updateCursorCounter();
        super.updateScreen();
    }

    /** Use is enabled while a preset is chosen or the field holds more than one character. */
    public void updateButtons()
    {
        // && binds tighter than ||, so the selection must lie inside the preset list, or the field
        // alone can enable Use.
        this.useButton.enabled = this.list.selected > -1 && this.list.selected < presets.size() || this.generatorField.getText().length() > 1;
    }
}
