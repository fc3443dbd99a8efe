/*
 * Turns the base list's slots into rows that draw themselves: drawSlot asks getEntry for each row
 * and lets it paint itself, while mouseClicked and mouseReleased turn screen points into offsets
 * within a row and pass them on. A press that a row takes disables the list until the next release
 * enables it again, so the two calls are meant to come in pairs.
 */
package client;

/**
 * A list whose rows are objects that draw themselves and take their own clicks.
 */
public abstract class AbstractEntryList extends ListWidget
{
    public AbstractEntryList(Minecraft2 minecraft, int width, int height, int top, int bottom, int slotHeight)
    {
        super(minecraft, width, height, top, bottom, slotHeight);
    }

    public abstract GuiListEntry getEntry(int index);

    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY)
    {
    }

    @Override
    protected boolean isSelected(int index)
    {
        return false;
    }

    @Override
    protected void drawBackground()
    {
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        // The last argument tells the row whether the mouse is over it.
        this.getEntry(index).drawEntry(index, x, y, this.getRowWidth(), slotHeight, mouseX, mouseY, this.getSlotIndexFromScreenCoords(mouseX, mouseY) == index);
    }

    /** Hands a click inside the list to the row under it; true when a row used it. */
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (this.isMouseYWithinSlotBounds(mouseY))
        {
            int index = this.getSlotIndexFromScreenCoords(mouseX, mouseY);

            if (index >= 0)
            {
                // Row origin, e.g. left 0, width 320, row width 220, top 32, no scroll or header,
                // slotHeight 36: row 2 starts at (52, 108), so a click at (60, 120) reaches it as
                // (8, 12).
                int rowLeft = this.left + this.width / 2 - this.getRowWidth() / 2 + 2;
                int rowTop = this.top + 4 - this.getAmountScrolled() + index * this.slotHeight + this.headerPadding;

                if (this.getEntry(index).mousePressed(index, mouseX, mouseY, mouseButton, mouseX - rowLeft, mouseY - rowTop))
                {
                    this.setEnabled(false);
                    return true;
                }
            }
        }

        return false;
    }

    public boolean mouseReleased(int mouseX, int mouseY, int mouseButton)
    {
        // Every row hears the release, not only the one pressed, and the list is enabled again
        // whatever the rows do.
        for (int index = 0; index < this.getSize(); ++index)
        {
            int rowLeft = this.left + this.width / 2 - this.getRowWidth() / 2 + 2;
            int rowTop = this.top + 4 - this.getAmountScrolled() + index * this.slotHeight + this.headerPadding;
            this.getEntry(index).mouseReleased(index, mouseX, mouseY, mouseButton, mouseX - rowLeft, mouseY - rowTop);
        }

        this.setEnabled(true);
        return false;
    }
}
