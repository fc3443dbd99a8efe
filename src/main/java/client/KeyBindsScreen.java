package client;

/**
 * The controls screen: every key binding by category; a click on a binding's button waits for the next
 * key (or mouse button) and binds it, Escape clears it. "Reset keys" binds every key to its default.
 */
public class KeyBindsScreen extends GuiScreen2
{
    private final GuiScreen2 parentScreen;
    private final GameSettings options;
    /** The binding that waits for a key, or null. */
    KeyMapping selectedMapping;
    private KeyBindsList keyBindingList;
    private Button2 resetButton;
    private String screenTitle = "";

    public KeyBindsScreen(GuiScreen2 parentScreen, GameSettings options)
    {
        this.parentScreen = parentScreen;
        this.options = options;
    }

    @Override
    public void initGui()
    {
        this.keyBindingList = new KeyBindsList(this, this.minecraft);
        // Ids 200 and 201 are the ones actionPerformed checks: 200 saves and returns to the
        // parent, 201 resets every binding.
        this.buttons.add(new Button2(200, this.width / 2 - 155, this.height - 29, 150, 20, Translator.translate("", new Object[0])));
        this.buttons.add(this.resetButton = new Button2(201, this.width / 2 - 155 + 160, this.height - 29, 150, 20, Translator.translate("", new Object[0])));
        this.screenTitle = Translator.translate("", new Object[0]);
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        this.keyBindingList.handleMouseInput();
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        if (button.id == 200)
        {
            this.options.saveOptions();
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
        else if (button.id == 201)
        {
            for (KeyMapping mapping : this.options.keyMappings)
            {
                mapping.setKeyCode(mapping.getDefaultKeyCode());
            }

            this.options.saveOptions();
        }
    }

    /** While a binding waits, a mouse button binds it; otherwise the click goes to the list and the buttons. */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // While a binding waits, any mouse button binds it and the click goes nowhere else.
        // Otherwise a left click goes to the list first, and reaches the screen's buttons only
        // when no row takes it.
        if (this.selectedMapping != null)
        {
            // Mouse buttons are stored as -100 + button (left = -100, right = -99), the form
            // KeyMapping.updateKeyBindState reads back.
            this.selectedMapping.setKeyCode(-100 + mouseButton);
            this.selectedMapping = null;
            this.options.saveOptions();
        }
        else if (mouseButton != 0 || !this.keyBindingList.mouseClicked(mouseX, mouseY, mouseButton))
        {
            super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        if (state != 0 || !this.keyBindingList.mouseReleased(mouseX, mouseY, state))
        {
            super.mouseReleased(mouseX, mouseY, state);
        }
    }

    /** While a binding waits, the key binds it (Escape unbinds it); otherwise Escape leaves. */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (this.selectedMapping != null)
        {
            // Key code 1 is Escape. It stores 0, which every KeyMapping method treats as unbound.
            if (keyCode == 1)
            {
                this.selectedMapping.setKeyCode(0);
            }
            else if (keyCode != 0)
            {
                this.selectedMapping.setKeyCode(keyCode);
            }
            else if (typedChar > 0)
            {
                // A key with no code but a character is stored as character + 256. That is above
                // the 1–255 range that updateKeyBindState polls from the keyboard.
                this.selectedMapping.setKeyCode(typedChar + 256);
            }

            // The wait ends after any key, even one that changed nothing (code 0 and no
            // character).
            this.selectedMapping = null;
            this.options.saveOptions();
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.keyBindingList.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.screenTitle, this.width / 2, 8, 16777215);
        // This is recomputed every frame: reset is enabled only while some binding differs from
        // its default.
        boolean changed = false;

        for (KeyMapping mapping : this.options.keyMappings)
        {
            if (mapping.getKeyCode() != mapping.getDefaultKeyCode())
            {
                changed = true;
                break;
            }
        }

        this.resetButton.enabled = changed;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
