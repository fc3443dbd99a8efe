/*
 * Lists each entry of CategoryTables.generalStats as a row inside GuiBlockEditor, showing the
 * entry's display name at the left and its value at the right. The value is read through
 * editor.panel.readStat and formatted by the entry itself. Rows cannot be selected and clicks do
 * nothing.
 */
package client;

import game.BaseItem;
import game.CategoryTables;

class FillTab extends ListWidget {
    final GuiBlockEditor editor;

    public FillTab(GuiBlockEditor editor, final Minecraft2 minecraft) {
        // The list area starts 32 below the top and ends 64 above the bottom of the editor.
        // getContentHeight uses the same 10 per row that is passed as the last argument here.
        super(minecraft, editor.width, editor.height, 32, editor.height - 64, 10);
        this.editor = editor;
        this.setShowSelectionBox(false);
    }

    @Override
    protected int getSize() {
        return CategoryTables.generalStats.size();
    }

    @Override
    protected boolean isSelected(final int slotIndex) {
        return false;
    }

    @Override
    protected void elementClicked(final int slotIndex, final boolean doubleClick, final int mouseX, final int mouseY) {
    }

    @Override
    protected void drawBackground() {
        this.editor.drawDefaultBackground();
    }

    @Override
    protected void drawSlot(final int slot, final int left, final int top, final int headerPressed, final int mouseXIn, final int mouseYIn) {
        boolean flagged = Config.flowFlag != 0;
        final BaseItem creativeModeTab = (BaseItem) CategoryTables.generalStats.get(slot);
        // The colour alternates by row: 16777215 on even slots and 9474192 on odd ones. A nonzero
        // Config.flowFlag replaces it with slot % 2.
        this.editor.drawString(this.editor.fontRenderer, creativeModeTab.getDisplayName().getText(), left + 2, top + 1, flagged ? slot % 2 : (slot % 2 == 0 ? 16777215 : 9474192));
        final String formatted = creativeModeTab.format(this.editor.panel.readStat(creativeModeTab));
        // Right-aligns the value so it ends at left + 215. For example, a width of 40 puts x at
        // left + 175.
        this.editor.drawString(this.editor.fontRenderer, formatted, left + 2 + 213 - this.editor.fontRenderer.getStringWidth(formatted), top + 1, flagged ? slot % 2 : (slot % 2 == 0 ? 16777215 : 9474192));
    }

    @Override
    protected int getContentHeight() {
        return this.getSize() * 10;
    }
}
