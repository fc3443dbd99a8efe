/*
 * Shows the select-world screen's saved worlds as a scrolling list of 36-pixel rows. The list
 * holds no data of its own: it reads the world list, selected index, buttons, date format and mode
 * labels from the SelectWorldScreen it was built with, and writes the selection back to it. So the
 * screen's fields and this list must stay in step.
 */
package client;

import java.util.Date;

import game.WorldSummary;

/**
 * The saved worlds of the single player screen: name, folder and date last played, game mode; a click
 * selects a world, a double click plays it.
 */
class WorldSelectionList extends ListWidget
{
    final SelectWorldScreen screen;

    WorldSelectionList(SelectWorldScreen screen, Minecraft2 minecraft)
    {
        // The list spans the screen's width and runs from y 32 down to 64 pixels above the bottom
        // edge. Its slot height of 36 must match the 36 that getContentHeight multiplies by.
        super(minecraft, screen.width, screen.height, 32, screen.height - 64, 36);
        this.screen = screen;
    }

    @Override
    protected int getSize()
    {
        return this.screen.worlds.size();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY)
    {
        // The index is stored even when it lies outside the list. In that case all four buttons
        // are disabled, so no action can run on a missing world.
        this.screen.selectedIndex = index;
        boolean selected = index >= 0 && index < this.getSize();
        this.screen.playButton.enabled = selected;
        this.screen.deleteButton.enabled = selected;
        this.screen.renameButton.enabled = selected;
        this.screen.recreateButton.enabled = selected;

        // Only a double click on an existing row plays the world; a single click just selects it.
        if (doubleClick && selected)
        {
            this.screen.playWorld(index);
        }
    }

    @Override
    protected boolean isSelected(int index)
    {
        return index == this.screen.selectedIndex;
    }

    @Override
    protected int getContentHeight()
    {
        // For example, 5 worlds give 180 pixels of content, which the list scrolls through.
        return this.getSize() * 36;
    }

    @Override
    protected void drawBackground()
    {
        this.screen.drawBackground();
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        WorldSummary world = (WorldSummary)this.screen.worlds.get(index);
        String name = this.screen.getWorldDisplayName(index);
        String details = world.getFolderName() + " (" + this.screen.dateFormat.format(new Date(world.getLastPlayed())) + ")";
        // The mode label is taken from tooltips only when the type exists and its id is a valid
        // index into that array. A null type or an out-of-range id shows an empty line instead of
        // throwing.
        String mode = world.getType() != null && world.getType().getId() >= 0 && world.getType().getId() < this.screen.tooltips.length ? this.screen.tooltips[world.getType().getId()] : "";
        FontRenderer3 font = this.minecraft.fontRenderer;
        // The three lines sit at y+1, y+12 and y+22, so all of them fit inside the 36-pixel slot.
        font.drawString(name, (float)(x + 2), (float)(y + 1), 16777215, false);
        font.drawString(details, (float)(x + 2), (float)(y + 12), 8421504, false);
        font.drawString(mode == null ? "" : mode, (float)(x + 2), (float)(y + 12 + 10), 8421504, false);
    }
}
