package client;

/**
 * The usage statistics of the statistics screen: each row a name and its value.
 */
class OptionsList extends ListWidget
{
    final OptionsListScreen screen;

    OptionsList(OptionsListScreen screen)
    {
        super(Minecraft2.getInstance(), screen.width, screen.height, 80, screen.height - 40, Minecraft2.getInstance().fontRenderer.fontHeight + 1);
        this.screen = screen;
    }

    @Override
    protected int getSize()
    {
        return this.screen.titles.size();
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
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        FontRenderer3 font = this.minecraft.fontRenderer;
        font.drawString((String)this.screen.titles.get(index), 10.0F, (float)y, 16777215, false);
        font.drawString((String)this.screen.descriptions.get(index), 230.0F, (float)y, 16777215, false);
    }

    @Override
    protected int getScrollBarX()
    {
        return this.width - 10;
    }
}
