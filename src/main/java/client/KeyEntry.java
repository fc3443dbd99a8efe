/*
 * Draws one binding row and routes clicks on its two buttons. The change button makes the binding
 * the screen's selectedMapping, which the screen's key and mouse handlers then bind. The reset
 * button restores the default and saves the options at once. Button positions and the key label
 * are recomputed on every drawEntry from the row's x and y, so hit tests match only after the row
 * has been drawn.
 */
package client;

/**
 * A row of the controls list: the binding's name, a button with its key (in red when another binding
 * has the same key; between brackets while it waits for a key) and a button that resets it.
 */
class KeyEntry implements GuiListEntry
{
    private final KeyBindsList list;
    private final KeyMapping mapping;
    private final String keyDesc;
    private final Button2 btnChangeKeyBinding;
    private final Button2 btnReset;

    /**
     * The third argument is not read.
     */
    KeyEntry(KeyBindsList list, KeyMapping mapping, Object unused)
    {
        this.list = list;
        this.mapping = mapping;
        this.keyDesc = Translator.translate(mapping.getDescription(), new Object[0]);
        // This label is replaced with the key name each time the row is drawn.
        this.btnChangeKeyBinding = new Button2(0, 0, 0, 75, 20, Translator.translate(mapping.getDescription(), new Object[0]));
        this.btnReset = new Button2(0, 0, 0, 50, 20, Translator.translate("", new Object[0]));
    }

    @Override
    public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected)
    {
        // Compared by identity with the screen's selected binding; true while this binding waits
        // for input.
        boolean waiting = this.list.screen.selectedMapping == this.mapping;
        FontRenderer3 font = this.list.minecraft.fontRenderer;
        // Every name starts at the same x, shifted left by the widest name in the list, and is
        // centred vertically in the slot.
        font.drawString(this.keyDesc, (float)(x + 90 - this.list.maxNameWidth), (float)(y + slotHeight / 2 - font.fontHeight / 2), 16777215, false);
        this.btnReset.x = x + 190;
        this.btnReset.y = y;
        // Reset is clickable only while the key differs from its default.
        this.btnReset.enabled = this.mapping.getKeyCode() != this.mapping.getDefaultKeyCode();
        this.btnReset.drawButton(this.list.minecraft, mouseX, mouseY);
        this.btnChangeKeyBinding.x = x + 105;
        this.btnChangeKeyBinding.y = y;
        this.btnChangeKeyBinding.message = GameSettings.getKeyName(this.mapping.getKeyCode());
        boolean conflict = false;

        // Unbound keys (code 0) are never marked as conflicting, even when several of them share
        // code 0.
        if (this.mapping.getKeyCode() != 0)
        {
            for (KeyMapping other : this.list.minecraft.gameSettings.keyMappings)
            {
                if (other != this.mapping && other.getKeyCode() == this.mapping.getKeyCode())
                {
                    conflict = true;
                    break;
                }
            }
        }

        // The waiting marker takes precedence over the conflict colour.
        if (waiting)
        {
            this.btnChangeKeyBinding.message = "\u00a7f> \u00a7e" + this.btnChangeKeyBinding.message + "\u00a7f <";
        }
        else if (conflict)
        {
            this.btnChangeKeyBinding.message = "\u00a7c" + this.btnChangeKeyBinding.message;
        }

        this.btnChangeKeyBinding.drawButton(this.list.minecraft, mouseX, mouseY);
    }

    @Override
    public boolean mousePressed(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY)
    {
        // Tested against the positions set by the last drawEntry; a hit on the change button is
        // handled before reset.
        if (this.btnChangeKeyBinding.mousePressed(this.list.minecraft, mouseX, mouseY))
        {
            this.list.screen.selectedMapping = this.mapping;
            return true;
        }

        if (this.btnReset.mousePressed(this.list.minecraft, mouseX, mouseY))
        {
            this.mapping.setKeyCode(this.mapping.getDefaultKeyCode());
            this.list.minecraft.gameSettings.saveOptions();
            return true;
        }

        return false;
    }

    @Override
    public void mouseReleased(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY)
    {
        this.btnChangeKeyBinding.mouseReleased(mouseX, mouseY);
        this.btnReset.mouseReleased(mouseX, mouseY);
    }

    @Override
    public void setSelected(int slotIndex, int x, int y)
    {
    }
}
