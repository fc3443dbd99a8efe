package client;

/**
 * A row of an {@link AbstractEntryList}: it draws itself and takes the clicks on it.
 */
public interface GuiListEntry
{
    void setSelected(int slotIndex, int x, int y);

    /**
     * Draws the row in a slot of listWidth by slotHeight at x, y; selected marks the list's chosen
     * row.
     */
    void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected);

    /** True when the click is used. */
    boolean mousePressed(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY);

    /**
     * Unlike mousePressed it returns nothing, so a release cannot be reported as used.
     */
    void mouseReleased(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY);
}
