/*
 * Lists the languages from screen.pageCache in a scrolling list of 18-pixel rows. Clicking a row
 * makes it the current language, reloads the resources and saves the options, and the row whose
 * key matches the current language is drawn as selected.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;

import game.ConfigEntry;

/**
 * The languages of the language screen; a click chooses one: the resources are loaded again in it and the
 * choice is kept in the options file.
 */
class SelectionList extends ListWidget
{
    private final ConfirmScreen4 screen;
    private final List<ConfigEntry> languages = Lists.newArrayList();

    SelectionList(ConfirmScreen4 screen, Minecraft2 minecraft)
    {
        // The list spans the screen's width, starts 32 pixels down and ends 61 above the bottom (a
        // height of 240 gives 179), with rows 18 pixels high.
        super(minecraft, screen.width, screen.height, 32, screen.height - 65 + 4, 18);
        this.screen = screen;

        for (Object language : screen.pageCache.getLanguages())
        {
            this.languages.add((ConfigEntry)language);
        }
    }

    @Override
    protected int getSize()
    {
        return this.languages.size();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY)
    {
        ConfigEntry language = this.languages.get(index);
        this.screen.pageCache.setLanguage(language);
        this.screen.settings.language = language.getKey();
        // The language is set and recorded before the reload so the resources load in the new one;
        // the font's unicode flag is then set from pageCache.isReady() or a nonzero
        // DISPLAY_OPTION.
        this.minecraft.reloadResources();
        this.minecraft.fontRenderer.setUnicodeFlag(this.screen.pageCache.isReady() || this.screen.settings.getOptionFloatValue(GameOption.DISPLAY_OPTION) != 0.0F);
        this.screen.settings.saveOptions();
    }

    @Override
    protected boolean isSelected(int index)
    {
        return this.languages.get(index).getKey().equals(this.screen.pageCache.getLanguage().getKey());
    }

    @Override
    protected int getContentHeight()
    {
        // This must match the row height passed to the superclass; for example, 10 languages give
        // 180 pixels of content.
        return this.getSize() * 18;
    }

    @Override
    protected void drawBackground()
    {
        this.screen.drawBackground();
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        String name = this.languages.get(index).toString();
        this.screen.drawCenteredString(this.minecraft.fontRenderer, name, this.width / 2, y + 1, 16777215);
    }
}
