package client;

/**
 * The mob list of the statistics screen (mobs killed, and killed by). The program makes no statistic per mob, so
 * the list has no row, and the statistics screen keeps its button disabled.
 */
class DestroyTab extends ListWidget
{
    final GuiBlockEditor editor;

    public DestroyTab(GuiBlockEditor editor, Minecraft2 minecraft)
    {
        super(minecraft, editor.width, editor.height, 32, editor.height - 64, 20);
        this.editor = editor;
        // No selection box, and isSelected is always false, since there is no row to pick.
        this.setShowSelectionBox(false);
    }

    @Override
    protected int getSize()
    {
        // Always zero rows, so the empty hooks below have nothing to act on.
        return 0;
    }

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
        this.editor.drawDefaultBackground();
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
    }
}
